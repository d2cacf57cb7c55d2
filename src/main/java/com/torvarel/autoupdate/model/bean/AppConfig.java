/*
 * Wraps the AppInfo held in the check-update response's data field.
 */
package com.torvarel.autoupdate.model.bean;

public class AppConfig {
    private AppInfo appInfo;

    public AppInfo getAppInfo() {
        return appInfo;
    }
}
