/*
 * Handles a shop deep link: when the incoming URI's query carries a non-empty sid, it starts the
 * shop web view activity with that sid as an extra and finishes itself. Without a URI, a query or
 * a sid, it stays open with no layout of its own. Back presses open MainActivity or LoginActivity
 * depending on login state.
 */
package com.torvarel.yaoyi.ui.temp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.chenenyu.router.annotation.Route;
import com.torvarel.tools.L;
import com.torvarel.yaoyi.ui.login.LoginActivity;
import com.torvarel.yaoyi.ui.main.MainActivity;
import com.torvarel.ywuser.YWUser;

@Route("com.torvarel.zdb://shopIndex")
public class Sales1111ShopActivity extends FragmentActivity {

    /**
     * Uses the runtime class name, so any subclass logs under its own name.
     */
    protected final String TAG = this.getClass().getSimpleName();

    protected String mParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = this.getIntent().getData();
        L.d(TAG, "get uri:" + uri);

        if (uri != null) {
            mParam = uri.getQuery();
            if (!TextUtils.isEmpty(mParam)) {

                // Example: a query of sid=12 yields "12"; a query without sid yields null and
                // nothing starts.
                String sid = uri.getQueryParameter("sid");

                L.d(TAG, "get uri sid:" + sid);

                if (!TextUtils.isEmpty(sid)) {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("sid",sid);
                    intent.setClassName("com.torvarel.yaoyi","com.torvarel.yaoyi.ebusiness.ui.webview.ShopWebViewActivity");
                    startActivity(intent);

                    finish();
                }
            }
        }


    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // 检查用户是否登陆
        if (YWUser.isLogined()) {
            //已登录
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
        } else {
            //游客模式
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        }
    }
}
