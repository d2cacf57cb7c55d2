/*
 * Builds a PIN entry dialog entirely in code: a vertical layout with a hint line, a numeric
 * password field, and a row holding the negative button to the left of the positive one. Each
 * setter returns this, so a caller can chain title, hint and buttons before show(). getPIN reads
 * whatever the field holds at that moment.
 */
package cn.org.bjca.sdk.core.activity.view;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * PIN码输入框
 */
public class MaterialDialog {
    private final Dialog dialog;
    private final TextView hintView;
    private final EditText pinView;
    private final Button positiveButton;
    private final Button negativeButton;

    public MaterialDialog(Context context) {
        dialog = new Dialog(context);
        // Only touches outside the dialog are blocked; the back key still cancels it, since the
        // Dialog itself stays cancelable.
        dialog.setCanceledOnTouchOutside(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        hintView = new TextView(context);
        pinView = new EditText(context);
        pinView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        LinearLayout buttons = new LinearLayout(context);
        negativeButton = new Button(context);
        positiveButton = new Button(context);
        buttons.addView(negativeButton);
        buttons.addView(positiveButton);
        layout.addView(hintView);
        layout.addView(pinView);
        layout.addView(buttons);
        dialog.setContentView(layout);
    }

    public MaterialDialog setTitle(String title) {
        dialog.setTitle(title);
        return this;
    }

    public MaterialDialog setHint(String hint) {
        hintView.setText(hint);
        return this;
    }

    /**
     * The given listener is the button's only click handling, and nothing here dismisses the
     * dialog, so the listener must call dismiss() itself.
     */
    public MaterialDialog setPositiveButton(String text, View.OnClickListener listener) {
        positiveButton.setText(text);
        positiveButton.setOnClickListener(listener);
        return this;
    }

    public MaterialDialog setNegativeButton(String text, View.OnClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setOnClickListener(listener);
        return this;
    }

    /**
     * Never null: an empty field gives an empty string.
     */
    public String getPIN() {
        return pinView.getText().toString();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
