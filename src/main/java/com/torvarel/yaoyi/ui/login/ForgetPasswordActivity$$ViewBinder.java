/*
 * Binds the reset-password screen's seven views to ForgetPasswordActivity's fields and attaches
 * its two click handlers. bind finds each required view by id and casts it to the field's type.
 * For the verify-code text and the reset button, it also registers a DebouncingOnClickListener
 * that calls getVerifyCode or resetPassword on the activity. unbind nulls each field, but it does
 * not remove the listeners from the views.
 */
package com.torvarel.yaoyi.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvarel.yaoyi.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'tvTitleBack'");
    target.tvTitleBack = finder.castView(view, R.id.tv_title_back, "field 'tvTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.edt_mobile, "field 'edtMobile'");
    target.edtMobile = finder.castView(view, R.id.edt_mobile, "field 'edtMobile'");
    view = finder.findRequiredView(source, R.id.edt_verifycode, "field 'edtVerifycode'");
    target.edtVerifycode = finder.castView(view, R.id.edt_verifycode, "field 'edtVerifycode'");
    // The description names both the field and the method, because this one lookup serves the cast
    // and the click listener below.
    view = finder.findRequiredView(source, R.id.tv_get_verifycode, "field 'tvGetVerifycode' and method 'getVerifyCode'");
    target.tvGetVerifycode = finder.castView(view, R.id.tv_get_verifycode, "field 'tvGetVerifycode'");
    // DebouncingOnClickListener ignores clicks that arrive too soon after one it has passed on, so
    // a quick double tap makes a single call; it must be set before view is reassigned to the next
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    view = finder.findRequiredView(source, R.id.edt_password, "field 'edtPassword'");
    target.edtPassword = finder.castView(view, R.id.edt_password, "field 'edtPassword'");
    view = finder.findRequiredView(source, R.id.btn_reset_password, "field 'btnResetPassword' and method 'resetPassword'");
    target.btnResetPassword = finder.castView(view, R.id.btn_reset_password, "field 'btnResetPassword'");
    // Same pattern as for the code button: the listener is attached to the reset button found just
    // above.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.resetPassword();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitleBack = null;
    target.tvTitleName = null;
    target.edtMobile = null;
    target.edtVerifycode = null;
    target.tvGetVerifycode = null;
    target.edtPassword = null;
    target.btnResetPassword = null;
  }
}
