/*
 * Binds the tvShop and tvCheck fields of a SearchInvoiceAdapter.ViewHolder. bind finds and casts
 * each required view by id, so the row layout must contain both; unbind clears both fields to
 * null.
 */
package com.torvarel.yaoyi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;

public class SearchInvoiceAdapter$ViewHolder$$ViewBinder<T extends SearchInvoiceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_shop, "field 'tvShop'");
    target.tvShop = finder.castView(view, R.id.tv_shop, "field 'tvShop'");
    view = finder.findRequiredView(source, R.id.tv_check, "field 'tvCheck'");
    target.tvCheck = finder.castView(view, R.id.tv_check, "field 'tvCheck'");
  }

  @Override public void unbind(T target) {
    target.tvShop = null;
    target.tvCheck = null;
  }
}
