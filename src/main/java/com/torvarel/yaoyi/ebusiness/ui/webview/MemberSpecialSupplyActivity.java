/*
 * Opens the member special-goods H5 page, adding a topicId query only when the launch intent
 * carries one.
 */
package com.torvarel.yaoyi.ebusiness.ui.webview;

import android.text.TextUtils;

import com.torvarel.basewebview.webview.BaseWebViewActivity;

/**会员特供
 */
public class MemberSpecialSupplyActivity extends BaseWebViewActivity {

    @Override
    public String getRequestUrl() {
        String path = "/html/specialGoods.html";
        return buildFullRequestUrl(path);
    }

    private String buildFullRequestUrl(String suffix) {
        String topicId = getIntent().getStringExtra("topicId");
        StringBuilder sb = getH5Dir(suffix);
        // With no topicId the bare page is loaded; otherwise, e.g., "specialGoods.html?topicId=7".
        if (!TextUtils.isEmpty(topicId)) {
            sb.append("?").append("topicId").append("=").append(topicId);
        }
        return sb.toString();
    }

}
