/*
 * Fills the audit notice row holder with its avatar, name, subtitle and role views. bind finds
 * each view by id in the inflated row and casts it to the field's type. unbind nulls all four
 * fields so the holder no longer references the row. Any missing id makes findRequiredView fail,
 * naming the field.
 */
package com.torvarel.yaoyi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;

public class AuditNotifyAdapter$ViewHolder$$ViewBinder<T extends AuditNotifyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'");
    target.tvSubtitle = finder.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'");
    view = finder.findRequiredView(source, R.id.tv_role, "field 'tvRole'");
    target.tvRole = finder.castView(view, R.id.tv_role, "field 'tvRole'");
  }

  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvName = null;
    target.tvSubtitle = null;
    target.tvRole = null;
  }
}
