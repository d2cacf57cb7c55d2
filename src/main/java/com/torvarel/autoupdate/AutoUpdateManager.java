/*
 * Checks for a newer APK and walks the user through installing it. checkForUpdate stores the app
 * id, base URL and installed version in static fields, then asks ApiServiceRepository whether an
 * update exists. An available update with a download URL opens a non-cancelable prompt, and
 * accepting it starts downloadApk. The download dialog shows progress and checks the finished
 * file's MD5 against the server value. On a match it hands the file to the system package
 * installer, and a failure turns the dialog into a retry prompt.
 */
package com.torvarel.autoupdate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.torvarel.autoupdate.listener.DownloadStateListener;
import com.torvarel.autoupdate.listener.IUpdateManagerListener;
import com.torvarel.autoupdate.model.bean.AppInfo;
import com.torvarel.autoupdate.model.repository.ApiServiceRepository;
import com.torvarel.tools.L;
import com.torvarel.tools.MD5Util;
import com.torvarel.tools.VersionUtil;
import com.torvarel.tools.widget.YwAlertDialog;

import java.io.File;
import java.util.List;

/**
 * 拓展功能描述：APK版本更新处理类
 */

public class AutoUpdateManager {

    /**
     * These public static fields are filled in by checkForUpdate, and each call overwrites the
     * previous values.
     */
    public static String API_BASE_URL;
    public static String APP_ID;
    public static String APP_VERSION;

    public static void checkForUpdate(final Activity context, String appId, String baseUrl) {
        API_BASE_URL = baseUrl;
        APP_ID = appId;
        APP_VERSION = VersionUtil.getPackageVersion(context);
        ApiServiceRepository.getInstance().checkForUpdate(context,
                new IUpdateManagerListener() {
                    @Override
                    public void onUpdateUnavailable(String value) {
                        L.i("AutoUpdate", "checkForUpdate -> Unavailable, the reason is " + value);
                    }

                    @Override
                    public void onUpdateAvailable(AppInfo info) {
                        L.i("AutoUpdate", "checkForUpdate -> onUpdateAvailable");
                        // Without a download URL there is nothing to fetch, so the prompt is
                        // skipped and only an error is logged.
                        if (!TextUtils.isEmpty(info.getDownloadUrl())) {
                            showUpdateDialog(context, info);
                        } else {
                            L.e("AutoUpdate", "checkForUpdate -> failed, the download url is empty");
                        }
                    }
                });
    }

    /**
     * 显示软件更新提示框
     *
     * @param context
     * @param info
     */
    private static void showUpdateDialog(final Activity context, final AppInfo info) {
        // Builds the message as the version line, a blank line, then one line per update note.
        // With notes A and B, the text ends "\n\nA\nB\n". The update list must be non-null for the
        // loop.
        StringBuilder content = new StringBuilder();
        content.append(context.getString(R.string.new_version, info.getAndroidVersion()));
        content.append("\n");
        content.append("\n");
        List<String> updateDescription = info.getUpdateInfo();
        for (String str : updateDescription) {
            content.append(str);
            content.append("\n");
        }
        YwAlertDialog updateDialog = new YwAlertDialog(context);
        updateDialog.setCancelable(false);
        updateDialog.setTitle(R.string.update_title);
        updateDialog.setOkText(R.string.update);
        updateDialog.setCancelText(R.string.update_later);
        updateDialog.setContent(content.toString());
        updateDialog.setOnClickListener(new YwAlertDialog.OnDialogClickListener() {
            @Override
            public void onClick(boolean isOkButton) {
                // Only the OK button leads to a download; the cancel button triggers nothing here.
                if (isOkButton) {
                    downloadApk(context, info);
                }
            }
        });
        // Forced updates are shown with showOnlyOk instead of show, leaving no later button.
        if (info.isForceUpdate()) {
            updateDialog.showOnlyOk();
        } else {
            updateDialog.show();
        }
    }

