/*
 * Shows a paged list of transaction records in a DragListView. setUpData builds a
 * TransactionRecordListPresenter with the shared API instance and hands it the list view and the
 * TransactionRecordListAdapter class. Only after that does it call fetchData to load the data.
 */
package com.torvarel.wallet.ui;

import android.os.Bundle;

import com.torvarel.appbase.DefaultBaseActivity;
import com.torvarel.appbase.presenter.IDragListViewPagePresenter;
import com.torvarel.wallet.R;
import com.torvarel.wallet.adapter.TransactionRecordListAdapter;
import com.torvarel.wallet.presenter.TransactionRecordListPresenter;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

/**
 * 交易记录
 */
public class TransactionRecordActivity extends DefaultBaseActivity {
    DragListView listView;

    @Override
    public int setUpView() {
        return R.layout.app_wallet_activity_transaction_record;
    }

    @Override
    public void initView() {
        listView = (DragListView) findViewById(R.id.listView);
        setTitleText(R.string.app_wallet_transaction_record);
        hideTitleMore();
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        // The presenter is held only in this local variable, so the activity keeps no reference to
        // it after setUpData returns.
        IDragListViewPagePresenter pagePresenter = new TransactionRecordListPresenter(this, API.getInstance(this), null);
        pagePresenter.setListView(listView);
        pagePresenter.setAdapter(TransactionRecordListAdapter.class);
        pagePresenter.fetchData();
    }
}
