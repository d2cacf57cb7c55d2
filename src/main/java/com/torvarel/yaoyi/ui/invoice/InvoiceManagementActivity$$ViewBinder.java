/*
 * Connects InvoiceManagementActivity to its layout with ButterKnife. bind looks up each view by id
 * in source, stores it in the activity's package-visible fields and sets click listeners that
 * forward to onViewClick, modifyInvoice or viewInputExample. unbind clears the same fifteen fields
 * afterwards. Every lookup here is required, so any id absent from source makes bind fail rather
 * than leave a field null.
 */
package com.torvarel.yaoyi.ui.invoice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvarel.yaoyi.R;

public class InvoiceManagementActivity$$ViewBinder<T extends com.torvarel.yaoyi.ui.invoice.InvoiceManagementActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step finds a view, then either casts it into a field, wires a click listener to it, or
   * both. The description string is only used in the failure message, so it should match the field
   * or method it serves.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts to the field's declared type, here TextView, and reports the field name if
    // the view has some other type.
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title_name, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.cb_normal_invoice, "field 'mCbNormalInvoice'");
    target.mCbNormalInvoice = finder.castView(view, R.id.cb_normal_invoice, "field 'mCbNormalInvoice'");
    view = finder.findRequiredView(source, R.id.cb_dedicated_invoice, "field 'mCbDedicatedInvoice'");
    target.mCbDedicatedInvoice = finder.castView(view, R.id.cb_dedicated_invoice, "field 'mCbDedicatedInvoice'");
    // This view both fills a field and gets a listener. The view is looked up once and reused for
    // both, which is why the listener is set on the same local.
    view = finder.findRequiredView(source, R.id.tv_dedicated_invoice, "field 'mDefaultDedicatedInvoiceHint' and method 'onViewClick'");
    target.mDefaultDedicatedInvoiceHint = finder.castView(view, R.id.tv_dedicated_invoice, "field 'mDefaultDedicatedInvoiceHint'");
    // DebouncingOnClickListener drops a rapid repeated click before doClick runs, so a double tap
    // reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_normal_invoice, "field 'mDefaultNormalInvoiceHint' and method 'onViewClick'");
    target.mDefaultNormalInvoiceHint = finder.castView(view, R.id.tv_normal_invoice, "field 'mDefaultNormalInvoiceHint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The field is declared as a plain View, so the found view is assigned without castView.
    view = finder.findRequiredView(source, R.id.layout_dedicated_invoice_detail, "field 'mLayoutDedicatedInvoiceDetail'");
    target.mLayoutDedicatedInvoiceDetail = view;
    view = finder.findRequiredView(source, R.id.layout_normal_invoice_detail, "field 'mLayoutNormalInvoiceDetail'");
    target.mLayoutNormalInvoiceDetail = view;
    view = finder.findRequiredView(source, R.id.edt_normal_invoice_company_name, "field 'mNormalCompanyName'");
    target.mNormalCompanyName = finder.castView(view, R.id.edt_normal_invoice_company_name, "field 'mNormalCompanyName'");
    view = finder.findRequiredView(source, R.id.edt_dedicated_invoice_company_name, "field 'mDedicatedCompanyName'");
    target.mDedicatedCompanyName = finder.castView(view, R.id.edt_dedicated_invoice_company_name, "field 'mDedicatedCompanyName'");
    view = finder.findRequiredView(source, R.id.edt_normal_invoice_taxpayer_code, "field 'mEditNormalTaxpayerCode'");
    target.mEditNormalTaxpayerCode = finder.castView(view, R.id.edt_normal_invoice_taxpayer_code, "field 'mEditNormalTaxpayerCode'");
    view = finder.findRequiredView(source, R.id.edt_dedicated_invoice_taxpayer_code, "field 'mEditDedicatedTaxpayerCode'");
    target.mEditDedicatedTaxpayerCode = finder.castView(view, R.id.edt_dedicated_invoice_taxpayer_code, "field 'mEditDedicatedTaxpayerCode'");
    view = finder.findRequiredView(source, R.id.edt_register_address, "field 'mEditRegisterAddress'");
    target.mEditRegisterAddress = finder.castView(view, R.id.edt_register_address, "field 'mEditRegisterAddress'");
    view = finder.findRequiredView(source, R.id.edt_register_tel, "field 'mEditRegisterTel'");
    target.mEditRegisterTel = finder.castView(view, R.id.edt_register_tel, "field 'mEditRegisterTel'");
    view = finder.findRequiredView(source, R.id.edt_bank_name, "field 'mEditBankName'");
    target.mEditBankName = finder.castView(view, R.id.edt_bank_name, "field 'mEditBankName'");
    view = finder.findRequiredView(source, R.id.edt_bank_account_num, "field 'mEditBankAccountNum'");
    target.mEditBankAccountNum = finder.castView(view, R.id.edt_bank_account_num, "field 'mEditBankAccountNum'");
    // The two layout rows only carry a listener and fill no field, so their descriptions name just
    // the method.
    view = finder.findRequiredView(source, R.id.layout_normal_invoice, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_dedicated_invoice, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Both save buttons call modifyInvoice with the clicked view, which then picks the template
    // from that view's id.
    view = finder.findRequiredView(source, R.id.btn_normal_invoice_save, "method 'modifyInvoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyInvoice(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_dedicated_invoice_save, "method 'modifyInvoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyInvoice(p0);
      }
    });
    // viewInputExample takes no arguments, so the clicked view is dropped and both example links
    // behave the same.
    view = finder.findRequiredView(source, R.id.tv_normal_invoice_example, "method 'viewInputExample'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewInputExample();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dedicated_invoice_example, "method 'viewInputExample'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewInputExample();
      }
    });
  }

  /**
   * Only the fifteen view fields are nulled; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mCbNormalInvoice = null;
    target.mCbDedicatedInvoice = null;
    target.mDefaultDedicatedInvoiceHint = null;
    target.mDefaultNormalInvoiceHint = null;
    target.mLayoutDedicatedInvoiceDetail = null;
    target.mLayoutNormalInvoiceDetail = null;
    target.mNormalCompanyName = null;
    target.mDedicatedCompanyName = null;
    target.mEditNormalTaxpayerCode = null;
    target.mEditDedicatedTaxpayerCode = null;
    target.mEditRegisterAddress = null;
    target.mEditRegisterTel = null;
    target.mEditBankName = null;
    target.mEditBankAccountNum = null;
  }
}
