/*
 * Binds each view field of a PromotionItemViewHolder to its widget inside an inflated promotion
 * card, and clears those fields again. bind looks up each id under the source view through the
 * ButterKnife Finder, casts the result to the field's declared type and assigns it. unbind sets
 * the same eighteen fields back to null. The ids, types and fields must stay in step with the
 * @Bind annotations on PromotionItemViewHolder and with the card layout, because a missing or
 * wrongly typed view makes binding fail.
 */
package com.torvarel.yaoyi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.yaoyi.R;

/**
 * T is bounded by PromotionItemViewHolder so bind and unbind can write its package-private fields
 * directly, which only compiles while this binder stays in the adapter's package.
 */
public class PromotionAdapter$PromotionItemViewHolder$$ViewBinder<T extends PromotionAdapter.PromotionItemViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the card's root view. findRequiredView throws when an id is absent under it, and
     * the quoted field text names the field in that error. One local view variable is reused for
     * every lookup.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
        target.ivHead = (SimpleDraweeView) finder.castView(view, R.id.iv_head, "field 'ivHead'");
        view = (View) finder.findRequiredView(source, R.id.iv_head_2, "field 'ivHead2'");
        target.ivHead2 = (SimpleDraweeView) finder.castView(view, R.id.iv_head_2, "field 'ivHead2'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_current_price, "field 'tvCurrentPrice'");
        target.tvCurrentPrice = (TextView) finder.castView(view, R.id.tv_current_price, "field 'tvCurrentPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_origin_price, "field 'tvOriginPrice'");
        target.tvOriginPrice = (TextView) finder.castView(view, R.id.tv_origin_price, "field 'tvOriginPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
        target.tvStartTime = (TextView) finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_to_buy, "field 'tvToBuy'");
        target.tvToBuy = (TextView) finder.castView(view, R.id.tv_to_buy, "field 'tvToBuy'");
        // castView fails unless the widgets at both over-frame ids are TextViews, since the holder
        // declares those fields as TextView.
        view = (View) finder.findRequiredView(source, R.id.layout_over_frame, "field 'layoutOverFrame'");
        target.layoutOverFrame = (TextView) finder.castView(view, R.id.layout_over_frame, "field 'layoutOverFrame'");
        view = (View) finder.findRequiredView(source, R.id.layout_over_frame_2, "field 'layoutOverFrame2'");
        target.layoutOverFrame2 = (TextView) finder.castView(view, R.id.layout_over_frame_2, "field 'layoutOverFrame2'");
        // line, layoutFrame1 and layoutFrame2 are plain View fields, so they are assigned without
        // a cast; the adapter only toggles their visibility.
        view = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = view;
        view = (View) finder.findRequiredView(source, R.id.layout_frame_1, "field 'layoutFrame1'");
        target.layoutFrame1 = view;
        view = (View) finder.findRequiredView(source, R.id.layout_frame_2, "field 'layoutFrame2'");
        target.layoutFrame2 = view;
        view = (View) finder.findRequiredView(source, R.id.tv_sku_name, "field 'tvSkuName'");
        target.tvSkuName = (TextView) finder.castView(view, R.id.tv_sku_name, "field 'tvSkuName'");
        view = (View) finder.findRequiredView(source, R.id.tv_sku_specification, "field 'tvSkuSpecification'");
        target.tvSkuSpecification = (TextView) finder.castView(view, R.id.tv_sku_specification, "field 'tvSkuSpecification'");
        view = (View) finder.findRequiredView(source, R.id.tv_sku_factory, "field 'tvSkuFactory'");
        target.tvSkuFactory = (TextView) finder.castView(view, R.id.tv_sku_factory, "field 'tvSkuFactory'");
        view = (View) finder.findRequiredView(source, R.id.tv_sku_valid_date, "field 'tvSkuValidDate'");
        target.tvSkuValidDate = (TextView) finder.castView(view, R.id.tv_sku_valid_date, "field 'tvSkuValidDate'");
        view = (View) finder.findRequiredView(source, R.id.tv_sku_limit_number, "field 'tvSkuLimitNumber'");
        target.tvSkuLimitNumber = (TextView) finder.castView(view, R.id.tv_sku_limit_number, "field 'tvSkuLimitNumber'");
        view = (View) finder.findRequiredView(source, R.id.tv_sku_seller_name, "field 'tvSkuSellerName'");
        target.tvSkuSellerName = (TextView) finder.castView(view, R.id.tv_sku_seller_name, "field 'tvSkuSellerName'");
    }

    /**
     * Drops every reference set in bind so the holder no longer keeps the card's views reachable;
     * the fields must not be read after this.
     */
    @Override
    public void unbind(T target) {
        target.ivHead = null;
        target.ivHead2 = null;
        target.tvTitle = null;
        target.tvCurrentPrice = null;
        target.tvOriginPrice = null;
        target.tvStartTime = null;
        target.tvToBuy = null;
        target.layoutOverFrame = null;
        target.layoutOverFrame2 = null;
        target.line = null;
        target.layoutFrame1 = null;
        target.layoutFrame2 = null;
        target.tvSkuName = null;
        target.tvSkuSpecification = null;
        target.tvSkuFactory = null;
        target.tvSkuValidDate = null;
        target.tvSkuLimitNumber = null;
        target.tvSkuSellerName = null;
    }
}
