/*
 * Collects the share settings, which are the result listener, the content callback and the
 * platforms to hide. show hands them to a fresh panel theme, which opens the platform page for the
 * current screen orientation.
 */
package com.torvarel.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.PlatformActionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 一键分享：显示平台面板，选中平台后由 ShareContentCustomizeCallback 填写分享内容
 */
public class OnekeyShare {
    private PlatformActionListener mCallback;
    private ShareContentCustomizeCallback mCustomizeCallback;
    /**
     * Platform names compared with Platform.getName() when the panel builds its cells; the same
     * name may be added twice.
     */
    private final List<String> mHiddenPlatforms = new ArrayList<>();

    public void setCallback(PlatformActionListener callback) {
        mCallback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        mCustomizeCallback = callback;
    }

    /**
     * @param platform 不在面板上显示的平台 {@link cn.sharesdk.framework.Platform#getName()}
     */
    public void addHiddenPlatform(String platform) {
        mHiddenPlatforms.add(platform);
    }

    public void show(Context context) {
        // Each show builds a new theme, so a listener or callback changed afterwards reaches only
        // later panels.
        OnekeyShareThemeImpl theme = new OnekeyShareThemeImpl();
        theme.setPlatformActionListener(mCallback);
        theme.setShareContentCustomizeCallback(mCustomizeCallback);
        // The theme keeps this same list, not a copy, because setHiddenPlatforms stores the
        // reference it is given.
        theme.setHiddenPlatforms(mHiddenPlatforms);
        theme.show(context);
    }
}
