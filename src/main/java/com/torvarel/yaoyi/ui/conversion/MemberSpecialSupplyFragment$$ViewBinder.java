/*
 * Connects the member special supply list's drag list view to the fragment's listView field,
 * failing if the layout lacks it, and nulls the field on unbind.
 */
package com.torvarel.yaoyi.ui.conversion;

import android.view.View;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;

public class MemberSpecialSupplyFragment$$ViewBinder<T extends com.torvarel.yaoyi.ui.conversion.MemberSpecialSupplyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
