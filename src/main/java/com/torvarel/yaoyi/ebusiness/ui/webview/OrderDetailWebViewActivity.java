/*
 * Opens the order detail H5 page, passing the send flag, order code, maker phone and maker name
 * from the launch intent as query parameters.
 */
package com.torvarel.yaoyi.ebusiness.ui.webview;

import android.net.Uri;

import com.torvarel.basewebview.webview.BaseWebViewActivity;

/**订单详情
 */
public class OrderDetailWebViewActivity extends BaseWebViewActivity {

    @Override
    public String getRequestUrl() {
        String path = "/html/orderDetail.html";
        return buildFullRequestUrl(path);
    }

    private String buildFullRequestUrl(String suffix) {
        String ordercode = getIntent().getStringExtra("ordercode");//订单号
        // Defaults to 0 when the extra is absent.
        int isSend = getIntent().getIntExtra("isSend", 0);
        String makerName = getIntent().getStringExtra("makerName");//厂商名称
        String makerPhone = getIntent().getStringExtra("makerPhone");//厂商联系电话
        StringBuilder sb = getH5Dir(suffix);
        sb.append("?isSend=").append(isSend).append("&ordercode=").append(encodeParam(ordercode))
            .append("&makerPhone=").append(encodeParam(makerPhone)).append("&makerName=").append(encodeParam(makerName));
        return sb.toString();
    }

    /**
     * A missing value becomes an empty string instead of "null". Others are percent-encoded, e.g.
     * "A&B" becomes "A%26B", so the value cannot break the query apart.
     */
    private static String encodeParam(String value) {
        return value == null ? "" : Uri.encode(value);
    }

}
