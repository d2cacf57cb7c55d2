/*
 * Looks up the cb_organ checkbox of an organ type row by id and stores it in cbOrgan; unbind sets
 * the field back to null.
 */
package com.torvarel.yaoyi.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;

public class ChooseOrganTypeAdapter$ViewHolder$$ViewBinder<T extends ChooseOrganTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_organ, "field 'cbOrgan'");
    target.cbOrgan = finder.castView(view, R.id.cb_organ, "field 'cbOrgan'");
  }

  @Override public void unbind(T target) {
    target.cbOrgan = null;
  }
}
