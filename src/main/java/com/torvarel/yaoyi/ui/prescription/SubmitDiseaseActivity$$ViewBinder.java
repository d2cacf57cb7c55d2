/*
 * Binds three TextViews of SubmitDiseaseActivity to its fields and routes clicks on the title
 * action to saveMsg. findRequiredView fails on a missing id, and castView converts each view to
 * the field's type. The title action is both a field and a click target, so one lookup serves
 * both. unbind nulls the three fields.
 */
package com.torvarel.yaoyi.ui.prescription;

import android.view.View;

import com.torvarel.yaoyi.R;

public class SubmitDiseaseActivity$$ViewBinder<T extends com.torvarel.yaoyi.ui.prescription.SubmitDiseaseActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_disease, "field 'tvDisease'");
    target.tvDisease = finder.castView(view, R.id.tv_disease, "field 'tvDisease'");
    view = finder.findRequiredView(source, R.id.tv_title_more, "field 'tvTitleMore' and method 'saveMsg'");
    target.tvTitleMore = finder.castView(view, R.id.tv_title_more, "field 'tvTitleMore'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.saveMsg();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
  }

  @Override public void unbind(T target) {
    target.tvDisease = null;
    target.tvTitleMore = null;
    target.tvTitleName = null;
  }
}
