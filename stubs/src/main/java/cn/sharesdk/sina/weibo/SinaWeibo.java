// Stand-in for ShareSDK's SinaWeibo platform (cn.sharesdk): sharing goes through Mob's servers and the WeChat and Weibo client apps, and the SDK is not available here.
package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    public SinaWeibo(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
