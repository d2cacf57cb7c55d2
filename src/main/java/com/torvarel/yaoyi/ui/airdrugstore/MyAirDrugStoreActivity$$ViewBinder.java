/*
 * Finds the two title views and the draggable list in the inflated layout and stores them in the
 * activity's fields. A missing id makes findRequiredView fail, and the field description is used
 * in that error. No listeners are attached here, because the activity sets its list listeners
 * itself. unbind nulls all three fields.
 */
package com.torvarel.yaoyi.ui.airdrugstore;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

public class MyAirDrugStoreActivity$$ViewBinder<T extends MyAirDrugStoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_title_more, "field 'tvTitleMore'");
    target.tvTitleMore = finder.castView(view, R.id.tv_title_more, "field 'tvTitleMore'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.tvTitleName = null;
    target.tvTitleMore = null;
    target.listView = null;
  }
}
