/*
 * Supplies comma-separated page names whose new-page requests go to the host dispatcher.
 */
package com.torvarel.basewebview.interaction;

/**
 * Desc:H5打开新页面Url拦截器
 */

public interface NewWebViewInterceptor {

   String interceptPages();
}
