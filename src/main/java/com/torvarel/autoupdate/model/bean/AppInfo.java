/*
 * Update details read from the check-update response: version strings, download URL, forced-update
 * flag, checksum and lines of update notes, each exposed through a getter.
 */
package com.torvarel.autoupdate.model.bean;

import java.util.List;

public class AppInfo {
    @Deprecated
    private String appVersion;
    /**
     * The update check compares this value, not appVersion, against the installed package version.
     */
    private String androidVersion;
    private String downloadUrl;
    private boolean forceUpdate;
    private String md5Sum;
    private List<String> updateInfo;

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
