/*
 * Fills the five view fields of a ServiceNotifyAdapter row holder from the row layout and nulls
 * them on unbind, so the holder's ButterKnife.bind call gets working views.
 */
package com.torvarel.yaoyi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;

public class ServiceNotifyAdapter$ViewHolder$$ViewBinder<T extends ServiceNotifyAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is required: findRequiredView fails with the quoted field name when the row lacks it.
   * castView then converts each view to its field's declared type, a LinearLayout for
   * layoutCheckDetail and a TextView for the rest.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_service_notify_title, "field 'tvServiceNotifyTitle'");
    target.tvServiceNotifyTitle = finder.castView(view, R.id.tv_service_notify_title, "field 'tvServiceNotifyTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_service_notify_content, "field 'tvServiceNotifyContent'");
    target.tvServiceNotifyContent = finder.castView(view, R.id.tv_service_notify_content, "field 'tvServiceNotifyContent'");
    view = finder.findRequiredView(source, R.id.tv_check_detail, "field 'tvCheckDetail'");
    target.tvCheckDetail = finder.castView(view, R.id.tv_check_detail, "field 'tvCheckDetail'");
    view = finder.findRequiredView(source, R.id.layout_check_detail, "field 'layoutCheckDetail'");
    target.layoutCheckDetail = finder.castView(view, R.id.layout_check_detail, "field 'layoutCheckDetail'");
  }

  /**
   * Drops all five view references held by the holder.
   */
  @Override public void unbind(T target) {
    target.tvServiceNotifyTitle = null;
    target.tvTime = null;
    target.tvServiceNotifyContent = null;
    target.tvCheckDetail = null;
    target.layoutCheckDetail = null;
  }
}
