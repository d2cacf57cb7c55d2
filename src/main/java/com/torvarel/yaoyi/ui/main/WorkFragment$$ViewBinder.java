/*
 * Looks up the required gridView in the given source, failing if the id is absent, and stores it
 * on the target WorkFragment; unbind clears the field so the fragment drops the view reference.
 */
package com.torvarel.yaoyi.ui.main;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;

public class WorkFragment$$ViewBinder<T extends WorkFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
  }

  @Override public void unbind(T target) {
    target.gridView = null;
  }
}
