/*
 * Binds the listView field of a WalletNotifyFragment to its layout view in bind, and clears that
 * field again in unbind.
 */
package com.torvarel.yaoyi.ui.conversion;

import android.view.View;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

public class WalletNotifyFragment$$ViewBinder<T extends WalletNotifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description when the source has no R.id.listView, so
    // the field is never left null after bind.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
