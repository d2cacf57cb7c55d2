/*
 * Attaches the list view with id list_result to a ChooseOrganTypeFragment's listResult field,
 * failing with the given description if the layout lacks it, and sets the field back to null on
 * unbind.
 */
package com.torvarel.yaoyi.ui.bind;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;

public class ChooseOrganTypeFragment$$ViewBinder<T extends ChooseOrganTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_result, "field 'listResult'");
    target.listResult = finder.castView(view, R.id.list_result, "field 'listResult'");
  }

  @Override public void unbind(T target) {
    target.listResult = null;
  }
}
