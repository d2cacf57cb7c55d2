/*
 * Connects PersonalInfoModifyActivity's four view fields to views found by id in the given source,
 * and routes clicks on the title's right-hand view to saveMsg. unbind clears the same four fields.
 */
package com.torvarel.yaoyi.ui.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvarel.yaoyi.R;

public class PersonalInfoModifyActivity$$ViewBinder<T extends PersonalInfoModifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    // This one view is both stored in a field and given the click listener.
    // DebouncingOnClickListener drops rapid repeat clicks, so saveMsg, which finishes the
    // activity, is not run twice.
    view = finder.findRequiredView(source, R.id.tv_title_more, "field 'tvTitleMore' and method 'saveMsg'");
    target.tvTitleMore = finder.castView(view, R.id.tv_title_more, "field 'tvTitleMore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.saveMsg();
        }
      });
    view = finder.findRequiredView(source, R.id.edt_real_name, "field 'edtRealName'");
    target.edtRealName = finder.castView(view, R.id.edt_real_name, "field 'edtRealName'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
  }

  /**
   * Clears exactly the fields that bind set.
   */
  @Override public void unbind(T target) {
    target.tvTitleName = null;
    target.tvTitleMore = null;
    target.edtRealName = null;
    target.radioGroup = null;
  }
}
