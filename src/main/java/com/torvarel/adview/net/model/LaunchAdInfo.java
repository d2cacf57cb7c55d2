/*
 * Display settings for one launch ad, filled from JSON: the image URL to download, an action
 * string, whether the ad can be skipped and how long it is shown.
 */
package com.torvarel.adview.net.model;

/**
 * 广告配置的实体类
 */

public class LaunchAdInfo {
    private String action;
    private String imageUrl;
    private boolean canSkip;
    private int showDuration;

    public String getAction() {
        return action;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean getCanSkip() {
        return canSkip;
    }

    public int getShowDuration() {
        return showDuration;
    }
}
