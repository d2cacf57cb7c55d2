/*
 * Copies three views from the layout into MyMakerActivity's fields. bind looks up each id with
 * findRequiredView and casts it to the field's type with castView; the quoted field name goes into
 * the failure message. unbind nulls the same three fields.
 */
package com.torvarel.yaoyi.ui.maker;

import android.view.View;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;

/**
 * Binds the title views and the list; findRequiredView fails if the layout lacks an id.
 */
public class MyMakerActivity$$ViewBinder<T extends MyMakerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_title_more, "field 'tvTitleMore'");
    target.tvTitleMore = finder.castView(view, R.id.tv_title_more, "field 'tvTitleMore'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  /**
   * Clearing the fields stops the target from holding on to the views.
   */
  @Override public void unbind(T target) {
    target.tvTitleName = null;
    target.tvTitleMore = null;
    target.listView = null;
  }
}
