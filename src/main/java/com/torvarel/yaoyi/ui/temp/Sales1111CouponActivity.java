/*
 * Web page for claiming a promotional coupon, reached through its router path; it loads a fixed
 * HTML page resolved by getH5Dir and closes directly on back.
 */
package com.torvarel.yaoyi.ui.temp;

import com.chenenyu.router.annotation.Route;
import com.torvarel.basewebview.webview.BaseWebViewActivity;

/**
 * @title 双11领取优惠券页面
 */
@Route("com.torvarel.zdb://activity_coupon_11")
public class Sales1111CouponActivity extends BaseWebViewActivity {
    @Override
    public String getRequestUrl() {
        return buildFullRequestUrl("/html/activity_coupon_11.html");
    }


    /**
     * 构建完整的请求地址
     *
     * @param pHtmlName html文件名
     * @return url
     */
    private String buildFullRequestUrl(String pHtmlName) {
        return getH5Dir(pHtmlName).toString();
    }

    @Override
    public void onBackPressed() {
        // Calls finish without super, so the base class back handling never runs.
        finish();
    }
}
