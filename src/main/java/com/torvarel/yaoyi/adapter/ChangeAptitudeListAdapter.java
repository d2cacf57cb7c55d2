/*
 * Shows a list of Parcelable items through data binding: each row's layout comes from layoutId,
 * and the item at its position is set on the binding variable variableId. setData swaps the whole
 * list and redraws, and getCount treats a null list as empty.
 */
package com.torvarel.yaoyi.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torvarel.yaoyi.databinding.LayoutItemChangeCredentialsListviewBinding;

import java.util.List;

/**
 * 修改资质列表
 */
public class ChangeAptitudeListAdapter extends BaseAdapter {
    private int layoutId;
    public Context mContext;
    private LayoutInflater inflater;
    public List<? extends Parcelable> mDatas;
    private int variableId;

    /**
     * itemLayoutId must be a data binding layout whose binding class is
     * LayoutItemChangeCredentialsListviewBinding, because getView assigns the binding to that
     * type.
     */
    public ChangeAptitudeListAdapter(Context context, int itemLayoutId, List<? extends Parcelable> datas, int id) {
        mContext = context;
        layoutId = itemLayoutId;
        mDatas = datas;
        variableId = id;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<? extends Parcelable> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public List<? extends Parcelable> getData() {
        return mDatas;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows rather than an exception.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Parcelable getItem(int position) {
        // A position at or past the end gives null instead of an index exception.
        if (position >= mDatas.size()) {
            return null;
        } else {
            return mDatas.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutItemChangeCredentialsListviewBinding binding;
        // A new row is inflated with the inflater built from the constructor's context; a recycled
        // row reuses the binding already attached to its root.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        // Only one variable is set per row, so the layout must read everything it shows from that
        // single item.
        binding.setVariable(variableId, mDatas.get(position));
        return binding.getRoot();
    }
}
