package com.torvarel.yaoyi.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecycleView的ViewHolder，持有该行的数据绑定对象
 */
public class RecycleViewHolder extends RecyclerView.ViewHolder {

    private ViewDataBinding binding;

    public RecycleViewHolder(View itemView) {
        super(itemView);
    }

    public void setBinding(ViewDataBinding binding) {
        this.binding = binding;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}