    /**
     * 下载最新的APK
     *
     * @param context
     * @param info
     */
    private static void downloadApk(final Activity context, final AppInfo info) {
        final YwAlertDialog downloadDialog = new YwAlertDialog(context);
        // The OK button serves as a red retry button. showNoButton hides it while downloading, and
        // onError calls show again to offer it.
        downloadDialog.setOkText(R.string.retry);
        downloadDialog.setOkTextColor(Color.RED);
        downloadDialog.setCancelable(false);
        downloadDialog.setTitle(R.string.downloading);
        @SuppressLint("InflateParams")
        View content = LayoutInflater.from(context)
                .inflate(R.layout.layout_download_progress, null);
        final ProgressBar progressBar = (ProgressBar) content.findViewById(R.id.progress_bar);
        final TextView progressPercent = (TextView) content.findViewById(R.id.progress_percent);
        final TextView progressRealSize = (TextView) content.findViewById(R.id.progress_real_size);
        downloadDialog.addContentView(content);
        downloadDialog.setOnClickListener(new YwAlertDialog.OnDialogClickListener() {
            @Override
            public void onClick(boolean isOkButton) {
                // Retry hides the buttons and calls downloadApk again, which builds a fresh dialog
                // and starts a new download.
                if (isOkButton) {
                    downloadDialog.showNoButton();
                    downloadApk(context, info);
                }
            }
        });
        downloadDialog.showNoButton();
        ApiServiceRepository.getInstance()
                .downloadApk(info.getDownloadUrl(), new DownloadStateListener() {

                    @Override
                    public void onUpdateProgress(final long bytesRead, final long
                            contentLength) {
                        // Progress is dropped when the activity is finishing, when the dialog is
                        // not showing, or when the length is zero. The zero check keeps the
                        // percentage from dividing by zero.
                        if (!context.isFinishing() && downloadDialog.isShowing() &&
                                contentLength != 0) {
                            // View changes must run on the main thread, so the update is posted
                            // with runOnUiThread.
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Example: 512000 of 2048000 bytes gives 25 percent. The size
                                    // text casts each count to int before dividing by 1024, so it
                                    // shows 500 and 2000 KB.
                                    int value = (int) (bytesRead * 100 / contentLength);
                                    progressBar.setProgress(value);
                                    progressPercent.setText(context.getString(R.string
                                            .progress_percent, value));
                                    progressRealSize.setText(context.getString(R.string
                                                    .progress_real_size, (int) bytesRead / 1024,
                                            (int) contentLength / 1024));
                                }
                            });
                        }
                    }

                    @Override
                    public void onDone(File file) {
                        // The server's MD5 is compared with the downloaded file's without regard
                        // to case. A mismatch reports the file as damaged and deletes it, so that
                        // file is not opened for install.
                        if (!info.getMd5Sum().equalsIgnoreCase(MD5Util.getFileMD5(file
                                .getAbsolutePath()))) {
                            onError(context.getString(R.string.file_damaged));
                            file.delete();
                        } else {
                            // This is skipped when the activity is finishing, and the verified
                            // file then stays on disk without being opened.
                            if (!context.isFinishing()) {
                                if (downloadDialog.isShowing()) {
                                    downloadDialog.dismiss();
                                }
                                Intent intent = new Intent();
                                // NEW_TASK plus ACTION_VIEW with the APK MIME type asks the system
                                // to open the file in the package installer.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Intent.ACTION_VIEW);
                                String type = "application/vnd.android.package-archive";
                                intent.setDataAndType(Uri.fromFile(file), type);
                                context.startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onError(String value) {
                        // On failure the dialog is retitled and shown again, which offers the
                        // retry button, and the message is shown as a toast.
                        if (!context.isFinishing()) {
                            downloadDialog.setTitle(context.getString(R.string.download_failed));
                            downloadDialog.show();
                            Toast.makeText(context, value, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
