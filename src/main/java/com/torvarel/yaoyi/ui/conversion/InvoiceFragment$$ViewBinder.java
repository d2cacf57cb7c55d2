/*
 * Looks up the invoice list's drag list view in the layout, assigns it to the fragment's listView
 * field, and releases that reference on unbind.
 */
package com.torvarel.yaoyi.ui.conversion;

import android.view.View;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;

public class InvoiceFragment$$ViewBinder<T extends com.torvarel.yaoyi.ui.conversion.InvoiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
