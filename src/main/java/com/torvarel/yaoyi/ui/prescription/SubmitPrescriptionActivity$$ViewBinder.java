/*
 * Wires the prescription activity's views for one bind pass. It finds each of fourteen views by
 * resource id in the source, casts it into the matching field on the target, and gives six of them
 * a click listener that forwards to target.itemClick. unbind later sets those same fourteen fields
 * back to null. bind has to run after the layout is inflated, because every lookup is required.
 */
package com.torvarel.yaoyi.ui.prescription;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvarel.yaoyi.R;

/**
 * Binder typed on the activity (or a subclass), so it can write the package-private view fields
 * and call itemClick directly.
 */
public class SubmitPrescriptionActivity$$ViewBinder<T extends com.torvarel.yaoyi.ui.prescription.SubmitPrescriptionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is looked up, cast and stored in turn. For clickable views, the listener is
   * attached to the same View object just stored.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is the description used in ButterKnife's failure message if the id is
    // missing from the layout or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.iv_submit_prescription, "field 'ivSubmitPrescription'");
    target.ivSubmitPrescription = finder.castView(view, R.id.iv_submit_prescription, "field 'ivSubmitPrescription'");
    view = finder.findRequiredView(source, R.id.iv_submit_receipt, "field 'ivSubmitReceipt'");
    target.ivSubmitReceipt = finder.castView(view, R.id.iv_submit_receipt, "field 'ivSubmitReceipt'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_title_more, "field 'tvTitleMore'");
    target.tvTitleMore = finder.castView(view, R.id.tv_title_more, "field 'tvTitleMore'");
    view = finder.findRequiredView(source, R.id.edt_patient_name, "field 'edtPatientName'");
    target.edtPatientName = finder.castView(view, R.id.edt_patient_name, "field 'edtPatientName'");
    view = finder.findRequiredView(source, R.id.edt_patient_tel, "field 'edtPatientTel'");
    target.edtPatientTel = finder.castView(view, R.id.edt_patient_tel, "field 'edtPatientTel'");
    // The description names both the field and itemClick, because this one view feeds a field and
    // also drives a click handler.
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName' and method 'itemClick'");
    target.tvDoctorName = finder.castView(view, R.id.tv_doctor_name, "field 'tvDoctorName'");
    // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself on
    // the next main-thread pass, so a fast double tap reaches itemClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // p0 is the clicked view itself; itemClick tells the six sources apart by its id.
          target.itemClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_patient_condition, "field 'tvPatientCondition' and method 'itemClick'");
    target.tvPatientCondition = finder.castView(view, R.id.tv_patient_condition, "field 'tvPatientCondition'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.itemClick(p0);
        }
      });
    // The id R.id.medicine fills the field tvMedicine, so searching for a matching id name will
    // not find this field.
    view = finder.findRequiredView(source, R.id.medicine, "field 'tvMedicine' and method 'itemClick'");
    target.tvMedicine = finder.castView(view, R.id.medicine, "field 'tvMedicine'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.itemClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pb_prescription_upload, "field 'pbPrescriptionUploading'");
    target.pbPrescriptionUploading = finder.castView(view, R.id.pb_prescription_upload, "field 'pbPrescriptionUploading'");
    view = finder.findRequiredView(source, R.id.pb_receipt_upload, "field 'pbReceiptUploading'");
    target.pbReceiptUploading = finder.castView(view, R.id.pb_receipt_upload, "field 'pbReceiptUploading'");
    // Making this layout clickable lets the whole row start an image pick, not just the ImageView
    // inside it.
    view = finder.findRequiredView(source, R.id.linearlayout_submit_prescription, "field 'layoutSubmitPrescription' and method 'itemClick'");
    target.layoutSubmitPrescription = finder.castView(view, R.id.linearlayout_submit_prescription, "field 'layoutSubmitPrescription'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.itemClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linearlayout_submit_receipt, "field 'layoutSubmitreceipt' and method 'itemClick'");
    target.layoutSubmitreceipt = finder.castView(view, R.id.linearlayout_submit_receipt, "field 'layoutSubmitreceipt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.itemClick(p0);
        }
      });
    // The submit button shares itemClick; the debounce here is the only guard against a double tap
    // before itemClick disables the button.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'itemClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.itemClick(p0);
        }
      });
  }

  /**
   * Only the fourteen view fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.ivSubmitPrescription = null;
    target.ivSubmitReceipt = null;
    target.tvTitleName = null;
    target.tvTitleMore = null;
    target.edtPatientName = null;
    target.edtPatientTel = null;
    target.tvDoctorName = null;
    target.tvPatientCondition = null;
    target.tvMedicine = null;
    target.pbPrescriptionUploading = null;
    target.pbReceiptUploading = null;
    target.layoutSubmitPrescription = null;
    target.layoutSubmitreceipt = null;
    target.btnSubmit = null;
  }
}
