/*
 * Static helpers for the pay package. Screen width and height are read once from an Activity's
 * default display and then cached. Toasts are shown long, from a String or a string resource. A
 * string test treats null, "" and the literal "null" alike as empty. An environment switch
 * rewrites the base URLs held in PayConstant.
 */
package com.torvarel.pay.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.Toast;

public class BaseUtils {

    /**
     * Cached screen width in pixels. 0 means not read yet, and the first getDeviceW call fills it
     * in. It is never refreshed afterwards, so a later rotation or resize keeps the first value.
     */
    public static int width;

    public static int height;

    /**
     * 获取设备屏幕宽度
     * 
     * @param ac
     * @return
     */
    public static int getDeviceW(Activity ac) {

        // The display is queried only while nothing non-zero has been stored, so the Activity
        // passed on later calls is not used.
        if (width == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            ac.getWindowManager().getDefaultDisplay().getMetrics(dm);
            width = dm.widthPixels;
        }

        return width;
    }

    /**
     * 获取设备屏幕高度
     * 
     * @param ac
     * @return
     */
    public static int getDeviceH(Activity ac) {

        // Height follows the same rule as width: it is read once through the given Activity and
        // kept for the life of the class.
        if (height == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            ac.getWindowManager().getDefaultDisplay().getMetrics(dm);
            height = dm.heightPixels;
        }

        return height;
    }

    /**
     * 显示toast提示信息
     * 
     * @param context
     * @param stringResId
     */
    public static void showTip(Context context, int stringResId) {
        // The resource id is resolved to text first, so both overloads end in the same LENGTH_LONG
        // toast.
        showTip(context, context.getString(stringResId));
    }

    /**
     * 显示toast提示信息
     * 
     * @param context
     * @param msg
     */
    public static void showTip(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 判断字符串不为空 != null && != "" && != "null"
     * 
     * @param str
     * @return
     */
    public static boolean isNotEmpty(String str) {
        boolean result = false;
        // No trimming is done, so isNotEmpty(" ") is true while isNotEmpty("null") is false.
        if (str != null && !"".equals(str) && !"null".equals(str))
            result = true;

        return result;
    }

    /**
     * 判断字符串为空 == null || == "" || == "null"
     * 
     * @param str
     * @return
     */
    public static boolean isEmpty(String str) {

        // isEmpty is the exact negation: null, "" and "null" give true, and anything else gives
        // false.
        return !isNotEmpty(str);

    }

    /**
     * env is an EnvironmentEnum ordinal: 0 is DEVELOP, 1 is STAGE and 2 is PROD. A value of 3 or
     * more fails the length check and leaves every URL as it was.
     */
    public static void initEnvironment(int env) {
        if (env < EnvironmentEnum.values().length) {
            switch (EnvironmentEnum.values()[env]) {
                case DEVELOP:
                    // Each case overwrites the same five PayConstant base URLs, so the statics
                    // hold whichever environment was chosen last. APP_VERSION_ZDB is not touched.
                    PayConstant.API_BS_BASE_URL = "http://soa.dev.example"; // 商城
                    PayConstant.API_NEW_BASE_PAY_URL = "http://pay.dev.example"; // 支付
                    PayConstant.API_BASE_ZDW_URL = "http://mall.dev.example";
                    PayConstant.API_BASE_CHECK_URL = "http://partner.dev.example"; // 检查
                    PayConstant.API_BASE_PAY_URL = "http://payment.dev.example";

                    break;
                case STAGE:
                    PayConstant.API_BS_BASE_URL = "http://openapisoa.stage.example";
                    PayConstant.API_NEW_BASE_PAY_URL = "http://pay.stage.example";
                    PayConstant.API_BASE_ZDW_URL = "http://mallstage.prod.example";
                    PayConstant.API_BASE_CHECK_URL = "http://partner.stage.example";
                    PayConstant.API_BASE_PAY_URL = "http://payment.stage.example";
                    break;
                case PROD:
                    PayConstant.API_BS_BASE_URL = "https://soa2.prod.example";
                    PayConstant.API_NEW_BASE_PAY_URL = "https://pay.prod.example";
                    PayConstant.API_BASE_ZDW_URL = "https://mall.prod.example";
                    PayConstant.API_BASE_CHECK_URL = "https://partner.prod.example";
                    PayConstant.API_BASE_PAY_URL = "https://payment.prod.example";
                    break;
            }
        }
    }

}
