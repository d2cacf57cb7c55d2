package com.torvarel.basewebview.interaction;

import android.app.Activity;

/**
 * Desc:通常的js回调Natie方法：当不是拦截的路由地址时，分发回调监听器
 */
public interface CommonJs2NativeEventDispatcher {
    /**
     * 派发JS调用Native事件
     * @param functionName 方法名
     * @param parameters  参数
     */
    String dispatchEvent(Activity activity, String functionName, String parameters);
}
