// Stand-in for ShareSDK (cn.sharesdk): sharing goes through Mob's servers and the WeChat and Weibo client apps, and the SDK is not available here. The built-in and registered platforms, one instance each, and a record of what was shared.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    private static Context sContext;
    private static final List<Class<? extends Platform>> sClasses = new ArrayList<>();
    private static final Map<Class<?>, Platform> sPlatforms = new LinkedHashMap<>();
    private static final List<Object[]> sShared = new ArrayList<>();

    static {
        sClasses.add(Wechat.class);
        sClasses.add(WechatMoments.class);
        sClasses.add(SinaWeibo.class);
        sClasses.add(ShortMessage.class);
    }

    public static synchronized void initSDK(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app != sContext) {
            sContext = app;
            sPlatforms.clear();
        }
    }

    public static synchronized void registerPlatform(Class<? extends CustomPlatform> cls) {
        if (!sClasses.contains(cls)) {
            sClasses.add(cls);
        }
    }

    public static synchronized Platform[] getPlatformList() {
        if (sContext == null) {
            return null;
        }
        for (Class<? extends Platform> cls : sClasses) {
            if (!sPlatforms.containsKey(cls)) {
                try {
                    Platform platform = cls.getConstructor(Context.class).newInstance(sContext);
                    platform.sortId = sPlatforms.size() + 1;
                    sPlatforms.put(cls, platform);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return sPlatforms.values().toArray(new Platform[0]);
    }

    public static synchronized Platform getPlatform(String name) {
        Platform[] platforms = getPlatformList();
        if (platforms != null) {
            for (Platform platform : platforms) {
                if (platform.getName().equals(name)) {
                    return platform;
                }
            }
        }
        return null;
    }

    public static void logDemoEvent(int type, Object data) {
    }

    static synchronized void record(Platform platform, Platform.ShareParams params) {
        sShared.add(new Object[]{platform.getName(), params});
    }

    /** What was shared to the named platform, oldest first. */
    public static synchronized List<Platform.ShareParams> getSharedParams(String platformName) {
        List<Platform.ShareParams> list = new ArrayList<>();
        for (Object[] entry : sShared) {
            if (entry[0].equals(platformName)) {
                list.add((Platform.ShareParams) entry[1]);
            }
        }
        return list;
    }
}
