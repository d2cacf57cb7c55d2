/*
 * Declares the two promotion endpoints as Retrofit GET calls that return Observables of Result.
 * Every argument goes out as a query parameter: personId and buyerId as strings, and areaCode,
 * page and size as ints.
 */
package com.torvarel.yaoyi.data.maker;

import com.torvarel.yaoyi.model.Result;
import com.torvarel.yaoyi.model.promotion.PromotionMakerModel;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * <p/>
 * 说明：市场推广服务接口
 */
interface IMakerApiCenterService {

    @GET("/api/makerPlan/hasJoinedMakerPlan")
    Observable<Result<Boolean>> hasJoinedMakerPlan(@Query("personId") String personId) ;

    @GET("/api/maker/getList")
    Observable<Result<PromotionMakerModel>> getPromotionMakerList(@Query("areaCode") int areaCode,
                                                                  @Query("buyerId") String buyerId,
                                                                  @Query("page") int page,
                                                                  @Query("size") int size) ;
}
