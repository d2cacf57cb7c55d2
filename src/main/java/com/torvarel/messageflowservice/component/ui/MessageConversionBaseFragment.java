/*
 * Fragment that pages BaseTemplate items for one message-flow entry and structure level into a
 * recycler list, acting as the conversion view for its presenter. onActivityCreated reads both
 * values from the arguments, then calls the initData hook, where subclasses wire the list up with
 * setRecycleView, setAdapterClazz and setBaseTemplateClazz. showListData and the load-more
 * listener call the presenter's loadData. onUpdate clears the list and calls refreshData. The
 * presenter answers through showData, which appends into the list shared with the adapter, and
 * showLoadMoreStatus.
 */
package com.torvarel.messageflowservice.component.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.xpc.gloriousrecyclerview.GloriousRecyclerView;
import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflow.db.dao.StructureLevel;
import com.torvarel.messageflow.model.BaseTemplate;
import com.torvarel.messageflowservice.component.model.Article;
import com.torvarel.messageflowservice.component.model.ArticleTemplate;
import com.torvarel.messageflowservice.component.subscription.SubscriptionManager;
import com.torvarel.messageflowservice.component.ui.base.BaseMvpFragment;
import com.torvarel.messageflowservice.component.ui.base.BaseRecycleViewAdapter;
import com.torvarel.messageflowservice.databinding.LayoutSubscriptionCommonEmptyViewBinding;
import com.torvarel.tools.L;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class MessageConversionBaseFragment<T extends MessageConversionBasePresenter, R extends BaseTemplate> extends BaseMvpFragment<T> implements IMessageBaseContract.IMessageConversionBaseView {


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The fragment needs an arguments bundle. Both values are read before initData, so
        // subclasses can already use getMessageFlowEntry() and getStructureLevel() there.
        mMessageFlowEntry = getArguments().getParcelable("messageFlowEntry");
        mStructureLevel = getArguments().getParcelable("messageStructureEntry");

        initData(savedInstanceState);
    }

    /**
     * Empty hook for subclasses, run once the arguments are in place.
     */
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    public T initPresenter() {
        // Builds the base presenter whatever T is; the cast to T is unchecked.
        return (T) new MessageConversionBasePresenter(getBaseActivity(), null, this);
    }

    private GloriousRecyclerView mGloriousRecyclerView;
    private MessageConversionBaseAdapter mBaseRecycleViewAdapter;
    /**
     * When setAdapterClazz builds the adapter, this same list instance is handed to it, so clear
     * and addAll here change what the adapter shows.
     */
    private List<BaseTemplate> mData;
    private Class<? extends BaseTemplate> mBaseTemplateClazz;
    private Class<? extends MessageConversionBaseAdapter> mAdapterClazz;
    private MessageFlowEntry mMessageFlowEntry;
    private StructureLevel mStructureLevel;
    private BaseRecycleViewAdapter.RecycleViewItemClickListener mRecycleViewItemClickListener;

    public void setRecycleView(GloriousRecyclerView recycleView, RecyclerView.LayoutManager layoutManager) {
        mGloriousRecyclerView = recycleView;
        mGloriousRecyclerView.setLayoutManager(layoutManager);
        // Reaching the end of the list asks the presenter for the next page. The reply arrives
        // through showData and showLoadMoreStatus.
        mGloriousRecyclerView.setLoadMoreListener(new GloriousRecyclerView.AutoLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (mPresenter != null) {
                    showListData();
                }
            }
        });
    }

    public void setAdapterClazz(Class<? extends MessageConversionBaseAdapter> clazz) {
        mAdapterClazz = clazz;
        // The list is created before the adapter so that both share one instance.
        if (mData == null) {
            mData = new ArrayList<>();
        }

        // Only the first call with a class builds an adapter; later calls just replace
        // mAdapterClazz. The entry passed in is null until onActivityCreated has run.
        if (mBaseRecycleViewAdapter == null && mAdapterClazz != null) {
            // the adapter subclass is created through its (Context, List, MessageFlowEntry) constructor
            try {
                mBaseRecycleViewAdapter = mAdapterClazz.getConstructor(Context.class, List.class, MessageFlowEntry.class).newInstance(getBaseActivity(), mData, getMessageFlowEntry());
            } catch (IllegalAccessException e) {
                L.e(getTag(), e.getMessage(), e);
            } catch (InvocationTargetException e) {
                L.e(getTag(), e.getMessage(), e);
            } catch (NoSuchMethodException e) {
                L.e(getTag(), e.getMessage(), e);
            } catch (java.lang.InstantiationException e) {
                L.e(getTag(), e.getMessage(), e);
            } finally {
                // The finally block runs even after a logged reflection failure. The null check
                // limits setup to the case where an adapter was actually built.
                if (mBaseRecycleViewAdapter != null) {
                    // Clicks are forwarded through the field, so setRecycleViewItemClickListener
                    // works whether it is called before or after this.
                    mBaseRecycleViewAdapter.setRecycleViewItemClickListener(position -> {
                        if (mRecycleViewItemClickListener != null) {
                            mRecycleViewItemClickListener.onRecycleViewItemClick(position);
                        }
                    });
                    // The adapter and empty view are attached only if setRecycleView was called
                    // first.
                    if (mGloriousRecyclerView != null) {
                        mGloriousRecyclerView.setAdapter(mBaseRecycleViewAdapter);
                        mGloriousRecyclerView.setEmptyView(
                                LayoutSubscriptionCommonEmptyViewBinding.inflate(
                                        LayoutInflater.from(getBaseActivity()), mGloriousRecyclerView, false
                                ).getRoot()
                        );
                    }
                }
            }
        }


    }

    public void setRecycleViewItemClickListener(BaseRecycleViewAdapter.RecycleViewItemClickListener recycleViewItemClickListener) {
        mRecycleViewItemClickListener = recycleViewItemClickListener;
    }

    public void setBaseRecycleViewAdapter(RecyclerView recycleView, RecyclerView.LayoutManager layoutManager, MessageConversionBaseAdapter baseRecycleViewAdapter) {
        recycleView.setLayoutManager(layoutManager);
        // Unlike setAdapterClazz, this sets no click forwarding and no empty view. The adapter
        // takes mData at the next showData call.
        recycleView.setAdapter(baseRecycleViewAdapter);

        mBaseRecycleViewAdapter = baseRecycleViewAdapter;
    }

    public void setBaseTemplateClazz(Class<? extends BaseTemplate> baseTemplateClazz) {
        mBaseTemplateClazz = baseTemplateClazz;
    }

    public MessageFlowEntry getMessageFlowEntry() {
        return mMessageFlowEntry;
    }

    public StructureLevel getStructureLevel() {
        return mStructureLevel;
    }

    public List<BaseTemplate> getData() {
        return mData;
    }

    /**
     * 刷新业务数据
     */
    public void onUpdate() {
        // Old rows are cleared and redrawn before refreshing, so stale items vanish while the
        // reply is pending. Without an entry, nothing happens.
        if (mPresenter != null && mMessageFlowEntry != null) {
            if (mData != null) {
                mData.clear();
                if (mBaseRecycleViewAdapter != null) {
                    mBaseRecycleViewAdapter.notifyDataSetChanged();
                }
            }
            mPresenter.refreshData(mMessageFlowEntry, mStructureLevel, mBaseTemplateClazz);
        }
    }

    /**
     * 加载业务数据
     */
    public void showListData() {
        if (mPresenter != null && mMessageFlowEntry != null) {
            // A null template class is passed on as is if setBaseTemplateClazz was never called.
            mPresenter.loadData(mMessageFlowEntry, mStructureLevel, mBaseTemplateClazz);
        }
    }

    @Override
    public void showData(List<BaseTemplate> baseTemplates) {

        // When the launching intent sets this flag, the first non-empty page opens the detail of
        // its first article, and the flag is then removed. This cast assumes the first item is an
        // ArticleTemplate with at least one article.
        boolean jump = getActivity().getIntent().getBooleanExtra("needJump2ArticleDetail", false);
        // A null or empty page returns before the jump and before mData changes, so the flag waits
        // for the next non-empty page.
        if (baseTemplates == null || baseTemplates.isEmpty()) {
            return;
        }
        if (jump && SubscriptionManager.getInstance().getEventHandler() != null) {
            ArticleTemplate articleTemplate = (ArticleTemplate) (baseTemplates.get(0));
            Article article = articleTemplate.articleList.get(0);
            SubscriptionManager.getInstance().getEventHandler().handleContentDetailAction(getContext(), mMessageFlowEntry, article);
            // Removing the extra stops later pages or refreshes from opening the detail again.
            getActivity().getIntent().removeExtra("needJump2ArticleDetail");
        }

        if (mBaseRecycleViewAdapter != null) {
            if (mData == null) {
                mData = new ArrayList<>();
            }
            // Pages accumulate: two pages of 10 give 20 rows until onUpdate clears them. Without
            // an adapter, the page is dropped.
            mData.addAll(baseTemplates);
            mBaseRecycleViewAdapter.setData(mData);
        }

    }


    @Override
    public void showLoadMoreStatus(boolean allLoaded) {
        // The status reaches the recycler view only when both the adapter and the view are set.
        if (mBaseRecycleViewAdapter != null && mGloriousRecyclerView != null) {
            mGloriousRecyclerView.notifyLoadMoreSuccessful(allLoaded);
        }
    }
}
