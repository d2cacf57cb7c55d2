/*
 * Binds UploadQualificationActivity's title text, example link, help scroll container and help
 * image from the given source, and wires two debounced clicks. The example link calls click, which
 * shows the example picture, and the help image calls doHideGuideAction, which hides it again.
 * unbind sets all four fields to null.
 */
package com.torvarel.yaoyi.ui.organization;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvarel.yaoyi.R;

public class UploadQualificationActivity$$ViewBinder<T extends UploadQualificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_example, "field 'mTvExample' and method 'click'");
    target.mTvExample = finder.castView(view, R.id.tv_example, "field 'mTvExample'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    // The container gets no listener of its own, so dismissing the picture depends on the image's
    // click.
    view = finder.findRequiredView(source, R.id.layout_task_help, "field 'layoutTaskHelp'");
    target.layoutTaskHelp = finder.castView(view, R.id.layout_task_help, "field 'layoutTaskHelp'");
    view = finder.findRequiredView(source, R.id.iv_task_help, "field 'ivTaskHelp' and method 'doHideGuideAction'");
    target.ivTaskHelp = finder.castView(view, R.id.iv_task_help, "field 'ivTaskHelp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.doHideGuideAction();
        }
      });
  }

  @Override public void unbind(T target) {
    target.tvTitleName = null;
    target.mTvExample = null;
    target.layoutTaskHelp = null;
    target.ivTaskHelp = null;
  }
}
