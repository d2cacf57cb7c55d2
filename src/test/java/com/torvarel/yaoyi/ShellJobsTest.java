/*
 * Drives the app's start, account, main-tab, voice-search and pay-entry screens under Robolectric
 * against the back end returned by Backend.get(). Tests mix real screen clicks with direct
 * YaoyiApplication.api calls and HTTP requests to the back end's admin routes on app.stub, which
 * seed orders, organisations and modules. The static helpers share one rhythm: a click or request
 * goes out, then await pumps the main looper and sleeps until a condition holds, since replies
 * land on other threads and reach the app through posted tasks. Started screens come from
 * Robolectric's app-wide record, which started() drains until the wanted type appears. Fresh phone
 * numbers from newPhone keep accounts apart on the shared back end, while SEEDED is the account
 * the login tests sign in with, password "123456".
 */
package com.torvarel.yaoyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.cloud.SpeechRecognizer;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.torvarel.messageflow.MessageFlowManager;
import com.torvarel.stub.MessageRoutes;
import com.torvarel.testing.Backend;
import com.torvarel.yaoyi.ebusiness.ui.webview.SearchWebViewActivity;
import com.torvarel.yaoyi.model.UserInfo;
import com.torvarel.yaoyi.tools.AppConstants;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.ui.login.ForgetPasswordActivity;
import com.torvarel.yaoyi.ui.login.LoginActivity;
import com.torvarel.yaoyi.ui.login.RegistActivity;
import com.torvarel.yaoyi.ui.main.MainActivity;
import com.torvarel.yaoyi.ui.bind.BindChooseActivity;
import com.torvarel.yaoyi.ui.splash.SplashActivity;
import com.torvarel.yaoyi.ui.splash.UserGuideActivity;
import com.torvarel.yaoyi.ui.user.OrganMaterialActivity;
import com.torvarel.yaoyi.ui.user.PersonalInfoActivity;
import com.torvarel.yaoyi.ui.work.OrderListActivity;
import com.torvarel.yaoyi.wxapi.WXPayEntryActivity;
import com.torvarel.yaoyi.xunfei.XunFeiSearchActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.BaseUtil;
import com.torvarel.yaoyibaseLib.util.SecretUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** The app shell and account jobs: start screens, log in, register, the tabs, voice and pay entry. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {
    /**
     * Seeded from nanoTime mod 10^8 so separate runs start from different numbers; newPhone and
     * bindToNewOrgan each take the next value, so within a run no two calls get the same one.
     */
    private static final AtomicLong PHONES = new AtomicLong(System.nanoTime() % 100000000L);
    /**
     * Used with password "123456" throughout, so the back end must already know this account.
     */
    static final String SEEDED = "13800000000";

    @Before
    public void setUp() {
        // Makes the same Backend.get() call DevYaoyiApplication makes on start, before each test's
        // first request.
        Backend.get();
    }

    /** ButterKnife's click debouncing re-enables clicks in a posted task: let it run before the next test. */
    @After
    public void tearDown() {
        // Runs every task still queued on the main looper, not just those already due.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- helpers shared with AccountJobsTest ----

    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds, each advancing the looper by 20 ms and sleeping 15 ms of real time,
        // so about 6 s of wall clock before giving up; the loop leaves as soon as the condition
        // holds.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(15);
        }
        // A last full idle delivers anything posted during the final sleep, so a reply that
        // arrived just then still counts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Runs an API call and waits for its result. */
    static Result call(Consumer<API.ResponseListener> request) throws InterruptedException {
        // Holds whichever callback fires first; call() returns once it is set.
        AtomicReference<Result> into = new AtomicReference<>();
        request.accept(new API.ResponseListener() {
            public void onResponse(Result result) { into.set(result); }
            // Errors become a Result with code -1 and the error text as message, so callers can
            // assert code 0 and see why it failed.
            public void onErrorResponse(String error) { Result r = new Result(); r.code = -1; r.message = error; into.set(r); }
        });
        await(() -> into.get() != null);
        return into.get();
    }

    static String admin(String method, String path, String json) throws Exception {
        // Admin requests go to the host app.stub rather than through the app's API client, so they
        // carry no app token.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://app.stub" + path).openConnection();
        c.setRequestMethod(method);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes("UTF-8"));
        }
        // Returns only the "data" string of the JSON reply; getInputStream throws on an HTTP error
        // status, so a refused admin call fails the test here.
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), "UTF-8")).getString("data");
    }

    static String newPhone() {
        // Takes the counter mod 10^8 and pads it to eight digits, so the result is always 11
        // digits: a counter of 12345 gives "13900012345".
        return String.format("139%08d", PHONES.incrementAndGet() % 100000000L);
    }

    /** Logs in through the API as the app's screens leave it: the token stored for later calls. */
    static JSONObject login(String phone, String password) throws InterruptedException {
        // The reply's message is the assertion text, so a failed login shows the back end's
        // reason.
        Result r = call(l -> YaoyiApplication.api.user_login(phone, password, l));
        assertEquals(r.message, 0, r.code);
        JSONObject user = JSON.parseObject(r.data);
        // Stores the token from the reply the way the login screen does, so later API calls run as
        // this user.
        AppUtil.setToken(user.getString("token"));
        return user;
    }

    /** A new account (code, then register), logged in. */
    static String newUser(String password) throws InterruptedException {
        String phone = newPhone();
        // The registration code request carries a secret built from the phone and today's date in
        // dd-MM-yyyy form, as SecretUtil.getApiSecret takes them.
        String secret = SecretUtil.getApiSecret(phone, BaseUtil.formatDate(System.currentTimeMillis(), "dd-MM-yyyy"));
        Result code = call(l -> YaoyiApplication.api.user_getVerifyCode4Register(phone, secret, l));
        // The code the back end returned in code.data is passed straight to user_register, with an
        // empty fourth argument.
        assertEquals(code.message, 0, call(l -> YaoyiApplication.api.user_register(phone, password, code.data, "", l)).code);
        login(phone, password);
        return phone;
    }

    static void text(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The next screen the app started (Robolectric records them app-wide), or null. */
    static Intent next() {
        // Each call consumes the intent it returns, so a second call sees the next started screen
        // or null.
        return shadowOf(YaoyiApplication.getInstance()).getNextStartedActivity();
    }

    /** Waits until the app starts a screen of the type; returns its intent. */
    static Intent started(Class<?> type) throws InterruptedException {
        AtomicReference<Intent> found = new AtomicReference<>();
        await(() -> {
            Intent i;
            // Drains recorded start intents one by one, discarding non-matching ones and those
            // without a component, until a match is found; discarded intents are gone for later
            // next() calls.
            while (found.get() == null && (i = shadowOf(YaoyiApplication.getInstance()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) found.set(i);
            }
            return found.get() != null;
        });
        return found.get();
    }

    /**
     * Null when no toast has been shown since the last ShadowToast.reset().
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // ---- start, guide, log in ----

    @Test
    public void splashGoesToGuideFirstThenLoginAndToastsTokenInvalid() throws Exception {
        // Removing the guide flag makes the splash treat this as a first launch, so it goes to the
        // guide rather than to login.
        android.preference.PreferenceManager.getDefaultSharedPreferences(YaoyiApplication.getInstance()).edit().remove("key_show_guide_v06").commit();
        // The tokenInvalid extra makes the splash show the account-safety toast on start.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent().putExtra("tokenInvalid", true)).setup().get();
        assertEquals(splash.getString(R.string.text_log_invalid_sure_account_safe), toast());
        started(UserGuideActivity.class);
        // With the guide switched off, a second splash must route straight to LoginActivity.
        AppUtil.setShowGuide(false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        started(LoginActivity.class);
    }

    @Test
    public void guideShowsGoOnLastPageOnly() throws Exception {
        AppUtil.setShowGuide(true);
        // The controller is kept so the guide can be paused, stopped and destroyed after the
        // click.
        org.robolectric.android.controller.ActivityController<UserGuideActivity> c = Robolectric.buildActivity(UserGuideActivity.class).setup();
        UserGuideActivity guide = c.get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        View go = guide.findViewById(R.id.btn_go);
        assertEquals(View.GONE, go.getVisibility());
        // Page index 3 is where the go button must appear; on earlier pages it stays GONE.
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();
        started(LoginActivity.class);
        // The guide flag is read after destroy, so the check covers the whole exit path of the
        // guide screen.
        c.pause().stop().destroy();
        assertFalse(AppUtil.isShowGuide());
    }

    @Test
    public void loginOpensMainAndBindsJPush() throws Exception {
        // Logging out first keeps a token left by an earlier test from affecting the login screen.
        AppUtil.logout(YaoyiApplication.getInstance(), null);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        text(a, R.id.edt_mobile, SEEDED);
        text(a, R.id.edt_password, "123456");
        a.findViewById(R.id.btn_login).performClick();
        started(MainActivity.class);
        assertTrue(AppUtil.isLoggedin());
        // Logs in again through the API only to read this user's personId for the push lookup.
        String personId = login(SEEDED, "123456").getString("personId");
        await(() -> {
            try {
                // The back end records a push binding per person; a non-empty reply from its
                // /jpush route shows the app bound push after logging in.
                return !admin("GET", "/jpush/" + personId, null).isEmpty();
            } catch (Exception e) {
                // BooleanSupplier cannot throw checked exceptions, so admin's failures are
                // rethrown unchecked.
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void loginWithWrongPasswordStaysWithError() throws Exception {
        AppUtil.logout(YaoyiApplication.getInstance(), null);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        text(a, R.id.edt_mobile, SEEDED);
        text(a, R.id.edt_password, "wrong1");
        // Clears earlier toasts so the await below waits for the one this click causes.
        ShadowToast.reset();
        a.findViewById(R.id.btn_login).performClick();
        await(() -> toast() != null);
        assertEquals("用户名或密码错误", toast());
        // No screen was started, and the user stays logged out.
        assertNull(next());
        assertFalse(AppUtil.isLoggedin());
    }

    @Test
    public void loginRefusesEmptyPassword() throws Exception {
        AppUtil.logout(YaoyiApplication.getInstance(), null);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        text(a, R.id.edt_mobile, SEEDED);
        text(a, R.id.edt_password, "");
        a.findViewById(R.id.btn_login).performClick();
        // Asserted with no await, so the empty-password check must toast synchronously, before any
        // request is made.
        assertEquals(a.getString(R.string.text_enter_password), toast());
        assertNull(next());
    }

    @Test
    public void registerStoresTokenAndOpensBindChoose() throws Exception {
        AppUtil.logout(YaoyiApplication.getInstance(), null);
        String phone = newPhone();
        RegistActivity a = Robolectric.buildActivity(RegistActivity.class).setup().get();
        text(a, R.id.edt_mobile, phone);
        // No code is typed: the test waits until the app itself has put a six-character code into
        // the field after the request.
        a.findViewById(R.id.tv_get_verifycode).performClick();
        EditText code = a.findViewById(R.id.edt_verifycode);
        await(() -> code.getText().length() == 6);
        text(a, R.id.edt_password, "abc123");
        ((android.widget.CheckBox) a.findViewById(R.id.cb_confirm_register)).setChecked(true);
        a.findViewById(R.id.btn_register).performClick();
        // Registration goes to the bind-choice screen with isFromRegister set to true.
        assertTrue(started(BindChooseActivity.class).getBooleanExtra("isFromRegister", false));
        // The stored token is the new user's: an API call with it knows the phone.
        Result me = call(l -> YaoyiApplication.api.bind_getMyBindOrganizations(l));
        assertEquals(me.message, 0, me.code);
        assertEquals(phone, AppUtil.getRegisterPhone());
        assertEquals("abc123", AppUtil.getRegisterPassword());
        // The password is kept by AppUtil, but no value in the default shared preferences may
        // equal it in plain text.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(a).getAll().containsValue("abc123"));
    }

    @Test
    public void resetPasswordReturnsToLoginWithPhone() throws Exception {
        // A new account with a known old password, so the reset never touches the seeded account.
        String phone = newUser("old123");
        ForgetPasswordActivity a = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        text(a, R.id.edt_mobile, phone);
        a.findViewById(R.id.tv_get_verifycode).performClick();
        EditText code = a.findViewById(R.id.edt_verifycode);
        await(() -> code.getText().length() == 6);
        text(a, R.id.edt_password, "new123");
        a.findViewById(R.id.btn_reset_password).performClick();
        // The intent the reset screen started is fed into a real LoginActivity so its prefilled
        // phone field can be read.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started(LoginActivity.class)).setup().get();
        assertEquals(phone, ((EditText) login.findViewById(R.id.edt_mobile)).getText().toString());
        // Logging in with the new password now returns code 0.
        assertEquals(0, call(l -> YaoyiApplication.api.user_login(phone, "new123", l)).code);
    }

    // ---- main screen and tabs ----

    @Test
    public void mainOpensWorkTabForMedicalDiscountAndShowsPushBanner() throws Exception {
        login(SEEDED, "123456");
        // The main_medical_discount extra makes the main screen open on tab index 1.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_medical_discount", true)).setup().get();
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        assertEquals(1, pager.getCurrentItem());
        // Push is marked disconnected while the network-change broadcast is handled, then marked
        // connected again before the assertion so later tests start connected; the banner stays
        // shown because nothing re-checks.
        cn.jpush.android.api.JPushInterface.setConnected(false);
        main.sendBroadcast(new Intent(AppConstants.BROADCAST_ACTION_NETWORK_CHANGE));
        shadowOf(Looper.getMainLooper()).idle();
        cn.jpush.android.api.JPushInterface.setConnected(true);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_net_state).getVisibility());
    }

    @Test
    public void kickedOutTokenClosesMainAndSplashLogsOut() throws Exception {
        login(SEEDED, "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Replacing the token makes the next request be rejected; the null listener shows the main
        // screen closes because of the API layer's handling, not a callback.
        AppUtil.setToken("expired-token");
        YaoyiApplication.api.work_getWorkModuleList(null);
        await(main::isFinishing);
        // API then opens the splash screen with tokenInvalid (yaoyibaseLib ApiTest), the user still logged in
        AppUtil.setShowGuide(false);
        Robolectric.buildActivity(SplashActivity.class, new Intent().putExtra("tokenInvalid", true)).setup();
        // Once the login screen started by the splash has run, the user is logged out and no
        // further screen, such as Main, has been started.
        Robolectric.buildActivity(LoginActivity.class, started(LoginActivity.class)).setup();
        assertFalse(AppUtil.isLoggedin());
        assertNull("a kicked-out user must not go straight back to Main", next());
    }

    @Test
    public void messagePullKickOutOpensSplashAndLogsOut() throws Exception {
        AppUtil.logout(YaoyiApplication.getInstance(), null);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        text(a, R.id.edt_mobile, SEEDED);
        text(a, R.id.edt_password, "123456");
        a.findViewById(R.id.btn_login).performClick();
        Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup();
        // Marks the current token as kicked out on the back end; the next message pull started
        // below meets it and the app returns to the splash.
        MessageRoutes.kickOut(Backend.get(), AppUtil.getToken());
        MessageFlowManager.getInstance().start();
        started(SplashActivity.class);
        assertFalse(AppUtil.isLoggedin());
    }

    @Test
    public void myTabSendsPersonalInfoChange() throws Exception {
        // A fresh account, so renaming it leaves the seeded user's name unchanged.
        newUser("abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_my).performClick();
        UserInfo info = new UserInfo();
        info.realName = "新名字";
        // The My tab listens for this broadcast; polling user info until realName changes shows
        // the tab sent the change to the back end.
        main.sendBroadcast(new Intent("yaoyi_broadcast_action_personal_info_change").putExtra("userInfo", info));
        await(() -> {
            try {
                return "新名字".equals(JSON.parseObject(call(l -> YaoyiApplication.api.user_getUserInfo(l)).data).getString("realName"));
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void myTabLeftBeforeUserInfoArrivesDoesNotCrash() throws Exception {
        newUser("abc123");
        // Every io-scheduler task is held by the TestScheduler until triggerActions, so the
        // user-info request completes only after the activity is destroyed.
        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(s -> io);
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.UncaughtExceptionHandler old = Thread.currentThread().getUncaughtExceptionHandler();
        // Catches any exception that escapes on this thread while the late reply is handled.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash.set(e));
        try {
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
            io.triggerActions();
            ShadowLooper.idleMainLooper();
        } finally {
            // Restores the hooks and handler even if the block throws, so later tests get the real
            // io scheduler.
            RxJavaHooks.reset();
            Thread.currentThread().setUncaughtExceptionHandler(old);
        }
        assertNull(crash.get());
    }

    @Test
    public void myTabShowsOrderCountsAndMakerStatistics() throws Exception {
        newUser("abc123");
        // Binds to an organisation so the user's info has one to report counts for.
        bindToNewOrgan("my");
        String me = JSON.parseObject(call(l -> YaoyiApplication.api.user_getUserInfo(l)).data).getString("personId");
        // One unpaid order, two unreceived orders and two makers with product counts 3 and 4 give
        // the expected counts 1 and 2 and the maker line's 2 people and 3 + 4 = 7 products.
        admin("POST", "/unpaidOrder", "{\"orderId\":\"U" + me + "\",\"payAmount\":\"9.00\",\"personId\":\"" + me + "\"}");
        for (int i = 0; i < 2; i++) admin("POST", "/unreceivedOrder", "{\"orderId\":\"R" + i + me + "\",\"personId\":\"" + me + "\"}");
        for (int i = 3; i < 5; i++) admin("POST", "/maker", "{\"areaCode\":\"110101\",\"makerId\":\"m" + i + "\",\"productCount\":" + i + "}");
        Thread.sleep(5000); // the app's client reuses a user-info reply for 5 s, whoever asked: let an earlier test's expire
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_my).performClick();
        TextView maker = main.findViewById(R.id.tv_my_maker);
        View orders = main.findViewById(R.id.layout_order);
        // texts() joins every label and count in the order layout, so the expected string holds 1
        // after the first label, 2 after the third and no count elsewhere.
        await(() -> "我的推客 2 人，推广商品 7 个".contentEquals(maker.getText()) && "待付款1待出库待收货2待确认冲红".equals(texts(orders)));
    }

    private static String texts(View v) {
        // Depth-first concatenation of every TextView's text under the view; a view that is
        // neither a TextView nor a ViewGroup adds "".
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder all = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            all.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void workTabListsModulesAndOpensOrders() throws Exception {
        newUser("abc123");
        bindToNewOrgan("work");
        // The modules are registered for typeId 1, the same type bindToNewOrgan gives the
        // organisation.
        admin("POST", "/workModules", "{\"typeId\":1,\"modules\":[{\"moduleId\":1,\"name\":\"订单管理\",\"iconUrl\":\"\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_work).performClick();
        GridView grid = main.findViewById(R.id.gridView);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // Clicks row 0 with a view built fresh from the adapter; the first module opens the order
        // list.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        started(OrderListActivity.class);
    }

    /** Publishes an organisation and binds the logged-in user to it with a role; returns its id. */
    static String bindToNewOrgan(String name) throws Exception {
        // Each organisation account takes a counter value, so accounts never repeat within a run.
        String account = "acc" + PHONES.incrementAndGet();
        String organ = admin("POST", "/organization", "{\"account\":\"" + account + "\",\"password\":\"pw1234\",\"name\":\"" + name
                + "\",\"typeId\":1,\"areaCode\":110101}");
        // The admin reply's data is the organisation JSON, from which only its id is kept.
        String id = JSON.parseObject(organ).getString("id");
        JSONObject req = new JSONObject();
        req.put("accountTORVAREL", account);
        req.put("passwordTORVAREL", "pw1234");
        req.put("organizationId", id);
        req.put("realName", "张三");
        // Binds with the single role id "11"; the request is sent as a JSON string.
        req.put("roleIds", java.util.Arrays.asList("11"));
        assertEquals(0, call(l -> YaoyiApplication.api.bind_directlyBindOrganization(req.toJSONString(), l)).code);
        return id;
    }

    @Test
    public void personalInfoLeavesUnsetGenderBlankAndSendsZero() throws Exception {
        // No gender is set, so the field keeps its default value.
        UserInfo info = new UserInfo();
        info.realName = "李四";
        info.avatarUrl = "";
        PersonalInfoActivity a = Robolectric.buildActivity(PersonalInfoActivity.class, new Intent().putExtra("userInfo", info)).setup().get();
        // An unset gender shows as an empty label rather than a gender name.
        assertEquals("", ((TextView) a.findViewById(R.id.tv_sex)).getText().toString());
        AtomicReference<UserInfo> sent = new AtomicReference<>();
        a.registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context c, Intent i) { sent.set(i.getParcelableExtra("userInfo")); }
        }, new IntentFilter("yaoyi_broadcast_action_personal_info_change"));
        // Leaving the screen broadcasts the edited info, with gender 0 for an unset gender.
        a.onTitleBackPress();
        await(() -> sent.get() != null);
        assertEquals(0, sent.get().gender);
        assertEquals("李四", sent.get().realName);
    }

    @Test
    public void organMaterialShowsCompany() throws Exception {
        newUser("abc123");
        bindToNewOrgan("好药房");
        // MyFragment stores the bound organisation's e-commerce id from the user info.
        AppUtil.setYPZDWUID(JSON.parseObject(call(l -> YaoyiApplication.api.user_getUserInfo(l)).data).getIntValue("torvarelUID"));
        // The company shown comes from the e-commerce id stored just above, so that id must be set
        // before the screen starts.
        OrganMaterialActivity a = Robolectric.buildActivity(OrganMaterialActivity.class).setup().get();
        TextView company = a.findViewById(R.id.tv_company_value);
        await(() -> "好药房".contentEquals(company.getText()));
    }

    // ---- voice search and WeChat pay entry ----

    @Test
    public void voiceResultOpensVoiceSearch() throws Exception {
        XunFeiSearchActivity a = Robolectric.buildActivity(XunFeiSearchActivity.class).setup().get();
        View press = a.findViewById(R.id.press_voice);
        long t = SystemClock.uptimeMillis();
        // A press held for one second of looper time counts as a long press and starts listening.
        press.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue("long press starts listening", SpeechRecognizer.speak("阿莫西林，"));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Releasing ends recording; the following three seconds let the recognised text reach the
        // search step.
        press.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent search = started(SearchWebViewActivity.class);
        // The trailing full-width comma of the spoken text is dropped from the keyword, so "阿莫西林，"
        // arrives as "阿莫西林".
        assertEquals("阿莫西林", search.getStringExtra("keyword"));
        assertEquals("voice", search.getStringExtra("type"));
    }

    @Test
    public void wxPayResponseIsBroadcastLocally() throws Exception {
        WXPayEntryActivity a = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        AtomicReference<Intent> got = new AtomicReference<>();
        LocalBroadcastManager.getInstance(a).registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context c, Intent i) { got.set(i); }
        }, new IntentFilter("com.yslei.wx.pay.broadcast"));
        PayResp resp = new PayResp();
        resp.errCode = 0;
        // A pay response with errCode 0 is rebroadcast locally with its fields in a bundle, after
        // which the entry screen finishes.
        a.onResp(resp);
        await(() -> got.get() != null);
        assertEquals(0, got.get().getBundleExtra("wx_pay_result").getInt("_wxapi_baseresp_errcode"));
        assertTrue(a.isFinishing());
    }
}
