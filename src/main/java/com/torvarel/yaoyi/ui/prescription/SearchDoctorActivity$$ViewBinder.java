/*
 * Connects three clicks in the SearchDoctorActivity layout to its methods: the clear icon calls
 * clearInput, the title action calls doSearchAction and the input label calls showInputDialog.
 * Each lookup uses findRequiredView, so binding fails if any of these ids is absent from the
 * layout. No view is stored in a field.
 */
package com.torvarel.yaoyi.ui.prescription;

import android.view.View;

import com.torvarel.yaoyi.R;

public class SearchDoctorActivity$$ViewBinder<T extends com.torvarel.yaoyi.ui.prescription.SearchDoctorActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_delete, "method 'clearInput'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clearInput();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title_more, "method 'doSearchAction'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.doSearchAction();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_input, "method 'showInputDialog'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showInputDialog();
        }
      });
  }

  /**
   * Nothing is cleared here because this binder sets no fields on target; only click listeners
   * were attached.
   */
  @Override public void unbind(T target) {
  }
}
