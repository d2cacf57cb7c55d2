package com.torvarel.yaoyi.ebusiness.ui.webview;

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
        int isSend = getIntent().getIntExtra("isSend", 0);
        String makerName = getIntent().getStringExtra("makerName");//厂商名称
        String makerPhone = getIntent().getStringExtra("makerPhone");//厂商联系电话
        StringBuilder sb = getH5Dir(suffix);
        sb.append("?isSend=").append(isSend).append("&ordercode=").append(ordercode)
            .append("&makerPhone=").append(makerPhone).append("&makerName=").append(makerName);
        return sb.toString();
    }

}
