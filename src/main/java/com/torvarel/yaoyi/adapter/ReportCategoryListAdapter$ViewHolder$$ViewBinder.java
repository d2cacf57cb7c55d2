/*
 * Binds five views of a report category row into a ReportCategoryListAdapter.ViewHolder by id, and
 * clears them on unbind. Each required view must exist in the layout. castView converts each view
 * to its field's type, including TipsTextView and RelativeLayout. The field tvReportkNo is filled
 * from id tv_report_no.
 */
package com.torvarel.yaoyi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.views.TipsTextView;

public class ReportCategoryListAdapter$ViewHolder$$ViewBinder<T extends ReportCategoryListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_report, "field 'ivReport'");
    target.ivReport = finder.castView(view, R.id.iv_report, "field 'ivReport'");
    view = finder.findRequiredView(source, R.id.tv_report_name, "field 'tvReportName'");
    target.tvReportName = finder.castView(view, R.id.tv_report_name, "field 'tvReportName'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.tv_report_no, "field 'tvReportkNo'");
    target.tvReportkNo = finder.castView(view, R.id.tv_report_no, "field 'tvReportkNo'");
    view = finder.findRequiredView(source, R.id.rel_root, "field 'relRoot'");
    target.relRoot = finder.castView(view, R.id.rel_root, "field 'relRoot'");
  }

  /**
   * Clearing all five fields releases the holder's hold on the row's views.
   */
  @Override public void unbind(T target) {
    target.ivReport = null;
    target.tvReportName = null;
    target.ivArrow = null;
    target.tvReportkNo = null;
    target.relRoot = null;
  }
}
