/*
 * Binds the three views of a recent-contact row into a RecentContactMakerAdapter.ViewHolder by id,
 * and clears them again on unbind. Each findRequiredView fails if its id is missing from the
 * layout. castView converts the found view to the field's type, and the quoted field name is used
 * in error messages.
 */
package com.torvarel.yaoyi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.yaoyi.R;

public class RecentContactMakerAdapter$ViewHolder$$ViewBinder<T extends RecentContactMakerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatarUrl, "field 'ivAvatarUrl'");
    target.ivAvatarUrl = finder.castView(view, R.id.iv_avatarUrl, "field 'ivAvatarUrl'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
  }

  /**
   * Nulling the fields lets the holder drop its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.ivAvatarUrl = null;
    target.tvName = null;
    target.tvPhone = null;
  }
}
