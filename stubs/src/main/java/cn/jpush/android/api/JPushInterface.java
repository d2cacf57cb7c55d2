// Stand-in for the JPush Android SDK (cn.jpush.android): pushes come only from JPush's servers, to an app registered there, and the Android SDK is not available here. The members the app calls; pushes are handed in through service.PushService.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String ACTION_STATUS = "cn.jpush.android.intent.STATUS";

    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_CONTENT_TYPE = "cn.jpush.android.CONTENT_TYPE";
    public static final String EXTRA_RICHPUSH_FILE_PATH = "cn.jpush.android.FILE_PATH";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";

    private static Context sContext;
    private static String sRegistrationId = "";
    private static boolean sConnected;

    /** Registers the device: it gets a registration id and is connected from now on. */
    public static synchronized void init(Context context) {
        if (sContext != null) {
            return;
        }
        sContext = context.getApplicationContext();
        sConnected = true;
        sRegistrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        Intent intent = appIntent(ACTION_REGISTRATION_ID);
        intent.putExtra(EXTRA_REGISTRATION_ID, sRegistrationId);
        sContext.sendBroadcast(intent);
    }

    /** The id given at init; empty before. */
    public static String getRegistrationID(Context context) {
        return sRegistrationId;
    }

    public static boolean getConnectionState(Context context) {
        return sConnected;
    }

    /** For tests: the push connection goes down or comes back. */
    public static void setConnected(boolean connected) {
        sConnected = connected;
    }

    /** There is no push server to keep the alias (null clears it): reports success for the alias sent. */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(0, alias, null);
        }
    }

    /** The context given at init, or null while the SDK is not started. */
    public static Context getContext() {
        return sContext;
    }

    /** A broadcast to the app's own JPush receiver, as the SDK addresses it. */
    public static Intent appIntent(String action) {
        Intent intent = new Intent(action);
        intent.addCategory(sContext.getPackageName());
        intent.setPackage(sContext.getPackageName());
        return intent;
    }
}
