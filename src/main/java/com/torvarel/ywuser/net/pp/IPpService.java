/*
 * Declares the passport login, password change and logout calls as Retrofit requests that return
 * RxJava Observables of YWUserResult; only login's result carries a typed UserInfo.
 */
package com.torvarel.ywuser.net.pp;

import com.torvarel.ywuser.data.model.UserInfo;
import com.torvarel.ywuser.data.model.YWUserResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface IPpService {

    @FormUrlEncoded
    @POST("passport/login")
    Observable<YWUserResult<UserInfo>> login(@Field("mobilePhone") String mobilePhone, @Field("password") String pwd);

    /**
     * The phone number and the old and new passwords go out together as form fields.
     */
    @FormUrlEncoded
    @POST("passport/resetPassword")
    Observable<YWUserResult> modifyPwd(@Field("mobilePhone") String phoneNum, @Field("newPassword") String newPwd, @Field("oldPassword") String oldPwd);

    @GET("passport/logout")
    Observable<YWUserResult> logout();
}
