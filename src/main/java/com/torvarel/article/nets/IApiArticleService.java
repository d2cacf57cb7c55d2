package com.torvarel.article.nets;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * 拓展功能描述：APP_API 服务
 */

public interface IApiArticleService {
    /**
     * 资讯详情
     */
    @GET("/article/{articleId}")
    Observable<String> getArticleDetail(@Path("articleId") String path);

}
