/*
 * Binds the six view fields of MainAdapter.ViewHolder from a row view by resource id, and nulls
 * them all in unbind. Each lookup fails if the id is missing or if the view found does not match
 * the field's declared type.
 */
package com.torvarel.yaoyi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.views.TipsTextView;

public class MainAdapter$ViewHolder$$ViewBinder<T extends MainAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    // castView infers its target type from the field being assigned, so the view at tv_tips must
    // match tvTips's declared type, not just be any View.
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
    // The id iv_tips_dot differs from the field name; error messages use the description string,
    // so they mention 'ivDot'.
    view = finder.findRequiredView(source, R.id.iv_tips_dot, "field 'ivDot'");
    target.ivDot = finder.castView(view, R.id.iv_tips_dot, "field 'ivDot'");
  }

  /**
   * Clearing all six fields drops the holder's references to the row views; the holder must be
   * bound again before it is used.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvTips = null;
    target.ivDot = null;
  }
}
