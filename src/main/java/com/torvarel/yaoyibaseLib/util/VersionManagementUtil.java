package com.torvarel.yaoyibaseLib.util;

import android.content.Context;

import com.torvarel.tools.VersionUtil;

import java.io.IOException;

public class VersionManagementUtil {

    /** The app's versionName, or "" when unknown. */
    public static String getVersion(Context context) {
        return VersionUtil.getPackageVersion(context);
    }

    /** 1 when version1 is newer than version2, -1 when older, 0 when equal. */
    public static int VersionComparison(String version1, String version2) {
        return VersionUtil.compareVersion(version1, version2);
    }

    /** The version of the H5 package in assets/h5 ("v1.2.zip" gives "1.2"), or "" when there is none. */
    public static String getH5ZipVersion(Context context) {
        try {
            String[] files = context.getAssets().list(Constants.H5_ZIP_ASSERT_FILE);
            if (files != null) {
                for (String file : files) {
                    if (file.startsWith("v") && file.endsWith(".zip")) {
                        return file.substring(1, file.length() - ".zip".length());
                    }
                }
            }
        } catch (IOException e) {
            LogUtil.e("VersionManagementUtil", "getH5ZipVersion: " + e.getMessage());
        }
        return "";
    }
}
