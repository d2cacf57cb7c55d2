/*
 * Looks up the year, hour, state icon, state text and state detail views of a buyer order row by
 * id and stores them in the holder's fields; unbind clears all five. Each lookup goes through
 * findRequiredView, so a layout without one of these ids fails while binding instead of leaving a
 * null field.
 */
package com.torvarel.yaoyi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;

public class BuyerOrderNotifyAdapter$ViewHolder$$ViewBinder<T extends BuyerOrderNotifyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear'");
    target.tvYear = finder.castView(view, R.id.tv_year, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.tv_hour, "field 'tvHour'");
    target.tvHour = finder.castView(view, R.id.tv_hour, "field 'tvHour'");
    view = finder.findRequiredView(source, R.id.iv_state, "field 'ivState'");
    target.ivState = finder.castView(view, R.id.iv_state, "field 'ivState'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_state_detail, "field 'tvStateDetail'");
    target.tvStateDetail = finder.castView(view, R.id.tv_state_detail, "field 'tvStateDetail'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvYear = null;
    target.tvHour = null;
    target.ivState = null;
    target.tvState = null;
    target.tvStateDetail = null;
  }
}
