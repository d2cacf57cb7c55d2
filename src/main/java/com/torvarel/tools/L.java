package com.torvarel.tools;

import android.util.Log;

/**
 * Log helper shared by the libraries; the extra argument is a Throwable or any value to append.
 */
public class L {
    public static boolean isDebug = true;

    public static void v(String tag, String msg) {
        if (isDebug) Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (isDebug) Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Object extra) {
        if (isDebug) Log.d(tag, String.valueOf(msg) + " " + extra);
    }

    public static void i(String tag, String msg) {
        if (isDebug) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (isDebug) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Object extra) {
        if (extra instanceof Throwable) {
            Log.e(tag, String.valueOf(msg), (Throwable) extra);
        } else {
            Log.e(tag, String.valueOf(msg) + " " + extra);
        }
    }
}
