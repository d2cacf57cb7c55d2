/*
 * Binds SearchInvoiceActivity's search field, check button, shop list and title labels by id. It
 * also wires the check button to the activity's doSearch through a DebouncingOnClickListener,
 * which drops clicks arriving in quick succession. Every view is required, so a missing id fails
 * during bind. unbind nulls the five fields but does not remove the click listener from the button
 * view.
 */
package com.torvarel.yaoyi.ui.invoice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvarel.yaoyi.R;

public class SearchInvoiceActivity$$ViewBinder<T extends SearchInvoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_title_search, "field 'edtTitleSearch'");
    target.edtTitleSearch = finder.castView(view, R.id.edt_title_search, "field 'edtTitleSearch'");
    // The description names both the field and the method because this one view serves both
    // bindings, and it is the text shown if the lookup fails.
    view = finder.findRequiredView(source, R.id.btn_invoice_check, "field 'btnInvoiceCheck' and method 'doSearch'");
    target.btnInvoiceCheck = finder.castView(view, R.id.btn_invoice_check, "field 'btnInvoiceCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_title_more, "field 'tvTitleMore'");
    target.tvTitleMore = finder.castView(view, R.id.tv_title_more, "field 'tvTitleMore'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
  }

  @Override public void unbind(T target) {
    target.edtTitleSearch = null;
    target.btnInvoiceCheck = null;
    target.listView = null;
    target.tvTitleMore = null;
    target.tvTitleName = null;
  }
}
