/*
 * A generic list fragment that shows paged StructureLevel items for one MessageFlowEntry in a
 * GloriousRecyclerView. The entry is resolved in onActivityCreated, then the host calls
 * setRecycleView and setAdapterClazz, which builds the adapter by reflection over the list mData
 * that the fragment owns. The presenter pushes each page into showData, where it is appended to
 * mData. The load-more listener and onUpdate start later loads through the presenter.
 * setRecycleView must run before setAdapterClazz, because the adapter and empty view are attached
 * only if the recycler view is already set.
 */
package com.torvarel.messageflowservice.component.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.xpc.gloriousrecyclerview.GloriousRecyclerView;
import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflow.db.dao.StructureLevel;
import com.torvarel.messageflowservice.component.ui.base.BaseMvpFragment;
import com.torvarel.messageflowservice.component.ui.base.BaseRecycleViewAdapter;
import com.torvarel.messageflowservice.databinding.LayoutSubscriptionCommonEmptyViewBinding;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息折叠基类
 *
 */

public class MessageFoldBaseFragment<T extends MessageFoldBasePresenter> extends BaseMvpFragment<T> implements IMessageBaseContract.IMessageFoldBaseView{

    /**
     * One list instance is shared with the adapter; showData appends to it and onUpdate clears it.
     */
    private List<StructureLevel> mData;
    private MessageFoldBaseAdapter mBaseRecycleViewAdapter;
    private MessageFlowEntry mMessageFlowEntry;
    private GloriousRecyclerView mGloriousRecyclerView;
    private BaseRecycleViewAdapter.RecycleViewItemClickListener mRecycleViewItemClickListener;
    /**
     * The adapter class must expose a public constructor taking exactly (Context, List).
     */
    private Class<? extends MessageFoldBaseAdapter> clazz;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Saved state wins over the arguments when it holds an entry; otherwise the arguments are
        // used.
        if (null != savedInstanceState) {
            mMessageFlowEntry = savedInstanceState.getParcelable("messageFlowEntry");
        }
        // getArguments() must be non-null when there is no saved state, or when the saved state
        // has no entry.
        if (null == savedInstanceState || null == mMessageFlowEntry) {
            mMessageFlowEntry = getArguments().getParcelable("messageFlowEntry");
        }
        initData(savedInstanceState);
    }

    /**
     * Subclass hook, called once the entry has been resolved; the base version does nothing.
     */
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public T initPresenter() {
        // The lifecycle transformer is passed as null. The cast is unchecked, so subclasses whose
        // T is a different presenter type must override this method.
        return (T) new MessageFoldBasePresenter(getBaseActivity(), null,this);
    }

    public void setRecycleView(GloriousRecyclerView gloriousRecyclerView, RecyclerView.LayoutManager layoutManager){
        mGloriousRecyclerView = gloriousRecyclerView;
        mGloriousRecyclerView.setLayoutManager(layoutManager);
        // Each load-more event requests the presenter's next page through showListData.
        mGloriousRecyclerView.setLoadMoreListener(() -> {
            if (mPresenter != null) {
                showListData();
            }
        });
    }

    public void setRecycleViewItemClickListener(BaseRecycleViewAdapter.RecycleViewItemClickListener recycleViewItemClickListener) {
        mRecycleViewItemClickListener = recycleViewItemClickListener;
    }

    public void setAdapterClazz(Class<? extends MessageFoldBaseAdapter> clazz){
        this.clazz = clazz;
        // The list is created before the adapter so that both hold the same instance.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        // The adapter is built only on the first successful call; later calls just replace clazz.
        if (mBaseRecycleViewAdapter == null && clazz != null) {
            try {
                // getConstructor finds only public constructors with these exact parameter types.
                // Any failure is printed and leaves the adapter null.
                Constructor objConstructors = clazz.getConstructor(Context.class,List.class);
                mBaseRecycleViewAdapter = (MessageFoldBaseAdapter) objConstructors.newInstance(getBaseActivity(), mData);
            } catch (Fragment.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            }finally {
                // This wiring happens only when construction succeeded.
                if (mBaseRecycleViewAdapter != null) {
                    // The listener field is read at click time, so setRecycleViewItemClickListener
                    // may be called before or after this method.
                    mBaseRecycleViewAdapter.setRecycleViewItemClickListener(position -> {
                        if (mRecycleViewItemClickListener != null) {
                            mRecycleViewItemClickListener.onRecycleViewItemClick(position);
                        }
                    });
                    if (null != mGloriousRecyclerView) {
                        mGloriousRecyclerView.setAdapter(mBaseRecycleViewAdapter);
                        // The view is inflated with attachToRoot set to false so that it is handed
                        // to setEmptyView rather than added to the recycler view.
                        LayoutSubscriptionCommonEmptyViewBinding subscription_common_empty_view_binding =
                                LayoutSubscriptionCommonEmptyViewBinding.inflate(LayoutInflater.from(getBaseActivity()), mGloriousRecyclerView, false);
                        mGloriousRecyclerView.setEmptyView(subscription_common_empty_view_binding.getRoot());
                    }
                }
            }
        }

    }
    public MessageFoldBaseAdapter getBaseRecycleViewAdapter() {
        return mBaseRecycleViewAdapter;
    }

    public List<StructureLevel> getStructureData() {
        return mData;
    }

    public MessageFlowEntry getMessageFlowEntry() {
        return mMessageFlowEntry;
    }

    /**
     * Clearing and notifying first removes stale rows before refreshData resets the page cursor to
     * 1 and loads again.
     */
    public void onUpdate() {
        if (mPresenter != null) {
            if (mData != null) {
                mData.clear();
                if (mBaseRecycleViewAdapter != null) {
                    mBaseRecycleViewAdapter.notifyDataSetChanged();
                }
            }
            mPresenter.refreshData(mMessageFlowEntry);
        }
    }

    public void showListData() {
        if (mPresenter != null) {
            mPresenter.loadData(mMessageFlowEntry);
        }
    }

    @Override
    public void showData(List<StructureLevel> structureLevels) {
        // Null results are ignored. Pages are appended rather than replaced, so after pages 1 and
        // 2 mData holds both, and setDatas receives that same list.
        if (structureLevels != null && mBaseRecycleViewAdapter != null) {
            mData.addAll(structureLevels);
            mBaseRecycleViewAdapter.setDatas(mData);
        }
    }

    @Override
    public void showLoadMoreStatus(boolean enable) {
        if (mBaseRecycleViewAdapter != null) {
            mGloriousRecyclerView.notifyLoadMoreSuccessful(enable);
        }
    }

    @Override
    public void toastMsg(@StringRes int id) {
        showToast(id);
    }

    @Override
    public void toastMsg(String text) {
        showToast(text);
    }

    @Override
    public void setLoadingIndicator(@StringRes int msgId, boolean active) {
        // msgId is used only when active is true; the presenter passes 0 when hiding.
        if (active) {
            showProgressDialog(msgId);
        } else {
            dismissDialog();
        }
    }
}
