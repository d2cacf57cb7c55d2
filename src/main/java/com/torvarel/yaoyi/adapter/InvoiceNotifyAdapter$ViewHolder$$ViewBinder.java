/*
 * Fills the eight TextView fields of InvoiceNotifyAdapter.ViewHolder from an inflated row view,
 * and clears them again. bind looks up each view by resource id in source and casts it to the
 * field's type. unbind sets every field back to null so the holder no longer references the row's
 * views. The ButterKnife.bind call in the holder's constructor is what reaches this binder.
 */
package com.torvarel.yaoyi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;

public class InvoiceNotifyAdapter$ViewHolder$$ViewBinder<T extends InvoiceNotifyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the field description when the id is missing
    // from the row layout, so the layout must contain every id listed here; castView likewise
    // fails if the found view does not match the field's type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_invoice_shop, "field 'tvInvoiceShop'");
    target.tvInvoiceShop = finder.castView(view, R.id.tv_invoice_shop, "field 'tvInvoiceShop'");
    view = finder.findRequiredView(source, R.id.tv_invoice_order, "field 'tvInvoiceOrder'");
    target.tvInvoiceOrder = finder.castView(view, R.id.tv_invoice_order, "field 'tvInvoiceOrder'");
    view = finder.findRequiredView(source, R.id.tv_invoice_type, "field 'tvInvoiceType'");
    target.tvInvoiceType = finder.castView(view, R.id.tv_invoice_type, "field 'tvInvoiceType'");
    view = finder.findRequiredView(source, R.id.tv_invoice_amount, "field 'tvInvoiceAmount'");
    target.tvInvoiceAmount = finder.castView(view, R.id.tv_invoice_amount, "field 'tvInvoiceAmount'");
    view = finder.findRequiredView(source, R.id.tv_invoice_time, "field 'tvInvoiceTime'");
    target.tvInvoiceTime = finder.castView(view, R.id.tv_invoice_time, "field 'tvInvoiceTime'");
    view = finder.findRequiredView(source, R.id.tv_check_invoice, "field 'tvCheckInvoice'");
    target.tvCheckInvoice = finder.castView(view, R.id.tv_check_invoice, "field 'tvCheckInvoice'");
  }

  @Override public void unbind(T target) {
    // After unbind every field is null, so code that calls setText on these fields would throw
    // until bind runs again.
    target.tvTitle = null;
    target.tvTime = null;
    target.tvInvoiceShop = null;
    target.tvInvoiceOrder = null;
    target.tvInvoiceType = null;
    target.tvInvoiceAmount = null;
    target.tvInvoiceTime = null;
    target.tvCheckInvoice = null;
  }
}
