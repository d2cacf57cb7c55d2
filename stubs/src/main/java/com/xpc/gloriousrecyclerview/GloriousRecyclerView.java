// Stand-in for xpc GloriousRecyclerView (com.xpc.gloriousrecyclerview): the library is not available here. A RecyclerView with an empty view and auto load-more.
package com.xpc.gloriousrecyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The empty view is placed next to this list in its parent and shown instead of the list while the
 * adapter holds no items. Scrolling to the last item asks the listener for more once, until
 * notifyLoadMoreSuccessful(hasMore) reports the page: false stops further requests.
 * A header and a footer view, when added, are shown before and after the adapter's items: the
 * given adapter is then wrapped, getAdapter() returns the wrapper and adapter positions count the
 * header.
 */
public class GloriousRecyclerView extends RecyclerView {

    public interface AutoLoadMoreListener {
        void onLoadMore();
    }

    private AutoLoadMoreListener mLoadMoreListener;
    private View mEmptyView;
    private View mHeaderView;
    private View mFooterView;
    private HeaderFooterAdapter mWrapper;
    private boolean mHasMore = true;
    private boolean mLoading;

    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public GloriousRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GloriousRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    public void setLoadMoreListener(AutoLoadMoreListener loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyView != null && mEmptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mEmptyView.getParent()).removeView(mEmptyView);
        }
        mEmptyView = emptyView;
        if (emptyView != null && emptyView.getParent() == null && getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            parent.addView(emptyView, parent.indexOfChild(this) + 1, getLayoutParams());
        }
        updateEmptyView();
    }

    public void addHeaderView(View header) {
        mHeaderView = header;
        notifyWrapper();
    }

    public void addFooterView(View footer) {
        mFooterView = footer;
        notifyWrapper();
    }

    public void removeFooterView() {
        mFooterView = null;
        notifyWrapper();
    }

    /**
     * Ends the running load-more without a page; scrolling to the end asks again.
     */
    public void notifyLoadMoreFailed() {
        mLoading = false;
    }

    /**
     * Ends the running load-more; hasMore tells whether further pages may follow.
     */
    public void notifyLoadMoreSuccessful(boolean hasMore) {
        mLoading = false;
        mHasMore = hasMore;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(mObserver);
        }
        if (mWrapper != null) {
            mWrapper.release();
        }
        mWrapper = adapter == null ? null : new HeaderFooterAdapter(adapter);
        super.setAdapter(mWrapper);
        if (mWrapper != null) {
            mWrapper.registerAdapterDataObserver(mObserver);
        }
        updateEmptyView();
    }

    private void notifyWrapper() {
        if (mWrapper != null) {
            mWrapper.notifyDataSetChanged();
        }
    }

    private void checkLoadMore() {
        Adapter adapter = getAdapter();
        if (mLoadMoreListener == null || !mHasMore || mLoading || adapter == null || adapter.getItemCount() == 0
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (last >= adapter.getItemCount() - 1) {
            mLoading = true;
            mLoadMoreListener.onLoadMore();
        }
    }

    private void updateEmptyView() {
        if (mEmptyView == null) {
            return;
        }
        boolean empty = mWrapper == null || mWrapper.mInner.getItemCount() == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }

    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    /** Puts the header before and the footer after the wrapped adapter's items. */
    private class HeaderFooterAdapter extends Adapter<ViewHolder> {
        final Adapter mInner;
        private final AdapterDataObserver mInnerObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };

        HeaderFooterAdapter(Adapter inner) {
            mInner = inner;
            inner.registerAdapterDataObserver(mInnerObserver);
        }

        void release() {
            mInner.unregisterAdapterDataObserver(mInnerObserver);
        }

        private int headerCount() {
            return mHeaderView == null ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            return headerCount() + mInner.getItemCount() + (mFooterView == null ? 0 : 1);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCount()) {
                return TYPE_HEADER;
            }
            int inner = position - headerCount();
            if (inner >= mInner.getItemCount()) {
                return TYPE_FOOTER;
            }
            return mInner.getItemViewType(inner);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                View view = viewType == TYPE_HEADER ? mHeaderView : mFooterView;
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                return new ViewHolder(view) {
                };
            }
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type != TYPE_HEADER && type != TYPE_FOOTER) {
                mInner.onBindViewHolder(holder, position - headerCount());
            }
        }
    }
}
