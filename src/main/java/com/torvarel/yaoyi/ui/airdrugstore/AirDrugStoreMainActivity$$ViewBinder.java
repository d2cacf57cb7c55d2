/*
 * Wires the views of the air drug store main screen. It finds each view in the inflated layout by
 * id, stores the two title text views in the activity's fields, and attaches debounced click
 * handlers that call the activity's navigation methods. bind has to run before those fields are
 * read. unbind clears only the two fields and leaves the listeners in place.
 */
package com.torvarel.yaoyi.ui.airdrugstore;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvarel.yaoyi.R;

public class AirDrugStoreMainActivity$$ViewBinder<T extends AirDrugStoreMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    // This view gets both a field and a click handler, so the description names both for the error
    // raised when the id is absent.
    view = finder.findRequiredView(source, R.id.tv_title_more, "field 'tvTitleMore' and method 'go2MyAirDrugStore'");
    target.tvTitleMore = finder.castView(view, R.id.tv_title_more, "field 'tvTitleMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2MyAirDrugStore();
      }
    });
    // The scan button only gets a listener and no field holds it, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.btn_scan_check_prescription, "method 'gotoScanPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoScanPage();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitleName = null;
    target.tvTitleMore = null;
  }
}
