/*
 * Assigns the four views of UnReceiveOrderListActivity, found by id in the source, to its
 * annotated fields; unbind sets the same four to null. No click handlers are attached here; row
 * clicks are wired in the activity.
 */
package com.torvarel.yaoyi.ui.work;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

public class UnReceiveOrderListActivity$$ViewBinder<T extends UnReceiveOrderListActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    // castView reports a type mismatch using the description if the layout's listView isn't a
    // DragListView.
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.layout_no_result, "field 'layoutNoResult'");
    target.layoutNoResult = finder.castView(view, R.id.layout_no_result, "field 'layoutNoResult'");
    view = finder.findRequiredView(source, R.id.tv_title_more, "field 'tvTitleMore'");
    target.tvTitleMore = finder.castView(view, R.id.tv_title_more, "field 'tvTitleMore'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitleName = null;
    target.listView = null;
    target.layoutNoResult = null;
    target.tvTitleMore = null;
  }
}
