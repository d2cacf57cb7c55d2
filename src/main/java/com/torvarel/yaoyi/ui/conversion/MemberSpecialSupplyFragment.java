/*
 * Lists the member special supply messages of the shown conversation; the base class pages them in
 * as that template type and shows them with the matching adapter.
 */
package com.torvarel.yaoyi.ui.conversion;

import android.os.Bundle;

import butterknife.Bind;

import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.MemberSpecialSupplyAdapter;
import com.torvarel.yaoyi.model.MemberSpecialSupply;
import com.torvarel.yaoyi.model.YaoyiBaseTemplate;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

public class MemberSpecialSupplyFragment extends MessageFlowBaseFragment {

    @Bind(R.id.listView)
    DragListView listView;

    public static MemberSpecialSupplyFragment newInstance() {
        MemberSpecialSupplyFragment fragment = new MemberSpecialSupplyFragment();
        return fragment;
    }

    @Override
    public int setUpView() {
        return R.layout.fragment_conversation_base_layout;
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        // The entry is read from the host activity's intent, and the list view and adapter class
        // are set after it, all before updateListView loads page 1.
        messageFlowEntry = mActivity.getIntent().getParcelableExtra("messageFlowEntry");
        setMessageFlowEntry(messageFlowEntry);
        setListView(listView);
        setAdapter(MemberSpecialSupplyAdapter.class);
        updateListView();
    }

    @Override
    public Class<? extends YaoyiBaseTemplate> injectClass() {
        return MemberSpecialSupply.class;
    }
}
