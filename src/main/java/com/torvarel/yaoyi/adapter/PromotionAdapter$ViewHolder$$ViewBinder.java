/*
 * Binds PromotionAdapter.ViewHolder to a list row: bind finds tv_time as a TextView and
 * layout_item as a LinearLayout under source, and unbind nulls both fields.
 */
package com.torvarel.yaoyi.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;

public class PromotionAdapter$ViewHolder$$ViewBinder<T extends PromotionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
        // layout_item must really be a LinearLayout, because the adapter clears it and adds cards
        // to it on every row.
        view = (View) finder.findRequiredView(source, R.id.layout_item, "field 'layoutItem'");
        target.layoutItem = (LinearLayout) finder.castView(view, R.id.layout_item, "field 'layoutItem'");
    }

    @Override
    public void unbind(T target) {
        target.tvTime = null;
        target.layoutItem = null;
    }
}
