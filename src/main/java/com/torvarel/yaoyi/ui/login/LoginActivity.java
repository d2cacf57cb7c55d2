/*
 * Runs the login screen. On setup it either jumps straight to the main screen for an existing
 * session, or it fills the phone field, shows the app version and acts on any phone or password
 * passed in the intent. Taps on the login button, and intents carrying both phone and password, go
 * through doLoginAction. That method validates the input, calls YWUser.login and, on code 0, binds
 * push, records the phone for statistics, re-initialises the database and message flow, and opens
 * MainActivity. The register and forgot-password links start their screens for a result.
 * onNewIntent reuses the same extra handling, so a running instance can be handed new credentials.
 */
package com.torvarel.yaoyi.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.torvarel.appbase.tools.UmengUtil;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.tools.L;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.YaoyiApplication;
import com.torvarel.yaoyi.tools.AppConstants;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.tools.MessageFlowHelper;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyi.ui.main.MainActivity;
import com.torvarel.yaoyi.views.SwitchProductFlavorDialog;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.LogUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;
import com.torvarel.ywuser.YWAuthCallback;
import com.torvarel.ywuser.YWUser;
import com.torvarel.ywuser.data.model.YWUserResult;

/**
 * 登录界面
 */

public class LoginActivity extends BaseActivity {

