/*
 * Opens the rxList H5 page with uid, area code and user id in the query. Unlike the cart and
 * search screens, it does nothing extra on resume.
 */
package com.torvarel.yaoyi.ebusiness.ui.webview;

import com.torvarel.basewebview.webview.BaseWebViewActivity;
import com.torvarel.yaoyi.ebusiness.ui.webview.util.EBUtils;
import com.torvarel.ywuser.YWUser;

public class CheckMedicineWebViewActivity extends BaseWebViewActivity {

    @Override
    public String getRequestUrl() {
        String path = "/html/rxList.html";
        return buildFullRequestUrl(path);
    }

    private String buildFullRequestUrl(String suffix) {
        StringBuilder sb = getH5Dir(suffix);
        // All three values are appended as they are, with no URL encoding, in the order uid,
        // areacode, userid.
        sb.append("?uid=").append(EBUtils.getUID()).append("&areacode=").append(EBUtils.getAreaCode()).append("&userid=").append(
            YWUser.getUserId());
        return sb.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
