/*
 * Drives the list of bound WeChat withdrawal accounts and routes the user either to the withdrawal
 * screen or to the binding screen. The host must set the list view, adapter and views (views[0] is
 * the modify-account label) and pass the balance as the first request parameter before calling
 * fetchData, which wires the click listeners and then calls loadData. reFetchData reloads after
 * the binding screen reports success, replacing the adapter data in place. Both jump methods
 * forward the chosen account and the balance as intent extras.
 */
package com.torvarel.wallet.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.torvarel.appbase.model.ResultPageModel;
import com.torvarel.appbase.presenter.BaseListPagePresenter;
import com.torvarel.wallet.R;
import com.torvarel.wallet.adapter.WalletBankListAdapter;
import com.torvarel.wallet.model.WalletAccount;
import com.torvarel.wallet.model.WalletAccountsModel;
import com.torvarel.wallet.ui.BindWeChatAccountActivity;
import com.torvarel.wallet.ui.TaskCashActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.LogUtil;

import java.math.BigDecimal;

/********************************************************
 * Description : 微信账户
 ********************************************************/

public class WalletBankCardListPresenter extends BaseListPagePresenter {

    public WalletBankCardListPresenter(Context mContext, API api, Object... requestParams) {
        super(mContext, api, requestParams);

        // Overrides the pageSize left by the base constructor before fetchData issues any request,
        // so up to 100 accounts come back in one page.
        pageSize = 100;
    }

    @Override
    public void fetchData() {
        // views[0] has to be a TextView; the host passes its modify-current-account label, and any
        // other type throws ClassCastException here.
        TextView tv = (TextView) views[0];
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getAdapter() != null) {
                    if (getAdapter() instanceof WalletBankListAdapter) {
                        WalletBankListAdapter adapter = (WalletBankListAdapter) getAdapter();
                        // Opens the edit screen for the adapter's default account; finish is false
                        // so this screen stays alive and can receive the result that triggers
                        // reFetchData.
                        WalletAccount walletAccount = adapter.getDefaultWalletAccount();

                        jump2BindWechatAccountActivity(walletAccount, false);
                    }
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row holds a WalletAccount; tapping one goes straight to withdrawal with
                // that account and finishes this screen.
                WalletAccount walletAccount = (WalletAccount) parent.getAdapter().getItem(position);
                jump2TakeCashActivity(walletAccount);
            }
        });

        // Listeners are attached before loading so they are in place by the time rows appear.
        loadData();
    }

    /**
     * 最开始，第一次调用时，获取相关数据
     */
    public void loadData() {
        api.wallet_bankCards(page, pageSize, new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                if (result.code == result.OK) {
                    WalletAccountsModel accountsModel = JSON.parseObject(result.data, WalletAccountsModel.class);
                    ResultPageModel pageModel = new ResultPageModel();
                    pageModel.pageInfo = accountsModel.pageInfo;
                    // A null or empty list means nothing is bound yet, so instead of showing an
                    // empty list the user is sent to bind an account and this screen is finished.
                    if (accountsModel.bankCardList != null && !accountsModel.bankCardList.isEmpty()) {
                        pageModel.resultData = accountsModel.bankCardList;
                        updateListView(pageModel);
                    } else {
                        //绑定微信账户
                        jump2BindWechatAccountActivity(null, true);
                    }
                } else {
                    showToast(result.message);
                }
            }

            @Override
            public void onErrorResponse(String errorMessage) {
                showToast(errorMessage);
            }
        }).showDialog(mContext, R.string.app_wallet_text_requesting_account_info);
    }

    /**
     * 当调用{@link BindWeChatAccountActivity}修改微信账户信息后，重新刷新数据
     */
    public void reFetchData() {
        // Resets to the first page and clears the backing list before reloading, so the refreshed
        // accounts replace the old ones instead of being appended.
        page = 1;

        mDatas.clear();
        api.wallet_bankCards(page, pageSize, new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                if (result.code == result.OK) {
                    WalletAccountsModel accountsModel = JSON.parseObject(result.data, WalletAccountsModel.class);
                    ResultPageModel pageModel = new ResultPageModel();
                    pageModel.pageInfo = accountsModel.pageInfo;
                    if (accountsModel.bankCardList != null && !accountsModel.bankCardList.isEmpty()) {
                        LogUtil.i("WalletBankCardListPresenter", "threadInfo:" + Thread.currentThread().getName());
                        // Unlike loadData, this pushes the list straight into the adapter and
                        // refreshes it rather than going through updateListView; the log line
                        // above records which thread this callback runs on.
                        getAdapter().setData(accountsModel.bankCardList);
                        getAdapter().notifyDataSetChanged();
                    } else {
                        //绑定微信账户
                        jump2BindWechatAccountActivity(null, true);
                    }
                } else {
                    showToast(result.message);
                }
            }

            @Override
            public void onErrorResponse(String errorMessage) {
                showToast(errorMessage);
            }
        }).showDialog(mContext, R.string.app_wallet_text_requesting_account_info);
    }

    private void jump2BindWechatAccountActivity(WalletAccount walletAccount, boolean finish) {
        if (mContext != null) {
            // Stays null when mContext is not an Activity, and then nothing is started below.
            Activity activity = null;
            if(mContext instanceof  Activity) {
                activity = (Activity) mContext;
                if(activity.isFinishing()) {
                    return;
                }
            }
            Intent intent = new Intent();
            intent.putExtra("walletAccount", walletAccount);
            // requestParams[0] has to be the BigDecimal balance; with no parameters this throws
            // ArrayIndexOutOfBoundsException, and with another type ClassCastException.
            intent.putExtra("balance", (BigDecimal) requestParams[0]);
            intent.setClass(mContext, BindWeChatAccountActivity.class);
            if (activity != null) {
                // Request code 1 equals ChooseCashWayActivity.REQ_CODE, whose onActivityResult
                // calls reFetchData on RESULT_OK; when finish is true the host is finished at
                // once, so no result comes back to it.
                activity.startActivityForResult(intent, 1);
                if (finish) {
                    activity.finish();
                }
            }
        }
    }

    private void jump2TakeCashActivity(WalletAccount walletAccount) {
        //提现
        Intent intent = new Intent();
        intent.putExtra("walletAccount", walletAccount);
        intent.putExtra("balance", (BigDecimal) requestParams[0]);
        intent.setClass(mContext, TaskCashActivity.class);
        // startActivity is called on mContext directly, without the Activity and isFinishing
        // checks the bind path makes.
        mContext.startActivity(intent);

        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            activity.finish();
        }
    }
}
