/*
 * Binds RegisterOrgActivity's title text and its four inputs (organization account, password,
 * mobile number and invitation code) from the given source, and routes taps on the register button
 * to registerOrg. The button is not stored in a field, so unbind clears only the title and the
 * inputs.
 */
package com.torvarel.yaoyi.ui.organization;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvarel.yaoyi.R;

public class RegisterOrgActivity$$ViewBinder<T extends RegisterOrgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.edt_org_account, "field 'edtOrgAccount'");
    target.edtOrgAccount = finder.castView(view, R.id.edt_org_account, "field 'edtOrgAccount'");
    view = finder.findRequiredView(source, R.id.edt_password, "field 'edtPassword'");
    target.edtPassword = finder.castView(view, R.id.edt_password, "field 'edtPassword'");
    view = finder.findRequiredView(source, R.id.edt_mobile, "field 'mEdtMobile'");
    target.mEdtMobile = finder.castView(view, R.id.edt_mobile, "field 'mEdtMobile'");
    view = finder.findRequiredView(source, R.id.edt_terminal_invitationCode, "field 'edtTerminalInvitationCode'");
    target.edtTerminalInvitationCode = finder.castView(view, R.id.edt_terminal_invitationCode, "field 'edtTerminalInvitationCode'");
    // The button is looked up only to attach a debounced listener, so several rapid taps call
    // registerOrg once rather than once per tap.
    view = finder.findRequiredView(source, R.id.btn_register, "method 'registerOrg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.registerOrg();
        }
      });
  }

  @Override public void unbind(T target) {
    target.tvTitleName = null;
    target.edtOrgAccount = null;
    target.edtPassword = null;
    target.mEdtMobile = null;
    target.edtTerminalInvitationCode = null;
  }
}
