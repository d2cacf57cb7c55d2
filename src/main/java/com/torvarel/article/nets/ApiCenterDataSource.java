/*
 * Lazily creates one shared holder for two Retrofit article services, one for each base URL from
 * ArticleManager, and picks between them for each article id.
 */
package com.torvarel.article.nets;

import com.torvarel.article.ArticleManager;

import rx.Observable;

/**
 * 拓展功能描述：APP-API服务
 */

public class ApiCenterDataSource {

    private static ApiCenterDataSource sInstance;
    private IApiArticleService mArticleService; // 新版资讯系统服务
    private IApiArticleService mDeprecatedArticleService;   // 旧版资讯系统服务

    private ApiCenterDataSource() {
        // Both base URLs are read only here, so changes to ArticleManager after the first
        // getInstance call are not seen.
        mArticleService =
                ServiceGenerator.createService(IApiArticleService.class,
                        ArticleManager.CUR_API_ARTICLE_URL);
        mDeprecatedArticleService =
                ServiceGenerator.createService(IApiArticleService.class, ArticleManager.DEPRECATED_ARTICLE_URL);
    }

    public static ApiCenterDataSource getInstance() {
        if (sInstance == null) {
            sInstance = new ApiCenterDataSource();
        }
        return sInstance;
    }

    /**
     * 资讯详情
     */
    public Observable<String> getArticleDetail(String articleId) {
        // Ids of 10000 and up use the new service and lower ids use the old one, so "10000" goes
        // new and "9999" goes old. A non-numeric or null id throws NumberFormatException.
        return Integer.parseInt(articleId) >= 10000 ?
                mArticleService.getArticleDetail(articleId) : mDeprecatedArticleService.getArticleDetail(articleId);
    }

}
