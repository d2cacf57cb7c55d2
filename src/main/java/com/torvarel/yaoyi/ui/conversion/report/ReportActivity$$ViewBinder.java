/*
 * Binds the title bar's back, name and more text views and the drag list view of a ReportActivity,
 * hooks taps on the more view to showPopView, and clears all four fields in unbind.
 */
package com.torvarel.yaoyi.ui.conversion.report;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvarel.yaoyi.R;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'tvTitleBack'");
    target.tvTitleBack = finder.castView(view, R.id.tv_title_back, "field 'tvTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    // The description names both the field and showPopView, because this one view carries the
    // field and the click handler.
    view = finder.findRequiredView(source, R.id.tv_title_more, "field 'tvTitleMore' and method 'showPopView'");
    target.tvTitleMore = finder.castView(view, R.id.tv_title_more, "field 'tvTitleMore'");
    // DebouncingOnClickListener ignores clicks that follow a handled click before the main thread
    // has moved on, so one quick burst of taps calls showPopView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopView();
      }
    });
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views once it is unbound.
    target.tvTitleBack = null;
    target.tvTitleName = null;
    target.tvTitleMore = null;
    target.listview = null;
  }
}
