/*
 * Common interface for the share backends: initShare is called first, with an optional list of
 * platform names to hide, and share then opens the share UI.
 */
package com.torvarel.onekeyshare;

import android.content.Context;

import java.util.List;

/**
 * 分享接口
 */
public interface IShareUtil {
    void share(Context context);

    void initShare(ShareData showData);

    void initShare(ShareData showData, List<String> hiddenPlatform);
}
