/*
 * Keeps the Activity given to its constructor in mActivity and does nothing else.
 */
package com.torvarel.yaoyi.xunfei;

import android.app.Activity;

/**
 * 语音组件安装助手，持有发起安装的界面
 */
public class ApkInstaller {

    private Activity mActivity;

    public ApkInstaller(Activity activity) {
        mActivity = activity;
    }
}
