/*
 * Fills the prescription row holder with four text views: patient name, status, title and date.
 * bind finds each view by id in the inflated row and casts it to the type of the field it fills.
 * unbind sets every field back to null, so the holder stops referencing the row's views.
 */
package com.torvarel.yaoyi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;

public class AirDrugStoreListAdapter$ViewHolder$$ViewBinder<T extends AirDrugStoreListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, and the quoted field name appears in the error
    // message.
    view = finder.findRequiredView(source, R.id.tv_patientName, "field 'tvPatientName'");
    target.tvPatientName = finder.castView(view, R.id.tv_patientName, "field 'tvPatientName'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
  }

  @Override public void unbind(T target) {
    target.tvPatientName = null;
    target.tvStatus = null;
    target.tvTitle = null;
    target.tvDate = null;
  }
}
