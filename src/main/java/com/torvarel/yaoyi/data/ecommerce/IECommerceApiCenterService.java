/*
 * Declares the e-commerce HTTP endpoints with Retrofit annotations. GET methods send each int
 * argument as a named query parameter, and POST methods serialize their single argument as the
 * request body. Every method returns an RxJava Observable of ECResult, which the data source
 * passes straight to its callers.
 */
package com.torvarel.yaoyi.data.ecommerce;

import com.torvarel.yaoyi.model.ShopInvoice;
import com.torvarel.yaoyi.model.ecommerce.AptitudeExchange;
import com.torvarel.yaoyi.model.ecommerce.AptitudeExchangeDto;
import com.torvarel.yaoyi.model.ecommerce.AptitudeWrapper;
import com.torvarel.yaoyi.model.ecommerce.ECResult;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * <p/>
 * 说明：商家端服务接口
 */
interface IECommerceApiCenterService {

    @GET("/certExchange/getCertExchangeByUserId")
    Observable<ECResult<List<AptitudeExchangeDto>>> getCertExchangeByUserId(@Query("role") int role,
                                                                            @Query("userId") int userId) ;

    @GET("/certExchange/getCertChangeSummary")
    Observable<ECResult<AptitudeWrapper>> getCertChangeSummary(@Query("buyerId") int buyerId,
                                                               @Query("sellerId") int sellerId) ;

    /**
     * The raw ECResult type carries no payload type argument, so callers of this endpoint get no
     * typed result.
     */
    @POST("/certExchange/changeCertChangeStatus")
    Observable<ECResult> changeCertChangeStatus(@Body AptitudeChangeBody changeBody) ;

    @POST("/certExchangeCert/addOrUpdateAptitude")
    Observable<ECResult<Integer>> addOrUpdateAptitude(@Body AptitudeExchange params) ;

    /**
     * This fixed header is added to this request only; none of the other endpoints declares a
     * header of its own.
     */
    @Headers("X-Ywkj-Rest-Schema:1.0.2")
    @GET("/invoice/getInvoicesByShop")
    Observable<ECResult<ShopInvoice>> getInvoicesByShop(@Query("buyerId") int buyerId,
                                                        @Query("pageNo") int pageNo,
                                                        @Query("pageSize") int pageSize,
                                                        @Query("shopId") int shopId) ;
}
