package com.torvarel.yaoyibaseLib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

/**
 * Key-value store of the app. It uses the application's default SharedPreferences, the same file as
 * com.torvarel.tools.PreferenceUtil, so a key written through one is read through the other.
 */
public class PreferenceUtil {

    static final String KEY_DEVICE_WIDTH = "device_width";
    static final String KEY_DEVICE_HEIGHT = "device_height";

    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        sPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /** Stores the screen size in pixels, which DeviceUtil.getDeviceSize reads. */
    public static void initDeviceInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        sPreferences.edit().putInt(KEY_DEVICE_WIDTH, dm.widthPixels)
                .putInt(KEY_DEVICE_HEIGHT, dm.heightPixels).commit();
    }

    public static String getString(String key, String defValue) {
        return sPreferences.getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return sPreferences.getInt(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sPreferences.getBoolean(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return sPreferences.getLong(key, defValue);
    }

    public static void commitString(String key, String value) {
        sPreferences.edit().putString(key, value).commit();
    }

    public static void commitInt(String key, int value) {
        sPreferences.edit().putInt(key, value).commit();
    }

    public static void commitBoolean(String key, boolean value) {
        sPreferences.edit().putBoolean(key, value).commit();
    }
}
