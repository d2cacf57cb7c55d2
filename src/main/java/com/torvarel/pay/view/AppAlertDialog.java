/*
 * A confirm/cancel dialog with an optional two-field input variant. Constructors store texts, a
 * type (0 plain, TYPE_EDIT with inputs) and either a ready View or a layout id. onCreate chooses
 * the content in that order of precedence and sizes the window. initViews then fills the texts and
 * wires both buttons, whose clicks onClick forwards to the listener. The setters only change
 * fields, which onCreate reads once, so they must run before the dialog is first created.
 */
package com.torvarel.pay.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvarel.pay.R;
import com.torvarel.pay.utils.BaseUtils;
import com.torvarel.tools.DimenUtil;

public class AppAlertDialog extends Dialog implements android.view.View.OnClickListener {

    private Context mContext = null;

    private View alertDialogView;

    private String mMessage;//提示信息

    private String mCancelText;//取消

    private String mTitle;//标题

    private String mConfirmText;//确定

    private View mView;

    private EditText edt1,edt2;

    private OnAppDialogClickListener clickListener;

    /**
     * Only 0 and TYPE_EDIT are handled. For any other value initViews binds nothing and onClick
     * ignores every click.
     */
    private int type;


    public static final int TYPE_EDIT = 1;

    /**
     * 自定义的layout
     */
    private int layoutResID = -1;


    /**
     * Type stays 0 with no texts, so the default layout keeps its own texts and, with no cancel
     * text, hides the cancel row.
     */
    public AppAlertDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * This view takes precedence over any layout id. For type 0 or TYPE_EDIT it must contain the
     * dialog_* ids that initViews looks up.
     */
    public AppAlertDialog(Context context, View view, int type) {
        super(context);
        this.mView = view;
        this.type = type;
        this.mContext = context;
    }

    /**
     * A layout given here beats the built-in choice by type. It still needs the ids that initViews
     * uses for that type.
     */
    public AppAlertDialog(Context context,int layoutResID, int type) {
        super(context);
        this.layoutResID = layoutResID;
        this.type = type;
        this.mContext = context;
    }

    public AppAlertDialog(Context context,int type, String title, String message, String cancelText, String confirmText) {
        super(context);
        this.mTitle = title;
        this.mConfirmText = confirmText;
        this.mCancelText = cancelText;
        this.mMessage = message;
        this.mContext = context;
        this.type=type;
    }

    //设置为无输入框的dialog类型
    public AppAlertDialog(Context context, String title, String message, String cancelText, String confirmText) {
        super(context);
        this.mTitle = title;
        this.mConfirmText = confirmText;
        this.mCancelText = cancelText;
        this.mMessage = message;
        this.mContext = context;
        this.type=0;
    }