    @Bind(R.id.btn_login)
	Button btnLogin;// 登录btn
	@Bind(R.id.tv_title_back)
	TextView tvTitleBack;// 左上角返回键
	@Bind(R.id.tv_title_name)
	TextView tvTitleName;// 界面名称tv
	@Bind(R.id.tv_register)
	TextView tvRegister;// 注册相关的tv
	@Bind(R.id.tv_forget_password)
	TextView tvForgetPassword;// 忘记密码相关tv
	@Bind(R.id.edt_mobile)
	EditText edtMobile;// 手机号码
	@Bind(R.id.edt_password)
	EditText edtPassword;// 密码
	@Bind(R.id.tv_version)
    TextView tvVersion;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.i(getTag(), "onCreate-->");
	}

	@Override
	public int setUpView() {
		return R.layout.activity_login;
	}

	@Override
	public void initView() {
		tvTitleName.setText(getResources().getString(R.string.login));
	}

	@Override
	public void setUpData(Bundle savedInstanceState) {
	    tvTitleBack.setVisibility(View.INVISIBLE);
		// Screens that finish registration, binding or a password reset start this screen with
		// the phone (and password) to log in with, even while a registration token is stored.
		if (AppUtil.isLoggedin() && !getIntent().hasExtra("phone")) {
			ToActivity(MainActivity.class, true);
		} else {
		    // Prefills with the stored user phone; handleLoginExtras may overwrite it right after.
		    edtMobile.setText(YWUser.getUserPhoneNum());
		    tvVersion.setText(getString(R.string.text_app_version_show, AppUtil.getAppConcatH5VersionAndRNVersion(this)));
		    handleLoginExtras(getIntent());
		}
	}

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        
        LogUtil.i(getTag(), "onNewIntent-->");
        handleLoginExtras(intent);
    }

    /**
     * With both extras present, it fills the fields and logs in at once without a tap. With only a
     * phone, it fills that, clears the password and focuses it so only the password is left to
     * type. With neither, the fields stay as they are.
     */
    private void handleLoginExtras(Intent intent) {
        String phone = intent.getStringExtra("phone");
        String password = intent.getStringExtra("password");
        if (StringUtil.isNotEmpty(password) && StringUtil.isNotEmpty(phone)) {
            edtMobile.setText(phone);
            edtPassword.setText(password);
            doLoginAction(phone, password);
            return;
        }
        
        if (StringUtil.isNotEmpty(phone)) {
            edtMobile.setText(phone);
            edtPassword.setText("");
            edtPassword.requestFocus();
        } 
    }

    /**
     * 登录按钮
     */
    @OnClick(R.id.btn_login)
    void login() {
		hideSoftInput(edtPassword);
		String phoneNo = edtMobile.getText().toString().trim();
		// Both inputs are trimmed, so a password of only spaces counts as empty in checkInput.
		String password = edtPassword.getText().toString().trim();
		doLoginAction(phoneNo, password);
	}

    /**
     * 相关的功能集合,注册和忘记密码
     */
    @OnClick({ R.id.tv_register, R.id.tv_forget_password })
    void click(View view) {
		// Request code 3 is used for register and 4 for forgot password; any other id does
		// nothing.
		switch (view.getId()) {
		case R.id.tv_register:
			ToActivityForResult(RegistActivity.class, 3);
			break;
		case R.id.tv_forget_password:
			ToActivityForResult(ForgetPasswordActivity.class,
					4);
			break;
		default:
			break;
		}
	}

    /**
     * Shared by the button and by incoming extras. One fixed phone and password pair opens the
     * flavor-switch dialog and returns before validation or any network call. Any other input must
     * pass checkInput before the progress dialog and the login request.
     */
    private void doLoginAction(final String phoneNo, final String password) {
        if ("88888888888".equals(phoneNo) && "**7445**".equals(password)) {
            showSwitchProductFlavorsDialog();
            return;
        } 
        
        if (checkInput(phoneNo, password)) {
            showProgressDialog(R.string.logging);
            YWUser.login(phoneNo, password, new YWAuthCallback() {
                
                // The progress dialog is dismissed first on every outcome. A null result means the
                // request itself failed, so the throwable's message is shown. Otherwise code 0 is
                // success, and any other code shows the server's message.
                @Override
                public void done(YWUserResult result, Throwable e) {
                    dismissDialog();
                    
                    if (result == null) {
                        makeToast(e.getMessage());
                        return;
                    }
                    
                    if (result.getCode() == 0) {
                        L.i(TAG, "LoginSuccess-->");
                        AppUtil.setFirstLogin(true);
                        //bind jpush
                        bindJpush();
                        
                        StatisticsManager.setPhoneNum(phoneNo);
                        
                        YaoyiApplication.getInstance().initDataBase();
                        // The message flow was started at app start with the previous user's id and token.
                        MessageFlowHelper.init(getApplicationContext(), YaoyiApplication.getInstance().mMessageFlowEvn);
                        ToActivity(MainActivity.class, true);
                        UmengUtil.onEvent(mContext, "login");
                        AppUtil.clearCACache(LoginActivity.this, phoneNo);
                        return;
                    }
                    
                    L.i(TAG, "LoginFailed-->");
                    makeToast(result.getMessage());
                }
            });
        }
    }

    /**
     * Binding is skipped when the push SDK has no registration id yet. The server reply is only
     * logged, so the outcome of the bind does not change the login that just succeeded.
     */
    private void bindJpush() {
        String registrationID = JPushInterface.getRegistrationID(this);
        if (TextUtils.isEmpty(registrationID)) {
            return;
        }
        
        api.user_bindJPush(registrationID, "android", AppConstants.DEVICE_SYSTEM_VERSION, AppConstants.DEVICE_TYPE, new API.ResponseListener() {
            
            @Override
            public void onResponse(Result result) {
                LogUtil.i(getTag(), "resultCode:" + result.code + "resultMsg:" + result.message);
                
            }
            
            @Override
            public void onErrorResponse(String msg) {
                
            }
        });
    }
    
	/**
	 * 检查手机号码和密码
	 */
	private boolean checkInput(String phoneNo, String password) {
		// Checks stop at the first failure and show its message: empty phone, then a phone that
		// fails isMobilePhone, then an empty password. Password length and content are not checked
		// here. Example: with both fields empty, only the enter-phone message appears.
		if (StringUtil.isEmpty(phoneNo)) {
			makeToast(getResources().getString(R.string.text_enter_phone_no));
			return false;
		} else if (!StringUtil.isMobilePhone(phoneNo)) {
			makeToast(getResources().getString(R.string.text_enter_right_phone_no));
			return false;
		} else if (StringUtil.isEmpty(password)) {
			makeToast(getResources().getString(R.string.text_enter_password));
			return false;
		}

		return true;
	}
	
	private void showSwitchProductFlavorsDialog() {
	    SwitchProductFlavorDialog dialog = new SwitchProductFlavorDialog(this);
	    dialog.show();
	}
}
