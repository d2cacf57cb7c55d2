/*
 * Binds the price-confirm screen's views to the fields of a PriceConfirmActivity and wires its
 * confirm button to doConfirmAction. bind looks up each required view by id in the given source,
 * casts it to the field's widget type and stores it on the target. unbind clears those same five
 * fields, so it pairs with an earlier bind on the same target.
 */
package com.torvarel.yaoyi.ui.airdrugstore;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvarel.yaoyi.R;

public class PriceConfirmActivity$$ViewBinder<T extends PriceConfirmActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.tv_title_name, "field \'tvTitleName\'");
        target.tvTitleName = (TextView)finder.castView(view, R.id.tv_title_name, "field \'tvTitleName\'");

        view = (View)finder.findRequiredView(source, R.id.tv_title_more, "field \'tvTitleMore\'");
        target.tvTitleMore = (TextView)finder.castView(view, R.id.tv_title_more, "field \'tvTitleMore\'");

        view = (View)finder.findRequiredView(source, R.id.listView, "field \'listView\'");
        target.listView = (ListView)finder.castView(view, R.id.listView, "field \'listView\'");

        view = (View)finder.findRequiredView(source, R.id.et_total_money, "field \'etTotalMoney\'");
        target.etTotalMoney = (EditText)finder.castView(view, R.id.et_total_money, "field \'etTotalMoney\'");

        // The description names both the field and the click method, so a failed lookup reports
        // both things that depend on this view.
        view = (View)finder
                .findRequiredView(source, R.id.btn_confirm_price, "field \'btnConfirmPrice\' and method \'doConfirmAction\'");
        target.btnConfirmPrice = (Button)finder.castView(view, R.id.btn_confirm_price, "field \'btnConfirmPrice\'");
        // DebouncingOnClickListener collapses rapid repeated taps, so one burst of taps starts the
        // confirm flow once rather than stacking dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doConfirmAction();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Setting each bound field back to null drops the activity's references to its views once
        // they are no longer used.
        target.tvTitleName = null;
        target.tvTitleMore = null;
        target.listView = null;
        target.etTotalMoney = null;
        target.btnConfirmPrice = null;
    }
}
