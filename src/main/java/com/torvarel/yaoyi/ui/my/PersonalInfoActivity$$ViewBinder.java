/*
 * Binds the nine PersonalInfoActivity views from the source, failing if any id is missing. The
 * avatar, real-name and gender rows each get a debouncing click listener that routes to the single
 * itemClick handler and passes the tapped row, which itemClick tells apart by view id. unbind
 * nulls every field so the activity keeps no view references after teardown.
 */
package com.torvarel.yaoyi.ui.my;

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
    // Title bar texts come first; the activity fills tvTitleName and hides tvTitleMore in
    // setTitleText.
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.<TextView>castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.<SimpleDraweeView>castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_real_name, "field 'tvRealName'");
    target.tvRealName = finder.<TextView>castView(view, R.id.tv_real_name, "field 'tvRealName'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.<TextView>castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_title_more, "field 'tvTitleMore'");
    target.tvTitleMore = finder.<TextView>castView(view, R.id.tv_title_more, "field 'tvTitleMore'");
    view = finder.findRequiredView(source, R.id.iv_arrow2, "field 'ivArrow2'");
    target.ivArrow2 = finder.<ImageView>castView(view, R.id.iv_arrow2, "field 'ivArrow2'");
    // The three row containers are the clickable targets; the arrow and the texts inside them get
    // no listeners of their own.
    view = finder.findRequiredView(source, R.id.layout_head, "field 'layoutHead' and method 'itemClick'");
    target.layoutHead = finder.<RelativeLayout>castView(view, R.id.layout_head, "field 'layoutHead'");
    // p0 is the row itself, so its id is one of layout_head, layout_real_name or layout_sex.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_real_name, "field 'layoutRealName' and method 'itemClick'");
    target.layoutRealName = finder.<RelativeLayout>castView(view, R.id.layout_real_name, "field 'layoutRealName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    // A click on the gender row passes the row to itemClick, which then reads the shown gender
    // text.
    view = finder.findRequiredView(source, R.id.layout_sex, "field 'layoutSex' and method 'itemClick'");
    target.layoutSex = finder.<RelativeLayout>castView(view, R.id.layout_sex, "field 'layoutSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
  }

  /**
   * Only references are cleared; the click listeners stay on the views.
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
