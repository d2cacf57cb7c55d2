package com.torvarel.basewebview.interaction;

import android.content.Context;

import com.torvarel.basewebview.model.JSParams4NewWebView;

/**
 * Desc:对话框点击事件回调接口（通用接口）
 */
public interface CommonWebViewActionListener {
    /**
     * 对话框点击事件
     *
     * @param context 上下文
     * @param model   JSParams4NewWebView
     */
    void doClickAction(Context context, JSParams4NewWebView model);
}
