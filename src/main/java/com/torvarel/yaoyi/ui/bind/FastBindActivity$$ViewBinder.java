/*
 * Connects the fast-bind screen's layout to its activity. bind looks up each required view id in
 * source, casts it and stores it in the matching target field. It also attaches debounced click
 * listeners that call target.bind() for the bind button and target.newUserBind() for the new-user
 * text. unbind only clears the stored field references.
 */
package com.torvarel.yaoyi.ui.bind;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvarel.yaoyi.R;

public class FastBindActivity$$ViewBinder<T extends FastBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so the layout must
    // contain every id looked up here.
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_title_more, "field 'tvTitleMore'");
    target.tvTitleMore = finder.castView(view, R.id.tv_title_more, "field 'tvTitleMore'");
    view = finder.findRequiredView(source, R.id.edt_account, "field 'edtAccount'");
    target.edtAccount = finder.castView(view, R.id.edt_account, "field 'edtAccount'");
    view = finder.findRequiredView(source, R.id.edt_password, "field 'edtPassword'");
    target.edtPassword = finder.castView(view, R.id.edt_password, "field 'edtPassword'");
    view = finder.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'bind'");
    target.btnBind = finder.castView(view, R.id.btn_bind, "field 'btnBind'");
    // The debouncing listener drops repeat clicks that arrive before the next main-thread frame,
    // so a quick double tap triggers only one bind attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.bind();
      }
    });
    // This view is not kept in a field; only its click listener is wired.
    view = finder.findRequiredView(source, R.id.tv_new_user_bind, "method 'newUserBind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.newUserBind();
      }
    });
  }

  /**
   * Only field references are cleared; the click listeners attached in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvTitleName = null;
    target.tvTitleMore = null;
    target.edtAccount = null;
    target.edtPassword = null;
    target.btnBind = null;
  }
}
