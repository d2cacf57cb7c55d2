/*
 * Form where the user enters a WeChat account, real name, phone and SMS code to add a new
 * withdrawal account or modify an existing one. setUpData picks the mode: a walletAccount extra
 * means modify, and its fields prefill the form, while the balance extra is kept to pass onward.
 * The code button starts a 60-second countdown and requests an SMS code signed from the phone and
 * the current date. Next validates the four fields, then either adds the account and moves on to
 * TaskCashActivity with the new id, or modifies it and returns RESULT_OK to the caller.
 */
package com.torvarel.wallet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.torvarel.appbase.DefaultBaseActivity;
import com.torvarel.appbase.tools.CountDown;
import com.torvarel.wallet.R;
import com.torvarel.wallet.model.WalletAccount;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.BaseUtil;
import com.torvarel.yaoyibaseLib.util.PreferenceUtil;
import com.torvarel.yaoyibaseLib.util.SecretUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;

import java.math.BigDecimal;

/********************************************************
 * Description : 微信账户信息录入页面
 ********************************************************/

public class BindWeChatAccountActivity extends DefaultBaseActivity {
    EditText edWechatAccount;
    EditText edRealName;
    EditText edPhone;
    EditText edSmsCode;
    TextView tvVerificationCode;
    TextView tvNext;
    /**
     * A new instance is created on each code request; onDestroy cancels only the latest one.
     */
    CountDown mCountDown;
    WalletAccount walletAccount;

    /**
     * Set only in setUpData, so it stays false (add mode) when no walletAccount extra arrives.
     */
    public boolean modifyBank; //true---修改；false---添加银行卡
    /**
     * Amount handed in by the caller and forwarded unchanged to TaskCashActivity after a
     * successful add.
     */
    public BigDecimal balance;

    @Override
    public int setUpView() {
        return R.layout.app_wallet_activity_bind_wechat;
    }

