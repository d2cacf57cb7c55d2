/*
 * Static accessors that read the area code (as a string) and the user id from preferences on each
 * call, both defaulting to 0.
 */
package com.torvarel.yaoyi.ebusiness.ui.webview.util;

import com.torvarel.yaoyibaseLib.util.PreferenceUtil;

public class EBUtils {
    public static String getAreaCode() {
        return String.valueOf(PreferenceUtil.getInt("torvarelResidenceCode", 0));
    }

    public static int getUID() {
        return PreferenceUtil.getInt("torvarelUID", 0);
    }
}
