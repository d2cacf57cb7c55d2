/*
 * Connects the activity's two title views to its layout through ButterKnife: bind looks up each id
 * as a required view, casts it and stores it in the matching field, and unbind sets both fields
 * back to null.
 */
package com.torvarel.yaoyi.ui.conversion;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;

public class MessageFlowFoldDetailActivity$$ViewBinder<T extends com.torvarel.yaoyi.ui.conversion.MessageFlowFoldDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
        target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
        view = finder.findRequiredView(source, R.id.tv_title_more, "field 'tvTitleMore'");
        target.tvTitleMore = finder.castView(view, R.id.tv_title_more, "field 'tvTitleMore'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitleName = null;
        target.tvTitleMore = null;
    }
}
