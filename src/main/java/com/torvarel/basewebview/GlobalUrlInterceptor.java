package com.torvarel.basewebview;

/**
 * Desc:全局Url拦截器
 */

public interface GlobalUrlInterceptor {

    /**
     * 拦截URL
     */
     boolean intercept(String url);
}
