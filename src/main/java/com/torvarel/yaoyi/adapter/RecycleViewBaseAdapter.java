/*
 * Base for RecyclerView adapters whose rows are data-binding layouts. A subclass names the row
 * layout, binds a position into the row's binding and reports the item count. onCreateViewHolder
 * inflates the layout and stores its binding in the holder. onBindViewHolder passes that binding
 * back to the subclass, and getItemCount forwards to setItemCount.
 */
package com.torvarel.yaoyi.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * RecycleView适配器
 */
public abstract class RecycleViewBaseAdapter extends RecyclerView.Adapter<RecycleViewHolder> {

    /**
     * The context given at construction; subclasses reach it through getContext for toasts,
     * resources and routing.
     */
    private Context mContext;

    public RecycleViewBaseAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 设置Item解析的布局id
     */
    public abstract int setViewId();

    /**
     * 填充数据
     * 回传数据进行对应的绑定操作
     */
    public abstract void bindViewHolderData(ViewDataBinding viewBiding, int position);

    public abstract int setItemCount();


    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //将布局转成View并且返回给ViewHolder
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), setViewId(), parent, false);
        // The binding is stored on the holder so onBindViewHolder can reach it later without
        // inflating again.
        RecycleViewHolder holder = new RecycleViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, int position) {
        //绑定数据
        bindViewHolderData(holder.getBinding(), position);
    }

    @Override
    public int getItemCount() {
        //返回需要创建的Item数量
        return setItemCount();
    }

    public Context getContext() {
        return mContext;
    }


}
