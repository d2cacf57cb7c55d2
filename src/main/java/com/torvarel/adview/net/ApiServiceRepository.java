/*
 * Fetches the ad configuration from the server and keeps a small on-disk image cache for it.
 * getAdsConfigAndDownload records the ads folder in ADS_PATH, requests the config, saves the first
 * app config's entities as JSON under ad_config and passes each entity's image URL to
 * downloadAdsImage. A download skips files already present, streams the body to a file named by
 * the URL's MD5 and then trims the folder to the five newest files. Both requests run and deliver
 * their results on RxJava's io scheduler.
 */
package com.torvarel.adview.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.torvarel.adview.net.model.AppConfig;
import com.torvarel.adview.net.model.Entity;
import com.torvarel.adview.utils.Util;
import com.torvarel.basenet.model.Result;
import com.torvarel.tools.L;
import com.torvarel.tools.MD5Util;
import com.torvarel.tools.PreferenceUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Observer;
import rx.schedulers.Schedulers;

/**
 * 网络接口类
 */

public class ApiServiceRepository {
    /**
     * Created lazily on the first getInstance call and then shared.
     */
    private static ApiServiceRepository INSTANCE = null;
    /**
     * Folder for cached images, set by getAdsConfigAndDownload, so downloadAdsImage relies on that
     * call having run first.
     */
    private static String ADS_PATH;

    private IApiService mService;

    public ApiServiceRepository() {
        // Creates the client that performs the requests declared in IApiService.
        mService = ServiceGenerator.createService(IApiService.class);
    }

    public static ApiServiceRepository getInstance() {
        if (null == INSTANCE) {
            INSTANCE = new ApiServiceRepository();
        }
        return INSTANCE;
    }

    /**
     * 获取广告的配置，并且进行下载
     */
    public void getAdsConfigAndDownload(Context context, String appId) {
        // Stored before the request so that downloads started from onNext, and later from
        // AdsManager.getAdsDrawable, write into this folder.
        ApiServiceRepository.ADS_PATH = Util.getAdsDir(context);
        // Subscribing and observing on the io scheduler keeps the network call and the file writes
        // in onNext off the calling thread.
        mService.getAdsConfig(appId)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Result<List<AppConfig>>>() {
                    @Override
                    public void onCompleted() {
                        L.d("AdsView", "getAdsConfigAndDownload -> onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e("AdsView", "getAdsConfigAndDownload -> onError, msg = " + e.getMessage(), e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Result<List<AppConfig>> result) {
                        // A code of 0 marks success; any other code is only logged and leaves the
                        // saved config unchanged.
                        if (result.getCode() == 0) {
                            L.d("AdsView", "getAdsConfigAndDownload -> onNext, msg = " + result.getMessage());

                            List<AppConfig> list = result.getData();
                            if (null != list && list.size() != 0) {
                                // Only the first AppConfig in the list is used.
                                List<Entity> downloadList = list.get(0).getEntity();
                                if (null != downloadList) {
                                    for (Entity entity : downloadList) {
                                        // Entities without content get no download but are still
                                        // saved with the list below.
                                        if (null != entity.getContent()) {
                                            downloadAdsImage(entity.getContent().getImageUrl());
                                        }
                                    }
                                }

                                // Saved as soon as the downloads have started, not when they
                                // finish, so getEntity may return an entry whose image is not on
                                // disk yet; getAdsDrawable then returns null for it.
                                PreferenceUtil.putString("ad_config", new Gson().toJson(downloadList));
                            }
                            else {
                                // An empty or missing list removes the saved config instead of
                                // keeping the previous one.
                                PreferenceUtil.removeKey("ad_config");
                            }
                        }
                        else {
                            L.e("AdsView", "getAdsConfigAndDownload -> onNext, msg = " + result.getMessage());
                        }
                    }
                });
    }

    /**
     * 下载广告图片
     *
     * @param url 图片url
     */
    public void downloadAdsImage(String url) {
        // A null or empty URL is rejected before any file work.
        if (TextUtils.isEmpty(url)) {
            L.e("AdsView", "downloadAdsImage -> The url is empty");
            return;
        }

        // This name has to match the lookup in AdsManager.getAdsDrawable: the MD5 of the URL plus
        // .jpg.
        final String adName = MD5Util.getMD5(url) + ".jpg";
        File file = new File(ADS_PATH);
        // Creates the folder on first use so that the FileOutputStream can later open the target
        // file.
        if (!file.exists()) {
            file.mkdirs();
        }

        final File destFile = new File(ADS_PATH, adName);

        // 下载之前判断是否存在
        if (destFile.exists()) {
            L.d("AdsView", "The url is already downloaded, the url is:" + url +
                    ", the path is: " + destFile.getAbsolutePath());
            return;
        }

        // The URL goes through the @Url parameter as given, so it can be an absolute address
        // outside the service's base URL.
        mService.downloadAdsImage(url)
                .observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        L.d("AdsView", "downloadAdsImage -> onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e("AdsView", "downloadAdsImage -> onError");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        L.d("AdsView", "downloadAdsImage -> onNext");

                        // 保存广告图片
                        writeResponseBodyToDisk(responseBody, destFile);

                        // 删除过多的缓存图片
                        if (destFile.exists()) {
                            // Checks existence because a failed write deletes the file. The
                            // listing covers every file in the ads folder, not only images.
                            File[] files = destFile.getParentFile().listFiles();
                            // Keeps at most five files: after sorting newest first, entries from
                            // index 5 on are deleted, so seven files lose the two oldest.
                            if (files.length > 5) {
                                // Modification times are compared in whole seconds, so files
                                // written within the same second compare as equal.
                                Arrays.sort(files, new Comparator<File>() {
                                    @Override
                                    public int compare(File lhs, File rhs) {
                                        // 降序排序
                                        return (int) ((rhs.lastModified() - lhs.lastModified()) / 1000);
                                    }
                                });

                                for (int i = 5; i < files.length; i++) {
                                    File deleteFile = files[i];
                                    L.d("AdsView", "Delete old file: " + deleteFile.getAbsolutePath());
                                    deleteFile.delete();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 保存图片
     */
    private void writeResponseBodyToDisk(ResponseBody body, File file) {
        // Copies the body to the file in 4 KB chunks. On an IOException the partial file is
        // deleted, so the exists check in downloadAdsImage lets the next attempt download it
        // again.
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] fileReader = new byte[4096];

            inputStream = body.byteStream();
            outputStream = new FileOutputStream(file);

            while (true) {
                int read = inputStream.read(fileReader);

                // read returns -1 at the end of the stream. Otherwise exactly the returned count
                // is written, because a chunk, the last one above all, can be shorter than the
                // buffer.
                if (read == -1) {
                    break;
                }

                outputStream.write(fileReader, 0, read);
            }

            outputStream.flush();
            outputStream.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            closeQuietly(outputStream);
            file.delete();
        } finally {
            // Closes whatever was opened if the copy stopped before reaching its own close calls.
            closeQuietly(outputStream);
            closeQuietly(inputStream);
        }
    }

    /**
     * Closes the stream only if it was opened and ignores close failures, so cleanup in the
     * finally block cannot throw.
     */
    private static void closeQuietly(Closeable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
