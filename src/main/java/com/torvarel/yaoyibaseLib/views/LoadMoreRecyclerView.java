/*
 * Shows a list of header views above the items of any adapter given to setAdapter, which it wraps
 * in an inner HeaderAdapter that reads the same mHeaders list. The wrapper shifts positions by the
 * header count, gives headers negative view types and passes everything else to the inner adapter.
 * An observer on the inner adapter re-reports its changes at the shifted positions. Headers can be
 * added before or after the adapter is set.
 */
package com.torvarel.yaoyibaseLib.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that can show header views above the adapter's items. setAdapter wraps the
 * adapter, so getAdapter returns the wrapper; notifying the wrapper redraws everything, and the
 * adapter's own notifications reach the wrapper shifted past the headers.
 */
public class LoadMoreRecyclerView extends RecyclerView {

    /**
     * Read live by the wrapper on every call, so adding a header shifts all item positions at
     * once; a header's index in this list is its position and fixes its view type.
     */
    private final List<View> mHeaders = new ArrayList<>();

    public LoadMoreRecyclerView(Context context) {
        super(context);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter passes through unwrapped; otherwise the wrapper, not the given adapter,
        // is what getAdapter returns from now on.
        super.setAdapter(adapter == null ? null : new HeaderAdapter(adapter));
    }

    public void addHeaderView(View header) {
        mHeaders.add(header);
        if (getAdapter() != null) {
            // A full refresh, since every item position moves by one when a header is added.
            getAdapter().notifyDataSetChanged();
        }
    }

    private static class HeaderHolder extends ViewHolder {
        HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    /** Header views first, then the wrapped adapter's items; header view types are negative. */
    private class HeaderAdapter extends Adapter<ViewHolder> {
        private final Adapter mInner;

        HeaderAdapter(Adapter inner) {
            mInner = inner;
            // Registered once per wrapper; each change is re-reported with the current header
            // count added, e.g. with 2 headers an insertion at inner position 3 is announced at 5.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + mHeaders.size(), itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + mHeaders.size(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + mHeaders.size(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // RecyclerView reports moves one item at a time.
                    notifyItemMoved(fromPosition + mHeaders.size(), toPosition + mHeaders.size());
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // The header at position 0 gets type -1 and position 1 gets -2; onCreateViewHolder
            // reverses this with -1 - viewType. Inner view types must be zero or more, or they
            // would be taken for headers.
            return position < mHeaders.size() ? -1 - position : mInner.getItemViewType(position - mHeaders.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType < 0) {
                View header = mHeaders.get(-1 - viewType);
                // A header without params gets a full-width, wrap-content layout so the
                // RecyclerView can lay it out.
                if (header.getLayoutParams() == null) {
                    header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                return new HeaderHolder(header);
            }
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header holders need no binding; items are bound at their inner position.
            if (position >= mHeaders.size()) {
                mInner.onBindViewHolder(holder, position - mHeaders.size());
            }
        }

        @Override
        public int getItemCount() {
            return mHeaders.size() + mInner.getItemCount();
        }
    }
}
