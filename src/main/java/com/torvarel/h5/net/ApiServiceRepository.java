/*
 * Checks the remote H5 bundle version and, when it qualifies, downloads the zip, stores it and
 * unpacks it. getH5ConfigAndDownload fetches the config and compares versions; downloadH5Res skips
 * versions already unpacked, reuses an existing zip or downloads it through
 * writeResponseBodyToDisk; unzipH5Res extracts into H5Manager.H5_RES_DIR under the version name
 * and records local_h5_version. The static H5_ZIP_DIR must be set by getH5ConfigAndDownload before
 * downloadH5Res runs, and H5Manager.H5_RES_DIR must already be resolved.
 */
package com.torvarel.h5.net;

import android.content.Context;
import android.text.TextUtils;

import com.torvarel.h5.H5Manager;
import com.torvarel.h5.net.model.Html5Resource;
import com.torvarel.h5.net.model.Result;
import com.torvarel.h5.utils.H5PathUtils;
import com.torvarel.tools.FileUtil;
import com.torvarel.tools.L;
import com.torvarel.tools.PreferenceUtil;
import com.torvarel.tools.VersionUtil;
import com.torvarel.tools.ZipUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import rx.Observer;
import rx.schedulers.Schedulers;

public class ApiServiceRepository {

    private static final ApiServiceRepository sInstance = new ApiServiceRepository();
    /**
     * Zip cache folder, "zip" under the H5 directory; assigned on each config check and read by
     * downloadH5Res.
     */
    private static String H5_ZIP_DIR;

    public static ApiServiceRepository getInstance() {
        return sInstance;
    }

    private IApiService mService;

    public ApiServiceRepository() {
        mService = ServiceGenerator.createService(IApiService.class);
    }

