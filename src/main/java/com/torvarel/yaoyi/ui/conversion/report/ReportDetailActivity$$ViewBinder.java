/*
 * Connects the report detail activity's view fields to the views of its layout and hooks up its
 * two click actions. bind looks up each view by resource ID through the finder, casts it to the
 * field's type and assigns it on the target. It also registers debounced listeners on the picture
 * and send views, which call the target's choosePic and sendComment. unbind later nulls every
 * field that bind set, so the target keeps no view references once the layout is gone.
 */
package com.torvarel.yaoyi.ui.conversion.report;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvarel.yaoyi.R;

/**
 * The type bound on T lets bind and unbind reach the activity's package-level view fields and its
 * two click methods directly.
 */
public class ReportDetailActivity$$ViewBinder<T extends com.torvarel.yaoyi.ui.conversion.report.ReportDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; a view that also gets a listener stays in it until
    // setOnClickListener is called on it.
    View view;
    // findRequiredView fails with the quoted description if the ID is absent from source, so all
    // fifteen of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'tvTitleBack'");
    target.tvTitleBack = finder.castView(view, R.id.tv_title_back, "field 'tvTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_title_more, "field 'tvTitleMore'");
    target.tvTitleMore = finder.castView(view, R.id.tv_title_more, "field 'tvTitleMore'");
    view = finder.findRequiredView(source, R.id.tv_report_title, "field 'tvReportTitle'");
    target.tvReportTitle = finder.castView(view, R.id.tv_report_title, "field 'tvReportTitle'");
    view = finder.findRequiredView(source, R.id.tv_report_date, "field 'tvReportDate'");
    target.tvReportDate = finder.castView(view, R.id.tv_report_date, "field 'tvReportDate'");
    view = finder.findRequiredView(source, R.id.tv_reporter, "field 'tvReporter'");
    target.tvReporter = finder.castView(view, R.id.tv_reporter, "field 'tvReporter'");
    view = finder.findRequiredView(source, R.id.tv_report_participant, "field 'tvReportParticipant'");
    target.tvReportParticipant = finder.castView(view, R.id.tv_report_participant, "field 'tvReportParticipant'");
    view = finder.findRequiredView(source, R.id.tv_report_content, "field 'tvReportContent'");
    target.tvReportContent = finder.castView(view, R.id.tv_report_content, "field 'tvReportContent'");
    view = finder.findRequiredView(source, R.id.commentListView, "field 'commentListView'");
    target.commentListView = finder.castView(view, R.id.commentListView, "field 'commentListView'");
    view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.contentLayout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.check_pic, "field 'checkPic' and method 'choosePic'");
    target.checkPic = finder.castView(view, R.id.check_pic, "field 'checkPic'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives right after another, so a
    // quick double tap runs choosePic once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.choosePic();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_comment, "field 'editComment'");
    target.editComment = finder.castView(view, R.id.edit_comment, "field 'editComment'");
    view = finder.findRequiredView(source, R.id.iv_sent, "field 'ivSent' and method 'sendComment'");
    target.ivSent = finder.castView(view, R.id.iv_sent, "field 'ivSent'");
    // The same debouncing keeps a double tap on the send icon from calling sendComment twice,
    // which would post the comment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.sendComment();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_send, "field 'linearSend'");
    target.linearSend = finder.castView(view, R.id.linear_send, "field 'linearSend'");
    view = finder.findRequiredView(source, R.id.linear_pics, "field 'linearPics'");
    target.linearPics = finder.castView(view, R.id.linear_pics, "field 'linearPics'");
  }

  @Override
  public void unbind(T target) {
    // Clears each field set in bind, in the same order; a view added to bind needs a matching line
    // here.
    target.tvTitleBack = null;
    target.tvTitleName = null;
    target.tvTitleMore = null;
    target.tvReportTitle = null;
    target.tvReportDate = null;
    target.tvReporter = null;
    target.tvReportParticipant = null;
    target.tvReportContent = null;
    target.commentListView = null;
    target.contentLayout = null;
    target.checkPic = null;
    target.editComment = null;
    target.ivSent = null;
    target.linearSend = null;
    target.linearPics = null;
  }
}
