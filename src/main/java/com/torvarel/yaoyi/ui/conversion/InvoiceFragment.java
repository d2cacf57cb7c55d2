/*
 * Lists the invoice notices of the shown conversation, paged in by the base class as invoice
 * templates and rendered with the invoice adapter.
 */
package com.torvarel.yaoyi.ui.conversion;

import android.os.Bundle;

import butterknife.Bind;

import com.torvarel.statistics.StatisticsManager;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.InvoiceNotifyAdapter;
import com.torvarel.yaoyi.model.InvoiceTemplateYaoyi;
import com.torvarel.yaoyi.model.YaoyiBaseTemplate;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

public class InvoiceFragment extends MessageFlowBaseFragment {

    @Bind(R.id.listView)
    DragListView listView;

    public static InvoiceFragment newInstance() {
        InvoiceFragment fragment = new InvoiceFragment();
        return fragment;
    }

    @Override
    public int setUpView() {
        return R.layout.fragment_conversation_base_layout;
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        // The statistics event is sent before loading, so it is recorded even if loading the first
        // page fails.
        StatisticsManager.onResume(getContext(), "messageInvoiceList","","");
        // The entry comes from the host activity's intent; setting it, then the list view, then
        // the adapter class, gives updateListView everything it reads.
        messageFlowEntry = mActivity.getIntent().getParcelableExtra("messageFlowEntry");
        setMessageFlowEntry(messageFlowEntry);
        setListView(listView);
        setAdapter(InvoiceNotifyAdapter.class);
        updateListView();
    }

    @Override
    public Class<? extends YaoyiBaseTemplate> injectClass() {
        return InvoiceTemplateYaoyi.class;
    }
}
