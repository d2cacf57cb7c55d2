/*
 * Binds the required cb_organ checkbox of a SwitchBindAdapter row to cbOrgan and nulls it on
 * unbind, serving the holder's ButterKnife.bind call.
 */
package com.torvarel.yaoyi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;

public class SwitchBindAdapter$ViewHolder$$ViewBinder<T extends SwitchBindAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_organ, "field 'cbOrgan'");
    target.cbOrgan = finder.castView(view, R.id.cb_organ, "field 'cbOrgan'");
  }

  @Override public void unbind(T target) {
    target.cbOrgan = null;
  }
}
