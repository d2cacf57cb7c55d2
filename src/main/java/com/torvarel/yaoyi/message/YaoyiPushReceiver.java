/*
 * Turns JPush broadcasts and a custom clear-notification broadcast into system notifications and
 * message-flow syncs. A custom message goes from onReceive to showNotification and then to
 * buildNotification. buildNotification parses the JSON extras into a PushMessage and saves its
 * index as the user's last push index. It then builds a PendingIntent through getIntent and one of
 * the two intent generators, posts the notification under that index and records the index for its
 * conversation. The static notifyIndexes map is shared between saveNotifyIndexes, which fills it,
 * and clearNotify, which cancels and empties one conversation's entries. New messages and
 * connection changes also start the MessageFlowManager sync, but only while a user is logged in.
 */
package com.torvarel.yaoyi.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvarel.messageflow.MessageFlowManager;
import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflowservice.component.subscription.ui.MessageConversionDetailActivity;
import com.torvarel.messageflowservice.component.subscription.ui.MessageFlowFoldDetailActivity;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.PushMessage;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.ui.conversion.ConversionDetailActivity;
import com.torvarel.yaoyibaseLib.util.LogUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The instance fields are constants, so the only state that outlives a single onReceive call is
 * the static notifyIndexes map.
 */
public class YaoyiPushReceiver extends BroadcastReceiver {
    /**
     * Compared with PushMessage.templateId in generateOtherIntent, where this id adds the
     * needJump2OrderDetail extra.
     */
    private final int BUYER_ORDER_TEMPLATE = 2;
    /**
     * Compared in getIntent: only this id is routed to the article screens through
     * generateArticleIntent.
     */
    private final int ARTICLE_TEMPLATE = 8;
    private final String TAG = "YaoyiPushReceiver";

