package com.torvarel.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * 分享内容自定义回调
 */
public interface ShareContentCustomizeCallback {

    /**
     * 在这里动态分享内容
     *
     * @param platform 平台
     * @param paramsToShare 分享的内容
     */
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
