/*
 * Wallet home screen showing the balance, with a transaction-record link in the title bar and a
 * withdraw button. getWalletInfo fetches the balance in setUpData and again in onNewIntent, stores
 * it in mBalance and updates the views; doTakeCashAction passes mBalance on to
 * ChooseCashWayActivity.
 */
package com.torvarel.wallet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torvarel.appbase.DefaultBaseActivity;
import com.torvarel.wallet.R;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.LogUtil;

import java.math.BigDecimal;

/********************************************************
 * Description : 我的钱包
 ********************************************************/

public class MyWalletActivity extends DefaultBaseActivity {
	TextView mTvCashAmount, mTvTitleMore, mTvTakeCash;
	/**
	 * Null until the first wallet request succeeds, so a withdraw tap before then forwards a null
	 * balance.
	 */
	BigDecimal mBalance;

	@Override
	public int setUpView() {
		return R.layout.app_wallet_activity_my_wallet;
	}

	@Override
	public void initView() {
		setTitleText(R.string.app_wallet_my_wallet);

		mTvCashAmount = (TextView) findViewById(R.id.tv_cash_amount);
		mTvTitleMore = (TextView) findViewById(R.id.tv_title_more);
		mTvTakeCash = (TextView) findViewById(R.id.tv_take_cash);

		mTvTakeCash.setOnClickListener(this);
		mTvTitleMore.setOnClickListener(this);

		// Clears the title-more icon so that slot shows only the transaction-record text.
		mTvTitleMore.setCompoundDrawables(null, null, null, null);
		mTvTitleMore.setText(getResources().getString(R.string.app_wallet_transaction_record));
	}

	@Override
	public void setUpData(Bundle savedInstanceState) {
		getWalletInfo();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v.getId() == R.id.tv_title_more) {
			doCheckTransRecordAction();
		} else if(v.getId() == R.id.tv_take_cash) {
			doTakeCashAction();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Reloads the balance whenever the activity receives a new intent, so the shown amount is
		// refreshed without recreating the screen.
		getWalletInfo();

		LogUtil.i(getTag(), "onNewIntent -- >");
	}

	/**
	 * 获取钱包信息 - 余额
	 */
	private void getWalletInfo() {
		API.getInstance(this).wallet_walletInfo(new API.ResponseListener() {
			public void onResponse(Result result) {
				if (result.code == result.OK) {
					JSONObject jsonObject = JSONObject.parseObject(result.data);
					// Stored before display so doTakeCashAction forwards the latest fetched value.
					mBalance = jsonObject.getBigDecimal("balance");
					doLoadSuccessAction(mBalance);
				} else {
					makeToast(result.message);
				}
			}

			// Transport errors are ignored: no toast, and the previous balance and button state
			// stay.
			public void onErrorResponse(String errorMessage) {

			}
		}).showDialog(this, R.string.app_wallet_text_request_wallet_info);
	}

	/**
	 * 获取钱包余额成功后，处理相关操作
	 */
	private void doLoadSuccessAction(BigDecimal balance) {
		// The withdraw button is enabled only for a positive balance and disabled otherwise.
		// The amount is always shown.
		if(balance.compareTo(BigDecimal.ZERO) > 0) {
			// compareTo ignores scale, so a balance of 0.00 counts as zero and disables
			// withdrawal, while 0.01 enables it.
			mTvTakeCash.setEnabled(true);
		} else {
			mTvTakeCash.setEnabled(false);
		}
		if(!isFinishing()) {
			// Runs only while the activity is not finishing, so a response arriving during
			// shutdown leaves the text alone.
			mTvCashAmount.setText(String.valueOf(balance));
		}
	}

	/**
	 * 查看交易记录
	 */
	private void doCheckTransRecordAction() {
		ToActivity(TransactionRecordActivity.class, false);
	}

	/**
	 * 提现
	 */
	private void doTakeCashAction() {
		Intent intent = new Intent();
		// Sent as a Serializable extra under the key balance, which ChooseCashWayActivity reads
		// back with getSerializableExtra.
		intent.putExtra("balance", mBalance);
		ToActivity(intent, ChooseCashWayActivity.class, false);
	}

}
