/*
 * Opens the coupon H5 page (myCoupon) with area code and uid in the query; there is no extra
 * lifecycle handling.
 */
package com.torvarel.yaoyi.ebusiness.ui.webview;

import com.torvarel.basewebview.webview.BaseWebViewActivity;
import com.torvarel.yaoyi.ebusiness.ui.webview.util.EBUtils;

/**优惠券
 */
public class CouponWebViewActivity extends BaseWebViewActivity {

    @Override
    public String getRequestUrl() {
        String path = "/html/myCoupon.html";
        return buildFullRequestUrl(path);
    }

    private String buildFullRequestUrl(String suffix) {
        StringBuilder sb = getH5Dir(suffix);
        // Example result: "myCoupon.html?areacode=<area>&uid=<uid>".
        sb.append("?areacode=").append(EBUtils.getAreaCode()).append("&uid=").append(EBUtils.getUID());
        return sb.toString();
    }


}
