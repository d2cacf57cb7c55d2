/*
 * Declares the central API's user, sample graph, IM token and app config calls. Three return raw
 * text as String and the rest return Gson-parsed models.
 */
package com.torvarel.yaoyi.data.api;

import com.torvarel.basenet.model.Result;
import com.torvarel.yaoyi.model.AppInfoResult4Cart;
import com.torvarel.yaoyi.model.SampleGraphUrls;
import com.torvarel.yaoyi.model.TokenModel;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface IApiCenterService {

    @GET("/api/user/getUserInfo")
    Observable<String> getUserInfo();

    @GET("/api/user/getUserTag")
    Observable<String> getUserTag();

    /**
     * Sends the phone number as a form-encoded field in the POST body.
     */
    @FormUrlEncoded @POST("/api/user/logout")
    Observable<String> logout(@Field("phone") String phone);

    @GET("/api/sampleGraph/{code}")
    Observable<Result<SampleGraphUrls>> getSampleGraph(@Path("code") String code);

    /**
     * Without a leading slash, Retrofit resolves this path against the base URL's path rather than
     * from the host root.
     */
    @GET("api/user/imToken")
    Observable<Result<TokenModel>> getUserIMToken();

    @GET("/api/YWAppConfig/getAppConfig/{configType}")
    Observable<AppInfoResult4Cart> getAppConfig(@Path("configType") int configType);
}
