/*
 * Describes an HTML5 resource package by its download URL, version string and online URL, all
 * exposed read-only.
 */
package com.torvarel.h5.net.model;

public class Html5Resource {

    private String downloadUrl;
    private String version;
    private String onlineUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getVersion() {
        return version;
    }

    public String getOnlineUrl() {
        return onlineUrl;
    }
}
