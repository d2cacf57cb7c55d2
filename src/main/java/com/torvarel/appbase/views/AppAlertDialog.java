/*
 * Shows a confirm/cancel dialog whose content comes from a supplied view, else a layout resource
 * id, else one of two built-in layouts chosen by type. Constructors and the chained setters only
 * store texts. The dialog's first onCreate picks the content, sets the width and then has
 * initViews copy the stored texts into the widgets, so the setters must run before that first
 * showing. Clicks on the confirm and cancel ids go to the registered listener, and getEdit1Text
 * and getEdit2Text read the two inputs of the edit layout.
 */
package com.torvarel.appbase.views;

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

import com.torvarel.appbase.R;
import com.torvarel.yaoyibaseLib.util.BaseUtil;
import com.torvarel.yaoyibaseLib.util.DeviceUtil;

public class AppAlertDialog extends Dialog implements android.view.View.OnClickListener{
	private String mTitle;
	private String mConfirmText;
	private String mCancelText;
	private EditText edt1;
	private EditText edt2;
	private OnAppDialogClickListener clickListener;
	private String mMessage;
	/**
	 * -1 means no layout resource was given, which makes onCreate fall back to a built-in layout.
	 */
	private int layoutResID = -1;
	/**
	 * 0 selects the plain layout and TYPE_EDIT the layout with two inputs; initViews and onClick
	 * act only on these two values.
	 */
	private int type;
	private Context mContext;
	public final static int TYPE_EDIT= 1;
	private View mView;
	private View alertDialogView;
	
	public interface OnAppDialogClickListener{
		public void onConfirm();
		public void onCancel();
	}
	
	public AppAlertDialog(Context context) {
		super(context);
		mContext = context;
	}
	
	/**
	 * The supplied view takes precedence over any layout, so type here only decides how initViews
	 * binds widgets and whether onClick reacts.
	 */
	public AppAlertDialog(Context context, View view, int type) {
		super(context);
		mView = view;
		this.type = type;
		mContext = context;
	}
	
	public AppAlertDialog(Context context , String title , String message , String cancelText , String confirmText) {
		super(context);
		mTitle = title;
		mConfirmText = confirmText;
		mCancelText = cancelText;
		mMessage = message;
		mContext = context;
		this.type = 0;
	}
	
	public AppAlertDialog(Context context , int type , String title , String message , String cancelText , String confirmText) {
		super(context);
		mTitle = title;
		mConfirmText = confirmText;
		mCancelText = cancelText;
		mMessage = message;
		mContext = context;
		this.type = type;
	}
	
	/**
	 * Type is fixed at 0, so the custom layout must contain dialog_title_tv, dialog_confirm,
	 * dialog_cancel, dialog_message and dialog_cancel_layout, because initViews uses each
	 * looked-up view without a null check.
	 */
	public AppAlertDialog(Context context , String title , String message , String cancelText , String confirmText , int layoutResId) {
		super(context);
		mTitle = title;
		mConfirmText = confirmText;
		mCancelText = cancelText;
		layoutResID = layoutResId;
		mMessage = message;
		this.type = 0;
		mContext = context;
	}
	
