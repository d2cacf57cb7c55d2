/*
 * Binds SwitchBindActivity's title and list fields to views in the source and routes clicks on
 * tv_confirm, through a debouncing listener, to doConfirmAction; unbind clears both fields.
 */
package com.torvarel.yaoyi.ui.bind;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvarel.yaoyi.R;

public class SwitchBindActivity$$ViewBinder<T extends SwitchBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.list_result, "field 'listResult'");
    target.listResult = finder.castView(view, R.id.list_result, "field 'listResult'");
    // tv_confirm has no field; only its click listener is attached.
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'doConfirmAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doConfirmAction();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitleName = null;
    target.listResult = null;
  }
}
