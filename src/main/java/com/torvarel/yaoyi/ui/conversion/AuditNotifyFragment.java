/*
 * Lists audit notices for a message-flow entry. The entry comes from the host activity's intent
 * and is handed, with the list view and adapter class, to the base fragment, which is then asked
 * to refresh the list. Unlike the article screen, this one reads no structure level and records no
 * statistic.
 */
package com.torvarel.yaoyi.ui.conversion;

import android.os.Bundle;

import butterknife.Bind;

import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.AuditNotifyAdapter;
import com.torvarel.yaoyi.model.AuditNoticeTemplateYaoyi;
import com.torvarel.yaoyi.model.YaoyiBaseTemplate;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

/**
 * 审核通知
 */
public class AuditNotifyFragment extends MessageFlowBaseFragment {
    @Bind(R.id.listView)
    DragListView listView;

    public static AuditNotifyFragment newInstance() {
        AuditNotifyFragment fragment = new AuditNotifyFragment();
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
        setAdapter(AuditNotifyAdapter.class);
        updateListView();
    }

    @Override
    public Class<? extends YaoyiBaseTemplate> injectClass() {
        // Declares AuditNoticeTemplateYaoyi as the template type for this screen's messages.
        return AuditNoticeTemplateYaoyi.class;
    }
}
