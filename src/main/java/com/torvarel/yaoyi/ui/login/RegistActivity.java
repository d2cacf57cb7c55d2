/*
 * Runs the registration screen, where the user requests an SMS code, fills in phone, code,
 * password and an optional invitation code, accepts the agreement and registers. Requesting a code
 * starts a one-minute countdown on the get-code link and sends a request signed with a secret
 * built from the phone and the current date. A failed code request ends that countdown early.
 * Registering validates every field, and on success stores the returned token, phone and password
 * through AppUtil. It then moves on to BindChooseActivity, marked as coming from registration. The
 * agreement link opens the agreement page in a web view, and onDestroy stops any running
 * countdown.
 */
package com.torvarel.yaoyi.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torvarel.appbase.tools.CountDown;
import com.torvarel.appbase.tools.UmengUtil;
import com.torvarel.basewebview.webview.CommonWebViewActivity;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.YaoyiApplication;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyi.ui.bind.BindChooseActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.BaseUtil;
import com.torvarel.yaoyibaseLib.util.PreferenceUtil;
import com.torvarel.yaoyibaseLib.util.SecretUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;

/**
 * 注册界面
 * 
 *      获取验证码有时间限制
 */
public class RegistActivity extends BaseActivity {
	
	@Bind(R.id.tv_title_back)
	TextView tvTitleBack;
	@Bind(R.id.tv_title_name)
	TextView tvTitleName;
	@Bind(R.id.edt_mobile)
	EditText edtMobile;
	@Bind(R.id.edt_verifycode)
	EditText edtVerifycode;
	@Bind(R.id.tv_get_verifycode)
	TextView tvGetVerifycode;
	@Bind(R.id.edt_password)
	EditText edtPassword;
	@Bind(R.id.edt_invitationCode)
	EditText edtInvitationCode;
	@Bind(R.id.btn_register)
	Button btn_register;
	@Bind(R.id.tv_read_register_agreement)
	TextView tvReadAgreement;
	@Bind(R.id.cb_confirm_register)
	CheckBox cbConfirmRegister;
	
	/**
	 * Created on each code request that passes the phone check and null until then, which is why
	 * onDestroy checks it.
	 */
	private CountDown mCountDown;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onTitleBackPress() {
		super.onTitleBackPress();
	}

	@Override
	public int setUpView() {
		return R.layout.activity_regist;
	}

	@Override
	public void initView() {
		tvTitleName.setText(getResources().getString(R.string.register));
	}

