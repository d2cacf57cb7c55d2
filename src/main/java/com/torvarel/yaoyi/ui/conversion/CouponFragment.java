/*
 * Lists the coupon messages of the shown conversation, letting the base class page them in as
 * coupon templates and render them through the coupon adapter.
 */
package com.torvarel.yaoyi.ui.conversion;

import android.os.Bundle;

import butterknife.Bind;

import com.torvarel.statistics.StatisticsManager;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.CouponAdapter;
import com.torvarel.yaoyi.model.CouponTemplateYaoyi;
import com.torvarel.yaoyi.model.YaoyiBaseTemplate;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

public class CouponFragment extends MessageFlowBaseFragment {

    @Bind(R.id.listView)
    DragListView listView;

    public static CouponFragment newInstance() {
        CouponFragment fragment = new CouponFragment();
        return fragment;
    }

    @Override
    public int setUpView() {
        return R.layout.fragment_conversation_base_layout;
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        // The entry, list view and adapter class must all be set before updateListView, which
        // reads each of them to load and show page 1.
        messageFlowEntry = mActivity.getIntent().getParcelableExtra("messageFlowEntry");
        setMessageFlowEntry(messageFlowEntry);
        setListView(listView);
        setAdapter(CouponAdapter.class);
        updateListView();
        StatisticsManager.onResume(mActivity, "messageCoupon","","");
    }

    @Override
    public Class<? extends YaoyiBaseTemplate> injectClass() {
        return CouponTemplateYaoyi.class;
    }
}
