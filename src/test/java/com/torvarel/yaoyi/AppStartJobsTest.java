/*
 * Robolectric tests of what YaoyiApplication.onCreate sets up, first for a fresh install and then
 * for a second start of a logged-in user, plus the logout that follows an invalid token and the
 * default product flavour. Each test seeds the back end, through WebBackend.publish or
 * MessageRoutes.addMessage, before logging in. It then calls app.onCreate() again to act as a new
 * start, because onCreate reads what was seeded and stored at that point. The static helpers
 * login() and first() are shared with AppServicesTest. login() signs the seeded user in through
 * YWUser, and first() subscribes to an Observable on the io scheduler and waits for its value.
 */
package com.torvarel.yaoyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.torvarel.basewebview.BaseWebViewManager;
import com.torvarel.h5.H5Manager;
import com.torvarel.h5.WebBackend;
import com.torvarel.messageflow.MessageFlowManager;
import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.statistics.db.Statistics;
import com.torvarel.stub.MessageRoutes;
import com.torvarel.testing.Backend;
import com.torvarel.yaoyi.data.api.ApiCenterDataSource;
import com.torvarel.yaoyi.model.dbmodel.Message;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.tools.ProductFlavorsManager;
import com.torvarel.yaoyi.ui.invoice.InvoiceManagementActivity;
import com.torvarel.yaoyi.ui.splash.SplashActivity;
import com.torvarel.yaoyibaseLib.util.FileUtil;
import com.torvarel.yaoyibaseLib.util.PreferenceUtil;
import com.torvarel.ywuser.YWUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

/** What YaoyiApplication.onCreate starts, on a first and on a logged-in second start, and the SSO kick-out. */
@RunWith(RobolectricTestRunner.class)
public class AppStartJobsTest {

    @Test
    public void firstStartSetsUpEveryServiceOnTheDevHosts() throws Exception {
        YaoyiApplication app = YaoyiApplication.getInstance();
        // Running login first also proves that the user and passport endpoints answer.
        login(); // the user and passport services answer on the dev hosts, and the token is stored
        // The stored app config must match the AppConfig.json asset text exactly.
        assertEquals(FileUtil.getAssetsJson(app, "AppConfig.json"), AppUtil.getAppConfig());
        assertTrue(com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized());
        assertEquals("1.0", H5Manager.getH5CurrentVersion());
        assertTrue(H5Manager.isLocalHtmlResExist("/html/index.html"));
        // a link the web views meet goes through the router table loaded from the assets
        WebBackend.await(() -> {
            shadowOf(app).clearNextStartedActivities();
            BaseWebViewManager.sGlobalUrlInterceptor.intercept("http://pur.shopnet.example/Member/Tax");
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && InvoiceManagementActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // statistics events reach the provider (the next start uploads them)
        StatisticsManager.onResume(app, "appStartJobs", "", "");
        // The event is looked up by its pn value. The pf column records which app flavour produced
        // it.
        try (Cursor c = app.getContentResolver().query(Statistics.Item.CONTENT_URI, null, "pn=?", new String[]{"appStartJobs"}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("zdb", c.getString(c.getColumnIndex("pf")));
        }
    }

    @Test
    public void secondStartOfALoggedInUserOpensItsDatabasesMigratesAndPulls() throws Exception {
        YaoyiApplication app = YaoyiApplication.getInstance();
        // A unique tag keeps this run's message level ids apart from those left by other runs.
        String tag = "s" + System.nanoTime();
        // Seeds the config the second start should fetch. The cart and confirm-order assertions
        // below expect exactly these flags.
        WebBackend.publish("/app", "androidVersion=1.0.0&enableNewCart=false&enableRNConfirmOrder=true");
        // A message that only the server holds, so it can appear only if the start pulls messages.
        MessageRoutes.addMessage(Backend.get(), 1, "new_" + tag, "2024-03-01 10:00:00",
                "{\"title\":\"绑定通知\",\"content\":\"已绑定\"}", level("new_" + tag, "服务通知"));
        login();
        // messages kept by the version before the message flow (greenDAO yaoyi_<uid>.db), not yet migrated
        app.initDataBase();
        // (index 0: older than every message the stand-in hands out)
        app.daoSession.getMessageDao().insert(new Message(null, 0, "old_" + tag, 1,
                "{\"title\":\"旧通知\",\"content\":\"旧消息\"}", System.currentTimeMillis()));
        // Clearing this flag makes the next onCreate run the migration of the greenDAO messages
        // into the message flow again.
        PreferenceUtil.commitBoolean("key_is_already_update_db_v1.7", false);
        // The event is left unsent, so the upload asserted at the end can only come from the start
        // below.
        StatisticsManager.onResume(app, "page_" + tag, "", ""); // an event of the last session, not yet uploaded
        // Waits past the 5 s HTTP cache, so the config GET made by onCreate reaches the server
        // instead of being answered from the cache.
        Thread.sleep(5000); // the app's HTTP cache answers a repeated GET for 5 s

        // A second start, after login and with the local state prepared above.
        app.onCreate();

        // The database name is derived from the logged-in user id.
        assertEquals("yaoyi_" + AppUtil.getUserId() + ".db", AppUtil.getDBName());
        // old_ proves the migration ran and new_ proves the pull ran. Both have to be listed.
        WebBackend.await(() -> levels().contains("old_" + tag) && levels().contains("new_" + tag));
        WebBackend.await(() -> !AppUtil.isEnableNewCart());
        assertTrue(AppUtil.isEnableRNConfirmOrder());
        // The earlier event must reach the log endpoint, filtered by its page name, with the same
        // pf value.
        WebBackend.await(() -> WebBackend.get("http://gatherlog-test.example/log/events?pn=page_" + tag).contains("\"pf\":\"zdb\""));
    }

    @Test
    public void invoiceMessageWithoutShopIsStillListed() throws Exception {
        String tag = "i" + System.nanoTime();
        // The invoice message has no shop in its content, so its subtitle cannot name one.
        MessageRoutes.addMessage(Backend.get(), 16, "inv_" + tag, "2024-03-01 10:00:00",
                "{\"invoiceNo\":\"1\",\"invoiceAmount\":12.5}", level("inv_" + tag, "发票通知"));
        MessageRoutes.addMessage(Backend.get(), 1, "svc_" + tag, "2024-03-01 11:00:00",
                "{\"title\":\"绑定通知\",\"content\":\"已绑定\"}", level("svc_" + tag, "服务通知"));
        login();
        YaoyiApplication.getInstance().onCreate();
        // Waiting for the later service message means the pull has finished before the invoice
        // entry is inspected.
        WebBackend.await(() -> levels().contains("svc_" + tag));
        for (MessageFlowEntry e : MessageFlowManager.getInstance().loadMessageFlowEntryList()) {
            // Without a shop, the subtitle stops after its fixed text rather than the entry being
            // dropped.
            if (("inv_" + tag).equals(e.getLevelId())) assertEquals("您收到一张新发票来自", e.getSubTitle());
        }
        assertTrue(levels().contains("inv_" + tag));
    }

    @Test
    public void kickedOutTokenLogsOutOnce() throws Exception {
        YaoyiApplication app = YaoyiApplication.getInstance();
        login();
        String phone = YWUser.getUserPhoneNum();
        // Counts token-invalid broadcasts, so the test can check that the kick-out happens just
        // once.
        AtomicInteger broadcasts = new AtomicInteger();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.incrementAndGet();
            }
        }, new IntentFilter("yaoyi_login_token_invalid"));
        // The logout call must report code 0.
        assertEquals(0, com.alibaba.fastjson.JSON.parseObject(first(ApiCenterDataSource.getInstance().logout(phone))).getIntValue("code"));
        // the token is no longer known: the next call answers code 3
        assertEquals(3, com.alibaba.fastjson.JSON.parseObject(first(ApiCenterDataSource.getInstance().getUserTag())).getIntValue("code"));
        ShadowApplication shadow = shadowOf(app);
        // The splash screen is started after the failed call's answer has been handled, so the
        // test waits for it.
        WebBackend.await(() -> shadow.peekNextStartedActivity() != null);
        Intent splash = shadow.getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The splash intent carries tokenInvalid=true, so the splash screen knows it was opened by
        // a kick-out.
        assertTrue(splash.getBooleanExtra("tokenInvalid", false));
        assertFalse(AppUtil.isLoggedin());
        // Draining the main looper delivers queued local broadcasts and any further start requests
        // before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one broadcast and no second splash show that the code-3 answer led to one logout
        // only.
        assertEquals(1, broadcasts.get());
        assertEquals(null, shadow.getNextStartedActivity());
    }