    /**
     * Maps a conversationId to the push indexes posted as notification ids for it, with no
     * duplicates in a list. Because it is static it lasts across receiver instances within one
     * process, and it starts empty in each new process.
     */
    private static Map<String, ArrayList<Integer>> notifyIndexes = new HashMap<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        // An action that matches none of the branches below produces only this log line and the
        // registration id log at the end.
        LogUtil.i(TAG, intent.getAction());
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // 获取极光推送分配给该设备的registrationId
            LogUtil.i(TAG, "JPush用户注册成功:" + JPushInterface.getRegistrationID(context));
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtil.i(TAG, "接受到推送下来的自定义消息");
            // The notification is built before the sync starts, and each step checks the login
            // state on its own.
            showNotification(context, bundle);
            synDataWhenGetNewMsg();
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // 推送连接状态发生改变，发出网络变化的广播
            Intent tent = new Intent();
            // The broadcast carries only this action string and no extras.
            tent.setAction("yaoyi_broadcast_action_network_change");
            context.sendBroadcast(tent);
            // 推送连接发生改变，进行数据同步
            synDataAfterNetReconnected();
            LogUtil.i(TAG, "connect change!! - ");
        } else if ("yaoyi_broadcast_action_clear_notification".equals(intent.getAction())) {
            // 删除消息队列消息，自动取消它相关的通知
            clearNotify4RelateConversation(intent, context);
        } else if (JPushInterface.ACTION_STATUS.equals(intent.getAction())) {
            LogUtil.i(TAG, "JPushInterface.ACTION_STATUS -- >");
        }
        LogUtil.i("MiReceiver", JPushInterface.getRegistrationID(context));
    }

    // 解析Intent中的数据
    private void showNotification(Context context, Bundle bundle) {
        // When no user is logged in nothing is parsed or posted, and the last push index is not
        // saved.
        if (AppUtil.isLoggedin()) {
            String title = bundle.getString(JPushInterface.EXTRA_TITLE);
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            String type = bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
            String file = bundle.getString(JPushInterface.EXTRA_RICHPUSH_FILE_PATH);
            String msgid = bundle.getString(JPushInterface.EXTRA_MSG_ID);

            // The combined string is used only for logging; only the extras are passed on.
            String msg = "title:" + title + ",message:" + message + ",extras:" + extras
                    + ",type:" + type + ",file:" + file + ",msgid:" + msgid;
            LogUtil.i("MiReceiver", msg);
            buildNotification(context, extras);
        }
    }

    // 构建notification
    private void buildNotification(Context context, String extras) {
        // Null or empty extras end the method before any index is saved or any notification is
        // posted.
        if (TextUtils.isEmpty(extras)) {
            return;
        }
        final JSONObject jsonObject = JSON.parseObject(extras);
        PushMessage pushMessage = new PushMessage();
        Integer templateId = jsonObject.getInteger("templateId");
        Integer index = jsonObject.getInteger("index");
        // Both keys must be present. For example, extras of
        // {"templateId":8,"index":5,"conversationId":"c1"} pass this check even though
        // structureLevels is absent.
        if (templateId == null || index == null) {
            LogUtil.i("MiReceiver", "extras error,extras:" + extras);
            return;
        }
        pushMessage.templateId = templateId;
        pushMessage.index = index;
        pushMessage.conversationId = jsonObject.getString("conversationId");
        pushMessage.structureLevels = jsonObject.getString("structureLevels");
        pushMessage.title = jsonObject.getString("title");
        pushMessage.content = jsonObject.getString("content");
        // structureLevels holds a nested JSON string that is parsed a second time. Its levelId and
        // childLevel keys choose the target, and both stay empty when the parse yields null.
        JSONObject structureLevel = JSON.parseObject(pushMessage.structureLevels);
        String levelId = "";
        String child = "";
        if (structureLevel != null) {
            levelId = structureLevel.getString("levelId");
            child = structureLevel.getString("childLevel");
        }
        if (pushMessage != null) {
            // The index is saved before the PendingIntent is checked, so it is stored even when no
            // notification ends up being posted.
            saveLastPushMsgIndex(pushMessage.index);    // 保存消息索引
            // A non-empty childLevel selects the folded screens. An empty levelId is replaced by
            // conversationId inside getIntent.
            PendingIntent pendingIntent = getIntent(context, levelId, !StringUtil.isEmpty(child), pushMessage);
            if (pendingIntent == null) {
                LogUtil.i("MiReceiver", "extras error,extras:" + extras);
            } else {
                String title;
                // An empty title falls back to a fixed prompt, which is used both as the content
                // title and as the ticker.
                if (TextUtils.isEmpty(pushMessage.title)) {
                    title = "新消息提示：";
                } else {
                    title = pushMessage.title;
                }

                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // 创建一个building对象
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
                // 设置notification的属性
                mBuilder.setContentTitle(title)
                        .setContentText(pushMessage.content)
                        .setContentIntent(pendingIntent)
                        .setTicker(title)
                        .setWhen(System.currentTimeMillis())
                        .setPriority(Notification.PRIORITY_DEFAULT)
                        .setOngoing(false)
                        // 设置消息到来默认操作，如：声音及闪灯
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setSmallIcon(R.mipmap.ic_launcher);
                // 创建notification
                Notification notification = mBuilder.build();
                // 按到自动消失
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                // 闪灯
                notification.flags |= Notification.FLAG_SHOW_LIGHTS;
                // The LED blinks green, 300 ms on and 300 ms off. These fields take effect
                // together with FLAG_SHOW_LIGHTS, which is set above.
                notification.ledARGB = Color.GREEN;
                notification.ledOnMS = 300;
                notification.ledOffMS = 300;
                // The push index is the notification id. A later push with the same index
                // therefore replaces this notification, and clearNotify can cancel it by that
                // index.
                mNotificationManager.notify(pushMessage.index, notification);
                // The index is recorded only after notify, so notifyIndexes holds only indexes
                // that were actually posted.
                saveNotifyIndexes(pushMessage);
            }
        }
    }

    // 设置跳转到相关的页面
    private PendingIntent getIntent(Context context, String levelId, boolean hasChild, final PushMessage pushMessage) {
        // Fills a fresh MessageFlowEntry from the push, marking hasChild, the template, the
        // current time, the level and the title. It then wraps the chosen screen intent in a
        // PendingIntent whose request code is the push index.
        PendingIntent pendingIntent = null;
        MessageFlowEntry messageFlowEntry = new MessageFlowEntry();
        messageFlowEntry.setHasChild(hasChild);
        int templateId = pushMessage.templateId;
        String conversationId = pushMessage.conversationId;
        String title = pushMessage.title;
        int index = pushMessage.index;
        LogUtil.d(TAG, "getIntent! index:" + index);
        messageFlowEntry.setTemplateId(templateId);
        messageFlowEntry.setTime(System.currentTimeMillis());
        // Example: levelId "" with conversationId "c1" sets the entry's level to "c1", while a
        // non-empty levelId from structureLevels is used in preference.
        if (StringUtil.isEmpty(levelId)) {
            messageFlowEntry.setLevelId(conversationId);
        } else {
            messageFlowEntry.setLevelId(levelId);
        }
        messageFlowEntry.setTitle(title);
        Intent intent = null;
        // Only template 8 goes to the article screens; every other id, including 2, goes through
        // generateOtherIntent.
        if (templateId == ARTICLE_TEMPLATE) {
            intent = generateArticleIntent(context, messageFlowEntry);
        } else {
            intent = generateOtherIntent(context, messageFlowEntry);
        }
        // requestCode与index一致，每条通知对应各自的跳转意图
        pendingIntent = PendingIntent.getActivity(context, index, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same request code, so a
        // reused index opens with the newest entry's extras.
        return pendingIntent;
    }

    // 跳转到文章通知模板的页面
    private Intent generateArticleIntent(Context context, MessageFlowEntry messageFlowEntry) {
        Class<?> clazz;
        // hasChild selects the folded list screen; otherwise the single conversation detail screen
        // is opened.
        if (messageFlowEntry.getHasChild()) {
            clazz = MessageFlowFoldDetailActivity.class;
        } else {
            clazz = MessageConversionDetailActivity.class;
        }
        Intent intent = new Intent();
        intent.setClass(context, clazz);
        intent.putExtra("isChat", false);
        // CLEAR_TOP makes an instance of the target that is already in the task come forward, and
        // the activities above it are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // 传递一个message参数，并标记需要跳转到文章详情
        intent.putExtra("messageFlowEntry", messageFlowEntry);
        intent.putExtra("needJump2ArticleDetail", true);
        return intent;
    }

    // 跳转到非文章模板的页面
    private Intent generateOtherIntent(Context context, MessageFlowEntry messageFlowEntry) {
        Class<?> clazz;
        if (messageFlowEntry.getHasChild()) {
            // This fold screen comes from the app's own conversion package, not from the
            // messageflowservice package used for articles.
            clazz = com.torvarel.yaoyi.ui.conversion.MessageFlowFoldDetailActivity.class;
        } else {
            clazz = ConversionDetailActivity.class;
        }
        Intent intent = new Intent();
        intent.setClass(context, clazz);
        intent.putExtra("isChat", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("messageFlowEntry", messageFlowEntry);
        // Only template 2 gets the order-detail flag; other non-article templates receive just the
        // entry.
        if (messageFlowEntry.getTemplateId() == BUYER_ORDER_TEMPLATE) {
            intent.putExtra("needJump2OrderDetail", true);
        }
        return intent;
    }

    // 保存当前用户收到的最后的推送消息
    private void saveLastPushMsgIndex(int index) {
        // The index is keyed by the current user id, so each account keeps its own last index.
        AppUtil.setLastPushMsgIndex(AppUtil.getUserId(), index);
    }

    private void clearNotify4RelateConversation(Intent intent, Context context) {
        // A missing extra is passed on as null and clears only what is recorded under a null key.
        String conversationId = intent.getStringExtra("conversationId");
        clearNotify(conversationId, context);
    }

    // 网络重连会发生的事件
    private void synDataAfterNetReconnected() {
        // Shares its body with synDataWhenGetNewMsg; only the log text differs.
        if (AppUtil.isLoggedin()) {
            LogUtil.i("PushReceiver", "synDataAfterNetReconnected-->");
            MessageFlowManager.getInstance().start();
        }
    }

    // 收到新消息时同步数据
    private void synDataWhenGetNewMsg() {
        if (AppUtil.isLoggedin()) {
            LogUtil.i("PushReceiver", "synDataWhenGetNewMsg-->");
            MessageFlowManager.getInstance().start();
        }
    }

    public void saveNotifyIndexes(PushMessage pushMessage) {
        // Example: indexes 5, then 5, then 7 for conversation c1 leave the list [5, 7].
        if (notifyIndexes.containsKey(pushMessage.conversationId)) {
            ArrayList<Integer> indexes = notifyIndexes.get(pushMessage.conversationId);
            // 同一个会话中不重复记录相同的消息index
            if (!indexes.contains(pushMessage.index)) {
                indexes.add(pushMessage.index);
            }
            notifyIndexes.put(pushMessage.conversationId, indexes);
        } else {
            ArrayList<Integer> indexes = new ArrayList<>();
            indexes.add(pushMessage.index);
            notifyIndexes.put(pushMessage.conversationId, indexes);
        }
    }

    /**
     * Cancels every recorded notification id for the conversation. An unknown conversationId
     * leaves the map untouched, and notifications posted by an earlier process are not in the map
     * and stay visible.
     */
    public void clearNotify(String conversationId, Context context) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notifyIndexes.containsKey(conversationId)) {
            ArrayList<Integer> indexes = notifyIndexes.get(conversationId);
            if (!indexes.isEmpty()) {
                for (Integer messageIndex : indexes) {
                    LogUtil.i("PushReceiver", "messageIndex:" + messageIndex);
                    mNotificationManager.cancel(messageIndex);
                }
            }
            // The emptied list stays in the map under the same key, so later calls to
            // saveNotifyIndexes append to this same object.
            indexes.clear();
        }
    }
}
