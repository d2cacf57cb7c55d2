/*
 * Shows the subscription article list. initData first reports a statistics event when an event
 * handler is registered. It then configures a vertical RecyclerView with SubscriptionAdapter and
 * the ArticleTemplate type before loading the data, so every setting is in place when showListData
 * runs.
 */
package com.torvarel.messageflowservice.component.subscription.biz;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflowservice.component.model.ArticleTemplate;
import com.torvarel.messageflowservice.component.subscription.SubscriptionManager;
import com.torvarel.messageflowservice.component.subscription.adatper.SubscriptionAdapter;
import com.torvarel.messageflowservice.component.ui.MessageConversionBaseFragment;
import com.torvarel.messageflowservice.component.ui.MessageConversionBasePresenter;
import com.torvarel.messageflowservice.databinding.LayoutSubscriptionNormalRecycleviewBinding;

/**
 * description ：订阅信息列表Fragment
 */
public class SubscriptionFragment extends MessageConversionBaseFragment<MessageConversionBasePresenter, ArticleTemplate> {

    private LayoutSubscriptionNormalRecycleviewBinding mBinding;

    public static SubscriptionFragment newInstance() {
        SubscriptionFragment fragment = new SubscriptionFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, com.torvarel.messageflowservice.R.layout.layout_subscription_normal_recycleview, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The base initialisation runs before the statistics call and the recycler setup.
        super.initData(savedInstanceState);
        //统计订阅
        if (SubscriptionManager.getInstance().getEventHandler() != null) {
            // Arguments are read only when a handler exists, and then they must be non-null;
            // newInstance sets none, so the caller must supply a "messageFlowEntry" argument.
            MessageFlowEntry mMessageFlowEntry = getArguments().getParcelable("messageFlowEntry");
            // This reports once for each initData call.
            SubscriptionManager.getInstance().getEventHandler().handleStatisticsAction(getContext(), mMessageFlowEntry);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setRecycleView(mBinding.recyclerView, linearLayoutManager);
        setAdapterClazz(SubscriptionAdapter.class);
        // This keeps the template type consistent with SubscriptionAdapter, which casts every item
        // to ArticleTemplate.
        setBaseTemplateClazz(ArticleTemplate.class);
        // Data loads last, after the view, adapter class and template class are all set.
        showListData();
    }
}
