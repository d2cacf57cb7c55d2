/*
 * Connects PersonalInfoModifyActivity's title, name editor and radio group fields to its layout,
 * and makes a tap on the title's more view call saveMsg. unbind clears the four fields.
 */
package com.torvarel.yaoyi.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvarel.yaoyi.R;

public class PersonalInfoModifyActivity$$ViewBinder<T extends PersonalInfoModifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted description when the layout lacks the ID.
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    // The more view is both a field and the save button; the debouncing listener drops quick
    // repeat taps, so one double tap calls saveMsg and finish only once.
    view = finder.findRequiredView(source, R.id.tv_title_more, "field 'tvTitleMore' and method 'saveMsg'");
    target.tvTitleMore = finder.castView(view, R.id.tv_title_more, "field 'tvTitleMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.saveMsg();
      }
    });
    view = finder.findRequiredView(source, R.id.edt_real_name, "field 'edtRealName'");
    target.edtRealName = finder.castView(view, R.id.edt_real_name, "field 'edtRealName'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
  }

  @Override public void unbind(T target) {
    target.tvTitleName = null;
    target.tvTitleMore = null;
    target.edtRealName = null;
    target.radioGroup = null;
  }
}
