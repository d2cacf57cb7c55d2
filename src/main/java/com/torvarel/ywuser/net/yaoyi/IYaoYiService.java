/*
 * Declares the Retrofit calls for verification codes, registration, password reset, login, logout
 * and user lookup, each returning an RxJava Observable. Most endpoints appear twice:
 * verification-code calls with or without an extra apiSecret query parameter, and register and
 * resetPwd either as a JSON AuthBody or as form fields. Login and logout here are deprecated in
 * favour of IPpService.
 */
package com.torvarel.ywuser.net.yaoyi;

import com.torvarel.ywuser.data.model.UserInfo;
import com.torvarel.ywuser.data.model.YWUserResult;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface IYaoYiService {

    @GET("api/user/getVerificationCodeForRegistration")
    Observable<YWUserResult> getVerifyCode4Register(@Query("phone") String phoneNum);

    /**
     * Same path as the one-argument overload, with apiSecret appended as a second query parameter.
     */
    @GET("api/user/getVerificationCodeForRegistration")
    Observable<YWUserResult> getVerifyCode4Register(@Query("phone") String phoneNum, @Query("apiSecret") String codeKey);

    @GET("api/user/getVerificationCodeForResetPassword")
    Observable<YWUserResult> getVerifyCode4Reset(@Query("phone") String phoneNum);

    @GET("api/user/getVerificationCodeForResetPassword")
    Observable<YWUserResult> getVerifyCode4Reset(@Query("phone") String phoneNum, @Query("apiSecret") String codeKey);

    @POST("api/user/register")
    Observable<YWUserResult> register(@Body AuthBody authBody);

    /**
     * Same endpoint as the AuthBody overload, but the values are sent form-encoded, so the
     * login-only password fields of AuthBody have no counterpart here.
     */
    @FormUrlEncoded
    @POST("api/user/register")
    Observable<YWUserResult> register(@Field("phone") String phoneNum,
                                      @Field("password") String pwd,
                                      @Field("verificationCode") String verifyCode,
                                      @Field("invitationCode") String inviteCode);

    @POST("api/user/resetPassword")
    Observable<YWUserResult> resetPwd(@Body AuthBody authBody);

    @FormUrlEncoded
    @POST("api/user/resetPassword")
    Observable<YWUserResult> resetPwd(@Field("phone") String phoneNum,
                                      @Field("newPassword") String pwd,
                                      @Field("verificationCode") String verifyCode);

    /**
     * @deprecated 使用IPpService
     */
    @Deprecated
    @POST("api/user/login")
    Observable<YWUserResult<UserInfo>> login(@Body AuthBody authBody);


    /**
     * @deprecated 使用IPpService
     */
    @Deprecated
    @POST("api/user/logout")
    Observable<YWUserResult> logout();

    /**
     * The reply is returned as a plain String rather than parsed into YWUserResult, so callers
     * must parse it themselves.
     */
    @GET("api/user/getUserInfo")
    Observable<String> getUserInfo();

    /**
     * Unlike getUserInfo, this reply arrives already wrapped as YWUserResult of UserInfo.
     */
    @GET("api/user/userBasicInformation")
    Observable<YWUserResult<UserInfo>> getUserBasicInformation();
}
