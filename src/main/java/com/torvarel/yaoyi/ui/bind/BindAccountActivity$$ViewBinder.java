/*
 * Connects BindAccountActivity's title, account and password fields and submit button to the
 * layout by id, and routes submit-button clicks to submit; unbind clears those five fields.
 */
package com.torvarel.yaoyi.ui.bind;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvarel.yaoyi.R;

public class BindAccountActivity$$ViewBinder<T extends com.torvarel.yaoyi.ui.bind.BindAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    //noinspection unchecked
    target.tvTitleName = finder.castView((View) finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'"), R.id.tv_title_name, "field 'tvTitleName'");
    //noinspection unchecked
    target.tvTitleMore = finder.castView((View) finder.findRequiredView(source, R.id.tv_title_more, "field 'tvTitleMore'"), R.id.tv_title_more, "field 'tvTitleMore'");
    //noinspection unchecked
    target.edtBindAccount = finder.castView((View) finder.findRequiredView(source, R.id.edt_bind_account, "field 'edtBindAccount'"), R.id.edt_bind_account, "field 'edtBindAccount'");
    //noinspection unchecked
    target.edtBindPassword = finder.castView((View) finder.findRequiredView(source, R.id.edt_bind_password, "field 'edtBindPassword'"), R.id.edt_bind_password, "field 'edtBindPassword'");
    // A single lookup both fills btnBindSubmit and receives the click listener. If the view is
    // missing, the lookup fails with a message naming the field and the method.
    view = (View) finder.findRequiredView(source, R.id.btn_bind_submit, "field 'btnBindSubmit' and method 'submit'");
    //noinspection unchecked
    target.btnBindSubmit = finder.castView(view, R.id.btn_bind_submit, "field 'btnBindSubmit'");
    // The debouncing listener ignores rapid repeat clicks, which keeps one tap from sending the
    // bind request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  /**
   * Clears the field references only; the click listener stays on the button.
   */
  @Override
  public void unbind(T target) {
    target.tvTitleName = null;
    target.tvTitleMore = null;
    target.edtBindAccount = null;
    target.edtBindPassword = null;
    target.btnBindSubmit = null;
  }
}
