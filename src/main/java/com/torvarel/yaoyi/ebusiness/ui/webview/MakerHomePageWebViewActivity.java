/*
 * Same login and parameter handling as the maker details screen, but the inherited mParam is
 * appended to the makerHomePage page.
 */
package com.torvarel.yaoyi.ebusiness.ui.webview;

import com.torvarel.tools.L;

/**厂商首页
 */
public class MakerHomePageWebViewActivity extends MakerDetailsWebViewActivity {

    @Override
    public String getRequestUrl() {
        String path = "/html/makerHomePage.html?" + mParam;
        String url = getH5Dir(path).toString();
        L.i(TAG, "URL = " + url);
        return url;
    }
}
