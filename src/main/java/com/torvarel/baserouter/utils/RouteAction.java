package com.torvarel.baserouter.utils;

/**
 * Description:本地路由常量
 */

public class RouteAction {

    //1单页面处理
    /**主页h5页面**/
    public static final String ACTION_HOME_PAGE = ""+"com.torvarel.action.MainPage";
    /**打开新的WebView**/
    public static final String ACTION_NEWWEBVIEW = ""+"com.torvarel.action.newWebView";

}
