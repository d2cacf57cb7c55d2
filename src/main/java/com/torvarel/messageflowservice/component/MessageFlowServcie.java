/*
 * Static entry point that forwards setup calls to the single SubscriptionManager, so callers can
 * initialise the subscription message flow without getting the manager themselves.
 */
package com.torvarel.messageflowservice.component;

import com.torvarel.messageflowservice.component.subscription.EventHandler;
import com.torvarel.messageflowservice.component.subscription.SubscriptionManager;
import com.torvarel.messageflowservice.component.subscription.ThemeConfig;

public class MessageFlowServcie {


    /**
     * 初始化消息流
     * @param eventHandler 每个点击事件的处理
     */
    public static void initSubscription(EventHandler eventHandler) {
        // Goes through the manager's one-argument init, which builds a ThemeConfig filled with the
        // default values.
        getSubscriptionManager().init(eventHandler);
    }

    /**
     * 初始化消息流
     * @param themeConfig 配置主题相关参数
     * @param eventHandler 每个点击事件的处理
     */
    public static void initSubscription(ThemeConfig themeConfig, EventHandler eventHandler) {
        // The theme is stored as passed in; a null event handler is logged and the call does
        // nothing.
        getSubscriptionManager().init(themeConfig, eventHandler);
    }

    /**
     * 获取订阅管理器对象
     */
    public static SubscriptionManager getSubscriptionManager() {
        // Always returns the same process-wide instance.
        return SubscriptionManager.getInstance();
    }


}
