/*
 * Fills coupon rows from CouponTemplateYaoyi items and gives each row an action button.
 * getItemView writes amount, channel, content, validity and vendor into the ButterKnife-bound
 * holder, then wires the button: coupons tagged COUPON_TAG_DOUBLE11 open the shop page through
 * useCoupon, all others call acquireCoupon. acquireCoupon asks the server for the coupon while a
 * progress dialog shows, then toasts the outcome and records a click statistic. Because the toasts
 * cast mContext to DefaultBaseActivity, the adapter must be built with that kind of activity.
 */
package com.torvarel.yaoyi.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvarel.appbase.BaseViewHolder;
import com.torvarel.appbase.DefaultBaseActivity;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.YaoyiApplication;
import com.torvarel.yaoyi.model.CouponTemplateYaoyi;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.EResult;
import com.torvarel.yaoyibaseLib.common.EResultStatus;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.BaseUtil;

import java.util.List;

public class CouponAdapter extends YaoyiBaseAdapter {

    public CouponAdapter(Context c) {
        super(c);
    }

    /**
     * Items in l must be CouponTemplateYaoyi, because getItemView casts each one to that type.
     */
    public CouponAdapter(Context c, List<? extends Parcelable> l) {
        super(c, l);
    }

    @Override
    public int injectItemResId() {
        // Layout the base adapter inflates for each row; it must contain the six ids that the
        // ViewHolder binds.
        return R.layout.layout_item_coupon_notify_list;
    }

    @Override
    public BaseViewHolder injectViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The cast fails at runtime if the list holds any other Parcelable type.
        final CouponTemplateYaoyi couponTemplate = (CouponTemplateYaoyi) getItem(position);

        holder.tvCouponAmount.setText(BaseUtil.formatMoney(couponTemplate.amount));
        holder.tvCouponUsageChannel.setText(couponTemplate.usageChannel);

        // 设置优惠券内容
        holder.tvCouponContent.setText(
                mContext.getResources().getString(
                        R.string.text_message_detail_coupon_content,
                        couponTemplate.minimalOrderAmount,
                        getCouponTypeString(couponTemplate.type)));
        holder.tvCouponUsageChannel.setText(couponTemplate.usageChannel);

        // Formatting both dates to day precision before comparing means two times on the same
        // calendar day, say 09:00 and 23:00, give equal strings, so the single-date text is used
        // instead of a range.
        String startTime = BaseUtil.formatDateString(couponTemplate.validStartDate,
                "yyyy.MM.dd");
        String endTime = BaseUtil.formatDateString(couponTemplate.validEndDate,
                "yyyy.MM.dd");
        if (startTime.equals(endTime)) {
            holder.tvCouponValidTime.setText(mContext
                    .getResources().getString(
                            R.string.text_message_detail_coupon_valid_time,
                            startTime));
        } else {
            holder.tvCouponValidTime
                    .setText(mContext
                            .getResources()
                            .getString(
                                    R.string.text_message_detail_coupon_valid_time1,
                                    startTime, endTime));
        }

        holder.tvCouponVendorName.setText(couponTemplate.vendorName);