    /**
     * resId replaces the plain layout while type stays 0, so it must provide the title, message,
     * confirm, cancel and cancel-layout ids.
     */
    public AppAlertDialog(Context context, String title, String message, String cancelText, String confirmText, int resId) {
        super(context);
        this.mTitle = title;
        this.mConfirmText = confirmText;
        this.mCancelText = cancelText;
        this.layoutResID = resId;
        this.mMessage = message;
        this.type=0;
        this.mContext = context;
    }


    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before any setContentView, which is why this comes
        // first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The decor is made transparent so the chosen layout's own background shapes the dialog.
        getWindow().getDecorView().setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
        if (mView != null) {
            this.getWindow().setContentView(mView);
        }else if(-1 != layoutResID){
            this.getWindow().setContentView(layoutResID);
        }else if(type== TYPE_EDIT){
            this.getWindow().setContentView(R.layout.base_input_dialog_layout);
        }else {
            this.getWindow().setContentView(R.layout.base_dialog_layout);
        }

        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // mContext must be an Activity, or the cast throws ClassCastException. If dip2px returned
        // 120 for 40 on a 1080 px wide screen, the width would be 960.
        lp.width = BaseUtils.getDeviceW((Activity) mContext) - DimenUtil.dip2px(mContext, 40.0F);
        // The decor view is the lookup root, so ids are found whichever content branch was taken.
        alertDialogView = getWindow().getDecorView();
        initViews();
    }


    public AppAlertDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public AppAlertDialog setMessage(String message) {
        this.mMessage = message;
        return this;
    }

    public AppAlertDialog setCancelText(String cancelText) {
        this.mCancelText = cancelText;
        return this;
    }

    public AppAlertDialog setConfirmText(String confirmText) {
        this.mConfirmText = confirmText;
        return this;
    }

    private void initViews() {


        if(type==0){
            TextView titleTv =  (TextView) alertDialogView.findViewById(R.id.dialog_title_tv);
            TextView doActionBtn = (TextView) alertDialogView.findViewById(R.id.dialog_confirm);
            TextView cancelBtn = (TextView) alertDialogView.findViewById(R.id.dialog_cancel);
            TextView msgTv = (TextView) alertDialogView.findViewById(R.id.dialog_message);
            LinearLayout cancelLayout= (LinearLayout) alertDialogView.findViewById(R.id.dialog_cancel_layout);
            doActionBtn.setOnClickListener(this);
            cancelBtn.setOnClickListener(this);

            // Empty texts leave whatever the layout already shows.
            if (!TextUtils.isEmpty(mTitle)) {
                titleTv.setText(mTitle);
            }
            if (!TextUtils.isEmpty(mConfirmText)) {
                doActionBtn.setText(mConfirmText);
            }

            // A missing cancel text hides the whole cancel layout, not just the button, leaving
            // only confirm.
            if (!TextUtils.isEmpty(mCancelText)) {
                cancelBtn.setText(mCancelText);
            }else{
                cancelLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mMessage)) {
                msgTv.setText(mMessage);
            }
        }else if(type==TYPE_EDIT){
            TextView titleTv =  (TextView) alertDialogView.findViewById(R.id.dialog_title_tv);
            TextView doActionBtn = (TextView) alertDialogView.findViewById(R.id.dialog_confirm);
            TextView cancelBtn = (TextView) alertDialogView.findViewById(R.id.dialog_cancel);
            TextView msgTv = (TextView) alertDialogView.findViewById(R.id.dialog_message);
            edt1=(EditText)alertDialogView.findViewById(R.id.dialog_edt1);
            edt2=(EditText)alertDialogView.findViewById(R.id.dialog_edt2);
            LinearLayout cancelLayout= (LinearLayout) alertDialogView.findViewById(R.id.dialog_cancel_layout);
            doActionBtn.setOnClickListener(this);
            cancelBtn.setOnClickListener(this);

            if (!TextUtils.isEmpty(mTitle)) {
                titleTv.setText(mTitle);
            }
            if (!TextUtils.isEmpty(mConfirmText)) {
                doActionBtn.setText(mConfirmText);
            }

            if (!TextUtils.isEmpty(mCancelText)) {
                cancelBtn.setText(mCancelText);
            }else{
                cancelLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mMessage)) {
                msgTv.setText(mMessage);
            }

        }


    }

    public interface OnAppDialogClickListener {
        void onCancel();

        void onConfirm();

    }

    /**
     * Needs to be set before a button is clicked, because onClick calls the listener without
     * checking it.
     */
    public void setOnAppDialogClickListener(OnAppDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }


    public String getEdit1Text(){
        // Returns the trimmed input. It is "" before onCreate and for non-edit layouts, where no
        // field was bound.
        return  edt1!=null?edt1.getText().toString().trim():"";
    }

    public String getEdit2Text(){
        return  edt2!=null?edt2.getText().toString().trim():"";
    }



    @Override
    public void onClick(View v) {
        // Only the two built-in button ids are forwarded. The dialog is not dismissed here, so
        // closing it is left to the listener.
        if(type==0||type==TYPE_EDIT){
            if (v.getId() == R.id.dialog_cancel) {
                clickListener.onCancel();
            } else if (v.getId() == R.id.dialog_confirm) {
                clickListener.onConfirm();
            }
        }


    }



}
