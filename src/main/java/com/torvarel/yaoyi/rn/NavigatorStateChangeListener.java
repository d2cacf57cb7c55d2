/*
 * Callback that RNGlobalBridge uses to report the JS navigator's stack depth.
 */
package com.torvarel.yaoyi.rn;

/**
 * RN 页面栈状态改变通知接口
 */
public interface NavigatorStateChangeListener {

    void onNavStateChanged(int stackNum);
}
