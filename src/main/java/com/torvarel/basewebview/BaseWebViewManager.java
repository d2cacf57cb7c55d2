/*
 * Holds global web-layer state in static fields that init fills and the rest of the module reads.
 * init checks the context, app id, environment, callback and the callback's two listeners. It then
 * stores them together with the app version and an application-level context. The path and
 * resource queries forward to the stored callback and give null or false before init. The
 * five-argument init also stores a new-page interceptor before running the main init.
 */
package com.torvarel.basewebview;

import android.app.Application;
import android.content.Context;

import com.google.common.base.Preconditions;
import com.torvarel.basewebview.interaction.CommonJs2NativeEventDispatcher;
import com.torvarel.basewebview.interaction.CommonWebViewActionListener;
import com.torvarel.basewebview.interaction.NewWebViewInterceptor;
import com.torvarel.basewebview.utils.BaseWebViewEvn;
import com.torvarel.tools.L;
import com.torvarel.tools.PreferenceUtil;
import com.torvarel.tools.VersionUtil;

/**
 * Desc:BaseWebView管理类
 */
public class BaseWebViewManager {

    //AppId
    public static String sAppId = "";
    //App版本号
    public static String sAppVersion = "";
    //web回调接口
    public static AbstractWebCallback sAbstractWebCallback;
    //JS 与 native 事件分发接口
    public static CommonJs2NativeEventDispatcher sJs2NativeEventDispatcher;
    //H5 弹出对话框后点击事件回调接口
    public static CommonWebViewActionListener sWebViewTitleMoreAction;
    //H5环境
    public static BaseWebViewEvn sBaseWebViewEvn = BaseWebViewEvn.com;
    //上下文
    public static Context sContext;

    //H5 打开新页面拦截器
    public static NewWebViewInterceptor sNewWebViewInterceptor;

    //Url拦截器
    public static GlobalUrlInterceptor sGlobalUrlInterceptor;

    /**
     * 设置URL拦截器
     */
    public static void setGlobalUrlInterceptor(GlobalUrlInterceptor globalUrlInterceptor) {
        // Replaces any earlier interceptor; passing null clears it.
        sGlobalUrlInterceptor = globalUrlInterceptor;
    }

    private BaseWebViewManager() {
    }

    public static void init(Context context, String appId, BaseWebViewEvn evn, AbstractWebCallback callback) {
        // Each check throws NullPointerException with its message, and all checks run before any
        // field is written, so a failing call leaves earlier state untouched.
        Preconditions.checkNotNull(context, "Context is null");
        Preconditions.checkNotNull(appId, "AppId is empty!!! Please check your code");
        Preconditions.checkNotNull(evn, "h5 environment can not be null");
        Preconditions.checkNotNull(callback, "web callback can not be null");
        Preconditions.checkNotNull(callback.getJs2NativeEventDispatcher(), "web callback js2native dispatcher can not be null");
        Preconditions.checkNotNull(callback.getWebViewTitleMoreAction(), "web callback webView title more action can not be null");
        sAppId = appId;
        sAppVersion = VersionUtil.getPackageVersion(context);
        sAbstractWebCallback = callback;
        // The listeners are copied here once; calling the callback's setters later does not change
        // these fields.
        sJs2NativeEventDispatcher = callback.getJs2NativeEventDispatcher();
        sWebViewTitleMoreAction = callback.getWebViewTitleMoreAction();
        // An Application is kept as is; any other context, such as an activity, is swapped for its
        // application context so the static field does not hold it.
        if (!(context instanceof Application)) {
            sContext = context.getApplicationContext();
        }else {
            sContext = context;
        }
        sBaseWebViewEvn = evn;
        // PreferenceUtil receives the context as passed, not the application context chosen above.
        PreferenceUtil.init(context);
    }

    public static void init(Context context, String appId, BaseWebViewEvn evn, AbstractWebCallback callback,NewWebViewInterceptor newWebViewInterceptor) {
        // The interceptor is stored before the main init, so it stays set even if a check there
        // throws.
        Preconditions.checkNotNull(newWebViewInterceptor,"newWebViewInterceptor can not be null");
        sNewWebViewInterceptor = newWebViewInterceptor;
        init(context,appId,evn,callback);
    }

    /**
     * 获取当前Native工程的H5根目录
     */
    public static String getH5Path() {
        String h5path = null;
        // Without a callback the result stays null and is still logged.
        if (sAbstractWebCallback != null) {
            h5path = sAbstractWebCallback.getH5Path();
        }
        L.d("basewebview","getH5Path h5path:"+h5path);
        return h5path;
    }

    /**
     * 获取当前Native工程的H5根目录下的具体文件名 :判断文件资源是否安在
     */
    public static String getFullH5Path(String url){
        String h5fullPath = null;
        if (sAbstractWebCallback != null) {
            // The callback resolves the URL, such as index.html, against its local H5 package.
            h5fullPath = sAbstractWebCallback.getFullH5Path(url);
        }
        L.d("basewebview","getFullH5Path h5fullPath:"+h5fullPath);
        return h5fullPath;
    }

    /**
     * 判断URL在本地资源本的位置
     * @param url url如:index.html
     */
    public static boolean isLocalHtmlResExist(String url) {
        if (sAbstractWebCallback != null) {
            return sAbstractWebCallback.isLocalHtmlResExist(url);
        }
        // With no callback, the resource is reported as missing.
        return false;
    }
}
