package com.torvarel.yaoyibaseLib.util;

import android.util.Log;

/**
 * Log helper of the app; any value is logged as its text.
 */
public class LogUtil {

    public static boolean isDebug = true;

    public static void i(String tag, Object msg) {
        if (isDebug) Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (isDebug) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
