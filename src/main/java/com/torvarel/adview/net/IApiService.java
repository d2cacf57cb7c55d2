package com.torvarel.adview.net;

import com.torvarel.adview.net.model.AppConfig;
import com.torvarel.basenet.model.Result;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * http请求的接口类
 */

public interface IApiService {
    /**
     * 获取广告的配置
     *
     * @param code 由后台给定的appId
     */
    @GET("api/unifiedResource/resource")
    Observable<Result<List<AppConfig>>> getAdsConfig(@Query("code") String code);

    /**
     * 下载图片
     */
    @GET
    Observable<ResponseBody> downloadAdsImage(@Url String fileUrl);
}
