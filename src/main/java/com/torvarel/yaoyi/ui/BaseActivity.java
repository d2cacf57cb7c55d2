package com.torvarel.yaoyi.ui;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.torvarel.appbase.DefaultBaseActivity;
import com.torvarel.yaoyi.YaoyiApplication;
import com.torvarel.yaoyibaseLib.common.API;

/**
 * Activity基类: the app's screens with the shared API, a progress dialog and the title hook.
 */
public abstract class BaseActivity extends DefaultBaseActivity {

	public API api;

	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, which runs initView and setUpData.
		api = YaoyiApplication.api;
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		setTitleText();
	}

	/**
	 * Sets the title views; called from initView, after the views are bound.
	 */
	public void setTitleText() {
	}

	public void showProgressDialog(int messageId) {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setCanceledOnTouchOutside(false);
		}
		mProgressDialog.setMessage(getString(messageId));
		mProgressDialog.show();
	}

	public void dismissDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		dismissDialog();
		super.onDestroy();
	}
}
