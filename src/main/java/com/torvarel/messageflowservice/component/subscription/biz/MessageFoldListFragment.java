/*
 * Shows the second-level folded message list. onCreateView inflates a layout holding a
 * RecyclerView. initData hands that view, a vertical layout manager and the
 * SubscriptionGroupAdapter class to the base fragment, loads the data, then registers an item
 * click that opens the detail activity with the flow entry and the clicked structure item as
 * extras.
 */
package com.torvarel.messageflowservice.component.subscription.biz;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvarel.messageflowservice.R;
import com.torvarel.messageflowservice.component.subscription.adatper.SubscriptionGroupAdapter;
import com.torvarel.messageflowservice.component.subscription.ui.MessageConversionDetailActivity;
import com.torvarel.messageflowservice.component.ui.MessageFoldBaseFragment;
import com.torvarel.messageflowservice.component.ui.base.BaseRecycleViewAdapter;
import com.torvarel.messageflowservice.databinding.LayoutSubscriptionGroupNormalRecycleviewBinding;

/**
 * description：消息二级折叠列表
 */
public class MessageFoldListFragment extends MessageFoldBaseFragment {

    private LayoutSubscriptionGroupNormalRecycleviewBinding mBinding;

    public static MessageFoldListFragment newInstance() {
        MessageFoldListFragment fragment = new MessageFoldListFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mBinding is assigned only here and is read in initData, so initData must run after
        // onCreateView.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.layout_subscription_group_normal_recycleview, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The base setup runs before the recycler and adapter are configured.
        super.initData(savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setRecycleView(mBinding.groupRecyclerView, linearLayoutManager);
        setAdapterClazz(SubscriptionGroupAdapter.class);
        showListData();
        // The adapter is fetched only after setAdapterClazz and showListData have run.
        getBaseRecycleViewAdapter().setRecycleViewItemClickListener(new BaseRecycleViewAdapter.RecycleViewItemClickListener() {
            @Override
            public void onRecycleViewItemClick(int position) {
                // Both the list and the clicked element are null-checked before building the
                // intent.
                if (getStructureData() != null && getStructureData().get(position) != null) {
                    Intent intent = new Intent();
                    intent.putExtra("messageFlowEntry", getMessageFlowEntry());
                    // The cast selects the Parcelable putExtra overload, so each element must
                    // implement Parcelable or the cast throws.
                    intent.putExtra("messageStructureEntry", (Parcelable) getStructureData().get(position));
                    // The "messageFlowEntry" key matches the key the adapters read with
                    // getParcelableExtra from the Activity's intent.
                    getBaseActivity().jumpToActivity(intent, MessageConversionDetailActivity.class, false);
                }
            }
        });
    }
}
