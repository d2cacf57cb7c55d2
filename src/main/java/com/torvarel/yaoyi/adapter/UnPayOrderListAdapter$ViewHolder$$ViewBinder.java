/*
 * Fills the eight view fields of an UnPayOrderListAdapter.ViewHolder from an unpaid-order row and
 * clears them again. bind resolves each id against the source with findRequiredView and casts it
 * to the declared type of the field: CheckBox for cbOrder and TextView for the rest. unbind sets
 * the same eight fields to null.
 */
package com.torvarel.yaoyi.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;

public class UnPayOrderListAdapter$ViewHolder$$ViewBinder<T extends UnPayOrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings are used only in the error raised when an id is absent from the
   * inflated layout or its view cannot be cast to the field's type. Otherwise they have no effect.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_order, "field 'cbOrder'");
    target.cbOrder = finder.castView(view, R.id.cb_order, "field 'cbOrder'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder'");
    target.tvOrder = finder.castView(view, R.id.tv_order, "field 'tvOrder'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_order_amount, "field 'tvOrderAmount'");
    target.tvOrderAmount = finder.castView(view, R.id.tv_order_amount, "field 'tvOrderAmount'");
    view = finder.findRequiredView(source, R.id.tv_pay_now, "field 'tvPayNow'");
    target.tvPayNow = finder.castView(view, R.id.tv_pay_now, "field 'tvPayNow'");
    view = finder.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder'");
    target.tvCancelOrder = finder.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'");
    view = finder.findRequiredView(source, R.id.tv_contact_seller, "field 'tvContactSeller'");
    target.tvContactSeller = finder.castView(view, R.id.tv_contact_seller, "field 'tvContactSeller'");
  }

  /**
   * Nulls exactly the fields that bind set, so afterwards the holder holds no reference to the
   * row.
   */
  @Override  public void unbind(T target) {
    target.cbOrder = null;
    target.tvShopName = null;
    target.tvOrder = null;
    target.tvOrderTime = null;
    target.tvOrderAmount = null;
    target.tvPayNow = null;
    target.tvCancelOrder = null;
    target.tvContactSeller = null;
  }
}
