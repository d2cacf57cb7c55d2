/*
 * Wires the registration layout into a RegistActivity with Butter Knife. bind finds each required
 * view by id and casts it into its field. It gives the get-code link, the register button and the
 * agreement link debouncing click listeners that call getVerifyCode(), register() and
 * readRegisterAgreement(). unbind nulls all ten fields it set. Any id missing from the source
 * makes findRequiredView fail during bind, so the layout and this list must stay in step.
 */
package com.torvarel.yaoyi.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvarel.yaoyi.R;

public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ButterKnife.ViewBinder<T> {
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
    // Debouncing keeps a quick double tap on the get-code link from starting two code requests and
    // two countdowns.
    view = finder.findRequiredView(source, R.id.tv_get_verifycode, "field 'tvGetVerifycode' and method 'getVerifyCode'");
    target.tvGetVerifycode = finder.castView(view, R.id.tv_get_verifycode, "field 'tvGetVerifycode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.getVerifyCode();
      }
    });
    view = finder.findRequiredView(source, R.id.edt_password, "field 'edtPassword'");
    target.edtPassword = finder.castView(view, R.id.edt_password, "field 'edtPassword'");
    view = finder.findRequiredView(source, R.id.edt_invitationCode, "field 'edtInvitationCode'");
    target.edtInvitationCode = finder.castView(view, R.id.edt_invitationCode, "field 'edtInvitationCode'");
    // Debounced so that rapid taps on register send a single registration request.
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'register'");
    target.btn_register = finder.castView(view, R.id.btn_register, "field 'btn_register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.register();
      }
    });
    // The checkbox only gets a field. The activity reads its checked state during validation
    // instead of reacting to its clicks.
    view = finder.findRequiredView(source, R.id.cb_confirm_register, "field 'cbConfirmRegister'");
    target.cbConfirmRegister = finder.castView(view, R.id.cb_confirm_register, "field 'cbConfirmRegister'");
    // The agreement text is bound both as a field, whose HTML text the activity sets, and as a
    // link that opens the agreement.
    view = finder.findRequiredView(source, R.id.tv_read_register_agreement, "field 'tvReadAgreement' and method 'readRegisterAgreement'");
    target.tvReadAgreement = finder.castView(view, R.id.tv_read_register_agreement, "field 'tvReadAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.readRegisterAgreement();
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
    target.edtInvitationCode = null;
    target.btn_register = null;
    target.cbConfirmRegister = null;
    target.tvReadAgreement = null;
  }
}
