/*
 * Singleton that sends YaoYi account requests (login, registration, verification codes, password
 * reset, logout and profile queries) through a service built from YWUser.YAO_YI_BASE_URL. Each
 * request runs on the io scheduler and reports on the Android main thread. Server replies reach
 * the callback as a result with a null error, and transport failures as a null result with the
 * error. Successful replies for login, registration, reset and basic profile also update the
 * locally stored user data through Util. PpDataSource calls refreshService and
 * getUserBasicInformation right after its own login succeeds.
 */
package com.torvarel.ywuser.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.torvarel.tools.L;
import com.torvarel.ywuser.YWAuthCallback;
import com.torvarel.ywuser.YWQueryUserCallback;
import com.torvarel.ywuser.YWUser;
import com.torvarel.ywuser.data.model.UserInfo;
import com.torvarel.ywuser.data.model.YWUserResult;
import com.torvarel.ywuser.net.ServiceGenerator;
import com.torvarel.ywuser.net.yaoyi.AuthBody;
import com.torvarel.ywuser.net.yaoyi.IYaoYiService;
import com.torvarel.ywuser.util.Util;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YaoYiDataSource {

    /**
     * Created eagerly when the class initializes, together with the service below.
     */
    private static final YaoYiDataSource sInstance = new YaoYiDataSource();
    /**
     * Static and replaced by refreshService. It is read from YAO_YI_BASE_URL when the class is
     * first initialized, so YWUser.init must set that field beforehand.
     */
    private static IYaoYiService mYaoYiService = ServiceGenerator
            .createService(IYaoYiService.class, YWUser.YAO_YI_BASE_URL);

    private YaoYiDataSource() {
    }

    public static YaoYiDataSource getInstance() {
        return sInstance;
    }

    /**
     * On code 0 the whole profile and the phone are stored; any reply, success or not, then goes
     * to the callback. YWUser's login routes to the Pp source instead of this method.
     */
    public void login(@NonNull final String mobileNum, @NonNull String pwd,
                      @NonNull final YWAuthCallback callback) {
        Preconditions.checkNotNull(mobileNum);
        Preconditions.checkNotNull(pwd);
        Preconditions.checkNotNull(callback);

        // The login body carries the phone and password as its first and third values, and the
        // others are null.
        mYaoYiService.login(new AuthBody(mobileNum, null, pwd, null, null))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YWUserResult<UserInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.done(null, e);
                    }

                    @Override
                    public void onNext(YWUserResult<UserInfo> ywUserResult) {
                        if (ywUserResult.getCode() == 0) {
                            UserInfo userInfo = ywUserResult.getData();
                            Util.persistUserInfo(userInfo);
                            Util.persistUserPhoneNum(mobileNum);
                        }
                        callback.done(ywUserResult, null);
                    }
                });
    }

    /**
     * 注册一个新账户
     *
     * @param mobileNum       用户手机号
     * @param pwd             新的登录密码
     * @param verifyCode      验证码
     * @param invitationCode  邀请码
     * @param callback        注册后回调
     */
    public void register(@NonNull final String mobileNum, @NonNull String pwd,
                         @NonNull String verifyCode, @NonNull String invitationCode,
                         @NonNull final YWAuthCallback callback) {
        Preconditions.checkNotNull(mobileNum);
        Preconditions.checkNotNull(pwd);
        Preconditions.checkNotNull(verifyCode);
        Preconditions.checkNotNull(callback);

        mYaoYiService.register(mobileNum, pwd, verifyCode, invitationCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<YWUserResult>() {
                    // Completion needs no handling, since the callback is invoked from onNext or
                    // onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.done(null, e);
                    }

                    @Override
                    public void onNext(YWUserResult result) {
                        // Only the phone is kept on success; no token or profile is stored here.
                        if (result.getCode() == 0) {
                            // 记录用户手机号
                            Util.persistUserPhoneNum(mobileNum);
                        }
                        // The callback gets the reply for every code, so callers must check
                        // getCode themselves.
                        callback.done(result, null);
                    }
                });
    }

    /**
     * 在注册用户时获取验证码
     *
     * @param mobileNum 用户手机号
     * @param callback  请求完成后回调
     */
    public void getVerifyCode4Register(@NonNull final String mobileNum,
                                       @NonNull final YWAuthCallback callback) {
        Preconditions.checkNotNull(mobileNum);
        Preconditions.checkNotNull(callback);

        // The reply is passed on whatever its code, and nothing is stored locally.
        mYaoYiService.getVerifyCode4Register(mobileNum).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<YWUserResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                callback.done(null, e);
            }

            @Override
            public void onNext(YWUserResult result) {
                callback.done(result, null);
            }
        });
    }

    /**
     * 在注册用户时获取验证码，apiSecret 为空时不带 apiSecret 请求
     *
     * @param mobileNum 用户手机号
     * @param apiSecret 可为空
     * @param callback  请求完成后回调
     */
    public void getVerifyCode4Register(@NonNull final String mobileNum,
                                       @Nullable String apiSecret,
                                       @NonNull final YWAuthCallback callback) {
        // mobileNum and callback are checked before the branch, so both paths reject nulls the
        // same way.
        Preconditions.checkNotNull(mobileNum);
        Preconditions.checkNotNull(callback);

        // Null and "" both count as empty, so either sends the request without a secret through
        // the two-argument overload.
        if (TextUtils.isEmpty(apiSecret)) {
            getVerifyCode4Register(mobileNum, callback);
        } else {
            // With a secret, the service call that takes it is used, and replies are forwarded
            // unchanged.
            mYaoYiService.getVerifyCode4Register(mobileNum, apiSecret).subscribeOn(Schedulers
                    .io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<YWUserResult>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    callback.done(null, e);
                }

                @Override
                public void onNext(YWUserResult result) {
                    callback.done(result, null);
                }
            });
        }
    }

    /**
     * 重置账户密码
     *
     * @param mobileNum  用户注册时填写的手机号
     * @param newPwd     新的登录密码
     * @param verifyCode 验证码
     * @param callback   请求完成后回调
     */
    public void resetPwd(@NonNull final String mobileNum, @NonNull String newPwd,
                         @NonNull String verifyCode, @NonNull final YWAuthCallback callback) {
        Preconditions.checkNotNull(mobileNum);
        Preconditions.checkNotNull(newPwd);
        Preconditions.checkNotNull(verifyCode);
        Preconditions.checkNotNull(callback);

        mYaoYiService.resetPwd(mobileNum, newPwd, verifyCode).subscribeOn(Schedulers.io
                ()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<YWUserResult>
                () {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                callback.done(null, e);
            }

            @Override
            public void onNext(YWUserResult result) {
                // On success, clearing comes before storing the phone so the number survives the
                // clear. If the reset phone equals the stored one, that account's local info is
                // dropped first, and the reset phone is saved in either case. Example: with stored
                // phone A, resetting A clears the info and then saves A, while resetting B keeps
                // the stored data and replaces the phone with B.
                if (result.getCode() == 0) {
                    if (mobileNum.equals(Util.getUserPhoneNum())) {
                        Util.clearUserInfo();
                    }
                    // 记录用户手机号
                    Util.persistUserPhoneNum(mobileNum);
                }
                // The callback receives the reply whatever its code, after any local update.
                callback.done(result, null);
            }
        });
    }

    /**
     * 在重置密码时获取验证码
     *
     * @param mobileNum 用户手机号
     * @param callback  请求完成后回调
     */
    public void getVerifyCode4Reset(@NonNull final String mobileNum,
                                    @NonNull final YWAuthCallback callback) {
        // Mirrors the registration-code request, against the reset endpoint.
        Preconditions.checkNotNull(mobileNum);
        Preconditions.checkNotNull(callback);

        mYaoYiService.getVerifyCode4Reset(mobileNum).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<YWUserResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                callback.done(null, e);
            }

            @Override
            public void onNext(YWUserResult result) {
                callback.done(result, null);
            }
        });
    }

    /**
     * 在重置密码时获取验证码，apiSecret 为空时不带 apiSecret 请求
     *
     * @param mobileNum 用户手机号
     * @param apiSecret 可为空
     * @param callback  请求完成后回调
     */
    public void getVerifyCode4Reset(@NonNull final String mobileNum, @Nullable String apiSecret,
                                    @NonNull final YWAuthCallback callback) {
        Preconditions.checkNotNull(mobileNum);
        Preconditions.checkNotNull(callback);

        // Same empty check and fallback as the registration variant.
        if (TextUtils.isEmpty(apiSecret)) {
            getVerifyCode4Reset(mobileNum, callback);
        } else {
            mYaoYiService.getVerifyCode4Reset(mobileNum, apiSecret).subscribeOn(Schedulers.io
                    ())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<YWUserResult>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    callback.done(null, e);
                }

                @Override
                public void onNext(YWUserResult result) {
                    callback.done(result, null);
                }
            });
        }
    }

    public void logout() {
        // Unlike the Pp logout, local data is cleared at once, before the server request starts,
        // and the server outcome is only logged.
        Util.clearUserInfo();
        mYaoYiService.logout().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YWUserResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed server logout is logged only; local data has already been
                        // cleared, and no caller is told.
                        L.e("YWUser", "Logout from server failed", e);
                    }

                    @Override
                    public void onNext(YWUserResult result) {
                        if (result.getCode() == 0) {
                            L.d("YWUser", "Logout from server success");
                        } else {
                            L.e("YWUser", "Logout from server failed,"
                                    + result.getMessage());
                        }
                    }
                });
    }

    public void getUserInfo(@NonNull final YWQueryUserCallback callback) {
        L.v("xp", "AuthDataSource-> getUserInfo");
        Preconditions.checkNotNull(callback);

        // The reply arrives as a raw string and is handed over unparsed; nothing is stored.
        mYaoYiService.getUserInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.done(null, e);
                    }

                    @Override
                    public void onNext(String result) {
                        callback.done(result, null);
                    }
                });
    }

    /**
     * 获得用户基本信息，成功时保存至本地
     *
     * @param callback 完成后回调，可为空
     */
    public void getUserBasicInformation(@Nullable final YWAuthCallback callback) {
        // callback may be null, in which case results and errors are dropped after any storing.
        // The profile is saved only on code 0, but the reply reaches the callback for every code.
        mYaoYiService.getUserBasicInformation().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<YWUserResult<UserInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.done(null, e);
                }
            }

            @Override
            public void onNext(YWUserResult<UserInfo> ywUserResult) {
                if (ywUserResult.getCode() == 0) {
                    UserInfo userInfo = ywUserResult.getData();
                    Util.persistUserInfo(userInfo);
                }
                if (callback != null) {
                    callback.done(ywUserResult, null);
                }
            }
        });
    }

    /**
     * 刷新YaoYi BaseUrl,用于切换环境
     *
     * @see {@link com.torvarel.ywuser.YWUser#YAO_YI_BASE_URL}
     */
    public void refreshService() {
        // Public so PpDataSource can rebuild this service after its login; it reads
        // YAO_YI_BASE_URL again, so a changed field takes effect only on this call.
        mYaoYiService = ServiceGenerator.createService(IYaoYiService.class, YWUser.YAO_YI_BASE_URL);
    }
}
