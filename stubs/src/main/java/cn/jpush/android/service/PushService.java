// Stand-in for the JPush Android SDK (cn.jpush.android): pushes come only from JPush's servers, to an app registered there, and the Android SDK is not available here: the push channel; a custom message handed in here reaches the app's receiver as a real push would.
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import java.util.concurrent.atomic.AtomicInteger;

public class PushService {

    private static final AtomicInteger sMsgId = new AtomicInteger();

    /**
     * Delivers a custom message (title, message, extras JSON) to the app, once JPushInterface.init
     * has run; returns false when the SDK is not started and nothing is delivered.
     */
    public static boolean deliver(String title, String message, String extras) {
        Context context = JPushInterface.getContext();
        if (context == null) {
            return false;
        }
        Intent intent = JPushInterface.appIntent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        intent.putExtra(JPushInterface.EXTRA_TITLE, title);
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, message);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        intent.putExtra(JPushInterface.EXTRA_CONTENT_TYPE, "");
        intent.putExtra(JPushInterface.EXTRA_MSG_ID, String.valueOf(sMsgId.incrementAndGet()));
        context.sendBroadcast(intent);
        return true;
    }
}
