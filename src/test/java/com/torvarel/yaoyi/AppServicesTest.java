/*
 * Robolectric tests that drive the app's background services against an HTTP back end: push
 * delivery into system notifications, the React Native package's native modules, the e-commerce
 * and maker data sources, message template parsing and the cashier input filter. They reuse
 * login() and first() from AppStartJobsTest. login() signs the seeded user in, and first() blocks
 * on an Observable until it yields a value. Records a data source reads are seeded first by
 * POSTing JSON through post(), and only then is the source queried. Identifiers are made unique
 * from System.nanoTime, so rows left in the shared back end by earlier tests do not match.
 */
package com.torvarel.yaoyi;

import static com.torvarel.yaoyi.AppStartJobsTest.first;
import static com.torvarel.yaoyi.AppStartJobsTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.widget.EditText;

import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.torvarel.h5.WebBackend;
import com.torvarel.yaoyi.data.ecommerce.ECommerceApiCenterDataSource;
import com.torvarel.yaoyi.data.maker.MakerApiCenterDataSource;
import com.torvarel.yaoyi.ebusiness.ui.scan.ScanResultActivity;
import com.torvarel.yaoyi.message.BaseTemplateModel4Parse;
import com.torvarel.yaoyi.message.MessageParserHelper;
import com.torvarel.yaoyi.model.dbmodel.Message;
import com.torvarel.yaoyi.model.ecommerce.ECResult;
import com.torvarel.yaoyi.model.promotion.PromotionMakerModel;
import com.torvarel.yaoyi.rn.MyReactPackage;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.tools.CashierInputFilter;
import com.torvarel.yaoyi.ui.conversion.ConversionDetailActivity;
import com.torvarel.yaoyi.xunfei.XunFeiSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The app's non-screen jobs: push, RN modules, Retrofit sources, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {

    @Test
    public void pushPostsNotificationByIndexAndClearActionCancelsIt() throws Exception {
        // The clear broadcast later in this test is sent through this context, and the
        // notification manager is read from it.
        Context app = YaoyiApplication.getInstance();
        // A user must be logged in, because the last push index is stored and read under the
        // current user id.
        login();
        // Each run gets its own conversation id, so the clear broadcast can only cancel the
        // notification this test posted.
        String conversation = "c" + System.nanoTime();
        // deliver reports whether the payload was accepted. The payload's index, 42, is what the
        // assertions below expect as the notification id.
        assertTrue(cn.jpush.android.service.PushService.deliver("药易", "新消息", "{\"templateId\":1,\"index\":42,"
                + "\"conversationId\":\"" + conversation + "\",\"title\":\"服务通知\",\"content\":\"已绑定\"}"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The test polls for the notification instead of reading it at once, so it does not depend
        // on the notification already being posted when deliver returns.
        WebBackend.await(() -> shadowOf(nm).getNotification(42) != null);
        Notification n = shadowOf(nm).getNotification(42);
        assertEquals("服务通知", shadowOf(n).getContentTitle().toString());
        // getSavedIntent reads the Intent wrapped inside the PendingIntent, so the tap target can
        // be checked without firing it.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ConversionDetailActivity.class.getName(), open.getComponent().getClassName());
        // Besides posting, the push handler records the index it showed under the user id.
        assertEquals(42, AppUtil.getLastPushMsgIndex(AppUtil.getUserId()));

        // setPackage keeps the broadcast inside this app. The conversationId extra tells the
        // receiver which conversation's notification to cancel.
        app.sendBroadcast(new Intent("yaoyi_broadcast_action_clear_notification").setPackage(app.getPackageName())
                .putExtra("conversationId", conversation));
        // The test passes only once notification 42 is gone. That shows the receiver mapped the
        // conversation back to the index it was posted under.
        WebBackend.await(() -> shadowOf(nm).getNotification(42) == null);
    }

    @Test
    public void pushWithoutIndexIsSkippedAndTheNextIsShown() throws Exception {
        login();
        // The first payload has no index. deliver still returns true for it, but no notification
        // is expected from it.
        assertTrue(cn.jpush.android.service.PushService.deliver("药易", "新消息", "{\"templateId\":1,\"conversationId\":\"c1\"}"));
        assertTrue(cn.jpush.android.service.PushService.deliver("药易", "新消息", "{\"templateId\":1,\"index\":43,"
                + "\"conversationId\":\"c" + System.nanoTime() + "\",\"title\":\"服务通知\",\"content\":\"已绑定\"}"));
        NotificationManager nm = (NotificationManager) YaoyiApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // Seeing id 43 shows that the skipped, index-less message did not stop the next one from
        // being shown.
        WebBackend.await(() -> shadowOf(nm).getNotification(43) != null);
    }

    @Test
    public void rnModulesAnswerJsCalls() throws Exception {
        // A resumed Activity is needed because the intent, scan and finish calls below act on the
        // context's current activity. onResume(page) makes it current.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(YaoyiApplication.getInstance());
        context.onResume(page);
        Map<String, NativeModule> modules = new HashMap<>();
        // Modules are keyed by getName(), which is the name a JS caller uses to look a module up.
        for (NativeModule m : new MyReactPackage().createNativeModules(context)) modules.put(m.getName(), m);
        // The package must expose exactly five modules, one for each cast below, so adding or
        // removing a module changes this count.
        assertEquals(5, modules.size());

        com.torvarel.yaoyi.rn.PreferenceModule prefs = (com.torvarel.yaoyi.rn.PreferenceModule) modules.get("PreferenceUtil");
        prefs.putString("rn_cart", "3");
        AtomicReference<Object> got = new AtomicReference<>();
        // getString answers through callbacks rather than a return value. The success callback's
        // first argument carries the stored string, and the error callback stores the marker
        // "error".
        prefs.getString("rn_cart", args -> got.set(args[0]), args -> got.set("error"));
        assertEquals("3", got.get());

        Map<String, Object> constants = ((BaseJavaModule) modules.get("RNGlobalConstants")).getConstants();
        assertEquals("cn", constants.get("networkEnv"));
        // This constant must mirror the current AppUtil setting, so it is compared with the live
        // value rather than a literal.
        assertEquals(AppUtil.isEnableNewCart(), constants.get("enableNewCart"));

        com.torvarel.yaoyi.rn.RNGlobalBridge bridge = (com.torvarel.yaoyi.rn.RNGlobalBridge) modules.get("RNGlobalBridge");
        // The bridge takes a JSON string and stores its label field as the RN version that AppUtil
        // reports.
        bridge.RNPackageInfo("{\"label\":\"v7\"}");
        assertEquals("v7", AppUtil.getRNVersion());

        ((com.torvarel.yaoyi.rn.AppIntentModule) modules.get("AppIntentModule"))
                .startActivityFromJS(XunFeiSearchActivity.class.getName(), "{\"q\":1}");
        // The started intent is read from the page's shadow, which shows the module launched it
        // from the attached activity.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(XunFeiSearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("{\"q\":1}", started.getStringExtra("params"));

        ((com.torvarel.yaoyi.rn.RNAppBridge) modules.get("RNAppBridge")).openScanPage("");
        // openScanPage with an empty argument still opens the scan screen, in scan mode, as
        // action_type shows.
        started = shadowOf(page).getNextStartedActivity();
        assertEquals(ScanResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("type_scan", started.getStringExtra("action_type"));

        bridge.finishCurrentPage();
        // finishCurrentPage acts on the activity attached by onResume above.
        assertTrue(page.isFinishing());
    }

    @Test
    public void rnConstantsCarryTheVersionBeforeAnActivityIsAttached() {
        // onResume is deliberately not called, so no activity is attached while the constants are
        // built.
        ReactApplicationContext context = new ReactApplicationContext(YaoyiApplication.getInstance());
        for (NativeModule m : new MyReactPackage().createNativeModules(context)) {
            if ("RNGlobalConstants".equals(m.getName())) {
                assertEquals("1.0.0", ((BaseJavaModule) m).getConstants().get("httpVersion"));
                return;
            }
        }
        // Reached only if the package stops providing a module named RNGlobalConstants.
        throw new AssertionError("no RNGlobalConstants module");
    }

    @Test
    public void commerceAndMakerSourcesReadTheirServices() throws Exception {
        // Keeps the buyer id in the range 900000 to 900999. For example, a nanoTime ending in 123
        // gives 900123, so earlier runs' exchange records are unlikely to match.
        int buyer = 900000 + (int) (System.nanoTime() % 1000);
        // Before anything is seeded, the summary comes back with status 0 and an error message
        // rather than as an error in the stream.
        ECResult<?> none = first(ECommerceApiCenterDataSource.getInstance().getCertChangeSummary(buyer, 8));
        assertEquals(0, none.getStatus());
        assertEquals("没有资质兑换记录", none.getError().getMessage());
        // Seeds an exchange between this buyer and seller 7, so the next query for seller 7 finds
        // it.
        post("/certExchange", "{\"buyer\":{\"userId\":" + buyer + "},\"seller\":{\"userId\":7,\"shopName\":\"七号店\"}}");
        ECResult<com.torvarel.yaoyi.model.ecommerce.AptitudeWrapper> summary =
                first(ECommerceApiCenterDataSource.getInstance().getCertChangeSummary(buyer, 7));
        assertEquals(1, summary.getStatus());
        assertEquals(0, summary.getData().getAuditState());

        // The area code reuses the unique buyer number, so makers seeded by other runs land in
        // other areas.
        int area = buyer;
        for (int i = 1; i <= 3; i++) {
            post("/maker", "{\"areaCode\":" + area + ",\"makerId\":" + i + ",\"makerName\":\"推广员" + i + "\"}");
        }
        // With three makers and two per page, the second page holds only the third maker. The
        // total still counts all three.
        PromotionMakerModel page2 = first(MakerApiCenterDataSource.getInstance().getPromotionMakerList(area, "b", 2, 2)).getData();
        assertEquals(3, page2.getTotalCount());
        assertEquals(1, page2.getMakerList().size());
    }

    @Test
    public void messageParsingFallsBackToAnEmptySummaryOrNull() {
        Context app = YaoyiApplication.getInstance();
        // a buyer-order message without its vendor: the title cannot be built, an empty summary comes back
        Message order = new Message(null, 1, "o", 2, "{\"orderNumber\":\"N1\",\"subtitle\":\"已发货\"}", 0L);
        // With an empty third argument the summary still comes back, but with no title.
        BaseTemplateModel4Parse empty = MessageParserHelper.parse(app, order, "", "");
        assertNotNull(empty);
        assertNull(empty.title);
        // The third argument is used as the title when the message cannot build its own.
        assertEquals("订单助手", MessageParserHelper.parse(app, order, "订单助手", "").title);
        // a template without a parser gives none
        assertNull(MessageParserHelper.parse(app, new Message(null, 2, "x", 13, "{}", 0L), "", ""));
    }

    @Test
    public void cashierFilterRefusesAThirdDecimalAndALeadingPoint() {
        EditText amount = new EditText(YaoyiApplication.getInstance());
        // The filter runs on every edit, so each append below is checked as it is made.
        amount.setFilters(new InputFilter[]{new CashierInputFilter()});
        amount.append("12.34");
        // A third digit after the point is refused, so the text stays at two decimals.
        amount.append("5");
        assertEquals("12.34", amount.getText().toString());
        amount.setText("");
        // A point typed into an empty field is refused too.
        amount.append(".");
        assertEquals("", amount.getText().toString());
    }

    /** Back office of the stand-in (host app.stub): publishes what only the real back office decides. */
    private static void post(String path, String json) throws Exception {
        // Requests go to the back end's seeding host, not to any service the app calls.
        HttpURLConnection c = (HttpURLConnection) new URL("http://app.stub" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Requires a 200 answer, so a failed seed stops the test here rather than at a later,
        // unrelated assertion.
        assertEquals(200, c.getResponseCode());
    }
}
