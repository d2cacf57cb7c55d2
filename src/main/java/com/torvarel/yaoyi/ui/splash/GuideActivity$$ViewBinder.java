/*
 * Connects GuideActivity's title, pager and page indicator fields to views found by id in the
 * given source. findRequiredView fails when one of them is absent. unbind clears all three.
 */
package com.torvarel.yaoyi.ui.splash;

import android.view.View;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  /**
   * Nulling releases the view references once the activity no longer uses them.
   */
  @Override public void unbind(T target) {
    target.tvTitleName = null;
    target.viewpager = null;
    target.indicator = null;
  }
}
