// Stand-in for ShareSDK's CustomPlatform (the SDK is not served): base of the app's own share targets.
package cn.sharesdk.framework;

import android.content.Context;

public abstract class CustomPlatform extends Platform {

    public CustomPlatform(Context context) {
        super(context);
    }
}
