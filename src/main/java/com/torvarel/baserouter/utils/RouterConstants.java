/*
 * Holds the log tag the router code uses for debug output.
 */
package com.torvarel.baserouter.utils;

/**
 * Desc:Router常量
 */

public class RouterConstants {

    public static final String TAG = "Router";
}
