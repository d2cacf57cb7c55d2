/*
 * Declares the hook that fires when a request is refused, carrying a message.
 */
package com.torvarel.messageflowservice.component.subscription.data;

/**
 * 请求被拒绝时的回调
 */
public interface RequestRefuseCallbackInterface {
    void onUnSubscribe(String errorMsg);
}
