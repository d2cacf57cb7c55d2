/*
 * Declares the Retrofit payment endpoints: channel status, pay-code status, order detail and
 * confirmation, account verification, and cashier wake-up and submission. The last two take a raw
 * RequestBody whose content type the caller sets. Each call returns an RxJava 1 Observable, so the
 * request runs only once it is subscribed, for example by a RequestObserverCallback. The paths
 * start with a slash, so Retrofit resolves them against the host of its base URL and drops any
 * path the base URL carries.
 */
package com.torvarel.pay.net;

import com.torvarel.pay.db.EResult;
import com.torvarel.pay.db.OrderConfirmPayResult;
import com.torvarel.pay.db.OrderDetailBean;
import com.torvarel.pay.db.PayResult;
import com.torvarel.pay.db.PayStatus;
import com.torvarel.pay.db.PaymentChannels;
import com.torvarel.pay.db.Result;
import com.torvarel.pay.db.ResultECommercePay;
import com.torvarel.pay.db.ResultWxPay;
import com.torvarel.pay.model.PayStatusBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface IApiService {

    /**
     * These values match the field names of OrderBody.
     */
    String METHOD = "Method";
    String FORMAT = "Format";
    String TOKEN ="Token";
    String ARGS = "Args";

    /**
     * Returns the list directly rather than inside a result wrapper.
     */
    @GET("/PayApi/GetPayChannelStatus")
    Observable<List<PayStatusBean>> getPayChannelStatus();

    @GET("/console/pingAnAggregation/verifyPayCode")
    Observable<Result<PayStatus>> checkOrderPayStatus(@Query("payCode") String payCode);

    /**
     * Form keys come from the Field annotations, not the parameter names: channels is sent as
     * PayChannel, orders as PayType and equipment as UserId.
     */
    @FormUrlEncoded
    @POST("/PayApi/SubmitPay")
    Observable<ResultECommercePay> payZDBWithWX(@Field("IsAccountPay") String isAccountPay
            , @Field("PayChannel") String channels
            , @Field("PayType")String orders, @Field("SerialNumber") String SerialNumber, @Field("Sub_AppId") String Sub_AppId
            , @Field("UserId") String equipment);

    /**
     * 提交前获取订单信息
     */
    @FormUrlEncoded
    @POST("/Pay/rest")
    Observable<EResult<List<OrderDetailBean>>> getPayOrderDetail(@FieldMap Map<String,String> orders);

    /**
     * Posts a form map to the same path as getPayOrderDetail and differs from it only in the
     * response type parsed.
     */
    @FormUrlEncoded
    @POST("/Pay/rest")
    Observable<EResult<List<OrderConfirmPayResult>>> payZDBWithZFB(@FieldMap Map<String,String> orders);

    /**
     * The two path values are joined with no separator between them, so a and b give
     * /api/ab/TORVARELAccountVerification. The account and password go as form fields.
     */
    @FormUrlEncoded
    @POST("/api/{versionPrex}{bindPrex}/TORVARELAccountVerification")
    Observable<Result<PayResult>> checkZDWInfo(@Path("versionPrex") String versionPrex, @Path("bindPrex") String bindPrex,
                                               @Field("accountTORVAREL") String accountTORVAREL,
                                               @Field("passwordTORVAREL") String passwordTORVAREL);

    /**
     * 唤起支付 post请求
     */
    @POST("/server/cashierDesk/wake")
    Observable<Result<PaymentChannels>> wakeUpPay(@Body RequestBody body);

    /**
     * 支付 post请求
     */
    @POST("/server/cashierDesk/submit")
    Observable<Result<ResultWxPay>> submitPay(@Body RequestBody body);
}
