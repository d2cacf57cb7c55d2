/*
 * Connects UnPayOrderListActivity's annotated fields to views found by id in the given source, and
 * sends clicks on the merge-pay button and the select-all checkbox to the activity's handlers.
 * bind must run before the activity reads any of these fields; unbind sets every field that bind
 * filled back to null.
 */
package com.torvarel.yaoyi.ui.work;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvarel.yaoyi.R;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

public class UnPayOrderListActivity$$ViewBinder<T extends UnPayOrderListActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for each lookup: it holds the raw view until castView assigns the
    // typed field, and it is the view that gets a listener where one is attached.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_result_tips, "field 'tvResultTips'");
    target.tvResultTips = finder.castView(view, R.id.tv_result_tips, "field 'tvResultTips'");
    // The description names both the field and the click method, so an error for a missing view
    // points at both.
    view = finder.findRequiredView(source, R.id.tv_merge_pay, "field 'tvMergePay' and method 'doPayAllAction'");
    target.tvMergePay = finder.castView(view, R.id.tv_merge_pay, "field 'tvMergePay'");
    // The listener is set on the raw view right after the cast, so a tap on the merge-pay view
    // calls doPayAllAction on the same target that owns the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doPayAllAction();
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.cb_pick_all, "field 'cbPickAll' and method 'pickCbChange'");
    target.cbPickAll = finder.castView(view, R.id.cb_pick_all, "field 'cbPickAll'");
    // The checkbox toggles itself before this listener runs, so pickCbChange sees the new checked
    // state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickCbChange();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_merge_pay, "field 'layoutMergePay'");
    // layoutMergePay is declared as a plain View, so no cast is needed.
    target.layoutMergePay = view;
    view = finder.findRequiredView(source, R.id.layout_no_result, "field 'layoutNoResult'");
    target.layoutNoResult = finder.castView(view, R.id.layout_no_result, "field 'layoutNoResult'");
    view = finder.findRequiredView(source, R.id.tv_title_more, "field 'tvTitleMore'");
    target.tvTitleMore = finder.castView(view, R.id.tv_title_more, "field 'tvTitleMore'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitleName = null;
    target.tvResultTips = null;
    target.tvMergePay = null;
    target.listView = null;
    target.cbPickAll = null;
    target.layoutMergePay = null;
    target.layoutNoResult = null;
    target.tvTitleMore = null;
  }
}
