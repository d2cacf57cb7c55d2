/*
 * Holds one AppInfo4Cart and exposes it only through a getter, with no setter.
 */
package com.torvarel.yaoyi.model;

public class AppConfig4Cart {
    private AppInfo4Cart appInfo;

    public AppInfo4Cart getAppInfo() {
        return appInfo;
    }
}
