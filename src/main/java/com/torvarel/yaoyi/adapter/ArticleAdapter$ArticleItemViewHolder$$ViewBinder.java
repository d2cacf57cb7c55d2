/*
 * Fills the sub-article row holder with its thumbnail, subtitle and clickable layout. bind finds
 * each view by id in the inflated row and casts it to the field's type. unbind clears the three
 * fields so the holder stops referencing the row.
 */
package com.torvarel.yaoyi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;

public class ArticleAdapter$ArticleItemViewHolder$$ViewBinder<T extends ArticleAdapter.ArticleItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails, with the quoted field name in the message, if the id is absent from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.iv_single_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_single_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_single_subtitle, "field 'tvSingleSubtitle'");
    target.tvSingleSubtitle = finder.castView(view, R.id.tv_single_subtitle, "field 'tvSingleSubtitle'");
    view = finder.findRequiredView(source, R.id.layout_single_item, "field 'layoutSingleItem'");
    target.layoutSingleItem = finder.castView(view, R.id.layout_single_item, "field 'layoutSingleItem'");
  }

  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvSingleSubtitle = null;
    target.layoutSingleItem = null;
  }
}
