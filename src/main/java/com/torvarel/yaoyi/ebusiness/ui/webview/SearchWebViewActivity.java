/*
 * Opens the mall search H5 page with area code and uid, plus a type and keyword when given.
 * onNewIntent stores the new type and keyword in fields that take priority over the launch intent,
 * then calls the base initView.
 */
package com.torvarel.yaoyi.ebusiness.ui.webview;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.torvarel.basewebview.webview.BaseWebViewActivity;
import com.torvarel.yaoyi.ebusiness.ui.webview.util.EBUtils;
import com.torvarel.yaoyibaseLib.util.StringUtil;

/**商城搜索页
 */
public class SearchWebViewActivity extends BaseWebViewActivity {
    /**
     * Set only by onNewIntent; null until a new intent arrives.
     */
    private String mKeyword;
    private String mType;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mType = intent.getStringExtra("type");
        mKeyword = intent.getStringExtra("keyword");
        // initView comes from the base class; the fields above are set first so that any URL built
        // afterwards uses the new values.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public String getRequestUrl() {
        String path = "/html/search.html";
        return buildFullRequestUrl(path);
    }

    private String buildFullRequestUrl(String suffix) {
        // getIntent() still returns the launch intent after onNewIntent, so the non-empty fields
        // take priority over it.
        String type = TextUtils.isEmpty(mType) ? getIntent().getStringExtra("type") : mType;
        String keyword = TextUtils.isEmpty(mKeyword) ? getIntent().getStringExtra("keyword") : mKeyword;
        StringBuilder sb = getH5Dir(suffix);
        sb.append("?areacode=").append(EBUtils.getAreaCode()).append("&uid=").append(EBUtils.getUID());
        // The keyword is sent only when a type is present. The keyword is encoded but the type is
        // not.
        if (!StringUtil.isEmpty(type)) {
            sb.append("&type=").append(type).append("&keyword=").append(Uri.encode(keyword));
        }
        return sb.toString();
    }

}
