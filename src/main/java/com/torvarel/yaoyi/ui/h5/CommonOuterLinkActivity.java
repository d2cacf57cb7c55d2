/*
 * Resolves a deep-link URI from the launching intent into a page for the inherited web view, or
 * hands it to the router and closes. onCreate and onNewIntent both store the intent's data in mUri
 * before a URL is requested. onCreate does this before super.onCreate, so the value is in place if
 * the base class asks for the URL during creation. getRequestUrl unwraps http links through their
 * "url" or "scheme" query parameters, then maps the custom scheme's path and query onto an "/html"
 * path passed to getH5Dir. When the user is not logged in, both entry points also start
 * LoginActivity without stopping the load.
 */
package com.torvarel.yaoyi.ui.h5;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.torvarel.appbase.router.RouterUtil;
import com.torvarel.basewebview.webview.BaseWebViewActivity;
import com.torvarel.tools.L;
import com.torvarel.yaoyi.ui.login.LoginActivity;
import com.torvarel.ywuser.YWUser;

/**
 * 通用外链跳转页面
 */
public class CommonOuterLinkActivity extends BaseWebViewActivity{

    private final String TAG = "CommonOuterLinkActivity";

    /**
     * Current link; it is replaced on each new intent, and reassigned inside getRequestUrl when an
     * http link carries a "scheme" parameter.
     */
    private Uri mUri;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!YWUser.isLogined()) {  //检查是否登录
            Intent intent = new Intent();
            intent.setClass(CommonOuterLinkActivity.this, LoginActivity.class);
            startActivity(intent);
        }
        mUri = getIntent().getData();
        super.onCreate(savedInstanceState);
        L.d(TAG, "onCreate load");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!YWUser.isLogined()) {  //检查是否登录
            Intent intentLogin = new Intent();
            intentLogin.setClass(this, LoginActivity.class);
            startActivity(intentLogin);
        }
        L.d(TAG, "onNewIntent load");
        mUri = intent.getData();
        // Reloads here directly, because a reused instance does not pass through onCreate again.
        mBaseWebView.loadUrl(getRequestUrl());
    }

    /*
     * 加载外链url地址
     */
    @Override
    public String getRequestUrl() {

        L.d(TAG, "open uri:" + mUri);
        if (mUri == null) {
            Toast.makeText(this, "当前版本过低，无法打开链接，请升级应用！", Toast.LENGTH_LONG).show();
            return null;
        }

        String requestUrl = null;
        // An http link is only a wrapper: a non-empty "url" parameter is routed at once and this
        // page closes, while a non-empty "scheme" parameter replaces mUri and falls through to the
        // custom-scheme handling below.
        if (mUri.getScheme().startsWith("http")){
            String url = mUri.getQueryParameter("url");
            if(!TextUtils.isEmpty(url)) {
                RouterUtil.handleUrl(this, url);
                finish();
                return url;
            }

            String scheme = mUri.getQueryParameter("scheme");
            if(!TextUtils.isEmpty(scheme)) {
                mUri = Uri.parse(scheme);
            }
        }

        if (mUri.getScheme() != null && mUri.getScheme().startsWith("com.torvarel.zdb")) {
            // Host "url" means the whole URI goes to the router and this page closes, returning
            // null instead of a load URL.
            if ("url".equals(mUri.getHost())) {
                RouterUtil.handleUrl(this, mUri.toString());
                finish();
                return null;
            }

            String host = "/html";
            String path = mUri.getPath();
            String query = mUri.getQuery();

            if (TextUtils.isEmpty(path)) {
                Toast.makeText(this, "当前版本过低，无法打开链接，请升级应用！", Toast.LENGTH_LONG).show();
                return null;
            } else {
                String urlStr = host + path;
                if (!TextUtils.isEmpty(query)) {
                    urlStr = urlStr + "?" + query;
                }
                L.d(TAG, "open urlStr:" + urlStr);
                requestUrl = buildFullRequestUrl(urlStr);
            }
        } else {
            Toast.makeText(this, "当前版本过低，无法打开链接，请升级应用！", Toast.LENGTH_LONG).show();
            return null;
        }
        return requestUrl;
    }

    /**
     * Delegates to the inherited getH5Dir and returns its string form.
     */
    private String buildFullRequestUrl(String url){
        return getH5Dir(url).toString();
    }

}
