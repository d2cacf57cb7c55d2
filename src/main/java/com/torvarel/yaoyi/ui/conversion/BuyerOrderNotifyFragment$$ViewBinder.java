/*
 * Fills the twelve view fields of BuyerOrderNotifyFragment from the layout and wires the order
 * detail row's click to jump2Detail; unbind sets every field back to null. Each view is looked up
 * as required, so a layout missing any of these ids fails binding with an error naming the field.
 */
package com.torvarel.yaoyi.ui.conversion;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvarel.yaoyi.R;

public class BuyerOrderNotifyFragment$$ViewBinder<T extends BuyerOrderNotifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_order_goods, "field 'ivOrderGoods'");
    target.ivOrderGoods = finder.castView(view, R.id.iv_order_goods, "field 'ivOrderGoods'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_order_vendor, "field 'tvOrderVendor'");
    target.tvOrderVendor = finder.castView(view, R.id.tv_order_vendor, "field 'tvOrderVendor'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    // This one view serves both the layoutOrderDetail field and the click method, so its lookup
    // text names both.
    view = finder.findRequiredView(source, R.id.layout_detail, "field 'layoutOrderDetail' and method 'jump2Detail'");
    target.layoutOrderDetail = finder.castView(view, R.id.layout_detail, "field 'layoutOrderDetail'");
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a rapid
    // double tap opens the detail page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.jump2Detail();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_receiver, "field 'tvReceiver'");
    target.tvReceiver = finder.castView(view, R.id.tv_receiver, "field 'tvReceiver'");
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'");
    target.tvContact = finder.castView(view, R.id.tv_contact, "field 'tvContact'");
    view = finder.findRequiredView(source, R.id.tv_receiver_address, "field 'tvReceiverAddress'");
    target.tvReceiverAddress = finder.castView(view, R.id.tv_receiver_address, "field 'tvReceiverAddress'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    // orderProgressListview is the list that the fragment fills with its progress adapter.
    view = finder.findRequiredView(source, R.id.listview_order_progress, "field 'orderProgressListview'");
    target.orderProgressListview = finder.castView(view, R.id.listview_order_progress, "field 'orderProgressListview'");
    // tvCopy gets only a field here; the fragment sets its click listener each time order data is
    // shown.
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'tvCopy'");
    target.tvCopy = finder.castView(view, R.id.tv_copy, "field 'tvCopy'");
  }

  /**
   * Nulling the fields lets the fragment's delayed scroll check see that the views are gone.
   */
  @Override public void unbind(T target) {
    target.ivOrderGoods = null;
    target.scrollView = null;
    target.tvOrderNo = null;
    target.tvOrderVendor = null;
    target.tvOrderTime = null;
    target.layoutOrderDetail = null;
    target.tvReceiver = null;
    target.tvContact = null;
    target.tvReceiverAddress = null;
    target.tvRemark = null;
    target.orderProgressListview = null;
    target.tvCopy = null;
  }
}
