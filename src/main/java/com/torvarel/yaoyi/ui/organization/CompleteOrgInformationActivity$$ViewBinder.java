/*
 * Binds the activity's view fields and its click handler to the inflated layout. bind finds each
 * required view by id and casts it into the matching field on the target. It also gives three
 * views debouncing listeners that all forward to the same target.click method, which then switches
 * on the view id. unbind clears the five fields again.
 */
package com.torvarel.yaoyi.ui.organization;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvarel.yaoyi.R;

public class CompleteOrgInformationActivity$$ViewBinder<T extends CompleteOrgInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted description
    // names the field or method that needed it.
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.org_type_value, "field 'mTvOrgType'");
    target.mTvOrgType = finder.castView(view, R.id.org_type_value, "field 'mTvOrgType'");
    view = finder.findRequiredView(source, R.id.org_name_value, "field 'mEditOrgName'");
    target.mEditOrgName = finder.castView(view, R.id.org_name_value, "field 'mEditOrgName'");
    view = finder.findRequiredView(source, R.id.contact_name_value, "field 'mEditContactName'");
    target.mEditContactName = finder.castView(view, R.id.contact_name_value, "field 'mEditContactName'");
    // The manage-area view is both a field and a click source, so one lookup serves the cast and
    // the listener.
    view = finder.findRequiredView(source, R.id.manage_area_value, "field 'tvManageAreaValue' and method 'click'");
    target.tvManageAreaValue = finder.castView(view, R.id.manage_area_value, "field 'tvManageAreaValue'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // The commit button and the org-type row are looked up only to attach listeners; no field
    // keeps them.
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.org_type_layout, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on their views.
    target.tvTitleName = null;
    target.mTvOrgType = null;
    target.mEditOrgName = null;
    target.mEditContactName = null;
    target.tvManageAreaValue = null;
  }
}
