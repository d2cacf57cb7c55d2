/*
 * Runs the update check and the APK download over IApiService, doing the network work on the IO
 * scheduler and delivering results on the main thread. checkForUpdate sets the static cache path
 * and compares the server's Android version with the installed one; downloadApk writes the file
 * under that path and reports to the listener it was given. Calls must go in that order, because
 * downloadApk builds its directory from the path that checkForUpdate sets. Both the singleton and
 * any directly built instance share that static path.
 */
package com.torvarel.autoupdate.model.repository;

import android.content.Context;
import android.text.TextUtils;

import com.torvarel.autoupdate.listener.DownloadStateListener;
import com.torvarel.autoupdate.listener.IUpdateManagerListener;
import com.torvarel.autoupdate.model.bean.AppInfoResult;
import com.torvarel.autoupdate.utils.Constant;
import com.torvarel.tools.L;
import com.torvarel.tools.MD5Util;
import com.torvarel.tools.VersionUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ApiServiceRepository {
    /**
     * Created by getInstance on first use; the constructor is public as well, so separate
     * instances can exist.
     */
    private static ApiServiceRepository INSTANCE = null;
    private IApiService mService;
    /**
     * Set only in checkForUpdate; downloadApk passes it to new File(String), which throws
     * NullPointerException if no check has run yet.
     */
    private static String UPDATE_PATH = null;
    /**
     * Replaced by every downloadApk call, and the observers read the field when they fire, so
     * results of an earlier download still in progress reach the newest listener.
     */
    private DownloadStateListener mDownloadProgressListener;

    public static ApiServiceRepository getInstance() {
        return INSTANCE == null ? INSTANCE = new ApiServiceRepository() : INSTANCE;
    }

    public ApiServiceRepository() {
        mService = ServiceGenerator.createService(IApiService.class);
    }


    public void checkForUpdate(final Context context, final IUpdateManagerListener listener) {
        // Resolves to the app cache directory plus "update", which is also where downloaded APKs
        // are stored.
        UPDATE_PATH = context.getCacheDir() + File.separator + "update";

        L.v(Constant.TAG, "UPDATE_PATH = " + UPDATE_PATH);

        // The argument 1 fills the configType path segment of the request URL.
        mService.checkUpdate(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppInfoResult>() {
                    @Override
                    public void onCompleted() {
                        L.d(Constant.TAG, "checkForUpdate -> onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(Constant.TAG, "checkForUpdate -> onError, msg = " + e.getMessage(), e);

                        e.printStackTrace();
                        // Any request or parse failure is reported as "no update", passing the
                        // exception message, which may be null.
                        if (listener != null) {
                            listener.onUpdateUnavailable(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(AppInfoResult appInfoResult) {
                        // A code of 0 counts as success; any other code passes the server message
                        // to onUpdateUnavailable.
                        if (appInfoResult.getCode() == 0) {
                            L.d(Constant.TAG, "checkForUpdate -> onNext, msg = " + appInfoResult.getMessage());

                            String apiVersion = appInfoResult.getData().getAppInfo().getAndroidVersion();
                            String pkgVersion = VersionUtil.getPackageVersion(context);
                            int flag = VersionUtil.compareVersion(apiVersion, pkgVersion);
                            // Only a positive comparison result reaches the listener; when the
                            // result is zero or negative, neither callback is called.
                            if(flag > 0) {
                                if (listener != null) {
                                    listener.onUpdateAvailable(appInfoResult.getData().getAppInfo());
                                }
                            }
                        } else {
                            if (listener != null) {
                                listener.onUpdateUnavailable(appInfoResult.getMessage());
                            }
                            L.e(Constant.TAG, "checkForUpdate -> onNext, msg = " + appInfoResult.getMessage());
                        }
                    }
                });
    }

    public void downloadApk(String url, DownloadStateListener listener) {
        mDownloadProgressListener = listener;

        // The listener is also handed to ServiceGenerator, while this class itself calls only
        // onDone and onError.
        ServiceGenerator.setDownloadListener(listener);

        // An empty or null URL returns without calling any listener method.
        if (TextUtils.isEmpty(url)) {
            L.e(Constant.TAG, "downloadApk -> The url is empty");
            return;
        }

        // The MD5 of the URL names the file, so a given URL always maps to the same file, and a
        // file that already exists is reported as done without downloading it again.
        String apkName = MD5Util.getMD5(url) + ".apk";

        File updateDir = new File(UPDATE_PATH);
        if (!updateDir.exists()) {
            updateDir.mkdirs();
        }

        final File apkFile = new File(UPDATE_PATH, apkName);
        if (apkFile.exists()) {
            L.d(Constant.TAG, "The url is already downloaded, the url is:" + url + ", the path is: " + apkFile.getAbsolutePath());

            if (mDownloadProgressListener != null) {
                mDownloadProgressListener.onDone(apkFile);
            }
            return;
        }

        mService.downloadApk(url)
                .subscribeOn(Schedulers.io())
                // The streamed body is read off the main thread; only the result is observed there.
                .doOnNext(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        writeResponseBodyToDisk(responseBody, apkFile);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        L.d(Constant.TAG, "downloadApk -> onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(Constant.TAG, "downloadApk -> onError", e);

                        if (mDownloadProgressListener != null) {
                            mDownloadProgressListener.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        L.d(Constant.TAG, "downloadApk -> onNext");

                        if (mDownloadProgressListener != null) {
                            // This runs after doOnNext has returned, so the write to apkFile has
                            // finished by the time onDone receives it.
                            mDownloadProgressListener.onDone(apkFile);
                        }
                    }
                });
    }

    /**
     * Copies the body to the file in chunks of up to 4096 bytes until read returns -1, then runs
     * chmod -R 755 on the parent directory so the update directory and its files become readable
     * by other users. An IOException is printed and not rethrown, so the caller's stream carries
     * on to onNext.
     */
    private void writeResponseBodyToDisk(ResponseBody body, File file) {
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            byte[] fileReader = new byte[4096];

            inputStream = body.byteStream();
            outputStream = new FileOutputStream(file);

            while (true) {
                int read = inputStream.read(fileReader);

                if (read == -1) {
                    break;
                }

                outputStream.write(fileReader, 0, read);
            }

            outputStream.flush();

            String chmod = "chmod -R 755 " + file.getParent();
            Runtime.getRuntime().exec(chmod);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The output stream is closed before the input stream, both inside a single try.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
