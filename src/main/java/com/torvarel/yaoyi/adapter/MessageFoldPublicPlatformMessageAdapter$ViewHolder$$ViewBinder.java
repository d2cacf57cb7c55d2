package com.torvarel.yaoyi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.views.TipsTextView;

/**
 * ButterKnife looks this binder up by name, so it must stay paired with
 * MessageFoldPublicPlatformMessageAdapter.ViewHolder.
 */
public class MessageFoldPublicPlatformMessageAdapter$ViewHolder$$ViewBinder<T extends MessageFoldPublicPlatformMessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required; a missing id throws during bind. castView also checks the view type,
   * e.g. tv_tips must be a TipsTextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.iv_tips_dot, "field 'ivDot'");
    target.ivDot = finder.castView(view, R.id.iv_tips_dot, "field 'ivDot'");
  }

  /**
   * Nulling all six fields releases the holder's hold on the row views.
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
