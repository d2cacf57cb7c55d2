/*
 * Opens the medicine search H5 page (rxSearchIn) with uid and area code in the query, and tells
 * the page to refresh whenever the activity resumes.
 */
package com.torvarel.yaoyi.ebusiness.ui.webview;

import com.torvarel.basewebview.interaction.Native2JsCaller;
import com.torvarel.basewebview.webview.BaseWebViewActivity;
import com.torvarel.yaoyi.ebusiness.ui.webview.util.EBUtils;

/**用户搜索药品
 */
public class ChooseMedicineWebViewActivity extends BaseWebViewActivity {

    @Override
    public String getRequestUrl() {
        String path = "/html/rxSearchIn.html";
        return buildFullRequestUrl(path);
    }

    private String buildFullRequestUrl(String suffix) {
        StringBuilder sb = getH5Dir(suffix);
        // Query order is uid first, then areacode; neither value is encoded.
        sb.append("?uid=").append(EBUtils.getUID()).append("&areacode=").append(EBUtils.getAreaCode());
        return sb.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on the first resume after creation, not only when returning to the screen.
        Native2JsCaller.callRefreshPage(mBaseWebView);
    }

}
