// Stand-in for zhy AutoLayout's AutoLayoutConifg (not served): the design size from the manifest meta-data design_width/design_height and the screen size.
package com.zhy.autolayout.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

public class AutoLayoutConifg {

    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();

    private boolean mUseDeviceSize;
    private boolean mInitialized;
    private int mDesignWidth;
    private int mScreenWidth;

    public static AutoLayoutConifg getInstance() {
        return INSTANCE;
    }

    /** Measures with the whole display instead of the app window. */
    public AutoLayoutConifg useDeviceSize() {
        mUseDeviceSize = true;
        return this;
    }

    /** Reads the design width from the manifest and the screen width; without a design width nothing is scaled. */
    private void init(Context context) {
        mInitialized = true;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            mDesignWidth = meta == null ? 0 : meta.getInt("design_width", 0);
        } catch (PackageManager.NameNotFoundException e) {
            mDesignWidth = 0;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        mScreenWidth = mUseDeviceSize ? Math.min(metrics.widthPixels, metrics.heightPixels) : metrics.widthPixels;
    }

    /** Screen pixels per design pixel, 1 without a design width. */
    public float getScale(Context context) {
        if (!mInitialized) {
            init(context);
        }
        return mDesignWidth > 0 && mScreenWidth > 0 ? mScreenWidth / (float) mDesignWidth : 1f;
    }
}
