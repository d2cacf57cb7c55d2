/*
 * Screen for choosing which bound account to withdraw to. setUpData reads the balance extra and
 * builds a WalletBankCardListPresenter, handing it the list, adapter class and modify-account
 * label before calling fetchData; the presenter does the loading and the navigation. When
 * BindWeChatAccountActivity returns RESULT_OK for REQ_CODE, onActivityResult asks the presenter to
 * reload.
 */
package com.torvarel.wallet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.torvarel.appbase.DefaultBaseActivity;
import com.torvarel.appbase.presenter.IDragListViewPagePresenter;
import com.torvarel.wallet.R;
import com.torvarel.wallet.adapter.WalletBankListAdapter;
import com.torvarel.wallet.presenter.WalletBankCardListPresenter;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.util.LogUtil;
import com.torvarel.yaoyibaseLib.views.ExpandableHeightListView;

import java.math.BigDecimal;

/********************************************************
 * Description : 选择提现方式
 ********************************************************/

public class ChooseCashWayActivity extends DefaultBaseActivity {
    ExpandableHeightListView listView;
    TextView tvModifyCurrentAccount;
    IDragListViewPagePresenter pagePresenter;
    public BigDecimal balance;
    /**
     * Equals the request code 1 the presenter passes to startActivityForResult; changing one
     * without the other stops the reload.
     */
    public static final int REQ_CODE = 1;

    @Override
    public int setUpView() {
        return R.layout.app_wallet_activity_choose_cash_way;
    }

    @Override
    public void initView() {
        setTitleText(R.string.app_wallet_text_choose_cash_way);
        hideTitleMore();

        listView = (ExpandableHeightListView) findViewById(R.id.listView);
        tvModifyCurrentAccount = (TextView) findViewById(R.id.tv_modify_current_account);

        tvModifyCurrentAccount.setOnClickListener(this);
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        balance = (BigDecimal) getIntent().getSerializableExtra("balance");

        // balance becomes requestParams[0], which the presenter casts back to BigDecimal for every
        // onward intent.
        pagePresenter = new WalletBankCardListPresenter(this, API.getInstance(this), balance);
        pagePresenter.setListView(listView);
        pagePresenter.setAdapter(WalletBankListAdapter.class);
        // Becomes views[0] in the presenter, which attaches the click that opens the edit screen
        // for the default account.
        pagePresenter.setViews(tvModifyCurrentAccount);
        // Must follow the three setters, because fetchData reads the list view, the adapter and
        // views[0].
        pagePresenter.fetchData();
    }

    public BigDecimal getBalance() {
        return balance;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.i(getTag(), "threadInfo:" + Thread.currentThread().getName());

        // The instanceof check matters because the field is typed as the interface, and only this
        // presenter has reFetchData.
        if (requestCode == REQ_CODE && resultCode == RESULT_OK) {
            if (pagePresenter != null && pagePresenter instanceof WalletBankCardListPresenter) {
                WalletBankCardListPresenter bankCardListPresenter = (WalletBankCardListPresenter) pagePresenter;
                bankCardListPresenter.reFetchData();
            }
        }
    }
}
