/*
 * Routes calls from web-page JavaScript to native code by matching the caller string. Environment
 * and app-id queries return a result built with constructJsonString under the key "value". A
 * new-web-view request becomes an Intent handed to ArticleManager's web-view action listener.
 * Every other caller goes to the event dispatcher held in ArticleManager. Results return to the
 * page as strings, and the string is empty when nothing produced one.
 */
package com.torvarel.article.interaction;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.torvarel.article.ArticleManager;
import com.torvarel.article.util.ArticleEvn;
import com.torvarel.basewebview.interaction.impl.DefaultJs2NativeInterface;
import com.torvarel.basewebview.model.JSParams4NewWebView;
import com.torvarel.basewebview.webview.BaseCommonWebView;
import com.torvarel.tools.L;

/**
 * 拓展功能描述：资讯的JS2Native接口实现
 */

public class ArticleJS2NativeInterface extends DefaultJs2NativeInterface {

    public ArticleJS2NativeInterface(Activity activity, BaseCommonWebView webView) {
        super(activity, webView);
    }

    @Override
    public String dispatchJS2NativeEvent(Activity activity, String caller, String parameterJson) {
        // This stays empty for the new-web-view case, and for unmatched callers when no dispatcher
        // is set.
        String result = "";
        // Switching on a String throws NullPointerException for a null caller, so caller must be
        // non-null.
        switch (caller) {
            case "JS2Native/ACTION/environment":// 获取APP的运行环境
                result = getCurrentEnvironment();
                break;
            case "JS2Native/ACTION/appId":// 获取app id
                result = constructJsonString("value", ArticleManager.APP_ID);
                break;
            case "JS2Native/HOP/newWebView":// 拓展 打开新的resource WebView 功能
                doOpenWebViewAction(parameterJson);
                break;
            default:
                // 调用其他程序注入的event仅分发器去分发事件
                if (ArticleManager.NATIVE_EVENT_DISPATCHER != null) {
                    result = ArticleManager.NATIVE_EVENT_DISPATCHER.dispatchEvent(activity, caller, parameterJson);
                }
                break;
        }
        return result;
    }

    /**
     * WebView 网页打开新的WebView
     *
     * @param json
     */
    protected void doOpenWebViewAction(String json) {
        L.i(getTag(), "openWebView--> js返回json:" + json);
        // Nothing happens when checkActivity fails, when the JSON parses to null, or when no
        // listener is registered. The Intent is only forwarded here, never started.
        if (checkActivity()) {
            JSParams4NewWebView jsParams = JSONObject.parseObject(json,
                    JSParams4NewWebView.class);
            if (jsParams != null) {
                Intent intent = new Intent();
                intent.putExtra("JSParams4NewWebView", jsParams);
                intent.setAction("com.torvarel.action.newWebView");
                if (ArticleManager.ARTICLE_WEBVIEW_ACTION_LISTENER != null) {
                    ArticleManager.ARTICLE_WEBVIEW_ACTION_LISTENER.forwardAction(mActivity, intent);
                }
            }
        }
    }

    protected String getCurrentEnvironment() {
        // 获取 ENV
        String env = ArticleManager.ENV.name();
        if (TextUtils.isEmpty(env)) {
            env = ArticleEvn.com.name();
        }
        // 回调H5
        return constructJsonString("value", env);
    }
}
