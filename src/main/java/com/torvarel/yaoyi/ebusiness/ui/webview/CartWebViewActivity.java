/*
 * Opens the cart H5 page with area code and uid in the query. On every resume, including the
 * first, it logs and asks the page to refresh through Native2JsCaller.
 */
package com.torvarel.yaoyi.ebusiness.ui.webview;

import com.torvarel.basewebview.interaction.Native2JsCaller;
import com.torvarel.basewebview.webview.BaseWebViewActivity;
import com.torvarel.yaoyi.ebusiness.ui.webview.util.EBUtils;
import com.torvarel.yaoyibaseLib.util.LogUtil;

/**购物车
 */
public class CartWebViewActivity extends BaseWebViewActivity {

    @Override
    public String getRequestUrl() {
        String path = "/html/cart.html";
        return buildFullRequestUrl(path);
    }

    private String buildFullRequestUrl(String suffix) {
        StringBuilder sb = getH5Dir(suffix);
        // Gives a URL ending in "cart.html?areacode=<area>&uid=<uid>"; both values are appended
        // without URL encoding.
        sb.append("?areacode=").append(EBUtils.getAreaCode()).append("&uid=").append(EBUtils.getUID());
        return sb.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i("CartWebViewActivity", "CartWebViewActivity onResume!");
        Native2JsCaller.callRefreshPage(mBaseWebView);
    }

}
