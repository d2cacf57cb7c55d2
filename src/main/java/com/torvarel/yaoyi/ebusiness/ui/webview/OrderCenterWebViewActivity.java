/*
 * Opens the order list H5 page and tells it to refresh on every resume. The query depends on
 * whether a "type" extra was passed.
 */
package com.torvarel.yaoyi.ebusiness.ui.webview;

import com.torvarel.basewebview.interaction.Native2JsCaller;
import com.torvarel.basewebview.webview.BaseWebViewActivity;
import com.torvarel.yaoyi.ebusiness.ui.webview.util.EBUtils;

/**我的订单列表
 */
public class OrderCenterWebViewActivity extends BaseWebViewActivity {

    @Override
    public String getRequestUrl() {
        String path = "/html/orderCenter.html";
        return buildFullRequestUrl(path);
    }

    private String buildFullRequestUrl(String suffix) {
        StringBuilder sb = getH5Dir(suffix);
        // -1 means no type was passed. Example: type 2 gives only "?type=2", with no area code or
        // uid; without a type, areacode and uid are sent instead.
        int type = getIntent().getIntExtra("type", -1);
        if (-1 == type) {
            sb.append("?areacode=").append(EBUtils.getAreaCode()).append("&uid=").append(EBUtils.getUID());
        } else {
            sb.append("?type=").append(type);
        }
        return sb.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Native2JsCaller.callRefreshPage(mBaseWebView);//通知H5刷新页面
    }

}
