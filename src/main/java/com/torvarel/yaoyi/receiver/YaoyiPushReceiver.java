/*
 * Handles JPush broadcasts and the app's own clear-notification broadcast. For a logged-in user, a
 * custom message is parsed from its JSON extras into a PushMessage and saved as the last push
 * index. It is then posted as a notification that opens ConversionDetailActivity for its
 * conversation, and a message pull starts unless one is already running. A connection change is
 * re-broadcast under an app action and also starts that pull. MessageController holds the shared
 * state: the unread count for the badge, the stored notification indexes, and per-conversation
 * clearing.
 */
package com.torvarel.yaoyi.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.PushMessage;
import com.torvarel.yaoyi.model.dbmodel.Conversion;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.ui.conversion.ConversionDetailActivity;
import com.torvarel.yaoyibaseLib.util.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 自定义接收器
 */
public class YaoyiPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        LogUtil.i("MyReceiver", intent.getAction());

        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // Registration only logs the ID; nothing is stored or sent here.
            LogUtil.i("MyReceiver", "JPush用户注册成功:" + JPushInterface.getRegistrationID(context));

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtil.i("MyReceiver", "接受到推送下来的自定义消息");

            // Posting the notification and starting the pull are independent, and each returns
            // early when no user is logged in.
            showNotification(context, bundle);

            synDataWhenGetNewMsg();

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Re-sends the change under an app-specific action so app components can react without
            // JPush types; the pull then catches up on messages missed while offline.
            Intent intent1 = new Intent();
            intent1.setAction("yaoyi_broadcast_action_network_change");
            context.sendBroadcast(intent1);
            synDataAfterNetReconnected();

            LogUtil.i("MyReceiver", "connect change!! - ");

        } else if ("yaoyi_broadcast_action_clear_notification".equals(intent.getAction())) {
            // The extra may be absent, in which case a null ID is passed on to clearNotify.
            String conversationId = intent.getStringExtra("conversationId");

            MessageController.getInstance().clearNotify(conversationId, context);
        }

        // Runs for every action that reaches this receiver, including unmatched ones.
        LogUtil.i("MyReceiver", JPushInterface.getRegistrationID(context));
    }

    /**
     * 在接收到用户在极光后台输入的推送内容之后触发显示notification
     */
    private void showNotification(Context context, Bundle bundle) {
        if (AppUtil.isLoggedin()) {
            String title = bundle.getString(JPushInterface.EXTRA_TITLE);
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            String type = bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
            String file = bundle.getString(JPushInterface.EXTRA_RICHPUSH_FILE_PATH);
            String msgid = bundle.getString(JPushInterface.EXTRA_MSG_ID);

            StringBuilder sb = new StringBuilder();
            sb.append("title:").append(title);
            sb.append(",message:").append(message);
            sb.append(",extras:").append(extras);
            sb.append(",type:").append(type);
            sb.append(",file:").append(file);
            sb.append(",msgid:").append(msgid);

            LogUtil.i("MyReceiver", sb.toString());

            // Only the extras JSON drives the notification; title, message and the other fields
            // are just logged.
            buildNotification(context, extras);
        }
    }

    private void buildNotification(Context context, String extras) {
        if (!TextUtils.isEmpty(extras)) {
            PushMessage pushMessage = JSON.parseObject(extras, PushMessage.class);
            if (pushMessage != null) {
                // The index is saved before the intent is built, so it is recorded even when the
                // notification is then skipped.
                saveLastPushMsgIndex(pushMessage.index);

                PendingIntent pendingIntent = getIntent(context, pushMessage.templateId, pushMessage.conversationId);
                if (pendingIntent == null) {
                    LogUtil.i("MyReceiver", "extras error,extras:" + extras);
                } else {
                    String title;
                    // A null or empty title falls back to a fixed prompt, used for both the title
                    // and the ticker.
                    if (TextUtils.isEmpty(pushMessage.title)) {
                        title = "新消息提示：";
                    } else {
                        title = pushMessage.title;
                    }

                    NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
                    mBuilder.setContentTitle(title)
                            .setContentText(pushMessage.content)
                            .setContentIntent(pendingIntent)
                            .setTicker(title)
                            .setWhen(System.currentTimeMillis())
                            .setPriority(Notification.PRIORITY_DEFAULT)
                            .setOngoing(false)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setPriority(Notification.PRIORITY_DEFAULT);

                    Notification notification = mBuilder.build();
                    // Plain assignment replaces whatever flags the builder set, and the lights
                    // flag is then OR-ed in; the LED is opaque green, on and off for 300 ms each.
                    notification.flags = Notification.FLAG_AUTO_CANCEL;     //点击自动取消
                    notification.flags |= Notification.FLAG_SHOW_LIGHTS;    //设置闪光
                    notification.ledARGB = 0xff00ff00;         //LED 颜色
                    notification.ledOnMS = 300;                //明灭交替的频率
                    notification.ledOffMS = 300;

                    //为了兼容小米OS，注意要在发通知前设置
                    setMsgCount4XiaomiOS(notification);

                    // The push index is the notification ID, so a later push with the same index
                    // replaces the earlier notification instead of adding one.
                    mNotificationManager.notify(pushMessage.index, notification);

                    //存放通知索引用于清除未读消息数量
                    MessageController.getInstance().saveNotifyIndexes(pushMessage);
                }
            }
        }
    }

    /**
     * Wraps a Conversion that carries only the template and conversation IDs;
     * FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing ConversionDetailActivity in the
     * task instead of stacking another.
     */
    private PendingIntent getIntent(Context context, int templateId, String conversationId) {
        Conversion conversion = new Conversion();
        conversion.setTemplateId(templateId);
        conversion.setConversationId(conversationId);

        Intent intent = new Intent();
        intent.setClass(context, ConversionDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("conversion", conversion);

        // Each conversation gets its own request code and so its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes the extras when the same conversation pushes again; every
        // push with a null ID shares code 1003.
        int requestCode = conversationId == null ? 1003 : conversationId.hashCode();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    private void saveLastPushMsgIndex(int index) {
        AppUtil.setLastPushMsgIndex(AppUtil.getAccountId(), index);
    }

    // 小米系统通过反射设置桌面角标的未读数，其他系统忽略
    private void setMsgCount4XiaomiOS(Notification notification) {
        // The badge count is one more than the first element of the unread counts.
        int mCount = MessageController.getInstance().getUnReadCount()[0] + 1;
        try {
            // Reflection looks up the extraNotification field and its setMessageCount method;
            // where they don't exist the lookup throws, the catch drops it, and the notification
            // is sent unchanged.
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, mCount);
        } catch (Exception e) {

        }
    }

    /**
     * 网络重新连接后，去同步新消息。
     */
    private void synDataAfterNetReconnected() {
        if (AppUtil.isLoggedin()) {
            LogUtil.i("PushReceiver", "synDataAfterNetReconnected-->");

            // The isPulling check stops a second pull from starting while one runs; a pull starts
            // from the current account's stored load index.
            if (!MessageController.getInstance().isPulling()) {
                MessageController.getInstance().pullMessage(AppUtil.getLoadMsgIndex(AppUtil.getAccountId()));
            }
        }
    }

    private void synDataWhenGetNewMsg() {
        if (AppUtil.isLoggedin()) {
            LogUtil.i("PushReceiver", "synDataWhenGetNewMsg-->");

            if (!MessageController.getInstance().isPulling()) {
                MessageController.getInstance().pullMessage(AppUtil.getLoadMsgIndex(AppUtil.getAccountId()));
            }
        }
    }
}