    @Override
    public void initView() {
        setTitleText(R.string.app_wallet_bind_wechat_account);
        hideTitleMore();

        edWechatAccount = (EditText) findViewById(R.id.ed_wechat_account);
        edRealName = (EditText) findViewById(R.id.ed_real_name);
        edPhone = (EditText) findViewById(R.id.ed_phone);
        edSmsCode = (EditText) findViewById(R.id.ed_sms_code);
        tvVerificationCode = (TextView) findViewById(R.id.tv_verification_code);
        tvNext = (TextView) findViewById(R.id.tv_next);

        tvVerificationCode.setOnClickListener(this);
        tvNext.setOnClickListener(this);
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        // A stored phone number is filled in and locked, so the code goes to that number; with
        // none stored the user types one.
        String tel = PreferenceUtil.getString("phone", "");
        balance = (BigDecimal) getIntent().getSerializableExtra("balance");
        if (!StringUtil.isEmpty(tel)) {
            edPhone.setText(tel);
            edPhone.setEnabled(false);
        }
        // The presenter puts a null account when adding, which leaves add mode and an empty form.
        walletAccount = (WalletAccount) getIntent().getParcelableExtra("walletAccount");
        if (walletAccount != null) {
            modifyBank = true;
            edWechatAccount.setText(walletAccount.cardNumber);
            edRealName.setText(walletAccount.fullName);
        }
        if (modifyBank) {
            setTitleText(R.string.app_wallet_modify_wechat_account);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_verification_code) {
            getVerifyCode();
        } else if (v.getId() == R.id.tv_next) {
            if (modifyBank) {
                modifyBankAccount();
            } else {
                addBankCard();
            }
        }
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        // Counts down 60000 ms in 1000 ms ticks and is given tvVerificationCode to update; it
        // starts before the request so it runs while the reply is pending.
        mCountDown = new CountDown(60000L, 1000L, tvVerificationCode, this);
        mCountDown.start();
        // The signature depends on the phone text and the current date as dd-MM-yyyy, so the same
        // phone yields a different sign on each day.
        String time = BaseUtil.formatDate(System.currentTimeMillis(), "dd-MM-yyyy");
        String sign = SecretUtil.getApiSecret(edPhone.getText().toString(), time);

        API api = API.getInstance(this);
        api.common_verificationCode(edPhone.getText().toString(), API.VerificationCodeType.RELATE_CHANNEL_CARD.toString(), sign, new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                if (result.code == result.OK) {
                    edSmsCode.setEnabled(true);
                    // On success the returned data is written into the code field directly, so the
                    // user does not have to type it.
                    edSmsCode.setText(result.data);
                } else {
                    makeToast(result.message);
                    edSmsCode.setEnabled(false);
                    // cancel stops further ticks, and the explicit onFinish call runs the
                    // countdown's finish handling at once instead of waiting out the 60 seconds.
                    mCountDown.cancel();
                    mCountDown.onFinish();
                }
            }

            @Override
            public void onErrorResponse(String errorMessage) {
                makeToast(errorMessage);
                mCountDown.cancel();
                mCountDown.onFinish();
            }
        });
    }

    /**
     * 添加微信账户
     */
    private void addBankCard() {
        if (isInputOk()) {
            final String cardNumber = edWechatAccount.getText().toString().trim();
            // The channel type is fixed to WEIXIN, so this screen can add no other kind of
            // account.
            final String channelType = "WEIXIN";
            final String fullName = edRealName.getText().toString().trim();
            final String verificationCode = edSmsCode.getText().toString();
            API.getInstance(this).wallet_AddBankCard(cardNumber, channelType, fullName, verificationCode, new API.ResponseListener() {
                @Override
                public void onResponse(Result result) {
                    if (result.code == result.OK) {
                        // getInteger yields an Integer that is unboxed here, so the success
                        // payload has to carry an id.
                        int id = JSON.parseObject(result.data).getInteger("id");
                        doBindSuccessAction(cardNumber, id);
                    } else {
                        makeToast(result.message);
                    }
                }

                @Override
                public void onErrorResponse(String errorMessage) {
                    makeToast(errorMessage);
                }
            }).showDialog(mContext, R.string.app_wallet_text_binding_account);
        }
    }

    /**
     * 修改微信账户信息
     */
    public void modifyBankAccount() {
        if (isInputOk()) {
            final String cardNumber = edWechatAccount.getText().toString().trim();
            final String fullName = edRealName.getText().toString().trim();
            final String verificationCode = edSmsCode.getText().toString();

            // walletAccount is non-null here because modify mode is set only when the extra was
            // present.
            API.getInstance(this).wallet_modifyBankCard(walletAccount.id, cardNumber, fullName, verificationCode, new API.ResponseListener() {
                @Override
                public void onResponse(Result result) {
                    if (result.code == result.OK) {
                        // RESULT_OK is what makes ChooseCashWayActivity call reFetchData and
                        // reload the account list.
                        setResult(RESULT_OK);
                        BindWeChatAccountActivity.this.finish();
                    } else {
                        makeToast(result.message);
                    }
                }

                @Override
                public void onErrorResponse(String errorMessage) {
                    makeToast(errorMessage);
                }
            }).showDialog(mContext, R.string.app_wallet_text_binding_account);
        }
    }

    /**
     * 微信账户绑定成功
     *
     * @param cardId 微信账户ID
     */
    public void doBindSuccessAction(String cardNumber, int cardId) {
        // Skipped when the activity is already finishing, so a late response opens nothing.
        if (!isFinishing()) {
            Intent intent = new Intent();
            intent.putExtra("cardId", cardId);
            intent.putExtra("cardNumber", cardNumber);
            intent.putExtra("balance", balance);
            // Sends the new card id, the entered account number and the stored balance on to the
            // withdrawal screen.
            ToActivity(intent, TaskCashActivity.class, true);
        }
    }

    /**
     * Checks the fields in order and toasts only the first empty one; the phone check matters only
     * when it was not prefilled.
     */
    private boolean isInputOk() {
        boolean isOk = false;
        if (StringUtil.isEmpty(edWechatAccount.getText().toString().trim())) {
            makeToast(R.string.app_wallet_text_please_enter_wechat_account);
        } else if (StringUtil.isEmpty(edRealName.getText().toString().trim())) {
            makeToast(R.string.app_wallet_text_please_enter_your_real_name);
        } else if (StringUtil.isEmpty(edPhone.getText().toString().trim())) {
            makeToast(R.string.app_wallet_text_please_enter_your_phone);
        } else if (StringUtil.isEmpty(edSmsCode.getText().toString().trim())) {
            makeToast(R.string.app_wallet_text_please_enter_verification_code);
        } else {
            isOk = true;
        }
        return isOk;
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so it does not keep ticking against the views of a destroyed
        // activity.
        if (mCountDown != null) {
            mCountDown.cancel();
        }
        super.onDestroy();
    }
}
