/*
 * Looks up the organization name, default-organization marker and member container views by id in
 * an item view and stores them in MyBindAdapter.ViewHolder; unbind sets the three fields back to
 * null.
 */
package com.torvarel.yaoyi.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;

public class MyBindAdapter$ViewHolder$$ViewBinder<T extends MyBindAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_organ_name, "field 'tvOrganName'");
    target.tvOrganName = (TextView) finder.castView(view, R.id.tv_organ_name, "field 'tvOrganName'");
    view = finder.findRequiredView(source, R.id.tv_default_organ, "field 'tvDefaultOrgan'");
    target.tvDefaultOrgan = (TextView) finder.castView(view, R.id.tv_default_organ, "field 'tvDefaultOrgan'");
    // layoutContent must be a LinearLayout or castView fails naming this field; MyBindAdapter adds
    // member rows into it.
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = (LinearLayout) finder.castView(view, R.id.layout_content, "field 'layoutContent'");
  }

  @Override public void unbind(T target) {
    target.tvOrganName = null;
    target.tvDefaultOrgan = null;
    target.layoutContent = null;
  }
}
