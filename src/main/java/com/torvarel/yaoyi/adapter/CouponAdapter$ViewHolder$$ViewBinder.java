/*
 * Binds each of the six TextView fields of a CouponAdapter.ViewHolder to the view with the
 * matching id in a coupon row, and clears them again on unbind. ButterKnife.bind in the holder's
 * constructor reaches this class by its generated name, so bind has run before
 * CouponAdapter.getItemView reads any field.
 */
package com.torvarel.yaoyi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;

// ButterKnife finds this binder by its class name
public class CouponAdapter$ViewHolder$$ViewBinder<T extends CouponAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Each field is set in two steps: findRequiredView looks the id up under source, and castView
     * casts the result to the field's TextView type. The quoted field name is only the description
     * ButterKnife puts in its error when the id is absent or the view has the wrong type, so a
     * layout lacking any of these six ids fails at bind time rather than later.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // 设置优惠券金额View
        view = (View) finder.findRequiredView(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'");
        target.tvCouponAmount = finder.castView(view, R.id.tv_coupon_amount, "field 'tvCouponAmount'");

        // 设置优惠券可用渠道View
        view = (View) finder.findRequiredView(source, R.id.tv_coupon_usage_channel, "field 'tvCouponUsageChannel'");
        target.tvCouponUsageChannel = finder.castView(view, R.id.tv_coupon_usage_channel, "field 'tvCouponUsageChannel'");

        // 设置优惠券内容View
        view = (View) finder.findRequiredView(source, R.id.tv_coupon_content, "field 'tvCouponContent'");

        target.tvCouponContent = finder.castView(view, R.id.tv_coupon_content, "field 'tvCouponContent'");

        // 设置优惠券有效期View
        view = (View) finder.findRequiredView(source, R.id.tv_coupon_valid_time, "field 'tvCouponValidTime'");
        target.tvCouponValidTime = finder.castView(view, R.id.tv_coupon_valid_time, "field 'tvCouponValidTime'");

        // 设置优惠券供应商名称View
        view = (View) finder.findRequiredView(source, R.id.tv_coupon_vendor_name, "field 'tvCouponVendorName'");
        target.tvCouponVendorName = finder.castView(view, R.id.tv_coupon_vendor_name, "field 'tvCouponVendorName'");

        // 设置优惠券领取/使用按钮View
        view = (View) finder.findRequiredView(source, R.id.tv_coupon_receive, "field 'tvCouponReceive'");

        target.tvCouponReceive = finder.castView(view, R.id.tv_coupon_receive, "field 'tvCouponReceive'");
    }

    /**
     * Setting every field to null drops the holder's references to the row's views; reading a
     * field after this and before another bind yields null.
     */
    @Override
    public void unbind(T target) {
        target.tvCouponAmount = null;
        target.tvCouponUsageChannel = null;
        target.tvCouponContent = null;
        target.tvCouponValidTime = null;
        target.tvCouponVendorName = null;
        target.tvCouponReceive = null;
    }
}
