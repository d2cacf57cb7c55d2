/*
 * Binds the three views of a work list row to a holder's fields and clears them again. bind looks
 * up each id under the source and fails, citing the quoted field, if the view is missing. It then
 * casts the view to the field's type.
 */
package com.torvarel.yaoyi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.yaoyi.R;

public class WorkAdapter$ViewHolder$$ViewBinder<T extends WorkAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_work, "field 'ivWork'");
    target.ivWork = finder.castView(view, R.id.iv_work, "field 'ivWork'");
    view = finder.findRequiredView(source, R.id.tv_work, "field 'tvWork'");
    target.tvWork = finder.castView(view, R.id.tv_work, "field 'tvWork'");
    view = finder.findRequiredView(source, R.id.iv_new_work, "field 'ivNewWork'");
    target.ivNewWork = finder.castView(view, R.id.iv_new_work, "field 'ivNewWork'");
  }

  /**
   * Nulls the same three fields that bind set, so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.ivWork = null;
    target.tvWork = null;
    target.ivNewWork = null;
  }
}
