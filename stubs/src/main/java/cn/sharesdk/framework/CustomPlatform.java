// Stand-in for ShareSDK's CustomPlatform (cn.sharesdk): sharing goes through Mob's servers and the WeChat and Weibo client apps, and the SDK is not available here. The base of the app's own share targets.
package cn.sharesdk.framework;

import android.content.Context;

public abstract class CustomPlatform extends Platform {

    public CustomPlatform(Context context) {
        super(context);
    }
}
