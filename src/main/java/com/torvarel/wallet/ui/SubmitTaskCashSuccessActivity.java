/*
 * Confirmation screen after a withdrawal request is accepted. It shows the account, creation time
 * and amount that TaskCashActivity passes as the "cardNumber", "createTime" and "cashNumber"
 * extras. The title's back and more buttons are hidden, and the done button leads back to
 * MyWalletActivity.
 */
package com.torvarel.wallet.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torvarel.appbase.DefaultBaseActivity;
import com.torvarel.wallet.R;

/**
 * 零钱提现 - 提交请求成功
 */
public class SubmitTaskCashSuccessActivity extends DefaultBaseActivity {
    TextView tvCashAmount;
    TextView tvWechatAccount;
    TextView tvTakeCashTime;
    TextView tvDone;

    @Override
    public int setUpView() {
        return R.layout.app_wallet_activity_submit_take_cash_success;
    }

    @Override
    public void initView() {
        setTitleText(R.string.app_wallet_take_cash_detail);
        hideTitleMore();
        hideTitleBack();

        tvCashAmount = (TextView) findViewById(R.id.tv_cash_amount);
        tvWechatAccount = (TextView) findViewById(R.id.tv_wechat_account);
        tvTakeCashTime = (TextView) findViewById(R.id.tv_take_cash_time);
        tvDone = (TextView) findViewById(R.id.tv_done);

        tvDone.setOnClickListener(this);
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        String cardNumber = getIntent().getStringExtra("cardNumber");
        String createTime = getIntent().getStringExtra("createTime");
        String cashNumber = getIntent().getStringExtra("cashNumber");

        tvWechatAccount.setText(cardNumber);
        tvTakeCashTime.setText(createTime);
        // cashNumber is inserted into the currency format string exactly as given, so an amount
        // sent as the float 12.5 shows as "12.5", not "12.50".
        tvCashAmount.setText(getResources().getString(R.string.app_wallet_text_rmb, cashNumber));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_done) {
            // Passes true to ToActivity, as the other wallet screens here do when they move on.
            ToActivity(MyWalletActivity.class, true);
        }
    }
}
