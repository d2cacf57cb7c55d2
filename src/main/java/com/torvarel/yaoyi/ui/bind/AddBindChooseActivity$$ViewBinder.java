/*
 * Wires AddBindChooseActivity's views and its title-more click to the layout. bind looks up each
 * required view in the source by id, casts it into the matching field and attaches the click
 * handler; unbind clears the same four fields.
 */
package com.torvarel.yaoyi.ui.bind;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvarel.yaoyi.R;

public class AddBindChooseActivity$$ViewBinder<T extends com.torvarel.yaoyi.ui.bind.AddBindChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    //noinspection unchecked
    target.tvTitleBack = finder.castView((View) finder.findRequiredView(source, R.id.tv_title_back, "field 'tvTitleBack'"), R.id.tv_title_back, "field 'tvTitleBack'");
    //noinspection unchecked
    target.tvTitleName = finder.castView((View) finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'"), R.id.tv_title_name, "field 'tvTitleName'");
    // One lookup both fills tvTitleMore and receives the click listener. A missing view fails with
    // a message that names the field and the method.
    view = (View) finder.findRequiredView(source, R.id.tv_title_more, "field 'tvTitleMore' and method 'onTitleMoreClick'");
    //noinspection unchecked
    target.tvTitleMore = finder.castView(view, R.id.tv_title_more, "field 'tvTitleMore'");
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so
    // onTitleMoreClick runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleMoreClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.content, "field 'content'");
    //noinspection unchecked
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitleBack = null;
    target.tvTitleName = null;
    target.tvTitleMore = null;
    target.content = null;
  }
}
