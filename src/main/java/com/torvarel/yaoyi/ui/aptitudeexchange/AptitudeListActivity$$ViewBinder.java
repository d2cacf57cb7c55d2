/*
 * Binds the activity's title text, list and confirm button to their views, and routes taps on the
 * confirm button to its submit method through ButterKnife's debouncing listener, which drops
 * repeat taps that arrive too quickly. Unbinding clears the three fields so the activity keeps no
 * view references.
 */
package com.torvarel.yaoyi.ui.aptitudeexchange;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvarel.yaoyi.R;

public class AptitudeListActivity$$ViewBinder<T extends AptitudeListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title_name, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.tv_title_name, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        // This one view both fills a field and takes the click handler, so the lookup message
        // names both.
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'changeCertChangeStatus'");
        target.mBtnOk = finder.castView(view, R.id.btn_ok, "field 'mBtnOk'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.changeCertChangeStatus();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.mTitle = null;
        target.mRecyclerView = null;
        target.mBtnOk = null;
    }
}
