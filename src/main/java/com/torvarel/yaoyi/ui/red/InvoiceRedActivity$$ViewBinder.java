/*
 * Connects InvoiceRedActivity's package-visible fields to its layout and sends clicks on the
 * submit view to receiveOrder. bind finds each required view by resource id and casts it into its
 * field, throwing an exception with the field's description if a view is missing or has the wrong
 * type. unbind nulls the same five fields.
 */
package com.torvarel.yaoyi.ui.red;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvarel.yaoyi.R;

/**
 * Help Class - InvoiceRedActivity
 */
public class InvoiceRedActivity$$ViewBinder<T extends InvoiceRedActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
        target.tvTitleName = (TextView) finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
        view = (View) finder.findRequiredView(source, R.id.tv_title_more, "field 'tvTitleMore'");
        target.tvTitleMore = (TextView) finder.castView(view, R.id.tv_title_more, "field 'tvTitleMore'");
        view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'receiveOrder'");
        target.tvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
        // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive in quick
        // succession. One tap therefore leads to a single receiveOrder call and a single network
        // submission.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.receiveOrder();
                                    }
                                }
        );
        view = (View) finder.findRequiredView(source, R.id.edt_set_off_other_reason, "field 'edtOtherReason'");
        target.edtOtherReason = (EditText) finder.castView(view, R.id.edt_set_off_other_reason, "field 'edtOtherReason'");
        view = (View) finder.findRequiredView(source, R.id.layout_set_off_container, "field 'layoutContainer'");
        target.layoutContainer = (LinearLayout) finder.castView(view, R.id.layout_set_off_container, "field 'layoutContainer'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here. The click listener stays attached to the
        // submit view.
        target.tvTitleName = null;
        target.tvTitleMore = null;
        target.tvSubmit = null;
        target.edtOtherReason = null;
        target.layoutContainer = null;
    }
}
