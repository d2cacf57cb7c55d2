/*
 * Binds ChooseJobFragment's result list by id in bind and clears it in unbind; a missing list view
 * makes the lookup fail with a message naming the field.
 */
package com.torvarel.yaoyi.ui.bind;

import android.view.View;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;

public class ChooseJobFragment$$ViewBinder<T extends com.torvarel.yaoyi.ui.bind.ChooseJobFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    //noinspection unchecked
    target.listResult = finder.castView((View) finder.findRequiredView(source, R.id.list_result, "field 'listResult'"), R.id.list_result, "field 'listResult'");
  }

  @Override
  public void unbind(T target) {
    target.listResult = null;
  }
}
