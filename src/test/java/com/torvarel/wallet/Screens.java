/*
 * Drives app screens inside Robolectric. login fetches a token and personId through the app's API
 * and stores the token in preferences. await pumps the main looper until a condition holds. open,
 * text and started build activities, read views and collect the intents those activities launch.
 * Every waiting helper goes through await, so callbacks posted to the main thread run only while
 * it idles the looper.
 */
package com.torvarel.wallet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;

import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Test helpers for the wallet and task screens, which run on the app started as DevYaoyiApplication does. */
public final class Screens {
    private Screens() {
    }

    /** Logs the seeded user in through the app's API and returns its personId. */
    public static String login(Application app) throws Exception {
        // The listener is called back later, so its result goes into an AtomicReference that await
        // polls. onErrorResponse records nothing, so a failed login ends in await's timeout
        // assertion.
        AtomicReference<Result> login = new AtomicReference<>();
        API.getInstance(app).user_login("13800000000", "123456", new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                login.set(result);
            }

            @Override
            public void onErrorResponse(String error) {
            }
        });
        await(() -> login.get() != null);
        // The response data is parsed twice: once for the token saved under user_token, and once
        // for the personId returned to the caller.
        com.torvarel.tools.PreferenceUtil.putString("user_token", JSON.parseObject(login.get().data).getString("token"));
        return JSON.parseObject(login.get().data).getString("personId");
    }

    public static void await(BooleanSupplier done) {
        // At most 1000 rounds of idling the main looper and then sleeping 10 ms, so the sleeps add
        // up to about ten seconds before the assertion reports "timed out".
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass points the given intent at the screen class, so callers can pass a bare Intent
        // or one another activity started. setup takes the activity through create, start and
        // resume.
        return Robolectric.buildActivity(screen, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next activity of the given class that the activity started; others started before it are passed over. */
    public static Intent started(Activity activity, Class<? extends Activity> screen) {
        AtomicReference<Intent> next = new AtomicReference<>();
        await(() -> {
            // Each poll drains every queued started intent, so intents for other classes are
            // consumed and dropped. If several match in one poll, the last one drained wins.
            for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) next.set(i);
            }
            return next.get() != null;
        });
        return next.get();
    }
}
