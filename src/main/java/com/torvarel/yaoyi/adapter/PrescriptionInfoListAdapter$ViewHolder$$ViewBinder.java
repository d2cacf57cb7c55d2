/*
 * Looks up the nine text views of a prescription drug row by id and stores them in
 * PrescriptionInfoListAdapter.ViewHolder; unbind sets every one of them back to null.
 */
package com.torvarel.yaoyi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;

public class PrescriptionInfoListAdapter$ViewHolder$$ViewBinder<T extends PrescriptionInfoListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted field description if the row has no view with
    // the id, so a field added to the holder needs a matching view in
    // layout_item_prescription_drug_list.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_standard, "field 'tvStandard'");
    target.tvStandard = (TextView) finder.castView(view, R.id.tv_standard, "field 'tvStandard'");
    view = finder.findRequiredView(source, R.id.tv_quantity, "field 'tvQuantity'");
    target.tvQuantity = (TextView) finder.castView(view, R.id.tv_quantity, "field 'tvQuantity'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
    target.tvUnit = (TextView) finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
    view = finder.findRequiredView(source, R.id.tv_producerName, "field 'tvProducerName'");
    target.tvProducerName = (TextView) finder.castView(view, R.id.tv_producerName, "field 'tvProducerName'");
    view = finder.findRequiredView(source, R.id.tv_frequency, "field 'tvFrequency'");
    target.tvFrequency = (TextView) finder.castView(view, R.id.tv_frequency, "field 'tvFrequency'");
    view = finder.findRequiredView(source, R.id.tv_dosage, "field 'tvDosage'");
    target.tvDosage = (TextView) finder.castView(view, R.id.tv_dosage, "field 'tvDosage'");
    // castView fails, naming the field, when the view found for this id is not a TextView.
    view = finder.findRequiredView(source, R.id.tv_unitOf, "field 'tvUnitOf'");
    target.tvUnitOf = (TextView) finder.castView(view, R.id.tv_unitOf, "field 'tvUnitOf'");
    view = finder.findRequiredView(source, R.id.tv_usage, "field 'tvUsage'");
    target.tvUsage = (TextView) finder.castView(view, R.id.tv_usage, "field 'tvUsage'");
  }

  /**
   * Clears the same nine fields bind set, so the holder drops every reference to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvStandard = null;
    target.tvQuantity = null;
    target.tvUnit = null;
    target.tvProducerName = null;
    target.tvFrequency = null;
    target.tvDosage = null;
    target.tvUnitOf = null;
    target.tvUsage = null;
  }
}
