/*
 * Static entry point for account features. init derives the app version, stores the base URLs and
 * app ID in public static fields, then fetches the two data source singletons. Account requests
 * are forwarded to one of those singletons and answer asynchronously through the caller's
 * callback, while local session queries and storage go straight to Util. Every forwarding method
 * reads a field that only init sets, so calling one before init fails with a NullPointerException.
 */
package com.torvarel.ywuser;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.torvarel.tools.VersionUtil;
import com.torvarel.ywuser.data.PpDataSource;
import com.torvarel.ywuser.data.YaoYiDataSource;
import com.torvarel.ywuser.data.model.UserInfo;
import com.torvarel.ywuser.util.Util;

public abstract class YWUser {

    /**
     * The package version with its last dot segment removed when it has two or more dots.
     */
    public static String APP_VERSION;
    public static String APP_ID;
    /**
     * Read by the data sources when their services are built, so it must be set before those
     * classes are first initialized.
     */
    public static String YAO_YI_BASE_URL;
    public static String PP_BASE_URL;

    /**
     * Set only by init and null until then.
     */
    private static YaoYiDataSource sYaoYiDataSource;
    private static PpDataSource sPpDataSource;

    /**
     * 初始化YWUser,在使用前必须调用，建议aplication中初始化
     *
     * @param context
     * @param yaoYiBaseUrl
     * @param ppBaseUrl
     * @param appId
     */
    public static void init(@NonNull Context context, @NonNull String yaoYiBaseUrl,
                            @NonNull String ppBaseUrl, @NonNull String appId) {
        String currentVersion = VersionUtil.getPackageVersion(context);
        if (!TextUtils.isEmpty(currentVersion)) {
            if (currentVersion.indexOf(".") != currentVersion.lastIndexOf(".")) {
                APP_VERSION = currentVersion.substring(0, currentVersion.lastIndexOf("."));
            } else {
                APP_VERSION = currentVersion;
            }
        } else {
            APP_VERSION = "0.1";//默认版本
        }

        // Guava throws NullPointerException here for a null argument, after the version has
        // already been set.
        YAO_YI_BASE_URL = Preconditions.checkNotNull(yaoYiBaseUrl);
        PP_BASE_URL = Preconditions.checkNotNull(ppBaseUrl);
        APP_ID = Preconditions.checkNotNull(appId);

        // The URLs are assigned first because these calls, when they are the first use of the data
        // source classes, build their static services from those fields.
        sYaoYiDataSource = YaoYiDataSource.getInstance();
        sPpDataSource = PpDataSource.getInstance();
    }

    /**
     * Pp登录
     *
     * @param mobileNum
     * @param pwd
     * @param callback
     */
    public static void login(@NonNull String mobileNum, @NonNull String pwd,
                             @NonNull YWAuthCallback callback) {
        // Login goes through the Pp source, which on success also stores the token and phone and
        // syncs the basic profile from the YaoYi source before calling back.
        sPpDataSource.login(mobileNum, pwd, callback);
    }

    /**
     * Pp退出登录
     */
    public static void logout() {
        // Clears local user info after a short blocking wait, whether or not the server logout
        // succeeds; the YaoYi source's own logout is not used here.
        sPpDataSource.logout();
    }

    /**
     * Pp修改密码
     *
     * @param mobileNum
     * @param newPwd
     * @param oldPwd
     * @param callback
     */
    public static void modifyPwd(@NonNull String mobileNum, @NonNull String newPwd,
                                 @NonNull String oldPwd,
                                 @NonNull YWAuthCallback callback) {
        sPpDataSource.modifyPwd(mobileNum, newPwd, oldPwd, callback);
    }

    /**
     * 注册账户
     *
     * @param mobileNum
     * @param pwd
     * @param verifyCode
     * @param invitationCode
     * @param callback
     */
    public static void register(@NonNull String mobileNum, @NonNull String pwd,
                                @NonNull String verifyCode, @NonNull String invitationCode,
                                @NonNull YWAuthCallback callback) {
        // Registration, verification codes, password reset and user info all go to the YaoYi
        // source.
        sYaoYiDataSource.register(mobileNum, pwd, verifyCode, invitationCode, callback);
    }

    /**
     * 获取注册时的验证码
     *
     * @param mobileNum
     * @param callback
     */
    public static void getVerifyCode4Register(@NonNull String mobileNum, @NonNull YWAuthCallback callback) {
        sYaoYiDataSource.getVerifyCode4Register(mobileNum, callback);
    }

    /**
     * An empty or null apiSecret falls back to the plain request.
     */
    public static void getVerifyCode4Register(@NonNull String mobileNum, @Nullable String apiSecret,
                                              @NonNull YWAuthCallback callback) {
        sYaoYiDataSource.getVerifyCode4Register(mobileNum, apiSecret, callback);
    }

    /**
     * 重置密码
     *
     * @param mobileNum
     * @param newPwd
     * @param verifyCode
     * @param callback
     */
    public static void resetPwd(@NonNull String mobileNum, @NonNull String newPwd,
                                @NonNull String verifyCode,
                                @NonNull YWAuthCallback callback) {
        sYaoYiDataSource.resetPwd(mobileNum, newPwd, verifyCode, callback);
    }

    /**
     * 获取重置密码的验证码
     *
     * @param mobileNum
     * @param callback
     */
    public static void getVerifyCode4Reset(@NonNull String mobileNum, @NonNull YWAuthCallback callback) {
        sYaoYiDataSource.getVerifyCode4Reset(mobileNum, callback);
    }

    public static void getVerifyCode4Reset(@NonNull String mobileNum, @Nullable String apiSecret,
                                           @NonNull YWAuthCallback callback) {
        sYaoYiDataSource.getVerifyCode4Reset(mobileNum, apiSecret, callback);
    }

    /**
     * 获取用户基本信息
     * 需先登陆
     *
     * @param callback
     */
    public static void getUserInfo(@NonNull YWQueryUserCallback callback) {
        sYaoYiDataSource.getUserInfo(callback);
    }

    public static void persistUserInfo(UserInfo userInfo) {
        Util.persistUserInfo(userInfo);
    }

    public static void persistUserPhoneNum(String phoneNum) {
        Util.persistUserPhoneNum(phoneNum);
    }

    /**
     * 清空用户信息
     */
    public static void clearUserInfo() {
        Util.clearUserInfo();
    }

    /**
     * 如果用户已登录返回true，否则返回false
     *
     * @return
     */
    public static boolean isLogined() {
        return Util.isLogined();
    }

    public static String getUserToken() {
        return Util.getUserToken();
    }

    public static String getUserId() {
        return Util.getUserId();
    }

    public static String getUserName() {
        return Util.getUserName();
    }

    public static String getUserPhoneNum() {
        return Util.getUserPhoneNum();
    }

    public static String getUserAvatarUrl() {
        return Util.getUserAvatarUrl();
    }
}
