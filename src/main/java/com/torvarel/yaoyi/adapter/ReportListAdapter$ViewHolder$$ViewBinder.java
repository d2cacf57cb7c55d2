/*
 * Fills a ReportListAdapter.ViewHolder from a report list row. bind finds five views by id, casts
 * each to its field's declared type (four TextViews and one CheckBox) and assigns it; unbind nulls
 * the same five fields. Every lookup uses findRequiredView, so the row layout must contain all
 * five ids, and the quoted field name goes into the failure message.
 */
package com.torvarel.yaoyi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;

public class ReportListAdapter$ViewHolder$$ViewBinder<T extends ReportListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_report_title, "field 'tvReportTitle'");
    target.tvReportTitle = finder.castView(view, R.id.tv_report_title, "field 'tvReportTitle'");
    view = finder.findRequiredView(source, R.id.cb_report_state, "field 'cbReportState'");
    target.cbReportState = finder.castView(view, R.id.cb_report_state, "field 'cbReportState'");
    view = finder.findRequiredView(source, R.id.tv_report_content, "field 'tvReportContent'");
    target.tvReportContent = finder.castView(view, R.id.tv_report_content, "field 'tvReportContent'");
    view = finder.findRequiredView(source, R.id.tv_report_date, "field 'tvReportDate'");
    target.tvReportDate = finder.castView(view, R.id.tv_report_date, "field 'tvReportDate'");
    view = finder.findRequiredView(source, R.id.tv_message_note, "field 'tvMessageNote'");
    target.tvMessageNote = finder.castView(view, R.id.tv_message_note, "field 'tvMessageNote'");
  }

  /**
   * After unbinding, the holder references none of the row views.
   */
  @Override public void unbind(T target) {
    target.tvReportTitle = null;
    target.cbReportState = null;
    target.tvReportContent = null;
    target.tvReportDate = null;
    target.tvMessageNote = null;
  }
}
