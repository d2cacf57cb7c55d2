/*
 * Registers the article detail screen in the shared route map under its router URI, so the router
 * can look it up.
 */
package com.chenenyu.router;

import com.torvarel.article.ArticleDetailActivity;

import java.util.Map;

/**
 * 文章模块生成的路由表
 */

public class ArticleRouteTable implements RouteTable{

    @Override
    public void handle(Map<String, Class<?>> routeTable) {
        routeTable.put("router://article/detail", com.torvarel.article.ArticleDetailActivity.class);
    }
}
