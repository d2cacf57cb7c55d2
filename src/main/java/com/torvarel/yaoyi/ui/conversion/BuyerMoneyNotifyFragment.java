/*
 * Lists buyer fund notices for a message-flow entry taken from the host activity's intent. It
 * hands the entry, list view and adapter class to the base fragment and asks it to refresh the
 * list.
 */
package com.torvarel.yaoyi.ui.conversion;

import android.os.Bundle;

import butterknife.Bind;

import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.BuyerMoneyNotifyAdapter;
import com.torvarel.yaoyi.model.BuyerMoneyTemplateYaoyi;
import com.torvarel.yaoyi.model.YaoyiBaseTemplate;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

public class BuyerMoneyNotifyFragment extends MessageFlowBaseFragment {
    @Bind(R.id.listView)
    DragListView listView;

    public static BuyerMoneyNotifyFragment newInstance() {
        BuyerMoneyNotifyFragment fragment = new BuyerMoneyNotifyFragment();
        return fragment;
    }

    @Override
    public int setUpView() {
        return R.layout.fragment_conversation_base_layout;
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        messageFlowEntry = mActivity.getIntent().getParcelableExtra("messageFlowEntry");
        setMessageFlowEntry(messageFlowEntry);
        setListView(listView);
        setAdapter(BuyerMoneyNotifyAdapter.class);
        updateListView();

        // Records the messageCapital statistics page on each setUpData call, after the list
        // refresh, whatever the entry's level id.
        StatisticsManager.onResume(mActivity, "messageCapital", "", "");

    }

    @Override
    public Class<? extends YaoyiBaseTemplate> injectClass() {
        // Declares BuyerMoneyTemplateYaoyi as the template type for this screen's messages.
        return BuyerMoneyTemplateYaoyi.class;
    }
}