	@Override
	public void setUpData(Bundle savedInstanceState) {
		// The agreement string holds HTML, rendered here so its markup shows as styled text.
		tvReadAgreement.setText(Html.fromHtml(getResources().getString(
				R.string.text_confirm_register_agreement)));
		long timeMillis = System.currentTimeMillis();
		long time_preference = PreferenceUtil.getLong("key_count_down_register", timeMillis);
		long interval = time_preference - timeMillis;
	}

	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
	}

    /**
     * 注册按钮
     */
	@OnClick(R.id.btn_register)
	void register() {
		doRegisterAction();
	}

	/**
	 * 获取验证码
	 */
	@OnClick(R.id.tv_get_verifycode)
	void getVerifyCode(){
		getVerifyCodeAction();
	}

	 /**
     * 注册协议
     */
	@OnClick(R.id.tv_read_register_agreement)
	void readRegisterAgreement() {
		doReadAgreementAction();
	}
	
	private void getVerifyCodeAction() {
		String phoneNo = edtMobile.getText().toString().trim();
		if(checkPhoneNo(phoneNo)){
			// 60000 ms with 1000 ms ticks gives a 60-second countdown stepping once a second,
			// shown on the get-code link. It starts before the request is sent, not after the
			// reply arrives.
			mCountDown = new CountDown(60000L, 
					1000L, tvGetVerifycode, RegistActivity.this);
			mCountDown.start();
			
			// The date is formatted as day-month-year, so the same phone yields a different secret
			// input on a different day.
			String curTime = BaseUtil.formatDate(System.currentTimeMillis(),
					"dd-MM-yyyy");
			String secretString = SecretUtil.getApiSecret(phoneNo, curTime);
			
			api.user_getVerifyCode4Register(phoneNo, secretString, new API.ResponseListener() {

				@Override
				public void onResponse(Result result) {
					makeToast(result.message);
					if (result.code == 0) {
						edtVerifycode.setEnabled(true);
						edtVerifycode.setText(result.data);
					} else {
						edtVerifycode.setEnabled(false);
						mCountDown.cancel();
						mCountDown.onFinish();
					}
				}

				@Override
				public void onErrorResponse(String msg) {
					makeToast(msg);
					mCountDown.cancel();
					mCountDown.onFinish();
				}
			});
		}
	}

	private boolean checkPhoneNo(String phoneNo) {
		if (StringUtil.isEmpty(phoneNo)) {
			makeToast(getResources().getString(R.string.text_enter_phone_no));
			return false;
		} else if (!StringUtil.isMobilePhone(phoneNo)) {
			makeToast(getResources().getString(R.string.text_enter_right_phone_no));
			return false;
		}
		return true;
	}

	private void doRegisterAction() {
		final String phoneNo = edtMobile.getText().toString().trim();
		final String verificationCode = edtVerifycode.getText().toString().trim();
		final String password = edtPassword.getText().toString().trim();
		final String invitationCode = edtInvitationCode.getText().toString().trim();

		// All checks run before any request is sent. The returned request shows a registering
		// dialog while it is in flight.
		if (checkInput(phoneNo, verificationCode, password, invitationCode)) {
			api.user_register(phoneNo, password, verificationCode, invitationCode, 
					new API.ResponseListener() {

				@Override
				public void onResponse(Result result) {
					makeToast(result.message);
					if (result.code == 0) {
					    String token = (String) result.data;
					    AppUtil.setToken(token);
						AppUtil.setRegisterPhone(phoneNo);
						AppUtil.setRegisterPassword(password);
						
						Intent intent = new Intent();
						intent.putExtra("isFromRegister", true);
						ToActivity(intent, BindChooseActivity.class, true);
						UmengUtil.onEvent(mContext, "register");
					} else if (result.code == 1) {
						edtInvitationCode.setText("");
					}
				}

				@Override
				public void onErrorResponse(String msg) {

					makeToast(msg);
				}
			}).showDialog(this, getResources().getString(R.string.registting));
		}
	}

	/**
	 * The page URL joins the API base with the agreement path, and the web view receives it in the
	 * url extra.
	 */
	private void doReadAgreementAction() {
		Intent intent = new Intent();
		String url = AppUtil.getRequestUrl(mContext,
				YaoyiApplication.api,
				"/html/agreement.html");
		intent.putExtra("url", url);
		((BaseActivity) mContext).ToActivity(intent, CommonWebViewActivity.class, false);
	}

	/**
	 * The invitation code is optional. An empty one is skipped; otherwise it needs at least 6
	 * characters and must pass isValidInvitationCode, and a bad one is cleared. The remaining
	 * checks stop at the first failure: phone present and valid, code present and at least 6
	 * characters, password present and at least 6, agreement checked. Example: a code of 12345 has
	 * 5 characters, so the error-code message shows and false is returned.
	 */
	private boolean checkInput(String phoneNo, String verificationCode, String password, String invitationCode) {
		if (!StringUtil.isEmpty(invitationCode)) {
			if (invitationCode.length() < 6) {
				makeToast(getResources().getString(R.string.text_invalid_invititionCode));
				edtInvitationCode.setText("");
				return false;
			} else if (!StringUtil.isValidInvitationCode(invitationCode)) {
				makeToast(getResources().getString(R.string.text_invalid_invititionCode));
				edtInvitationCode.setText("");
				return false;
			}
		}
		
		if (StringUtil.isEmpty(phoneNo)) {
			makeToast(getResources().getString(R.string.text_enter_phone_no));
			return false;
		} else if (!StringUtil.isMobilePhone(phoneNo)) {
			makeToast(getResources().getString(R.string.text_enter_right_phone_no));
			return false;
		} else if (StringUtil.isEmpty(verificationCode)) {
			makeToast(getResources().getString(R.string.text_please_enter_verificationCode));
			return false;
		} else if (verificationCode.length() < 6) {
			makeToast(getResources().getString(R.string.text_error_verification_code));
			return false;
		} else if (StringUtil.isEmpty(password)) {
			makeToast(getResources().getString(R.string.text_enter_password));
			return false;
		} else if (password.length() < 6) {
			makeToast(getResources().getString(R.string.text_password_min_length));
			return false;
		} else if (!cbConfirmRegister.isChecked()) {
			makeToast(getResources().getString(R.string.text_confirm_check_agreement));
			return false;
		}
		
		return true;
	}

	@Override
	protected void onDestroy() {
		// Stops a countdown that is still running when the screen closes.
		if (mCountDown != null) {
			mCountDown.cancel();
		}
		
		super.onDestroy();
	}
}
