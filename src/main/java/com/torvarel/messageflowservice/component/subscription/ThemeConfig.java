/*
 * Holder for the subscription screens' title colour, title "more" icon and whether that icon is
 * enabled, with static defaults that SubscriptionManager.init copies in when the caller gives no
 * theme.
 */
package com.torvarel.messageflowservice.component.subscription;

import com.torvarel.messageflowservice.R;

/**
 * 配置主题相关参数
 */

public class ThemeConfig {

    //默认配置
    public static int DEFAULT_TITLE_COLOR = R.color.message_service_default_theme_color;
    /**
     * These defaults are not final, so code that changes them before init changes what the
     * one-argument init uses.
     */
    public static int DEFAULT_TITLE_MORE_ICON = R.mipmap.message_service_ic_public_subscription_head;
    public static boolean DEFAULT_TITLE_MORE_ENABLE = true;


    private int titleColor;
    private int titleMoreIcon;
    /**
     * Only this field starts with its default; titleColor and titleMoreIcon stay 0 unless they are
     * set explicitly.
     */
    private boolean titleMoreEnable = DEFAULT_TITLE_MORE_ENABLE;

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleMoreIcon() {
        return titleMoreIcon;
    }

    public void setTitleMoreIcon(int titleMoreIcon) {
        this.titleMoreIcon = titleMoreIcon;
    }

    public void setTitleMoreEnable(boolean titleMoreEnable) {
        this.titleMoreEnable = titleMoreEnable;
    }

    public boolean getTitleMoreEnable() {
        return titleMoreEnable;
    }
}
