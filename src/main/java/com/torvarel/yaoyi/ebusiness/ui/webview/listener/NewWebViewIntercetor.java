/*
 * interceptPages returns the page names as one comma-separated string, "shopIndex,details".
 */
package com.torvarel.yaoyi.ebusiness.ui.webview.listener;

import com.torvarel.basewebview.interaction.NewWebViewInterceptor;

public class NewWebViewIntercetor implements NewWebViewInterceptor {
    private String cartKey = "key_enable_new_cart";
    private String KEY_CONFIRM_ORDER = "key_enable_new_confirm_order";

    @Override
    public String interceptPages() {
        return "shopIndex,details";
    }
}
