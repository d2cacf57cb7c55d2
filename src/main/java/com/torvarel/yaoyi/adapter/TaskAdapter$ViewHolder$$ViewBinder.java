/*
 * Copies the five row views of a task notification item into a TaskAdapter.ViewHolder and clears
 * them again. bind looks up each id in the source and casts it to the type of the holder field.
 * unbind nulls the same five fields so the holder stops referencing the row.
 */
package com.torvarel.yaoyi.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;

public class TaskAdapter$ViewHolder$$ViewBinder<T extends TaskAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error carrying the quoted field description when the
   * layout lacks that id. A missing view therefore surfaces here rather than later as a null
   * field.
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

  @Override  public void unbind(T target) {
    target.tvServiceNotifyTitle = null;
    target.tvTime = null;
    target.tvServiceNotifyContent = null;
    target.tvCheckDetail = null;
    target.layoutCheckDetail = null;
  }
}
