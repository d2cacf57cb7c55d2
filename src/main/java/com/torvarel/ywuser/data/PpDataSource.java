/*
 * Singleton that sends Pp account requests through a service built from YWUser.PP_BASE_URL, runs
 * them on the io scheduler and delivers results on the Android main thread. A successful login
 * writes the token and phone to local storage and rebuilds both this service and the YaoYi one. It
 * then waits for the YaoYi basic-profile fetch before reporting. Logout starts the server call and
 * then clears local storage.
 */
package com.torvarel.ywuser.data;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.torvarel.tools.L;
import com.torvarel.ywuser.YWAuthCallback;
import com.torvarel.ywuser.YWUser;
import com.torvarel.ywuser.data.model.UserInfo;
import com.torvarel.ywuser.data.model.YWUserResult;
import com.torvarel.ywuser.net.ServiceGenerator;
import com.torvarel.ywuser.net.pp.IPpService;
import com.torvarel.ywuser.util.Util;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PpDataSource {

    private static final PpDataSource sInstance = new PpDataSource();
    /**
     * Static and rebuilt by refreshService, so every caller shares whichever instance was built
     * last; it first reads PP_BASE_URL when the class is initialized.
     */
    private static IPpService mPpService = ServiceGenerator.createService(IPpService.class,
            YWUser.PP_BASE_URL);

    private PpDataSource() {

    }

    public static PpDataSource getInstance() {
        return sInstance;
    }

    public void login(@NonNull final String mobileNum, @NonNull String pwd,
                      @NonNull final YWAuthCallback callback) {
        Preconditions.checkNotNull(mobileNum);
        Preconditions.checkNotNull(pwd);
        Preconditions.checkNotNull(callback);

        mPpService.login(mobileNum, pwd).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<YWUserResult<UserInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                callback.done(null, e);
            }

            @Override
            public void onNext(final YWUserResult<UserInfo> loginResult) {
                // Code 0 means success; any other code is passed to the caller as a result with a
                // null error, and nothing is stored.
                if (loginResult.getCode() == 0) {
                    UserInfo userInfo = loginResult.getData();
                    Util.persistUserToken(userInfo.getToken());
                    Util.persistUserPhoneNum(mobileNum);
                    // Both services are rebuilt from the current base URL fields after the token
                    // is stored and before the profile request is made.
                    refreshService();
                    YaoYiDataSource.getInstance().refreshService();
                    // 登录成功后同步用户基本信息
                    YaoYiDataSource.getInstance().getUserBasicInformation(new YWAuthCallback() {
                        @Override
                        public void done(YWUserResult getUserInfoResult, Throwable e) {
                            // Only an error from the profile fetch, not its result code, decides
                            // the outcome. On error, local user info is cleared so the caller sees
                            // a failed login.
                            if (e == null) {
                                callback.done(loginResult, null);
                            } else {
                                Util.clearUserInfo();
                                callback.done(null, e);
                            }
                        }
                    });
                } else {
                    callback.done(loginResult, null);
                }
            }
        });
    }

    public void logout() {
        // The request is only started here; its result is just logged and never changes what
        // happens locally.
        mPpService.logout().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YWUserResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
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

        // Blocks the calling thread for 500 ms; an interrupt only cuts the wait short, and
        // clearing still happens.
        try {
            Thread.sleep(500);// 稍等片刻再清除本地数据
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Util.clearUserInfo();
    }

    /**
     * 修改密码
     *
     * @param mobilePhone
     * @param newPassword
     * @param oldPassword
     * @param callback
     */
    public void modifyPwd(String mobilePhone, String newPassword, String oldPassword,
                          @NonNull final YWAuthCallback callback) {
        Preconditions.checkNotNull(mobilePhone);
        Preconditions.checkNotNull(newPassword);
        Preconditions.checkNotNull(callback);

        // Every server reply, whatever its code, reaches the callback as a result with a null
        // error.
        mPpService.modifyPwd(mobilePhone, newPassword, oldPassword).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<YWUserResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                L.e("YWUser", "Modify pwd failed", e.getMessage());
                callback.done(null, e);
            }

            @Override
            public void onNext(YWUserResult result) {
                if (result.getCode() == 0) {
                    L.d("YWUser", "Logout from server success");
                } else {
                    L.e("YWUser", "Logout from server failed,"
                            + result.getMessage());
                }

                callback.done(result, null);
            }
        });
    }

    /**
     * 刷新Pp BaseUrl,用于切换Pp环境
     *
     * @see {@link com.torvarel.ywuser.YWUser#PP_BASE_URL}
     */
    private void refreshService() {
        // Called from login in this class after a successful sign-in.
        mPpService = ServiceGenerator.createService(IPpService.class, YWUser.PP_BASE_URL);
    }

}
