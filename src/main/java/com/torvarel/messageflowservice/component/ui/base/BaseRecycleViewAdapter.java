/*
 * Base RecyclerView adapter in which each row's view holder owns the data binding inflated from a
 * layout id that a subclass supplies. Subclasses give the layout, the item count and how to fill a
 * binding for a position. onCreateViewHolder inflates the binding and wraps it in a holder.
 * onBindViewHolder wires the row click, lets the subclass fill the binding, then applies it at
 * once. The optional click listener is shared by all rows and read only when a click happens, so
 * setting it after rows are bound still takes effect.
 */
package com.torvarel.messageflowservice.component.ui.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * RecycleView适配器，每个Item持有自己的ViewDataBinding
 */
public abstract class BaseRecycleViewAdapter<T extends ViewDataBinding> extends RecyclerView.Adapter<BaseRecycleViewAdapter.BindingViewHolder<T>> {

    private Context mContext;
    private RecycleViewItemClickListener mRecycleViewItemClickListener;

    public BaseRecycleViewAdapter(Context context) {
        mContext = context;
    }

    /**
     * 设置Item解析的布局id
     */
    public abstract int setViewId();

    /**
     * 填充数据
     */
    public abstract void bindViewHolderData(T binding, int position);

    /**
     * Returned to RecyclerView through getItemCount each time it asks, so it must match the data
     * the subclass binds from.
     */
    public abstract int setItemCount();

    @Override
    public BindingViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so the row's layout params resolve against it.
        T binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), setViewId(), parent, false);
        return new BindingViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<T> holder, int position) {
        // The item click is set before binding, so a click listener that bindViewHolderData sets
        // on the row replaces it.
        holder.itemView.setOnClickListener(v -> {
            if (mRecycleViewItemClickListener != null) {
                // The position is read when the click happens rather than captured at bind time,
                // so it stays right after items move; it can be RecyclerView.NO_POSITION (-1)
                // while a removed row is still on screen.
                mRecycleViewItemClickListener.onRecycleViewItemClick(holder.getAdapterPosition());
            }
        });
        bindViewHolderData(holder.binding, position);
        // Applies the binding now instead of on the next frame, so a recycled row never shows its
        // old item's data.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return setItemCount();
    }

    public Context getContext() {
        return mContext;
    }

    public void setRecycleViewItemClickListener(RecycleViewItemClickListener recycleViewItemClickListener) {
        mRecycleViewItemClickListener = recycleViewItemClickListener;
    }

    public interface RecycleViewItemClickListener {
        void onRecycleViewItemClick(int position);
    }

    public static class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
        /**
         * Created once per holder and reused each time the row is recycled for another position.
         */
        final T binding;

        BindingViewHolder(T binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
