/*
 * Binds the single tvDoctor field of a SearchDoctorAdapter.ViewHolder: bind looks up and casts the
 * required view with that id, and unbind clears the field to null.
 */
package com.torvarel.yaoyi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;

public class SearchDoctorAdapter$ViewHolder$$ViewBinder<T extends SearchDoctorAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_doctor, "field 'tvDoctor'");
    target.tvDoctor = finder.castView(view, R.id.tv_doctor, "field 'tvDoctor'");
  }

  @Override public void unbind(T target) {
    target.tvDoctor = null;
  }
}
