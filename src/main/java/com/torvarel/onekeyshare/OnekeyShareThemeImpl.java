/*
 * Opens a platform page for the screen orientation, lists ShareSDK's platforms for it and shares
 * to the one picked. getCells returns the platforms ordered by sort id, without hidden names, and
 * the page's adapter lays them out. When a cell is tapped, the page calls share. share lets the
 * customize callback fill empty ShareParams for that platform, then sends them with the stored
 * action listener attached. The setters must be called before show, because getCells and share
 * read the fields when the page runs.
 */
package com.torvarel.onekeyshare;

import android.content.Context;
import android.content.res.Configuration;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.torvarel.onekeyshare.themes.classic.land.PlatformPageLand;
import com.torvarel.onekeyshare.themes.classic.port.PlatformPagePort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 面板主题：按屏幕方向打开平台页，并把选中的平台分享出去
 */
public class OnekeyShareThemeImpl {
    private PlatformActionListener mCallback;
    private ShareContentCustomizeCallback mCustomizeCallback;
    private List<String> mHiddenPlatforms = new ArrayList<>();

    public void setPlatformActionListener(PlatformActionListener callback) {
        mCallback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        mCustomizeCallback = callback;
    }

    public void setHiddenPlatforms(List<String> hiddenPlatforms) {
        mHiddenPlatforms = hiddenPlatforms;
    }

    /**
     * 面板上的平台：按 sortId 排序，去掉隐藏的平台
     */
    public ArrayList<Object> getCells() {
        ArrayList<Object> cells = new ArrayList<>();
        Platform[] platforms = ShareSDK.getPlatformList();
        // With no platform list the cells stay empty, so the panel shows only its cancel button.
        if (platforms != null) {
            // The sort works on a clone, so the array ShareSDK returned keeps its own order.
            platforms = platforms.clone();
            Arrays.sort(platforms, new Comparator<Platform>() {
                @Override
                public int compare(Platform lhs, Platform rhs) {
                    // Ascending by sort id: ids 3 and 5 give -2, so the platform with id 3 comes
                    // first.
                    return lhs.getSortId() - rhs.getSortId();
                }
            });
            for (Platform platform : platforms) {
                // Exact, case-sensitive match against each platform's name.
                if (!mHiddenPlatforms.contains(platform.getName())) {
                    cells.add(platform);
                }
            }
        }
        return cells;
    }

    public void show(Context context) {
        // Only landscape picks the land page; portrait and any other value get the port page.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            new PlatformPageLand(this).show(context, null);
        } else {
            new PlatformPagePort(this).show(context, null);
        }
    }

    /**
     * 分享到选中的平台，内容由 ShareContentCustomizeCallback 填写
     */
    public void share(Platform platform) {
        Platform.ShareParams params = new Platform.ShareParams();
        // Without a callback the platform is shared empty ShareParams.
        if (mCustomizeCallback != null) {
            mCustomizeCallback.onShare(platform, params);
        }
        // Set before share so that the result of this share goes to the stored listener.
        platform.setPlatformActionListener(mCallback);
        platform.share(params);
    }
}
