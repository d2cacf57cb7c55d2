package com.torvarel.yaoyibaseLib.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class DeviceUtil {

    /** Width of the design the layouts were drawn for, in its own units. */
    private static final int DESIGN_WIDTH = 375;

    public static int getDeviceW(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getDeviceH(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /** A width given on the 375-wide design, in pixels of this screen. */
    public static int getScaleW(Activity activity, int designWidth) {
        return getDeviceW(activity) * designWidth / DESIGN_WIDTH;
    }

    /** {width, height} in pixels, as stored by PreferenceUtil.initDeviceInfo, else of the display. */
    public static int[] getDeviceSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{PreferenceUtil.getInt(PreferenceUtil.KEY_DEVICE_WIDTH, dm.widthPixels),
                PreferenceUtil.getInt(PreferenceUtil.KEY_DEVICE_HEIGHT, dm.heightPixels)};
    }
}
