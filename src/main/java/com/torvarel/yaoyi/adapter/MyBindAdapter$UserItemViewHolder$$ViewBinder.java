/*
 * Wires the views of one member row inside a bound-organization item to the fields of
 * MyBindAdapter.UserItemViewHolder, and clears them again. bind looks up each view by id in
 * source, casts it to the field's type and assigns it. unbind sets the same eight fields to null
 * so the holder no longer points at the row.
 */
package com.torvarel.yaoyi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.yaoyi.R;

public class MyBindAdapter$UserItemViewHolder$$ViewBinder<T extends MyBindAdapter.UserItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when source has no view with this
    // id, so the row layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = (SimpleDraweeView) finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_role, "field 'tvRole'");
    target.tvRole = (TextView) finder.castView(view, R.id.tv_role, "field 'tvRole'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = (TextView) finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_unbind, "field 'tvUnbind'");
    target.tvUnbind = (TextView) finder.castView(view, R.id.tv_unbind, "field 'tvUnbind'");
    view = finder.findRequiredView(source, R.id.tv_adopted, "field 'tvAdopted'");
    target.tvAdopted = (TextView) finder.castView(view, R.id.tv_adopted, "field 'tvAdopted'");
    view = finder.findRequiredView(source, R.id.tv_reject, "field 'tvReject'");
    target.tvReject = (TextView) finder.castView(view, R.id.tv_reject, "field 'tvReject'");
    // line is assigned without castView because the field is a plain View, so a view of any type
    // with this id fits.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
  }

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
