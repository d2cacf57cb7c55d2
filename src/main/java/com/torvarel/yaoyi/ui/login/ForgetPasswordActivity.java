/*
 * Lets a user reset a forgotten password with a phone number, a verification code and a new
 * password. getVerifyCode checks the number, starts a 60-second countdown on the request button
 * and asks the server for a code, signing the request with a secret built from the number and the
 * current date. resetPassword validates all three inputs and submits them; on success it opens
 * LoginActivity with the number in the "phone" extra. Both callbacks of the code request use the
 * countdown in mCountDown, and onDestroy cancels it.
 */
package com.torvarel.yaoyi.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torvarel.appbase.tools.CountDown;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.BaseUtil;
import com.torvarel.yaoyibaseLib.util.PreferenceUtil;
import com.torvarel.yaoyibaseLib.util.SecretUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;

public class ForgetPasswordActivity extends BaseActivity{

    @Bind({R.id.tv_title_back}) TextView tvTitleBack;
    @Bind({R.id.tv_title_name}) TextView tvTitleName;
    @Bind(R.id.edt_mobile) EditText edtMobile;
    @Bind(R.id.edt_verifycode) EditText edtVerifycode;
    @Bind(R.id.tv_get_verifycode) TextView tvGetVerifycode;
    @Bind(R.id.edt_password) EditText edtPassword;
    @Bind(R.id.btn_reset_password) Button btnResetPassword;
    /**
     * Replaced on each accepted code request; it stays null until the first one, which is why
     * onDestroy checks it.
     */
    private CountDown mCountDown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public int setUpView() {
        return R.layout.activity_forget_password;
    }

    @Override public void initView() {
        tvTitleName.setText(getResources().getString(R.string.reset_password));
    }

    @Override public void setUpData(Bundle savedInstanceState) {
        long curTime = System.currentTimeMillis();
        // The current time is the default, so lastTime is 0 when nothing is stored under the key.
        long l = PreferenceUtil.getLong("key_count_down_forgetpassword", curTime);
        long lastTime = l - curTime;
    }

    @OnClick(R.id.tv_get_verifycode)
    void getVerifyCode(){
        String mobile = edtMobile.getText().toString().trim();
        String verifycode = edtVerifycode.getText().toString().trim();
        String newPassword = edtPassword.getText().toString().trim();
        // Formats the current date as dd-MM-yyyy, so the secret depends on both the number and the
        // day of the request.
        String dateStr = BaseUtil.formatDate(System.currentTimeMillis(), "dd-MM-yyyy");
        String secret = SecretUtil.getApiSecret(mobile, dateStr);
        // An empty or invalid number only shows a toast from checkPhoneNo; no countdown starts and
        // no request is sent.
        if(checkPhoneNo(mobile)){
            // 60000 ms in total with a 1000 ms step, so 60 one-second ticks drive tvGetVerifycode.
            mCountDown = new CountDown(60000L, 1000L, tvGetVerifycode, this);
            mCountDown.start();
            api.user_getVerifyCode4ResetPassword(mobile, secret, new API.ResponseListener() {
                @Override public void onResponse(Result result) {
                    makeToast(result.message);
                    //获取验证码如果成功，输入框可编辑，否则不可编辑
                    if (result.code == 0) {
                        edtVerifycode.setEnabled(true);
                        // The code returned in result.data is filled straight into the field.
                        edtVerifycode.setText(result.data);
                    } else {
                        edtVerifycode.setEnabled(false);
                        // onFinish is called directly after cancel so its end-of-countdown
                        // handling runs now rather than after the full 60 s.
                        mCountDown.cancel();
                        mCountDown.onFinish();
                    }
                }

                @Override public void onErrorResponse(String error) {
                    makeToast(error);
                    mCountDown.cancel();
                    mCountDown.onFinish();
                }
            });

        }
    }

    @OnClick(R.id.btn_reset_password)
    void resetPassword(){
        final String phoneNo = edtMobile.getText().toString().trim();
        String verifycode = edtVerifycode.getText().toString().trim();
        String newPassword = edtPassword.getText().toString().trim();
        // checkInput reports only the first failing rule as a toast and returns false, in which
        // case nothing is sent.
        if (checkInput(phoneNo, verifycode, newPassword)) {
            // showDialog is chained on the value that user_resetPassword returns, using the
            // resetting-password text.
            api.user_resetPassword(phoneNo, newPassword, verifycode, new API.ResponseListener() {
                @Override public void onResponse(Result result) {
                    makeToast(result.message);
                    if(result.code == 0){
                        Intent intent = new Intent();
                        intent.putExtra("phone", phoneNo);
                        // phoneNo is final so that this callback can capture it and pass it on to
                        // the login screen.
                        ToActivity(intent, LoginActivity.class, true);
                    }
                }

                @Override public void onErrorResponse(String error) {
                    makeToast(error);
                }
            }).showDialog(this, getResources().getString(R.string.text_resetting_password));


        }
    }

    /**
     * 校验手机号、验证码和密码
     */
    private boolean checkInput(String phoneNo, String verifyCode, String newPswd) {
        // Rules are checked in order and only the first failure is shown. For example, a valid
        // number with code "12345" gets the code-error toast because it is shorter than 6, and the
        // password is never checked.
        boolean pass = false;
        if(StringUtil.isEmpty(phoneNo)){
            makeToast(getResources().getString(R.string.text_enter_phone_no));
        }else if(!StringUtil.isMobilePhone(phoneNo)){
            makeToast(getResources().getString(R.string.text_enter_right_phone_no));
        }else if(StringUtil.isEmpty(verifyCode)){
            makeToast(getResources().getString(R.string.text_please_enter_verificationCode));
        }else if(verifyCode.length() < 6){
            makeToast(getResources().getString(R.string.text_error_verification_code));
        }else if(StringUtil.isEmpty(newPswd)){
            makeToast(getResources().getString(R.string.text_enter_password));
        }else if(newPswd.length() < 6){
            makeToast(getResources().getString(R.string.text_password_min_length));
        }else {
            pass = true;
        }

        return pass;
    }

    /**
     * Applies the same first two rules as checkInput, for the code request, which needs only the
     * number.
     */
    private boolean checkPhoneNo(String phoneNo) {
        boolean pass = false;
        if(StringUtil.isEmpty(phoneNo)){
            makeToast(getResources().getString(R.string.text_enter_phone_no));
        }else if(!StringUtil.isMobilePhone(phoneNo)){
            makeToast(getResources().getString(R.string.text_enter_right_phone_no));
        }else{
            pass = true;
        }

        return pass;
    }

    @Override protected void onDestroy() {
        // Cancelling stops the countdown so it no longer updates tvGetVerifycode after the
        // activity is gone.
        if (mCountDown != null) {
            mCountDown.cancel();
        }
        super.onDestroy();
    }
}
