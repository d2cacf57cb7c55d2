/*
 * Callback contract the host app supplies to SubscriptionManager.init: one method for a URL from a
 * card, one for statistics about an entry, and one for opening an article's detail.
 */
package com.torvarel.messageflowservice.component.subscription;

import android.content.Context;

import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflowservice.component.model.Article;

/**
 *事件处理器
 */
public abstract class EventHandler {

    /**
     * Receives the Context that raised the event and the URL string the card carries.
     */
    public abstract void handleCardAction(Context context, String url);

    /**
     * 处理统计事件
     */
    public abstract void handleStatisticsAction(Context context, MessageFlowEntry messageFlowEntry);

    /**
     * 处理点击图文详情事件
     */
    public abstract void handleContentDetailAction(Context context, MessageFlowEntry messageFlowEntry, Article article);


}
