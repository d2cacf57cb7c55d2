/*
 * Declares one GET of an article, with its id filled into the path, returning the reply as raw
 * text.
 */
package com.torvarel.yaoyi.data.api;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface IApiArticleService {
    @GET("/article/{articleId}")
    Observable<String> getArticleDetail(@Path("articleId") String articleId);
}
