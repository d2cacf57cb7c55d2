/*
 * Copies the views of one member row into the fields of a UserItemViewHolder by resource id, and
 * sets those fields back to null on unbind. Each lookup uses findRequiredView, so a layout missing
 * one of the ids fails there, and the message names the field it was meant for.
 */
package com.torvarel.yaoyi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.yaoyi.R;

public class MyBindAdapter2$UserItemViewHolder$$ViewBinder<T extends MyBindAdapter2.UserItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated member row passed to ButterKnife.bind; the single view variable is
   * reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_role, "field 'tvRole'");
    target.tvRole = finder.castView(view, R.id.tv_role, "field 'tvRole'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_unbind, "field 'tvUnbind'");
    target.tvUnbind = finder.castView(view, R.id.tv_unbind, "field 'tvUnbind'");
    view = finder.findRequiredView(source, R.id.tv_adopted, "field 'tvAdopted'");
    target.tvAdopted = finder.castView(view, R.id.tv_adopted, "field 'tvAdopted'");
    view = finder.findRequiredView(source, R.id.tv_reject, "field 'tvReject'");
    target.tvReject = finder.castView(view, R.id.tv_reject, "field 'tvReject'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // No cast is needed, because the line field is declared as a plain View.
    target.line = view;
  }

  /**
   * Clears all eight bound fields so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvRole = null;
    target.tvName = null;
    target.tvState = null;
    target.tvUnbind = null;
    target.tvAdopted = null;
    target.tvReject = null;
    target.line = null;
  }
}
