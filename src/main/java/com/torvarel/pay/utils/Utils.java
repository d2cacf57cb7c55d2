/*
 * Display helpers for pay items: each PayItems value maps to a title string, a hint string and an
 * icon. The three-argument overloads let non-empty text from the caller win over the resource
 * default. Also here are a stack-trace lookup of a calling method name and a background setter
 * that picks the API by SDK level.
 */
package com.torvarel.pay.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.torvarel.pay.R;
import com.torvarel.pay.model.PayItems;

public class Utils {


    /**
     * 获取调用该方法的父方法名
     *
     * @return
     */
    public static String getMethodName() {
        String parentMethodName = "";

        StackTraceElement[] stackTraceElement = Thread.currentThread().getStackTrace();
        // Index 3 skips the frames of the stack-trace call and of getMethodName itself. How many
        // such frames come first depends on the runtime. The trace is fetched a second time for
        // the lookup.
        if (stackTraceElement != null && stackTraceElement.length >= 3) {
            parentMethodName = Thread.currentThread().getStackTrace()[3].getMethodName();
        }

        return parentMethodName;
    }


    /**
     * 获取支付项目标题
     *
     * @param context
     * @param payItems
     * @param preferTitle
     * @return
     */
    public static String getPayItemTitle(Context context, PayItems payItems, String preferTitle) {
        String title;
        // A null or "" preferTitle falls back to the resource title. "Card" is returned unchanged.
        if (TextUtils.isEmpty(preferTitle)) {
            title = getPayItemTitle(context, payItems);
        } else {
            title = preferTitle;
        }

        return title;
    }

    /**
     * 获取支付项目标题
     *
     * @param context
     * @param payItems
     * @return
     */
    public static String getPayItemTitle(Context context, PayItems payItems) {
        String title = "";

        // Values other than the three listed give "". A null payItems throws NullPointerException
        // at the switch.
        switch (payItems) {
            case NET_YE:
                title = context.getString(R.string.str_shop_remain_amount);
                break;
            case NET_ZFB:
                title = context.getString(R.string.str_ali);
                break;
            case NET_WX:
                title = context.getString(R.string.str_wechat);
                break;
        }

        return title;
    }

    /**
     * 获取支付项目提示信息
     *
     * @param context
     * @param payItems
     * @param preferTip
     * @return
     */
    public static String getPayItemTip(Context context, PayItems payItems, String preferTip) {
        String tip;
        if (TextUtils.isEmpty(preferTip)) {
            tip = getPayItemTip(context, payItems);
        } else {
            tip = preferTip;
        }

        return tip;
    }

    /**
     * 获取支付项目提示信息
     *
     * @param context
     * @param payItems
     * @return
     */
    public static String getPayItemTip(Context context, PayItems payItems) {
        String tip = "";
        // NET_YE has no hint text, so it, like any unlisted value, returns "".
        switch (payItems) {
            case NET_ZFB:
                tip = context.getString(R.string.str_ali_pay_tips);
                break;
            case NET_WX:
                tip = context.getString(R.string.str_wechat_pay_tips);
                break;
            default:
                break;
        }

        return tip;
    }


    /**
     * 获取支付项目图标
     *
     * @param context
     * @param payItems
     * @return
     */
    public static Drawable getPayItemIcon(Context context, PayItems payItems) {

        // The NET_YE icon is also the starting value, so any unlisted item shows it as well.
        int iconRes = R.mipmap.ic_app_ebusiness_remain_account;
        switch (payItems) {
            case NET_YE:
                iconRes = R.mipmap.ic_app_ebusiness_remain_account;
                break;
            case NET_ZFB:
                iconRes = R.mipmap.ic_app_ebusiness_pay;
                break;
            case NET_WX:
                iconRes = R.mipmap.ic_app_ebusiness_wechat;
                break;
        }

        return ContextCompat.getDrawable(context, iconRes);
    }

    @SuppressWarnings("deprecation")
    public static void setViewBackGround(Context context, View view, int resId) {
        // setBackground exists from API 16 (JELLY_BEAN). Older devices go through the deprecated
        // setBackgroundDrawable, which is why the warning is suppressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(ContextCompat.getDrawable(context, resId));
        } else {
            view.setBackgroundDrawable(ContextCompat.getDrawable(context, resId));
        }
    }


}