    /**
     * 获取线上h5.zip相关信息
     */
    public void getH5ConfigAndDownload(final Context context) {
        // Assigned here, before any download, because downloadH5Res builds every zip path from it.
        H5_ZIP_DIR = H5PathUtils.getH5Dir(context) + File.separator + "zip";
        final String appVersion = VersionUtil.getPackageVersion(context);

        // Both subscribing and observing on the io scheduler keeps the callbacks, including file
        // writing and unzipping, off the main thread.
        mService.getH5Config("2").observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onCompleted() {
                        L.d("H5", "getH5ConfigAndDownload -> onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e("H5", "getH5ConfigAndDownload -> onError, msg = " + e.getMessage(), e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Result response) {
                        // Only code 0 counts as success; any other code is just logged.
                        if (response.getCode() == 0) {
                            L.d("H5", "getH5ConfigAndDownload -> onNext, msg = " + response.getMessage());
                            String remoteVersion = response.getData().getHtml5Resource().getVersion();
                            String onlineUrl = response.getData().getHtml5Resource().getOnlineUrl();
                            // Before any bundle has been unzipped, the local version falls back to
                            // the app version.
                            String localVersion = PreferenceUtil.getString("local_h5_version", appVersion);
                            // Every "v" is removed, so "v1.2.0" is compared as "1.2.0".
                            String appVersion0 = VersionUtil.getPackageVersion(context).replace("v", "");
                            L.d("H5", "Remote version = " + remoteVersion
                                    + ", Local version = " + localVersion
                                    + ", App version = " + appVersion0);

                            //当remote version 和 local version 的比较只要有minor不一致，不比较local version
                            if (VersionUtil.compareVersionWithinMinor(remoteVersion, localVersion) > 0
                                    || (VersionUtil.compareVersion(remoteVersion, localVersion) > 0
                                    && VersionUtil.compareVersionWithinMinor(remoteVersion, appVersion0) > 0)) {
                                // Reached when the minor-level compare of remote against local is
                                // positive, or when the full compare of remote against local and
                                // the minor-level compare of remote against the app version are
                                // both positive.
                                setCurrentH5OnlineVersion(remoteVersion);
                                //记录在线地址
                                setCurrentH5OnlineUrl(onlineUrl);
                                downloadH5Res(response.getData().getHtml5Resource());
                            }
                        } else {
                            L.e("H5", "getH5ConfigAndDownload -> onNext, msg = " + response.getMessage());
                        }
                    }
                });
    }


    private void downloadH5Res(final Html5Resource h5Res) {
        final String url = h5Res.getDownloadUrl();
        if (TextUtils.isEmpty(url)) {
            L.e("H5", "downloadH5Res -> The url is empty");
            return;
        }

        final String version = h5Res.getVersion();
        // The zip is named after the version, e.g. "0.1.2.12.zip".
        final String h5ResName = version + ".zip";

        File dir = new File(H5_ZIP_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // local_h5_version is written only after a successful unzip, so only fully extracted
        // versions are skipped.
        if (PreferenceUtil.getString("local_h5_version").equals(version)) {
            L.d("H5", "The h5 res version " + version + " is already downloaded and unzipped,so skip");
            return;
        }

        // 如果已经下载，直接解压
        final File file = new File(H5_ZIP_DIR, h5ResName);
        // A zip left from an earlier run is unpacked without downloading again.
        if (file.exists()) {
            L.d("H5", "The h5 res version" + version
                    + " is already downloaded but not unzipped, the url is:" + url
                    + ", the path is: " + file.getAbsolutePath());
            unzipH5Res(file, version);
            return;
        }

        mService.downH5Package(url).observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        L.d("H5", "downloadH5Res -> onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e("H5", "downloadH5Res -> onCompleted");
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        L.d("H5", "downloadH5Res -> onNext");

                        writeResponseBodyToDisk(body, file);
                        // writeResponseBodyToDisk deletes the file when writing fails, so this
                        // check keeps a failed download from being unzipped.
                        if (file.exists()) {
                            File[] files = file.getParentFile().listFiles();
                            // Every file in the zip folder whose name does not end with the
                            // current zip name is deleted, so only this version's zip stays.
                            for (File f : files) {
                                if (!f.getName().endsWith(h5ResName)) {
                                    L.d("H5", "Delete old file: " + f.getAbsolutePath());
                                    f.delete();
                                }
                            }
                            unzipH5Res(file, version);
                        }
                    }
                });
    }

    private void unzipH5Res(File file, String version) {
        try {
            L.d("H5", "Begin to unzip " + file.getAbsolutePath());
            ZipUtil.unzip(file.getAbsolutePath(), H5Manager.H5_RES_DIR + File.separator + version);
            // Recorded only after extraction returns without an exception.
            PreferenceUtil.putString("local_h5_version", version);
            L.d("H5", "Unzip finished");

            File[] files = new File(H5Manager.H5_RES_DIR).listFiles();
            // Entries in the resource folder whose names do not end with this version are removed,
            // leaving the newly extracted one.
            for (File f : files) {
                if (!f.getName().endsWith(version)) {
                    L.d("H5", "Delete old file: " + f.getAbsolutePath());
                    FileUtil.deleteFile(f);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            L.e("H5", "Unzip Error", e);

            // Deleting the zip makes the next check download it again instead of retrying the same
            // file.
            if (file.exists()) {
                file.delete();
            }

            // Entries ending with this version are the partial extraction, so they are removed.
            File[] files = new File(H5Manager.H5_RES_DIR).listFiles();
            for (File f : files) {
                if (f.getName().endsWith(version)) {
                    L.d("H5", "Delete unzipped part file: " + f.getAbsolutePath());
                    FileUtil.deleteFile(f);
                }
            }
        }
    }

    /**
     * Copies the body stream to the file in 4096-byte chunks until read returns -1; on an
     * IOException the partial file is deleted, and the finally block closes both streams whichever
     * path was taken.
     */
    private void writeResponseBodyToDisk(ResponseBody body, File outputFile) {
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            byte[] fileReader = new byte[4096];
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(outputFile);

            while (true) {
                int read = inputStream.read(fileReader);

                if (read == -1)
                    break;

                outputStream.write(fileReader, 0, read);
            }

            outputStream.flush();

            outputStream.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            L.e("H5", "Write file Error", e);
            if (outputFile.exists()) {
                outputFile.delete();
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 将线上版本号保存在本地
     */
    private void setCurrentH5OnlineVersion(String remoteVersion) {
        if (!TextUtils.isEmpty(remoteVersion) && remoteVersion.length() >= 3) {
            String h5OnlineVersion = remoteVersion;
            if (remoteVersion.contains(".")) {
                //从h5返回的版本号是 0.1.2.12, 而截取只需要0.1，所以这边需要处理一下
                String[] versionArray = remoteVersion.split("\\.");
                h5OnlineVersion = versionArray[0] + "." + versionArray[1];
            }
            L.i("AppUtil", "h5OnlineVersion:" + h5OnlineVersion);
            PreferenceUtil.putString("h5OnlineVersion", h5OnlineVersion);
        }
    }

    private void setCurrentH5OnlineUrl(String h5OnlineUrl) {
        // An empty URL leaves the previously stored one unchanged.
        if (!TextUtils.isEmpty(h5OnlineUrl)) {
            PreferenceUtil.putString("h5onlineUrl", h5OnlineUrl);
        }
    }

}
