/*
 * Seller order notification list. setUpData reads the entry from the hosting activity's intent,
 * passes it with the bound list view and SellerOrderNotifyAdapter to MessageFlowBaseFragment, and
 * loads through updateListView; injectClass names SellerOrderTemplateYaoyi as the template model.
 */
package com.torvarel.yaoyi.ui.conversion;

import android.os.Bundle;

import butterknife.Bind;

import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.SellerOrderNotifyAdapter;
import com.torvarel.yaoyi.model.SellerOrderTemplateYaoyi;
import com.torvarel.yaoyi.model.YaoyiBaseTemplate;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

public class SellerOrderNotifyFragment extends MessageFlowBaseFragment {

    @Bind(R.id.listView)
    DragListView listView;

    public static SellerOrderNotifyFragment newInstance() {
        SellerOrderNotifyFragment detailActivity = new SellerOrderNotifyFragment();
        return detailActivity;
    }

    @Override
    public int setUpView() {
        return R.layout.fragment_conversation_base_layout;
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        // The entry comes only from the activity intent; no fragment arguments are read.
        messageFlowEntry = mActivity.getIntent().getParcelableExtra("messageFlowEntry");
        setMessageFlowEntry(messageFlowEntry);
        setListView(listView);
        setAdapter(SellerOrderNotifyAdapter.class);
        updateListView();
    }

    @Override
    public Class<? extends YaoyiBaseTemplate> injectClass() {
        return SellerOrderTemplateYaoyi.class;
    }
}
