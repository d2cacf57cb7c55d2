/*
 * Connects PersonalInfoActivity's view fields to its layout and sends taps on its rows to its
 * click handler. bind looks up each ID in source through the finder, casts the view to the field's
 * declared type and stores it on target. The head, real name and gender row layouts also get a
 * click listener that passes the tapped view to itemClick, which tells the rows apart by ID.
 * unbind clears the same nine fields, so the target no longer holds the views.
 */
package com.torvarel.yaoyi.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.yaoyi.R;

public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this ID,
    // so every bound ID must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_real_name, "field 'tvRealName'");
    target.tvRealName = finder.castView(view, R.id.tv_real_name, "field 'tvRealName'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_title_more, "field 'tvTitleMore'");
    target.tvTitleMore = finder.castView(view, R.id.tv_title_more, "field 'tvTitleMore'");
    view = finder.findRequiredView(source, R.id.iv_arrow2, "field 'ivArrow2'");
    target.ivArrow2 = finder.castView(view, R.id.iv_arrow2, "field 'ivArrow2'");
    view = finder.findRequiredView(source, R.id.layout_head, "field 'layoutHead' and method 'itemClick'");
    target.layoutHead = finder.castView(view, R.id.layout_head, "field 'layoutHead'");
    // The debouncing listener drops further taps until the current click has been dispatched, so a
    // quick double tap opens a single picker or editor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_real_name, "field 'layoutRealName' and method 'itemClick'");
    target.layoutRealName = finder.castView(view, R.id.layout_real_name, "field 'layoutRealName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_sex, "field 'layoutSex' and method 'itemClick'");
    target.layoutSex = finder.castView(view, R.id.layout_sex, "field 'layoutSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views and still hold target.
   */
  @Override public void unbind(T target) {
    target.tvTitleName = null;
    target.ivHead = null;
    target.tvRealName = null;
    target.tvSex = null;
    target.tvTitleMore = null;
    target.ivArrow2 = null;
    target.layoutHead = null;
    target.layoutRealName = null;
    target.layoutSex = null;
  }
}
