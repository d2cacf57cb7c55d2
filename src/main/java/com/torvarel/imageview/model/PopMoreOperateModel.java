/*
 * A bottom-anchored dialog with a save button and a dismiss button; each click calls back through
 * IPopOperateInterface and then hides the dialog. The dialog is built once in the constructor, and
 * setDisplayStatus shows or hides it afterwards.
 */
package com.torvarel.imageview.model;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torvarel.imageview.R;

public class PopMoreOperateModel {

    private Dialog mPopDialog;
    private Context mContext;

    private IPopOperateInterface mOperateInterface;

    public PopMoreOperateModel( Context context,
                                IPopOperateInterface popOperateInterface) {
        mContext = context;
        mOperateInterface = popOperateInterface;
        initPopDialog();
    }

    private void initPopDialog() {
        mPopDialog = new Dialog(mContext, R.style.PushUpInDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_up_imageviewer_operate_panel, null, false);
        // The very large minimum width makes the panel as wide as the dialog window allows.
        view.setMinimumWidth(10000);

        Window w = mPopDialog.getWindow();
        w.setWindowAnimations(R.style.PushUpInDialogAnimation);

        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        // A negative y offset combined with bottom gravity keeps the panel against the bottom
        // edge.
        final int cMakeBottom = -1000;
        lp.y = cMakeBottom;
        lp.gravity = Gravity.BOTTOM;
        mPopDialog.onWindowAttributesChanged(lp);
        mPopDialog.setCanceledOnTouchOutside(true);

        mPopDialog.setContentView(view);

        view.findViewById(R.id.save_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback set, neither button hides the dialog, because the dismiss call
                // is inside this check. Tapping outside still cancels it.
                if (mOperateInterface != null) {
                    // The download is started before the dialog is hidden.
                    mOperateInterface.downloadImage();
                    setDisplayStatus(false);
                }
            }
        });

        view.findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOperateInterface != null) {
                    mOperateInterface.displayStatus(false);
                    setDisplayStatus(false);
                }
            }
        });
    }

    /**
     * Does nothing if the dialog was never created.
     */
    public void setDisplayStatus(boolean isDisplay) {
        if (mPopDialog != null) {
            if (isDisplay) {
                mPopDialog.show();
            } else {
                mPopDialog.dismiss();
            }
        }
    }
}