	public AppAlertDialog(Context context , int layoutResId , int type) {
		super(context);
		layoutResID = layoutResId;
		this.type = type;
		mContext = context;
	}
	
	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before content is set, which is why this call comes
		// before any setContentView below.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// A transparent decor background leaves only the content layout's own drawing visible.
		getWindow().getDecorView().setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
		if(mView != null) {
			getWindow().setContentView(mView);
		} else if(-1 != layoutResID){
			getWindow().setContentView(layoutResID);
		} else {
			if(type == TYPE_EDIT){
				getWindow().setContentView(R.layout.app_enter_dialog_layout);
			} else {
				getWindow().setContentView(R.layout.app_base_dialog_layout);
			} 
		}
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		// The width is the device width minus BaseUtil.dip2px(mContext, 40); the cast means the
		// dialog's context must be an Activity.
		lp.width = DeviceUtil.getDeviceW((Activity)mContext) - BaseUtil.dip2px(mContext, 40);
		// Lookups run on the decor view, so they find ids in whichever content was installed
		// above.
		alertDialogView = getWindow().getDecorView();
		initViews();
	}
	/**
	 * 设置标题
	 * @param title
	 */
	public AppAlertDialog setTitle(String title){
		mTitle = title;
		return this;
	}
	
	/**
	 * 设置消息内容
	 * @param message
	 */
	public AppAlertDialog setMessage(String message){
		mMessage = message;
		return this;
	}
	
	/**
	 * 设置取消按钮名称
	 * @param cancelText
	 */
	public AppAlertDialog setCancelText(String cancelText){
		mCancelText = cancelText;
		return this;
	}

	/**
	 * 设置确认按钮名称
	 * @param confirmText
	 */
	public AppAlertDialog setConfirmText(String confirmText){
		mConfirmText = confirmText;
		return this;
	}
	
	/**
	 * For any type other than 0 or TYPE_EDIT nothing is bound. An empty or null title, confirm
	 * text or message keeps the layout's default text, but an empty cancel text hides the whole
	 * cancel layout, leaving only the confirm button.
	 */
	private void initViews(){
		if(type == 0){
			TextView titleTv = (TextView)alertDialogView.findViewById(R.id.dialog_title_tv);
			TextView doActionBtn = (TextView)alertDialogView.findViewById(R.id.dialog_confirm);
			TextView cancelBtn = (TextView)alertDialogView.findViewById(R.id.dialog_cancel);
			TextView msgTv = (TextView)alertDialogView.findViewById(R.id.dialog_message);
			LinearLayout cancelLayout = (LinearLayout)alertDialogView.findViewById(R.id.dialog_cancel_layout);
			doActionBtn.setOnClickListener(this);
			cancelBtn.setOnClickListener(this);
			if(!TextUtils.isEmpty(mTitle)){
				titleTv.setText(mTitle);
			}
			if(!TextUtils.isEmpty(mConfirmText)){
				doActionBtn.setText(mConfirmText);
			}
			if(!TextUtils.isEmpty(mCancelText)){
				cancelBtn.setText(mCancelText);
			} else {
				cancelLayout.setVisibility(View.GONE);
			}
			if(!TextUtils.isEmpty(mMessage)){
				msgTv.setText(mMessage);
			}
		} else if(type == TYPE_EDIT){
			TextView titleTv = (TextView)alertDialogView.findViewById(R.id.dialog_title_tv);
			TextView doActionBtn = (TextView)alertDialogView.findViewById(R.id.dialog_confirm);
			TextView cancelBtn = (TextView)alertDialogView.findViewById(R.id.dialog_cancel);
			TextView msgTv = (TextView)alertDialogView.findViewById(R.id.dialog_message);
			// These are the only assignments of the two inputs, so for other types the getters
			// always see null fields.
			edt1 = (EditText)alertDialogView.findViewById(R.id.dialog_edt1);
			edt2 = (EditText)alertDialogView.findViewById(R.id.dialog_edt2);
			LinearLayout cancelLayout = (LinearLayout)alertDialogView.findViewById(R.id.dialog_cancel_layout);
			doActionBtn.setOnClickListener(this);
			cancelBtn.setOnClickListener(this);
			if(!TextUtils.isEmpty(mTitle)){
				titleTv.setText(mTitle);
			}
			if(!TextUtils.isEmpty(mConfirmText)){
				doActionBtn.setText(mConfirmText);
			}
			if(!TextUtils.isEmpty(mCancelText)){
				cancelBtn.setText(mCancelText);
			} else {
				cancelLayout.setVisibility(View.GONE);
			}
			if(!TextUtils.isEmpty(mMessage)){
				msgTv.setText(mMessage);
			}
		}
	}
	
	public void setOnAppDialogClickListener(OnAppDialogClickListener clickListener){
		this.clickListener = clickListener;
	}
	
	public String getEdit1Text(){
		// Returns trimmed text, or "" when the input was never bound (a non-edit type, or before
		// onCreate).
		return edt1 != null ? edt1.getText().toString().trim() : "";
	}
	
	public String getEdit2Text(){
		return edt2 != null ? edt2.getText().toString().trim() : "";
	}
	
	@Override
	public void onClick(View v) {
		// For these types the listener is called without a null check, so it must be set before
		// the user can tap a button.
		if(type ==0 || type == TYPE_EDIT){
			if(v.getId() == R.id.dialog_cancel){
				clickListener.onCancel();
			} else if(v.getId() == R.id.dialog_confirm){
				clickListener.onConfirm();
			}
		}
	}
}
