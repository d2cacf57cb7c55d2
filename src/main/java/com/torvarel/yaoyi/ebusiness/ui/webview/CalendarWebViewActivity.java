/*
 * Loads the calendar H5 page, appends part of the calendarUrl extra plus uid and area code, and
 * asks the page to refresh on every resume.
 */
package com.torvarel.yaoyi.ebusiness.ui.webview;

import com.torvarel.basewebview.interaction.Native2JsCaller;
import com.torvarel.basewebview.webview.BaseWebViewActivity;
import com.torvarel.yaoyi.ebusiness.ui.webview.util.EBUtils;

public class CalendarWebViewActivity extends BaseWebViewActivity {

    @Override
    public String getRequestUrl() {
        String path = "/html/calendar.html";
        return buildFullRequestUrl(path);
    }

    private String buildFullRequestUrl(String suffix) {
        String url = getIntent().getStringExtra("calendarUrl");
        StringBuilder urlSb = new StringBuilder();
        // Removes the first 50 characters. A shorter value, or a null one (appended as "null"),
        // leaves nothing. The later parameters start with "&", so any "?" has to come from this
        // remainder.
        urlSb.append(url).delete(0, 50);//去掉链接的前50个字符，剩余部分拼接到地址后

        StringBuilder sb = getH5Dir(suffix);
        sb.append(urlSb.toString()).append("&uid=").append(EBUtils.getUID())
            .append("&areacode=").append(EBUtils.getAreaCode());
        return sb.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Native2JsCaller.callRefreshPage(mBaseWebView);
    }

}