    @Test
    public void flavourDefaultsToProdWhenUnset() {
        // Removes any stored flavour, so the default path is taken.
        com.torvarel.tools.PreferenceUtil.removeKey("pref_cur_flavor");
        assertTrue(AppUtil.isProd());
        ProductFlavorsManager.getInstance().init();
        // With the key removed, init falls back to "prod".
        assertEquals("prod", ProductFlavorsManager.getInstance().getCurFlavor());
    }

    private static java.util.List<String> levels() {
        // Lists the level id of every message-flow entry, in the order the manager loads them.
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (MessageFlowEntry e : MessageFlowManager.getInstance().loadMessageFlowEntryList()) ids.add(e.getLevelId());
        return ids;
    }

    private static com.alibaba.fastjson.JSONObject level(String levelId, String name) {
        // Builds the level object the message routes expect: its id and its display name.
        com.alibaba.fastjson.JSONObject o = new com.alibaba.fastjson.JSONObject();
        o.put("levelId", levelId);
        o.put("name", name);
        return o;
    }

    /** Logs the seeded user in the way LoginActivity does, through YWUser. */
    static void login() throws Exception {
        AtomicReference<Object> done = new AtomicReference<>();
        // The callback stores either the error or the result, so a failure also ends the wait
        // below.
        YWUser.login("13800000000", "123456", (result, e) -> done.set(e != null ? e : result));
        WebBackend.await(() -> done.get() != null);
        // If login did not take, the assertion message shows whatever came back.
        assertTrue(String.valueOf(done.get()), AppUtil.isLoggedin());
    }

    static <T> T first(Observable<T> call) throws Exception {
        AtomicReference<T> got = new AtomicReference<>();
        // Errors are only printed, so after a failure got stays null and the assertNotNull below
        // rejects it if the wait returns.
        call.subscribeOn(rx.schedulers.Schedulers.io()).subscribe(got::set, Throwable::printStackTrace);
        WebBackend.await(() -> got.get() != null);
        assertNotNull(got.get());
        // Returns the value held when the wait ends, normally the first one emitted.
        return got.get();
    }
}
