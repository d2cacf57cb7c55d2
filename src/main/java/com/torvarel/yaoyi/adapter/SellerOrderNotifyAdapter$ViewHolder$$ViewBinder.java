/*
 * Fills the five view fields of a SellerOrderNotifyAdapter row holder from the row layout and
 * nulls them on unbind, which is what lets the holder's ButterKnife.bind call work.
 */
package com.torvarel.yaoyi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;

public class SellerOrderNotifyAdapter$ViewHolder$$ViewBinder<T extends SellerOrderNotifyAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, which fails with the quoted field name if the row
   * lacks it, then cast to the field's declared type, such as LinearLayout for layoutCheckDetail.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubTitle'");
    target.tvSubTitle = finder.castView(view, R.id.tv_subtitle, "field 'tvSubTitle'");
    view = finder.findRequiredView(source, R.id.layout_check_detail, "field 'layoutCheckDetail'");
    target.layoutCheckDetail = finder.castView(view, R.id.layout_check_detail, "field 'layoutCheckDetail'");
  }

  /**
   * Clears every bound field so the holder keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvSubTitle = null;
    target.layoutCheckDetail = null;
  }
}
