/*
 * Shared names for the H5 code: a log tag, the assets folder name and preference keys.
 */
package com.torvarel.h5.utils;

public class H5Constant {
    public static final String TAG = "H5";
    /**
     * Used both as the assets subfolder that holds the zip and as the folder name under the app's
     * files directory.
     */
    public static final String ASSERTS_H5_DIR = "h5";
    /**
     * 存储在SharePreference的key 用于保存在线发布的H5包版本号
     */
    public static final String H5_ONLINE_VERSION="h5OnlineVersion";
    /**
     * 存储在SharePreference的key 用于保存apk内置的H5包版本号
     */
    public static final String LOCAL_H5_PACKAGE_VERSION = "local_h5_version";
    public static final String H5_ONLINE_BASE_URL = "h5onlineUrl";
}
