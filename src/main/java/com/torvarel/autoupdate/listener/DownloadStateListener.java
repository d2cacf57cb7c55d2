/*
 * Callbacks for a file download: byte progress, the finished file, or an error message.
 */
package com.torvarel.autoupdate.listener;

import java.io.File;

public interface DownloadStateListener {
    //下载进度
    void onUpdateProgress(long currentLen, long totalLen);

    //下载完成
    void onDone(File filePath);

    //下载失败
    void onError(String errMsg);
}
