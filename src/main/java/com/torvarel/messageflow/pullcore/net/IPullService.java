/*
 * Retrofit declaration of the paged message-list GET request, sending the start index and page
 * size as query parameters.
 */
package com.torvarel.messageflow.pullcore.net;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 消息拉取服务接口
 */

public interface IPullService {

    @GET("api/message/getUserMessageList")
    Observable<ResponseBody> pullMessage(@Query("index") int index, @Query("pageSize") int pageSize);

}
