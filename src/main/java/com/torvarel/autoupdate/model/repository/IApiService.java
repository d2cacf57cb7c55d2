/*
 * Retrofit declarations: a GET for the app config and a GET for any download URL.
 */
package com.torvarel.autoupdate.model.repository;

import com.torvarel.autoupdate.model.bean.AppInfoResult;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface IApiService {
    @GET("/api/YWAppConfig/getAppConfig/{configType}")
    Observable<AppInfoResult> checkUpdate(@Path("configType") int configType);

    @Streaming
    @GET
    Observable<ResponseBody> downloadApk(@Url String downloadUrl);
}
