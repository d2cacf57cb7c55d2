/*
 * Fills the organisation-name TextView and the member container LinearLayout of a ViewHolder from
 * one inflated list item, and clears both fields on unbind. Both views are required, so a layout
 * lacking either id fails when the holder is bound.
 */
package com.torvarel.yaoyi.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;

public class MyBindAdapter2$ViewHolder$$ViewBinder<T extends MyBindAdapter2.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_organ_name, "field 'tvOrganName'");
    target.tvOrganName = finder.castView(view, R.id.tv_organ_name, "field 'tvOrganName'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
  }

  @Override public void unbind(T target) {
    target.tvOrganName = null;
    target.layoutContent = null;
  }
}
