/*
 * Adds a share target that posts nothing itself and opens the share url in whichever app handles
 * an ACTION_VIEW intent. It accepts every authorization check and reports version 1 under its
 * simple class name. A missing url is reported to the listener as a share error instead of
 * starting anything.
 */
package com.torvarel.share.brower;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.sharesdk.framework.CustomPlatform;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * Platform that opens the shared url in a browser.
 */
public class BrowserPlatform extends CustomPlatform {

    public static final String NAME = BrowserPlatform.class.getSimpleName();

    private static int VERSION = 1;

    public BrowserPlatform(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected boolean checkAuthorize(int action, Object data) {
        return true;
    }

    @Override
    public int getVersion() {
        return VERSION;
    }

    @Override
    public void share(Platform.ShareParams params) {
        super.share(params);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Only a null url is rejected here. The error goes to the listener as ACTION_SHARE and the
        // method returns before any intent is fired, so no activity starts.
        if (params.getUrl() == null) {
            PlatformActionListener actionListener = getPlatformActionListener();
            if (actionListener != null) {
                actionListener.onError(this, Platform.ACTION_SHARE, new IllegalArgumentException("url is null"));
            }
            return;
        }
        // The url string is handed to Uri.parse unchanged, so the system picks the target app from
        // its scheme.
        intent.setData(Uri.parse(params.getUrl()));
        if (!(context instanceof Activity)) {                   //如果context不是Activity则加上标示
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
