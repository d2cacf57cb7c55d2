/*
 * Binds WebViewActivity's views by id into its package-visible fields and wires a click on the
 * confirm view to confirmReceiveGoods. unbind nulls every bound field so the views are released.
 */
package com.torvarel.yaoyi.ui.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvarel.yaoyi.R;

public class WebViewActivity$$ViewBinder<T extends com.torvarel.yaoyi.ui.common.WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // each binding here needs its view in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'confirmReceiveGoods'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    // The listener is attached to the confirm view before the view variable is reused, and the
    // debouncing base drops rapid repeat clicks so confirm isn't fired twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.confirmReceiveGoods();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_more, "field 'tvTitleMore'");
    target.tvTitleMore = finder.castView(view, R.id.tv_title_more, "field 'tvTitleMore'");
    view = finder.findRequiredView(source, R.id.layout_confirm, "field 'layoutConfirm'");
    target.layoutConfirm = finder.castView(view, R.id.layout_confirm, "field 'layoutConfirm'");
    view = finder.findRequiredView(source, R.id.pb, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.pb, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitleName = null;
    target.tvConfirm = null;
    target.tvTitleMore = null;
    target.layoutConfirm = null;
    target.progressbar = null;
    target.webView = null;
  }
}
