/*
 * Binds UploadAptitudeActivity's annotated view fields to views found in the given source, hooks
 * the help image's click to doHideGuideAction, and clears those fields again on unbind. bind must
 * run before the activity touches any of these fields, and after unbind every one of them is null.
 */
package com.torvarel.yaoyi.ui.aptitudeexchange;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.xpc.gloriousrecyclerview.GloriousRecyclerView;
import com.torvarel.yaoyi.R;

public class UploadAptitudeActivity$$ViewBinder<T extends UploadAptitudeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up with findRequiredView, which throws an exception quoting the field
   * description if the layout has no view with that id. The view is then cast to the field's
   * declared type, so a view of a different class also fails here rather than later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title_name, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.edt_aptitude_name, "field 'mEdtAptitudeName'");
    target.mEdtAptitudeName = finder.castView(view, R.id.edt_aptitude_name, "field 'mEdtAptitudeName'");
    view = finder.findRequiredView(source, R.id.tv_award_time_value, "field 'mTvAwardTime'");
    target.mTvAwardTime = finder.castView(view, R.id.tv_award_time_value, "field 'mTvAwardTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time_value, "field 'mTvEndTime'");
    target.mTvEndTime = finder.castView(view, R.id.tv_end_time_value, "field 'mTvEndTime'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk'");
    target.mBtnOk = finder.castView(view, R.id.btn_ok, "field 'mBtnOk'");
    view = finder.findRequiredView(source, R.id.tv_upload_hint, "field 'mTvUploadHint'");
    target.mTvUploadHint = finder.castView(view, R.id.tv_upload_hint, "field 'mTvUploadHint'");
    view = finder.findRequiredView(source, R.id.layout_task_help, "field 'layoutTaskHelp'");
    target.layoutTaskHelp = finder.castView(view, R.id.layout_task_help, "field 'layoutTaskHelp'");
    view = finder.findRequiredView(source, R.id.iv_task_help, "field 'ivTaskHelp' and method 'doHideGuideAction'");
    target.ivTaskHelp = finder.castView(view, R.id.iv_task_help, "field 'ivTaskHelp'");
    // The help image is the only view here that also gets a click listener. The debouncing wrapper
    // drops clicks that arrive in quick succession, so a double tap runs doHideGuideAction only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doHideGuideAction();
      }
    });
  }

  /**
   * Nulls exactly the nine fields assigned in bind. The click listener set on the help image is
   * left on the view itself.
   */
  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mEdtAptitudeName = null;
    target.mTvAwardTime = null;
    target.mTvEndTime = null;
    target.mRecyclerView = null;
    target.mBtnOk = null;
    target.mTvUploadHint = null;
    target.layoutTaskHelp = null;
    target.ivTaskHelp = null;
  }
}
