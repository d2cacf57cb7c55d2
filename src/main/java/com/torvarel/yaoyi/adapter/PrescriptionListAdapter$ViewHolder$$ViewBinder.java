/*
 * Connects the four TextView fields of a PrescriptionListAdapter.ViewHolder to views in an item
 * layout, and clears them again. bind looks up each view by resource id in the source object
 * through the supplied Finder, then casts it into the matching field. unbind sets the same four
 * fields to null, so the fields can only be read between bind and unbind.
 */
package com.torvarel.yaoyi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;

public class PrescriptionListAdapter$ViewHolder$$ViewBinder<T extends PrescriptionListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes the target field's name as a description, which is used if the required
    // view is missing.
    view = finder.findRequiredView(source, R.id.tv_prescription_name, "field 'tvPrescriptionName'");
    target.tvPrescriptionName = finder.castView(view, R.id.tv_prescription_name, "field 'tvPrescriptionName'");
    view = finder.findRequiredView(source, R.id.tv_prescription_number, "field 'tvPrescriptionNumber'");
    target.tvPrescriptionNumber = finder.castView(view, R.id.tv_prescription_number, "field 'tvPrescriptionNumber'");
    view = finder.findRequiredView(source, R.id.tv_prescription_company, "field 'tvPrescriptionCompany'");
    target.tvPrescriptionCompany = finder.castView(view, R.id.tv_prescription_company, "field 'tvPrescriptionCompany'");
    view = finder.findRequiredView(source, R.id.tv_prescription_specification, "field 'tvPrescriptionSpecification'");
    target.tvPrescriptionSpecification = finder.castView(view, R.id.tv_prescription_specification, "field 'tvPrescriptionSpecification'");
  }

  @Override public void unbind(T target) {
    target.tvPrescriptionName = null;
    target.tvPrescriptionNumber = null;
    target.tvPrescriptionCompany = null;
    target.tvPrescriptionSpecification = null;
  }
}
