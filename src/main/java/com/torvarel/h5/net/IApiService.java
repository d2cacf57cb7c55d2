/*
 * Retrofit endpoints returning RxJava Observables: a config lookup by type in the path, and a zip
 * download taking a full URL through @Url.
 */
package com.torvarel.h5.net;

import com.torvarel.h5.net.model.Result;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

import rx.Observable;

public interface IApiService {

    /**
     * 获取线上h5.zip文件对应的版本号
     * @param configType 配置类型
     */
    @GET("/api/YWAppConfig/getAppConfig/{configType}")
    Observable<Result> getH5Config(@Path("configType") String configType);

    /**
     * 下载线上h5.zip文件对应的压缩包
     */
    @GET
    Observable<ResponseBody> downH5Package(@Url String fileUrl);
}
