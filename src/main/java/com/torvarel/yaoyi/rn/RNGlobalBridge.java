/*
 * Gives JavaScript general native services: stats reporting, URL routing, opening web pages,
 * finishing the page, reporting navigator depth, recording the RN bundle label, replacing WebView
 * cookies, and showing or hiding a progress dialog. The navigator listener is static and shared by
 * all instances, while the progress dialog belongs to each instance and is shared by show and
 * dismiss.
 */
package com.torvarel.yaoyi.rn;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chenenyu.router.Router;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.torvarel.appbase.router.RouterUtil;
import com.torvarel.basewebview.model.JSParams4NewWebView;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.tools.L;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.YaoyiApplication;
import com.torvarel.yaoyi.tools.AppUtil;

@SuppressWarnings("unused")
public class RNGlobalBridge extends ReactContextBaseJavaModule {

    private final String TAG = getClass().getSimpleName();

	/**
	 * Holds the dialog between show and dismiss calls, and is rebuilt when the current activity
	 * changes.
	 */
	ProgressDialog progressDialog;

    /**
     * Only one listener is kept, so each new set replaces the previous one, and passing null stops
     * notifications.
     */
    private static NavigatorStateChangeListener mNavigatorStateChangeListener;

    public static void setNavigatorStateChangeListener(NavigatorStateChangeListener listener) {
        mNavigatorStateChangeListener = listener;
    }

    public RNGlobalBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNGlobalBridge";
    }

    /**
     * 埋点
     *
     * @param extra 埋点参数
     */
    @ReactMethod
    public void statisticLog(String extra) {
        // The current activity, which may be null, is passed along with the raw extra string
        // unchanged.
        StatisticsManager.report(getCurrentActivity(), extra);
    }

    /**
     * 跳转到Native
     *
     * @param url 路由地址
     */
    @ReactMethod
    public void nativeRouter(String url) {
        // Routing uses the application context, not the current activity.
        RouterUtil.handleUrl(YaoyiApplication.getInstance().getApplicationContext(), url);
    }

    /**
     * 打开H5页面
     *
     * @param pageName 页面名称
     * @param params   H5页面参数
     */
    @ReactMethod
    public void openH5Page(String pageName, String params) {
        L.d(TAG, "openH5Page() -> pageName:" + pageName + ", params:" + params);
        // The params JSON is mapped onto JSParams4NewWebView and passed as a Parcelable under the
        // key "JSParams4NewWebView", and navigation again uses the application context.
        JSParams4NewWebView parseObject = JSONObject.parseObject(params, JSParams4NewWebView.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("JSParams4NewWebView", parseObject);
        Router.build(pageName).with(bundle).go(YaoyiApplication.getInstance().getApplicationContext());
    }

    /**
     * 关闭当前页面
     */
    @ReactMethod
    public void finishCurrentPage() {
        L.d(TAG, "finishCurrentPage()");
        Activity currentActivity = getCurrentActivity();
        if (currentActivity != null && !currentActivity.isFinishing()) {
            currentActivity.finish();
        }
    }

    /**
     * 监听route栈状态改变
     */
    @ReactMethod
    public void navStateDidChange(String params) {
        L.d(TAG, "navStateDidChange() -> params:" + params);
        // The listener is notified only when one is set and the JSON contains a stackNum key. For
        // example, {"stackNum":2} calls onNavStateChanged(2), while {} triggers no call.
        JSONObject paramsJSONObject = JSONObject.parseObject(params);
        if (mNavigatorStateChangeListener != null && paramsJSONObject != null) {
            if (paramsJSONObject.containsKey("stackNum")) {
                int stackNum = paramsJSONObject.getIntValue("stackNum");
                mNavigatorStateChangeListener.onNavStateChanged(stackNum);
            }
        }
    }

    /**
     * 打开聊天界面
     */
    @ReactMethod
    public void openIMPage(String params) {
        // This method only logs its params and opens nothing.
        L.d(TAG, "openIMpage->params" + params);
    }

    @ReactMethod
    public void RNPackageInfo(String params) {
        if (!TextUtils.isEmpty(params)) {
            // Any non-empty params string sets the RN version. A missing "label" key stores an
            // empty string, while {"label":"v3"} stores "v3".
            JSONObject jsonObject = JSON.parseObject(params);

            String version = "";
            if (jsonObject.containsKey("label")) {
                version = jsonObject.getString("label");
            }
            AppUtil.setRNVersion(version);
        }
    }

    /**
     * 刷新cookie
     */
    @ReactMethod
    public void resetCookie(String cookie) {
        if (!TextUtils.isEmpty(cookie)) {
            JSONObject jsonObject = JSON.parseObject(cookie);

            String domain = "";
            if (jsonObject.containsKey("domain")) {
                domain = jsonObject.getString("domain");
            }
            String name = "";
            if (jsonObject.containsKey("name")) {
                name = jsonObject.getString("name");
            }
            String value = "";
            if (jsonObject.containsKey("value")) {
                value = jsonObject.getString("value");
            }

            // Absent keys default to empty strings, so {"name":"sid","value":"abc"} yields
            // "sid=abc" and {} yields "=".
            String cookieStr = name + "=" + value;

            // With an empty domain nothing is done, so existing cookies are kept too.
            if (!TextUtils.isEmpty(domain)) {
                // removeAllCookies is asynchronous, so the new cookie is set inside its callback.
                // Setting it right away could let the pending removal wipe it. Older APIs clear
                // cookies synchronously, so there the set can follow directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // These final copies let the anonymous callback capture the domain and cookie
                    // values.
                    final String cookieDomain = domain;
                    final String cookieValue = cookieStr;
                    CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
                        @Override
                        public void onReceiveValue(Boolean value) {
                            L.d(TAG, "resetCookie:" + value);
                            CookieManager.getInstance().setCookie(cookieDomain, cookieValue);
                        }
                    });
                } else {
                    CookieManager.getInstance().removeAllCookie();
                    CookieManager.getInstance().setCookie(domain, cookieStr);
                }

            }

        }
    }

    @ReactMethod
    public void show() {
        // The dialog is built on the current activity and reused while that activity stays
        // current.
        Activity activity = getCurrentActivity();
        if (progressDialog == null || progressDialog.getOwnerActivity() != activity) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setOwnerActivity(activity);
            progressDialog.setMessage(activity.getResources().getString(R.string.requesting));
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // The isShowing check keeps repeated show calls from showing the dialog twice.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @ReactMethod
    public void dismiss() {
        // Calling dismiss before any show is a no-op.
        if (progressDialog == null) {
            return;
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
