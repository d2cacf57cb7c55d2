/*
 * Builds the path of the ads folder inside the app's private files directory.
 */
package com.torvarel.adview.utils;

import android.content.Context;

import com.torvarel.tools.L;

import java.io.File;

/**
 * Util
 *
 */
public class Util {

    /**
     * get ads dir path
     * @param context
     * @return
     */
    public static String getAdsDir(Context context) {
        // A null context gives an empty string instead of an exception, so callers must handle
        // that result.
        if (context == null) {
            L.e(Constant.TAG, "getAdsDir -> context is null");
            return "";
        }
        return context.getFilesDir().getAbsolutePath() + File.separator + "ads";
    }

}
