package com.torvarel.basewebview.interaction;

/**
 * Desc:对话框点击事件回调接口
 */
public interface WebViewTitleMoreActionListener extends CommonWebViewActionListener {

}
