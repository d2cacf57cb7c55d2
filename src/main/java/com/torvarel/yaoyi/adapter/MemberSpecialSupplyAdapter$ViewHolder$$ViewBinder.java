/*
 * Binds the five views of a MemberSpecialSupplyAdapter.ViewHolder by resource id and clears them
 * again: bind finds each required view in the source through the ButterKnife finder and casts it
 * into the matching holder field, and unbind sets those same fields back to null.
 */
package com.torvarel.yaoyi.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.yaoyi.R;

public class MemberSpecialSupplyAdapter$ViewHolder$$ViewBinder<T extends MemberSpecialSupplyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a row layout lacking any of these ids makes the finder throw here
   * rather than leave a field null; the quoted string names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_receive_special_supply_goods, "field 'tv_receive_special_supply_goods'");
    target.tv_receive_special_supply_goods = finder.castView(view, R.id.tv_receive_special_supply_goods, "field 'tv_receive_special_supply_goods'");
    view = finder.findRequiredView(source, R.id.layout_item, "field 'layout_item'");
    target.layout_item = finder.castView(view, R.id.layout_item, "field 'layout_item'");
  }

  /**
   * Nulls each field that bind set, so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvTitle = null;
    target.ivHead = null;
    target.tv_receive_special_supply_goods = null;
    target.layout_item = null;
  }
}
