/*
 * Fills the article row holder with its eight views. bind looks each one up by id in the inflated
 * row and casts it to the declared field type. bind runs from the holder's constructor, before the
 * adapter touches any field. unbind nulls all eight, so a released holder keeps no row views
 * alive.
 */
package com.torvarel.yaoyi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;

public class ArticleAdapter$ViewHolder$$ViewBinder<T extends ArticleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is absent, so the row layout must contain every one of
    // these ids, including both title views used by the single-article and multi-article styles.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_summary, "field 'tvSummary'");
    target.tvSummary = finder.castView(view, R.id.tv_summary, "field 'tvSummary'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.layout_item, "field 'layoutItem'");
    target.layoutItem = finder.castView(view, R.id.layout_item, "field 'layoutItem'");
    view = finder.findRequiredView(source, R.id.layout_item_article, "field 'layoutItemArticle'");
    target.layoutItemArticle = finder.castView(view, R.id.layout_item_article, "field 'layoutItemArticle'");
    view = finder.findRequiredView(source, R.id.read_full_article, "field 'read_full_article'");
    target.read_full_article = finder.castView(view, R.id.read_full_article, "field 'read_full_article'");
    view = finder.findRequiredView(source, R.id.tv_title_new, "field 'tvTitleNew'");
    target.tvTitleNew = finder.castView(view, R.id.tv_title_new, "field 'tvTitleNew'");
  }

  /**
   * Every field that bind assigns is cleared here, so a new bound field has to be added to both
   * methods.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivHead = null;
    target.tvSummary = null;
    target.tvTime = null;
    target.layoutItem = null;
    target.layoutItemArticle = null;
    target.read_full_article = null;
    target.tvTitleNew = null;
  }
}
