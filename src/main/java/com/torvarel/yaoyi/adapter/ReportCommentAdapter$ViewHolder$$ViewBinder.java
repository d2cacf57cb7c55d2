/*
 * Wires a ReportCommentAdapter.ViewHolder to its row. bind looks up nine views by resource id in
 * the source, casts each one to the type of its holder field and stores it. unbind sets all nine
 * fields back to null. findRequiredView takes a description naming the target field, which goes
 * into the failure message when an id is absent, so a layout missing any of these ids fails at
 * bind time.
 */
package com.torvarel.yaoyi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;

public class ReportCommentAdapter$ViewHolder$$ViewBinder<T extends ReportCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.system_msg, "field 'systemMsg'");
    target.systemMsg = finder.castView(view, R.id.system_msg, "field 'systemMsg'");
    view = finder.findRequiredView(source, R.id.detail, "field 'detail'");
    target.detail = finder.castView(view, R.id.detail, "field 'detail'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.rel, "field 'rel'");
    target.rel = finder.castView(view, R.id.rel, "field 'rel'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.linear_pics, "field 'linearPics'");
    target.linearPics = finder.castView(view, R.id.linear_pics, "field 'linearPics'");
    // line1 is declared as a plain View, so the found view is assigned without going through
    // castView.
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
  }

  /**
   * After this, the holder no longer references any of the row's views.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.systemMsg = null;
    target.detail = null;
    target.time = null;
    target.rel = null;
    target.content = null;
    target.linearPics = null;
    target.line1 = null;
    target.root = null;
  }
}
