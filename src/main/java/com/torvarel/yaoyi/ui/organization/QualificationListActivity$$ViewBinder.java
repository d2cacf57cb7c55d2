/*
 * Binds QualificationListActivity's title text, mail-qualification text, done button and recycler
 * view from the given source, and routes clicks on both the mail text and the done button to the
 * activity's single click method. bind must run before the activity reads these fields, and unbind
 * sets all four back to null.
 */
package com.torvarel.yaoyi.ui.organization;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvarel.yaoyi.R;

public class QualificationListActivity$$ViewBinder<T extends QualificationListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports an error naming the field from the description string when the id
    // is missing from the layout, so every id listed here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_mail_qualification, "field 'mTvMailQualification' and method 'click'");
    target.mTvMailQualification = finder.castView(view, R.id.tv_mail_qualification, "field 'mTvMailQualification'");
    // Both listeners are debounced, so a fast second tap is ignored, and click tells the two views
    // apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_done, "field 'mBtnDone' and method 'click'");
    target.mBtnDone = finder.castView(view, R.id.btn_done, "field 'mBtnDone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.tvTitleName = null;
    target.mTvMailQualification = null;
    target.mBtnDone = null;
    target.mRecyclerView = null;
  }
}
