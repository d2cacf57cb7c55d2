/*
 * Binds InvoiceInformationActivity's two title labels and recycler view to the views with matching
 * ids through ButterKnife's finder, and clears the same three fields on unbind. Each lookup uses
 * findRequiredView, so a layout missing one of these ids fails during bind rather than leaving a
 * null field.
 */
package com.torvarel.yaoyi.ui.invoice;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.xpc.gloriousrecyclerview.GloriousRecyclerView;
import com.torvarel.yaoyi.R;

public class InvoiceInformationActivity$$ViewBinder<T extends InvoiceInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_title_more, "field 'tvTitleMore'");
    target.tvTitleMore = finder.castView(view, R.id.tv_title_more, "field 'tvTitleMore'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  /**
   * Drops the view references so the activity no longer holds them after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvTitleName = null;
    target.tvTitleMore = null;
    target.mRecyclerView = null;
  }
}
