/*
 * Tag string for the update module's log calls.
 */
package com.torvarel.autoupdate.utils;

public class Constant {
    public static final String TAG = "AutoUpdate";
}
