/*
 * Shows credential notification rows through Android data binding instead of the base adapter's
 * holder path. getView inflates a binding for a new row or takes the binding already attached to a
 * recycled row, sets the item at position as binding variable 5 and returns the binding's root.
 * ViewHolder binds nothing and getItemView returns convertView unchanged.
 */
package com.torvarel.yaoyi.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvarel.appbase.BaseViewHolder;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.databinding.LayoutItemCredentialNotifyListviewBinding;

import java.util.List;

public class CredentialsNotifyAdapter extends YaoyiBaseAdapter {

    public CredentialsNotifyAdapter(Context c, List<? extends Parcelable> l) {
        super(c, l);
    }

    @Override
    public BaseViewHolder injectViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int injectItemResId() {
        return R.layout.layout_item_credential_notify_listview;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutItemCredentialNotifyListviewBinding mBinding;
        if (convertView == null) {
            // attachToRoot is false, so the list view, not the inflater, adds the row to parent.
            mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), injectItemResId(), parent, false);
        } else {
            // A recycled row carries its binding, so getBinding recovers it without inflating
            // again.
            mBinding = DataBindingUtil.getBinding(convertView);
        }
        // 5 is the generated binding variable id for the item
        mBinding.setVariable(5, mDatas.get(position));
        // This root is the view the list recycles, which is what lets the branch above find its
        // binding.
        return mBinding.getRoot();
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        return convertView;
    }

    class ViewHolder extends BaseViewHolder {
        ViewHolder(View view) {
        }
    }

}
