/*
 * Process-wide holder of the theme and event handler for the subscription message flow, and the
 * point that opens its screens. init must succeed before openSubscription does anything; otherwise
 * openSubscription only logs an error. The stored handler and theme are read back through the
 * getters.
 */
package com.torvarel.messageflowservice.component.subscription;

import android.content.Context;
import android.support.annotation.NonNull;

import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflow.db.dao.StructureLevel;
import com.torvarel.messageflowservice.component.subscription.ui.MessageConversionDetailActivity;
import com.torvarel.messageflowservice.component.subscription.ui.MessageFlowFoldDetailActivity;
import com.torvarel.tools.L;

/**
 *订阅号消息流管理器
 */
public class SubscriptionManager {

    private static final String TAG = "SubscriptionManager";

    /**
     * Both fields are set only by init and stay null until it succeeds; calling init again
     * replaces them.
     */
    private ThemeConfig mThemeConfig;
    private EventHandler mEventHandler;

    /**
     * 单例内部类，延迟初始化
     */
    private static final class SubscriptionManagerHolder {
        /**
         * The JVM initialises this holder class, and so creates the instance, only once, on the
         * first getInstance call.
         */
        private final static SubscriptionManager subscriptionManager = new SubscriptionManager();
    }

    private SubscriptionManager() {
    }

    public static SubscriptionManager getInstance() {
        return SubscriptionManagerHolder.subscriptionManager;
    }

    /**
     * 初始化消息流
     * @param eventHandler 每个点击事件的处理
     */
    public void init(@NonNull EventHandler eventHandler) {
        // @NonNull only produces a warning at compile time, so a null is still checked here at run
        // time; the call is logged and ignored, and any earlier configuration is kept.
        if(eventHandler == null){
            L.e(TAG,"eventHandler cannot be null");
            return;
        }
        // Fills a theme with the static defaults from ThemeConfig, read at the time of this call.
        ThemeConfig themeConfig = new ThemeConfig();
        themeConfig.setTitleColor(ThemeConfig.DEFAULT_TITLE_COLOR);
        themeConfig.setTitleMoreIcon(ThemeConfig.DEFAULT_TITLE_MORE_ICON);
        themeConfig.setTitleMoreEnable(ThemeConfig.DEFAULT_TITLE_MORE_ENABLE);
        init(themeConfig,eventHandler);
    }

    /**
     * 初始化消息流
     * @param themeConfig 配置主题相关参数
     * @param eventHandler 每个点击事件的处理
     */
    public void init(ThemeConfig themeConfig ,@NonNull EventHandler eventHandler) {
        if(eventHandler == null){
            L.e(TAG,"eventHandler cannot be null");
            return;
        }
        // themeConfig is not checked, so a null theme is stored as given and getThemeConfig will
        // return null.
        this.mThemeConfig = themeConfig;
        this.mEventHandler = eventHandler;
    }


    public ThemeConfig getThemeConfig(){
        return this.mThemeConfig;
    }
    public EventHandler getEventHandler(){
        return this.mEventHandler;
    }

    /**
     * 打开消息流(传递顶级树菜单)
     * @param context context
     * @param structureLevel 公众号的最高级的树节点
     * @param messageFlowEntry 根据具体的树的选择，获取的MessageFlowEntry对象
     */
    public void openSubscription(Context context, StructureLevel structureLevel, MessageFlowEntry messageFlowEntry) {
        // A null handler means init has never succeeded, so no screen is opened.
        if(mEventHandler == null){
            L.e(TAG,"you should call init first!");
            return;
        }

        // An entry that has children opens the fold list; a leaf entry opens its conversation
        // detail, which also receives the top-level structureLevel.
        if(messageFlowEntry.getHasChild()){
            MessageFlowFoldDetailActivity.start(context, messageFlowEntry);
        }else{
            MessageConversionDetailActivity.start(context, structureLevel, messageFlowEntry);
        }
    }

    /**
     * 打开消息流
     * @param context context
     * @param messageFlowEntry 根据具体的树的选择，获取的MessageFlowEntry对象
     */
    public void openSubscription(Context context, MessageFlowEntry messageFlowEntry) {
        if(mEventHandler == null){
            L.e(TAG,"you should call init first!");
            return;
        }

        // Same choice as above, but a leaf entry opens its conversation detail without a structure
        // level.
        if(messageFlowEntry.getHasChild()){
            MessageFlowFoldDetailActivity.start(context, messageFlowEntry);
        }else{
            MessageConversionDetailActivity.start(context, messageFlowEntry);
        }
    }


}