        // The tag alone picks the button text and action; the click listener is reset on every
        // bind, so a recycled row never keeps the previous coupon's action.
        if (couponTemplate.tag == CouponTemplateYaoyi.COUPON_TAG_DOUBLE11) {
            holder.tvCouponReceive.setText(R.string.use_immediately);
            holder.tvCouponReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // couponTemplate is final and captured here, so each click acts on the coupon
                    // of the row it was bound for.
                    useCoupon(couponTemplate);
                }
            });
        } else {
            // 设置"立即领取"按钮事件
            holder.tvCouponReceive.setText(R.string.receive_immediately);
            holder.tvCouponReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    acquireCoupon(couponTemplate);
                }
            });
        }

        // The filled row is the same convertView that was passed in; nothing is inflated here.
        return convertView;
    }

    /**
     * 根据优惠券模板使用优惠券
     */
    private void useCoupon(CouponTemplateYaoyi couponTemplate) {
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when mContext is not an activity. The
        // shop id is passed as a string extra "sid", and the target is named by package and class
        // strings rather than a class literal.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("sid", String.valueOf(couponTemplate.shopId));
        intent.setClassName("com.torvarel.yaoyi",
                "com.torvarel.yaoyi.ebusiness.ui.webview.ShopWebViewActivity");
        mContext.startActivity(intent);
    }

    /**
     * 根据优惠券模板领取优惠券
     */
    private void acquireCoupon(final CouponTemplateYaoyi couponTemplate) {
        // Sends the template id and the id from AppUtil.getYPZDWUID(); showDialog on the returned
        // request displays the "acquiring" text until a response arrives.
        YaoyiApplication.api.ebusiness_acquireCoupon(couponTemplate.id, AppUtil.getYPZDWUID(),
                new API.ResponseListener() {
                    @Override
                    public void onResponse(Result result) {
                        // Only EResult responses are handled; any other Result type ends with no
                        // toast and no statistic.
                        if (result instanceof EResult) {
                            EResult eResult = (EResult) result;
                            // Success is decided by comparing the Status string with
                            // EResultStatus.Success's string form; any other status shows the
                            // server's message.
                            if (eResult.Status.equals(EResultStatus.Success.toString())) {
                                ((DefaultBaseActivity) mContext).makeToast(mContext
                                        .getResources().getString(
                                                R.string.receive_coupon_success));
                                // The statistic parameters are a query-style string, for coupon id
                                // 42 "isSuccess=1&couponId=42"; failures below send isSuccess=0
                                // instead.
                                StatisticsManager.onClick(mContext, "messageCoupon", "", "clickGetCoupon", "isSuccess=1&" + "couponId=" + couponTemplate.id);
                            } else {
                                ((DefaultBaseActivity) mContext).makeToast(eResult.message);
                                StatisticsManager.onClick(mContext, "messageCoupon", "", "clickGetCoupon", "isSuccess=0&" + "couponId=" + couponTemplate.id);
                            }
                        }
                    }

                    // Request or network errors toast the error text and count as a failed
                    // acquisition in the statistics.
                    @Override
                    public void onErrorResponse(String error) {
                        ((DefaultBaseActivity) mContext).makeToast(error);
                        StatisticsManager.onClick(mContext, "messageCoupon", "", "clickGetCoupon", "isSuccess=0&" + "couponId=" + couponTemplate.id);
                    }
                })
                .showDialog(mContext,
                        mContext.getResources().getString(
                                R.string.text_acquiring_coupon));
    }

    /**
     * 获取优惠券类型
     */
    private String getCouponTypeString(int couponType) {
        // Codes 0 to 3 map to the four type strings; any other code falls to default and returns
        // the empty string.
        String type = "";
        switch (couponType) {
            case 0:
                // 平台通用
                type = mContext.getResources().getString(
                        R.string.coupon_type_platform_all_use);
                break;
            case 1:
                // 平台限用
                type = mContext.getResources().getString(
                        R.string.coupon_type_platform_limit_use);
                break;
            case 2:
                // 店铺通用
                type = mContext.getResources().getString(
                        R.string.coupon_type_shop_all_use);
                break;
            case 3:
                // 店铺限用
                type = mContext.getResources().getString(
                        R.string.coupon_type_shop_limit_use);
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * Fields are filled by the generated ViewBinder and set back to null by its unbind.
     */
    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_coupon_amount)
        TextView tvCouponAmount;
        @Bind(R.id.tv_coupon_usage_channel)
        TextView tvCouponUsageChannel;
        @Bind(R.id.tv_coupon_content)
        TextView tvCouponContent;
        @Bind(R.id.tv_coupon_valid_time)
        TextView tvCouponValidTime;
        @Bind(R.id.tv_coupon_vendor_name)
        TextView tvCouponVendorName;
        @Bind(R.id.tv_coupon_receive)
        TextView tvCouponReceive;

        ViewHolder(View view) {
            // Runs the generated binder, so every field is set once the constructor returns or an
            // error about the missing view is thrown.
            ButterKnife.bind(this, view);
        }
    }

}
