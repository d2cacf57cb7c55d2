/*
 * Connects the my-bind screen's layout to its activity. bind finds and casts each required view
 * into the target fields. It attaches debounced click listeners that call target.toBind() from the
 * title's extra action and target.toSwitchBindActivity() from the switch text. unbind clears the
 * six field references.
 */
package com.torvarel.yaoyi.ui.bind;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvarel.yaoyi.R;

public class MyBindActivity$$ViewBinder<T extends MyBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If any id is missing from the layout, findRequiredView fails with the quoted description.
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'tvTitleBack'");
    target.tvTitleBack = finder.castView(view, R.id.tv_title_back, "field 'tvTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    // This view is both stored in a field and given a click handler, which is why the description
    // names both the field and the method.
    view = finder.findRequiredView(source, R.id.tv_title_more, "field 'tvTitleMore' and method 'toBind'");
    target.tvTitleMore = finder.castView(view, R.id.tv_title_more, "field 'tvTitleMore'");
    // Debouncing ignores repeat taps before the next frame, so a fast double tap opens the bind
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.toBind();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_switch_bind, "field 'tvSwitchBind' and method 'toSwitchBindActivity'");
    target.tvSwitchBind = finder.castView(view, R.id.tv_switch_bind, "field 'tvSwitchBind'");
    // Same debounced wiring, here for opening the switch screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.toSwitchBindActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.list_result, "field 'listResult'");
    target.listResult = finder.castView(view, R.id.list_result, "field 'listResult'");
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
    target.noDataLayout = finder.castView(view, R.id.no_data_layout, "field 'noDataLayout'");
  }

  /**
   * Listeners set in bind remain on the views; only the activity's references are nulled.
   */
  @Override public void unbind(T target) {
    target.tvTitleBack = null;
    target.tvTitleName = null;
    target.tvTitleMore = null;
    target.tvSwitchBind = null;
    target.listResult = null;
    target.noDataLayout = null;
  }
}
