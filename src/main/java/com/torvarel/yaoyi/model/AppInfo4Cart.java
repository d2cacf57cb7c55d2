/*
 * Read-only holder of app update settings and feature switches: versions, download URL,
 * force-update flag, update notes, checksum and two cart toggles.
 */
package com.torvarel.yaoyi.model;

import java.util.List;

public class AppInfo4Cart {
    private static final boolean DEFAULT_ENABLE_NEW_CART = true;
    @Deprecated
    private String appVersion;
    private String androidVersion;
    private String downloadUrl;
    private boolean forceUpdate;
    private List<String> updateInfo;
    private String md5Sum;
    /**
     * Starts as true, so the new cart stays on unless something sets the field.
     * enableRNConfirmOrder starts as false because it has no initializer.
     */
    private boolean enableNewCart = DEFAULT_ENABLE_NEW_CART;
    private boolean enableRNConfirmOrder;

    public boolean isEnableNewCart() {
        return enableNewCart;
    }

    public boolean isEnableRNConfirmOrder() {
        return enableRNConfirmOrder;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public List<String> getUpdateInfo() {
        return updateInfo;
    }

    public String getMd5Sum() {
        return md5Sum;
    }
}
