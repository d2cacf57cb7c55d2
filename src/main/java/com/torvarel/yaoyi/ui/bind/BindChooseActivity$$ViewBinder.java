/*
 * Binds BindChooseActivity's title views and sends clicks on the two choice layouts to
 * terminalUserBind and newUserBind; unbind clears only the two fields.
 */
package com.torvarel.yaoyi.ui.bind;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvarel.yaoyi.R;

public class BindChooseActivity$$ViewBinder<T extends com.torvarel.yaoyi.ui.bind.BindChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    //noinspection unchecked
    target.tvTitleName = finder.castView((View) finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'"), R.id.tv_title_name, "field 'tvTitleName'");
    //noinspection unchecked
    target.tvTitleMore = finder.castView((View) finder.findRequiredView(source, R.id.tv_title_more, "field 'tvTitleMore'"), R.id.tv_title_more, "field 'tvTitleMore'");
    // These layouts are looked up only to attach listeners, so no field holds them and unbind has
    // nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.layout_terminal, "method 'terminalUserBind'");
    // Debounced, so a quick double tap opens the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.terminalUserBind();
      }
    });
    // The second choice follows the same pattern and is routed to newUserBind.
    view = (View) finder.findRequiredView(source, R.id.layout_user, "method 'newUserBind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newUserBind();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitleName = null;
    target.tvTitleMore = null;
  }
}
