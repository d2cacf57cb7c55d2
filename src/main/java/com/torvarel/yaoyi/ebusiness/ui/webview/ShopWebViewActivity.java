/*
 * Opens the mall home H5 page with area code and uid, and adds the shop id when the intent carries
 * a non-empty "sid".
 */
package com.torvarel.yaoyi.ebusiness.ui.webview;

import com.torvarel.basewebview.webview.BaseWebViewActivity;
import com.torvarel.tools.L;
import com.torvarel.yaoyi.ebusiness.ui.webview.util.EBUtils;
import com.torvarel.yaoyibaseLib.util.StringUtil;

/**商城
 */
public class ShopWebViewActivity extends BaseWebViewActivity {
    /**
     * Log tag for the sid debug line.
     */
    private final String TAG = "ShopWebViewActivity";

    @Override
    public String getRequestUrl() {
        String path = "/html/shopIndex.html";
        return buildFullRequestUrl(path);
    }

    private String buildFullRequestUrl(String suffix) {
        String sid = getIntent().getStringExtra("sid");
        L.d(TAG, "sid=" + sid);
        StringBuilder sb = getH5Dir(suffix);
        sb.append("?areacode=").append(EBUtils.getAreaCode()).append("&uid=").append(EBUtils.getUID());
        // Example: sid "12" appends "&sid=12"; an empty or missing sid adds nothing.
        if (!StringUtil.isEmpty(sid)) {
            sb.append("&sid=").append(sid);
        }
        return sb.toString();
    }

}
