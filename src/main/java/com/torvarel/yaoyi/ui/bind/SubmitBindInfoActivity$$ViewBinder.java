/*
 * Wires SubmitBindInfoActivity's annotated fields and click handlers to views found in the given
 * source. bind looks up each required id, casts the view into the matching field, and attaches
 * debouncing listeners: the submit button calls target.bind() and the position row calls
 * target.choosePosition(). unbind clears the view fields afterwards so the target keeps no view
 * references, but it leaves the listeners on the views.
 */
package com.torvarel.yaoyi.ui.bind;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvarel.yaoyi.R;

public class SubmitBindInfoActivity$$ViewBinder<T extends SubmitBindInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and appears in the error that is raised if this id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_title_more, "field 'tvTitleMore'");
    target.tvTitleMore = finder.castView(view, R.id.tv_title_more, "field 'tvTitleMore'");
    view = finder.findRequiredView(source, R.id.edt_real_name, "field 'edtRealName'");
    target.edtRealName = finder.castView(view, R.id.edt_real_name, "field 'edtRealName'");
    view = finder.findRequiredView(source, R.id.tv_organ_name, "field 'tvOrganName'");
    target.tvOrganName = finder.castView(view, R.id.tv_organ_name, "field 'tvOrganName'");
    view = finder.findRequiredView(source, R.id.tv_choose_position, "field 'tvChoosePosition'");
    target.tvChoosePosition = finder.castView(view, R.id.tv_choose_position, "field 'tvChoosePosition'");
    view = finder.findRequiredView(source, R.id.tv_choose_position_detail, "field 'tvChoosePositionDetail'");
    target.tvChoosePositionDetail = finder.castView(view, R.id.tv_choose_position_detail, "field 'tvChoosePositionDetail'");
    // btn_submit both fills a field and carries a click handler, so the same view reference is
    // reused for the listener after the cast.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'bind'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // The debouncing listener drops clicks that arrive in quick succession, which limits duplicate
    // submissions from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bind();
      }
    });
    // layout_choose_position has no field; only its click listener is set.
    view = finder.findRequiredView(source, R.id.layout_choose_position, "method 'choosePosition'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePosition();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here; no listeners are removed.
    target.tvTitleName = null;
    target.tvTitleMore = null;
    target.edtRealName = null;
    target.tvOrganName = null;
    target.tvChoosePosition = null;
    target.tvChoosePositionDetail = null;
    target.btnSubmit = null;
  }
}
