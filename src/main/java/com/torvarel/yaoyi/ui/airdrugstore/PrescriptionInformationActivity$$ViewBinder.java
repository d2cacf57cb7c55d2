/*
 * Connects the prescription detail screen's fields to its inflated views and releases them again.
 * bind looks up each view by resource id through the finder, casts it to the field's declared type
 * and assigns it on the target, and wires the confirm-price button's click to the target's
 * gotoConfirmPrice. unbind sets every field that bind assigned back to null. bind must run before
 * the target touches any of these fields, and after unbind they stay null until bind runs again.
 */
package com.torvarel.yaoyi.ui.airdrugstore;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvarel.yaoyi.R;
import com.torvarel.yaoyibaseLib.views.ExpandableHeightListView;

/**
 * Generic over T so the same binder serves PrescriptionInformationActivity or a subclass; it
 * writes straight into the activity's package-private fields, which is why it has to sit in the
 * activity's package.
 */
public class PrescriptionInformationActivity$$ViewBinder<T extends PrescriptionInformationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in. Each lookup passes a description string that
   * ButterKnife puts in its exception message if the id is absent or the view has the wrong type,
   * so a layout missing one of these views fails here rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines reuses the local view: find the view by id, then cast it to the declared
    // field type and store it.
    view = (View) finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = (View) finder.findRequiredView(source, R.id.tv_title_more, "field 'tvTitleMore'");
    target.tvTitleMore = (TextView) finder.castView(view, R.id.tv_title_more, "field 'tvTitleMore'");
    view = (View) finder.findRequiredView(source, R.id.tv_hospital_name, "field 'tvHospitalName'");
    target.tvHospitalName = (TextView) finder.castView(view, R.id.tv_hospital_name, "field 'tvHospitalName'");
    view = (View) finder.findRequiredView(source, R.id.tv_patientName, "field 'tvPatientName'");
    target.tvPatientName = (TextView) finder.castView(view, R.id.tv_patientName, "field 'tvPatientName'");
    view = (View) finder.findRequiredView(source, R.id.tv_patientAge, "field 'tvPatientAge'");
    target.tvPatientAge = (TextView) finder.castView(view, R.id.tv_patientAge, "field 'tvPatientAge'");
    view = (View) finder.findRequiredView(source, R.id.tv_patientSex, "field 'tvPatientSex'");
    target.tvPatientSex = (TextView) finder.castView(view, R.id.tv_patientSex, "field 'tvPatientSex'");
    view = (View) finder.findRequiredView(source, R.id.tv_recipeTime, "field 'tvRecipeTime'");
    target.tvRecipeTime = (TextView) finder.castView(view, R.id.tv_recipeTime, "field 'tvRecipeTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_recipeTerm, "field 'tvRecipeTerm'");
    target.tvRecipeTerm = (TextView) finder.castView(view, R.id.tv_recipeTerm, "field 'tvRecipeTerm'");
    view = (View) finder.findRequiredView(source, R.id.tv_department, "field 'tvDepartment'");
    target.tvDepartment = (TextView) finder.castView(view, R.id.tv_department, "field 'tvDepartment'");
    view = (View) finder.findRequiredView(source, R.id.tv_doctorName, "field 'tvDoctorName'");
    target.tvDoctorName = (TextView) finder.castView(view, R.id.tv_doctorName, "field 'tvDoctorName'");
    view = (View) finder.findRequiredView(source, R.id.tv_diagnose, "field 'tvDiagnose'");
    target.tvDiagnose = (TextView) finder.castView(view, R.id.tv_diagnose, "field 'tvDiagnose'");
    view = (View) finder.findRequiredView(source, R.id.tv_merchandisePharmacyName, "field 'tvMerchandisePharmacyName'");
    target.tvMerchandisePharmacyName = (TextView) finder.castView(view, R.id.tv_merchandisePharmacyName, "field 'tvMerchandisePharmacyName'");
    view = (View) finder.findRequiredView(source, R.id.tv_pharmacistName, "field 'tvPharmacistName'");
    target.tvPharmacistName = (TextView) finder.castView(view, R.id.tv_pharmacistName, "field 'tvPharmacistName'");
    view = (View) finder.findRequiredView(source, R.id.tv_merchandiseDate, "field 'tvMerchandiseDate'");
    target.tvMerchandiseDate = (TextView) finder.castView(view, R.id.tv_merchandiseDate, "field 'tvMerchandiseDate'");
    view = (View) finder.findRequiredView(source, R.id.tv_merchandiseDrugsTotalPrice, "field 'tvMerchandiseDrugsTotalPrice'");
    target.tvMerchandiseDrugsTotalPrice = (TextView) finder.castView(view, R.id.tv_merchandiseDrugsTotalPrice, "field 'tvMerchandiseDrugsTotalPrice'");
    view = (View) finder.findRequiredView(source, R.id.expandableListView, "field 'expandableListView'");
    target.expandableListView = (ExpandableHeightListView) finder.castView(view, R.id.expandableListView, "field 'expandableListView'");
    view = (View) finder.findRequiredView(source, R.id.iv_finished, "field 'iv_finished'");
    target.iv_finished = (ImageView) finder.castView(view, R.id.iv_finished, "field 'iv_finished'");
    view = (View) finder.findRequiredView(source, R.id.layout_finished_status, "field 'layoutFinishedStatus'");
    target.layoutFinishedStatus = (RelativeLayout) finder.castView(view, R.id.layout_finished_status, "field 'layoutFinishedStatus'");
    // This lookup's description names both the field and the click method, because the same view
    // serves both bindings.
    view = (View) finder.findRequiredView(source, R.id.btn_confirm_price, "field 'btnConfirmPrice' and method 'gotoConfirmPrice'");
    target.btnConfirmPrice = (Button) finder.castView(view, R.id.btn_confirm_price, "field 'btnConfirmPrice'");
    // The listener is attached to the view just found, before view is reassigned by the next
    // lookup. DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs,
    // so a fast double tap calls gotoConfirmPrice only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.gotoConfirmPrice();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.iv_doctor, "field 'ivDoctor'");
    target.ivDoctor = (ImageView) finder.castView(view, R.id.iv_doctor, "field 'ivDoctor'");
  }

  /**
   * Clears the same twenty fields that bind assigned, so the activity stops holding the views; the
   * click listener stays on the button view itself.
   */
  @Override public void unbind(T target) {
    target.tvTitleName = null;
    target.tvTitleMore = null;
    target.tvHospitalName = null;
    target.tvPatientName = null;
    target.tvPatientAge = null;
    target.tvPatientSex = null;
    target.tvRecipeTime = null;
    target.tvRecipeTerm = null;
    target.tvDepartment = null;
    target.tvDoctorName = null;
    target.tvDiagnose = null;
    target.tvMerchandisePharmacyName = null;
    target.tvPharmacistName = null;
    target.tvMerchandiseDate = null;
    target.tvMerchandiseDrugsTotalPrice = null;
    target.expandableListView = null;
    target.iv_finished = null;
    target.layoutFinishedStatus = null;
    target.btnConfirmPrice = null;
    target.ivDoctor = null;
  }
}
