/*
 * A modal dialog with an optional title, optional content text or custom views, and OK and Cancel
 * buttons. The constructor inflates the layout, hides the title and content when their ids are not
 * positive, blocks back-press and outside-touch cancelling, and sizes the window. Setters change
 * text and colours. The show variants choose which buttons are visible, then go through
 * showDialog, which skips showing for a finishing Activity. A click on either button reports
 * whether it was OK to the listener, then dismisses the dialog.
 */
package com.torvarel.tools.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvarel.tools.DeviceInfoUtil;
import com.torvarel.tools.R;

public class YwAlertDialog extends Dialog implements View.OnClickListener {

    private TextView mOkTextView, mCancelTextView, mTitleTextView,
            mContentTextView;
    private RelativeLayout mCustomPanel;

    /**
     * Kept for string lookups, layout inflation and the finishing-Activity check in showDialog.
     */
    private Context mContext;

    private OnDialogClickListener mListener;

    public YwAlertDialog(Context context) {
        // Ids of 0 hide both the title and the content until a setter makes them visible.
        this(context, 0, 0);
    }

    public YwAlertDialog(Context context, int titleId, int contentId) {
        super(context, R.style.DialogStyle);

        this.mContext = context;
        initView(titleId, contentId);
    }

    private void initView(int titleId, int contentId) {

        setContentView(R.layout.alert_dialog_layout);
        mCustomPanel = (RelativeLayout) findViewById(R.id.custom_panel);
        mTitleTextView = (TextView) findViewById(R.id.dialog_title);
        mContentTextView = (TextView) findViewById(R.id.dialog_content);
        mOkTextView = (TextView) findViewById(R.id.txt_ok);
        mCancelTextView = (TextView) findViewById(R.id.txt_cancel);

        mOkTextView.setOnClickListener(this);
        mCancelTextView.setOnClickListener(this);

        // Any id of 0 or below hides the view with GONE, so it takes no space in the layout.
        if (titleId > 0) {
            mTitleTextView.setText(titleId);
        } else {
            mTitleTextView.setVisibility(View.GONE);
        }
        if (contentId > 0) {
            mContentTextView.setText(contentId);
        } else {
            mContentTextView.setVisibility(View.GONE);
        }
        // With both flags off, only a button click or a call to dismiss() closes the dialog.
        setCanceledOnTouchOutside(false);

        setCancelable(false);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        DisplayMetrics d = DeviceInfoUtil.getDisplayMetrics(mContext);

        int width = d.widthPixels;
        int height = d.heightPixels;

        // The shorter screen side is used, so the width is the same in portrait and landscape. For
        // example, 1080x1920 gives 1080, and 1080*0.8 = 864 px.
        int dialogWidth = width > height ? height : width;

        lp.width = (int) (dialogWidth * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);
    }

    public void setOnClickListener(OnDialogClickListener onClickListener) {
        this.mListener = onClickListener;
    }

    /**
     * Shows the title again, since the constructor may have hidden it.
     */
    public void setTitle(String title) {
        mTitleTextView.setVisibility(View.VISIBLE);
        mTitleTextView.setText(title);
    }

    @Override
    public void setTitle(int resId) {
        setTitle(mContext.getString(resId));
    }

    public void setContent(int msgId) {
        setContent(mContext.getString(msgId));
    }

    public void setContent(String msg) {

        mContentTextView.setVisibility(View.VISIBLE);
        mContentTextView.setText(msg);
    }

    public void setContent(SpannableStringBuilder style) {
        mContentTextView.setVisibility(View.VISIBLE);
        mContentTextView.setText(style);
    }

    /**
     * Hides the content text, and each call adds one more child to the panel. Nothing here clears
     * the panel.
     */
    public void addContentView(View view) {

        mContentTextView.setVisibility(View.GONE);
        mCustomPanel.setVisibility(View.VISIBLE);
        mCustomPanel.addView(view);
    }

    public void addContentView(int layoutId) {

        View view = LayoutInflater.from(mContext).inflate(layoutId, null);

        addContentView(view);
    }

    public void setCancelText(int resId) {
        setCancelText(mContext.getString(resId));
    }

    public void setCancelText(String text) {
        mCancelTextView.setText(text);
    }

    public void setOkText(int resId) {
        setOkText(mContext.getString(resId));
    }

    public void setOkText(String text) {
        mOkTextView.setText(text);
    }

    public void setOkTextColor(int color) {
        mOkTextView.setTextColor(color);
    }

    public void setCancleTextColor(int color) {
        mCancelTextView.setTextColor(color);
    }

    /**
     * A null context shows nothing. A finishing Activity is skipped because adding a window to it
     * would fail.
     */
    private void showDialog() {
        if (mContext != null) {
            if (mContext instanceof Activity) {
                Activity currActivity = (Activity) mContext;
                if (currActivity != null && currActivity.isFinishing()) {
                    return;
                }
            }

            super.show();
        }
    }

    @Override
    public void show() {

        // Both buttons are reset here because the other show variants change their visibility and
        // the same dialog may be shown again.
        mOkTextView.setVisibility(View.VISIBLE);
        mCancelTextView.setVisibility(View.VISIBLE);
        showDialog();
    }

    public void showOnlyOk() {
        // INVISIBLE keeps the Cancel button's space, so OK keeps its position. OK is made visible
        // again in case an earlier variant hid it.
        mOkTextView.setVisibility(View.VISIBLE);
        mCancelTextView.setVisibility(View.INVISIBLE);
        showDialog();
    }

    public void showOnlyCancel() {
        mCancelTextView.setVisibility(View.VISIBLE);
        // GONE, unlike INVISIBLE in showOnlyOk, so the hidden OK button takes no space.
        mOkTextView.setVisibility(View.GONE);
        showDialog();
    }

    /**
     * With no buttons and cancelling turned off, only the caller's dismiss() closes this dialog.
     */
    public void showNoButton() {
        mOkTextView.setVisibility(View.GONE);
        mCancelTextView.setVisibility(View.GONE);
        showDialog();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        // Only the two buttons use this listener, so any id other than txt_ok counts as Cancel.
        boolean isOkClick = id == R.id.txt_ok;

        if (mListener != null) {
            mListener.onClick(isOkClick);
        }

        // Dismisses even when no listener is set.
        dismiss();
    }

    public interface OnDialogClickListener {

        public void onClick(boolean isOk);
    }

}
