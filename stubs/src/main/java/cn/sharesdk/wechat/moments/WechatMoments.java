// Stand-in for ShareSDK's WechatMoments platform (cn.sharesdk): sharing goes through Mob's servers and the WeChat and Weibo client apps, and the SDK is not available here.
package cn.sharesdk.wechat.moments;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    public WechatMoments(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
