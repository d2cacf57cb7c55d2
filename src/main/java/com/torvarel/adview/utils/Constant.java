/*
 * Shared constants: the log tag, the preference key for ad config, the cap on cached ad images and
 * a show time.
 */
package com.torvarel.adview.utils;

/**
 * 常量类
 *
 */
public class Constant {
    public static final String TAG = "AdsView";

    public static class Preference {
        public static final String KEY_AD_CONFIG = "ad_config";
    }

    public static final int MAX_CACHE_AD_IMAGE_COUNT = 5;
    public static final int ADS_SHOW_TIME = 3;



}
