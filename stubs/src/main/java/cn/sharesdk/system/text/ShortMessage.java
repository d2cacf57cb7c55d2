// Stand-in for ShareSDK's ShortMessage platform (cn.sharesdk): sharing goes through Mob's servers and the WeChat and Weibo client apps, and the SDK is not available here.
package cn.sharesdk.system.text;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class ShortMessage extends Platform {

    public static final String NAME = "ShortMessage";

    public ShortMessage(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
