/*
 * Opens a maker details H5 page for a logged-in user. The query comes from a deep-link Uri or the
 * "parameter" extra. With no token it starts the login action and closes. With neither input it
 * logs and closes. The chosen text is stored in mParam, which getRequestUrl appends after the page
 * path, and onNewIntent refreshes mParam and reloads so a reused instance shows the new data.
 */
package com.torvarel.yaoyi.ebusiness.ui.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torvarel.basewebview.webview.BaseWebViewActivity;
import com.torvarel.tools.L;
import com.torvarel.ywuser.YWUser;

/**厂商详情
 */
public class MakerDetailsWebViewActivity extends BaseWebViewActivity {
    protected final String TAG = getClass().getSimpleName();
    /**
     * The query text after "?"; subclasses read it too.
     */
    protected String mParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (TextUtils.isEmpty(YWUser.getUserToken())) {
            // super.onCreate is still called before finish, because Android requires it on every
            // path through onCreate.
            super.onCreate(savedInstanceState);
            startActivity(new Intent("com.torvarel.yaoyi.login"));
            finish();
            return;
        }
        Intent intent = getIntent();
        Uri uri = intent.getData();
        String parameter = intent.getStringExtra("parameter");
        if (uri == null && TextUtils.isEmpty(parameter)) {
            super.onCreate(savedInstanceState);
            L.e(TAG, "uri = " + uri + ", parameter= " + parameter);
            finish();
            return;
        }
        // mParam is filled before super.onCreate, so it is ready if the URL is built during
        // creation.
        getData(uri, parameter);
        super.onCreate(savedInstanceState);
        statusBar.setVisibility(View.VISIBLE);
        layoutTitle.setVisibility(View.GONE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        String parameter = intent.getStringExtra("parameter");
        if (uri == null && TextUtils.isEmpty(parameter)) {
            L.e(TAG, "uri = " + uri + ", parameter= " + parameter);
            finish();
            return;
        }
        getData(uri, parameter);
        // Reloads directly with the new mParam, because onCreate does not run again for a reused
        // instance.
        mBaseWebView.loadUrl(getRequestUrl());
    }

    /**
     * A Uri wins over the extra. Its whole query is used, e.g. "?id=5" gives "id=5". Without a
     * query, the last path segment is used, e.g. ".../maker/123" gives "123".
     */
    private void getData(Uri uri, String parameter) {
        if (uri != null) {//通过链接进入，参数取自uri
            mParam = uri.getQuery();
            if (TextUtils.isEmpty(mParam)) {
                mParam = uri.getLastPathSegment();
            }
            if (TextUtils.isEmpty(mParam)) {
                L.e(TAG, "param is empty");
                finish();
            }
        } else if (!TextUtils.isEmpty(parameter)) {//通过intent参数进入
            mParam = parameter;
        }
    }

    @Override
    public String getRequestUrl() {
        String path = "/html/makerDetails.html?" + mParam;
        String url = getH5Dir(path).toString();
        L.i(TAG, "URL = " + url);
        return url;
    }

}
