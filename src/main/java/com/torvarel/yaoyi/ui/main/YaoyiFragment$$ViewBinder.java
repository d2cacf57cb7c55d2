/*
 * Binds YaoyiFragment's network-state banner and main list from the source view; findRequiredView
 * fails if either id is missing. The banner also gets a click listener that calls jump2NetWorkSet,
 * and unbind nulls both fields so the fragment keeps no view references.
 */
package com.torvarel.yaoyi.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvarel.yaoyi.R;
import com.torvarel.yaoyibaseLib.views.ExpandableHeightListView;

public class YaoyiFragment$$ViewBinder<T extends YaoyiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_net_state, "field 'tvNetState' and method 'jump2NetWorkSet'");
    target.tvNetState = finder.<TextView>castView(view, R.id.tv_net_state, "field 'tvNetState'");
    // DebouncingOnClickListener filters rapid repeat taps before calling the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jump2NetWorkSet();
      }
    });
    view = finder.findRequiredView(source, R.id.mainListView, "field 'mainListView'");
    target.mainListView = finder.<ExpandableHeightListView>castView(view, R.id.mainListView, "field 'mainListView'");
  }

  @Override public void unbind(T target) {
    target.tvNetState = null;
    target.mainListView = null;
  }
}
