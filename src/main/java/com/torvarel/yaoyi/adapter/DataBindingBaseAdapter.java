/*
 * Base for list adapters that fill rows through a generated binding T rather than a view holder.
 * Subclasses supply the layout through setLayoutResId and fill each row in initView; getView
 * creates or reuses a binding, calls initView and returns its root. mBinding keeps the binding
 * used by the latest getView call.
 */
package com.torvarel.yaoyi.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvarel.appbase.BaseViewHolder;

import java.util.List;

public abstract class DataBindingBaseAdapter<T extends ViewDataBinding> extends YaoyiBaseAdapter {

    /**
     * Changes on every getView call, so getBinding returns whichever row was built last, not a
     * particular position.
     */
    private T mBinding;

    public DataBindingBaseAdapter(Context context) {
        super(context);
    }

    public DataBindingBaseAdapter(Context context, List<? extends Parcelable> l) {
        super(context, l);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), injectItemResId(), parent, false);
        if (convertView == null) {
            mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), injectItemResId(), parent, false);
        } else {
            // A recycled row already has a binding attached, so it is reused in place of the
            // freshly inflated one.
            mBinding = DataBindingUtil.getBinding(convertView);
        }
        initView(mBinding, position);
        return mBinding.getRoot();
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        // getView is overridden and never calls this, so rows are never built here.
        return null;
    }

    @Override
    public int injectItemResId() {
        return setLayoutResId();
    }

    @Override
    public BaseViewHolder injectViewHolder(View view) {
        // No holder is created because rows are filled through their binding.
        return null;
    }

    public T getBinding() {
        return mBinding;
    }

    public abstract int setLayoutResId();

    public abstract void initView(T binding, int position);
}
