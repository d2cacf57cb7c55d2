/*
 * Resolves page paths for the H5 bundle, either to a file extracted on the device or to an online
 * URL. A lazily created singleton fixes the resource root at <filesDir>/h5/res on first use.
 * unZipResFromAssets extracts the zip bundled under assets/h5 into a subfolder named after its
 * version and records that version in preferences. getH5Path joins the root with the recorded
 * version, so local lookups in getFullH5Path and isLocalHtmlResExist follow that preference. The
 * online fallback uses a base URL read from preferences under h5onlineUrl, which this class never
 * writes.
 */
package com.torvarel.h5.utils;

import android.app.Application;
import android.content.Context;

import com.torvarel.tools.L;
import com.torvarel.tools.PreferenceUtil;
import com.torvarel.tools.VersionUtil;
import com.torvarel.tools.ZipUtil;

import java.io.File;
import java.io.IOException;

public class H5PathUtils {
    private Context mContext;
    private String mH5ResDir;//h5包存放目录

    private static H5PathUtils sH5PathUtils;

    /**
     * An Activity or other non-Application context is swapped for the application context so the
     * singleton does not hold it; a null context gives a root of just "/res".
     */
    private H5PathUtils(Context context) {
        if (context == null || context instanceof Application) {
            mContext = context;
        } else {
            mContext = context.getApplicationContext();
        }
        mH5ResDir = getH5Dir(context) + File.separator + "res";
    }

    /**
     * Not synchronized; the context from the first call decides the root and later contexts are
     * ignored.
     */
    public static H5PathUtils getInstance(Context context) {
        if (sH5PathUtils == null) {
            sH5PathUtils = new H5PathUtils(context);
        }
        return sH5PathUtils;
    }

    public String getH5ResDir() {
        return mH5ResDir;
    }

    public String getFullH5Path(String partialPath) {
        String path;
        if (isLocalHtmlResExist(partialPath)) {
            path = "file://" + getH5Path() + partialPath;
        } else {
            String netPath = partialPath.contains("/html/") ? partialPath.replace("/html/", "") : partialPath;
            path = H5PathUtils.getH5OnlineUrl() + netPath;
        }
        return path;
    }

    public boolean isLocalHtmlResExist(String partialPath) {
        String filePath = partialPath;
        // A query string is dropped only for the existence check, e.g. "/a.html?x=1" checks
        // "/a.html"; getFullH5Path still keeps the query in its result.
        if (partialPath.contains("?")) {
            filePath = partialPath.split("\\?")[0];
        }
        File file = new File(getH5Path() + filePath);
        return file.exists();
    }


    public static String getH5OnlineUrl() {
        String onLineUrl =PreferenceUtil.getString(H5Constant.H5_ONLINE_BASE_URL);
        return onLineUrl;
    }

    public String getH5LocalVersion() {
        return PreferenceUtil.getString(H5Constant.LOCAL_H5_PACKAGE_VERSION);
    }

    /**
     * 将assets中的H5资源解压到指定路径
     *
     * @param context
     */
    public void unZipResFromAssets(Context context) {
        try {
            String[] files = context.getAssets().list(H5Constant.ASSERTS_H5_DIR);
            // An empty assets/h5 is logged and thrown unchecked, so the IOException handler below
            // does not catch it.
            if (files.length <= 0) {
                L.e(H5Constant.TAG, "Make sure you had already put h5 zip file in 'assets/h5' ");
                throw new RuntimeException("Make sure you had already put h5 zip file in 'assets/h5' ");
            }

            // Takes the first listed asset as the bundle, e.g. "v1.2.zip" gives version "1.2".
            String assetsH5Version = files[0].replaceAll("v", "").replaceAll(".zip", "");
            // A missing stored version counts as "0.0", so the bundle is extracted whenever its
            // version compares higher.
            String localH5Version = PreferenceUtil.getString(H5Constant.LOCAL_H5_PACKAGE_VERSION, "0.0");
            if (VersionUtil.compareVersion(localH5Version, assetsH5Version) < 0) {
                //将res 包解压到/data/data/{PackageName}/files/h5/res/{version}
                String outPutDir = mH5ResDir + File.separator + assetsH5Version;
                ZipUtil.unZipFromAssets(context, H5Constant.ASSERTS_H5_DIR + File.separator + files[0],
                        outPutDir, false);
                // The version is stored only after extraction returns, so getH5Path switches to
                // the new folder once it is written.
                PreferenceUtil.putString(H5Constant.LOCAL_H5_PACKAGE_VERSION, assetsH5Version);
            }
        } catch (IOException e) {
            // A failed listing or extraction is only printed and leaves the stored version
            // unchanged.
            e.printStackTrace();
        }
    }

    public String getH5Path() {
        // Reads the version on each call, so it follows a later extraction without rebuilding the
        // singleton.
        return mH5ResDir + File.separator + PreferenceUtil.getString(H5Constant.LOCAL_H5_PACKAGE_VERSION);
    }

    /**
     * Static so the constructor can call it; a null context is logged and yields an empty string.
     */
    public static String getH5Dir(Context context) {
        if (context == null) {
            L.e(H5Constant.TAG, "getH5Dir -> context is null");
            return "";
        }
        return context.getFilesDir().getAbsolutePath() + File.separator + H5Constant.ASSERTS_H5_DIR;
    }

}
