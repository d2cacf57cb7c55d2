package com.torvarel.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.torvarel.stub.PayRoutes;
import com.torvarel.testing.Backend;
import com.torvarel.wallet.model.TransactionRecord;
import com.torvarel.wallet.model.WalletAccount;
import com.torvarel.wallet.ui.BindWeChatAccountActivity;
import com.torvarel.wallet.ui.ChooseCashWayActivity;
import com.torvarel.wallet.ui.MyWalletActivity;
import com.torvarel.wallet.ui.OrganWalletActivity;
import com.torvarel.wallet.ui.SubmitTaskCashSuccessActivity;
import com.torvarel.wallet.ui.TaskCashActivity;
import com.torvarel.wallet.ui.TransactionRecordActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The wallet jobs, for the stand-in's seeded user logged in through the API. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletTest {
    private Application app;
    private PayRoutes.Ledger ledger;
    private String me;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ledger = PayRoutes.ledger(Backend.get());
        com.torvarel.tools.PreferenceUtil.init(app);
        com.torvarel.yaoyibaseLib.util.PreferenceUtil.init(app);
        app.getApplicationInfo().nativeLibraryDir = app.getCacheDir().getPath();
        Fresco.initialize(app);
        Field instance = API.class.getDeclaredField("mAPI");
        instance.setAccessible(true);
        instance.set(null, null);
        String dev = "http://%s.platform-dev.example";
        API.getInstance(app).setUrls(String.format(dev, "api"), String.format(dev, "rest"), String.format(dev, "soa"),
                String.format(dev, "pur"), String.format(dev, "static"), String.format(dev, "pay"),
                String.format(dev, "crm"), String.format(dev, "ceres"), String.format(dev, "passport"),
                String.format(dev, "invoice"));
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
        com.torvarel.tools.PreferenceUtil.putString("user_token", JSON.parseObject(login.get().data).getString("token"));
        me = JSON.parseObject(login.get().data).getString("personId");
        ledger.resetWallet(me);
    }

    static void await(BooleanSupplier done) {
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

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent nextStarted(Activity activity) {
        AtomicReference<Intent> next = new AtomicReference<>();
        await(() -> next.updateAndGet(i -> i != null ? i : shadowOf(activity).getNextStartedActivity()) != null);
        return next.get();
    }

    @Test
    public void balanceAndRecordsShowWhatTheWalletHolds() {
        ledger.credit(me, "30.00", "任务奖励：陈列").credit(me, "12.50", "任务奖励：小票");
        MyWalletActivity wallet = open(MyWalletActivity.class, new Intent());
        await(() -> !text(wallet, R.id.tv_cash_amount).equals("0.00"));
        assertEquals(0, new BigDecimal("42.50").compareTo(new BigDecimal(text(wallet, R.id.tv_cash_amount))));
        assertTrue(wallet.findViewById(R.id.tv_take_cash).isEnabled());

        wallet.findViewById(R.id.tv_title_more).performClick();
        TransactionRecordActivity records = open(TransactionRecordActivity.class, nextStarted(wallet));
        ListView list = records.findViewById(R.id.listView);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        TransactionRecord newest = (TransactionRecord) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals("任务奖励：小票", newest.title);
        assertEquals("IN", newest.inOutType);
    }

    @Test
    public void withoutAccountBindingOneLeadsToCashOutAndSuccess() {
        ledger.credit(me, "50.00", "任务奖励");
        ChooseCashWayActivity chooser = open(ChooseCashWayActivity.class, new Intent().putExtra("balance", new BigDecimal("50.00")));
        Intent toBind = nextStarted(chooser);
        assertEquals(BindWeChatAccountActivity.class.getName(), toBind.getComponent().getClassName());

        BindWeChatAccountActivity bind = open(BindWeChatAccountActivity.class, toBind);
        ((EditText) bind.findViewById(R.id.ed_phone)).setText("13800000000");
        bind.findViewById(R.id.tv_verification_code).performClick();
        await(() -> text(bind, R.id.ed_sms_code).length() == 6);
        ((EditText) bind.findViewById(R.id.ed_wechat_account)).setText("wx_zhang");
        ((EditText) bind.findViewById(R.id.ed_real_name)).setText("张三");
        bind.findViewById(R.id.tv_next).performClick();
        Intent toCash = nextStarted(bind);
        assertEquals(1, ledger.walletCards(me).size());

        TaskCashActivity cash = open(TaskCashActivity.class, toCash);
        ((EditText) cash.findViewById(R.id.ed_cash_number)).setText("20");
        cash.findViewById(R.id.tv_take_cash).performClick();
        Intent success = nextStarted(cash);
        assertEquals(SubmitTaskCashSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("20.0", success.getStringExtra("cashNumber"));
        assertEquals(0, new BigDecimal("30.00").compareTo(ledger.walletBalance(me)));
    }

    @Test
    public void cashOutBeyondTheBalanceIsRefusedOnScreen() {
        TaskCashActivity cash = open(TaskCashActivity.class, new Intent()
                .putExtra("balance", new BigDecimal("10.00")).putExtra("cardNumber", "wx_zhang").putExtra("cardId", 7));
        ((EditText) cash.findViewById(R.id.ed_cash_number)).setText("10.01");
        assertFalse(cash.findViewById(R.id.tv_take_cash).isEnabled());
        assertEquals(View.GONE, cash.findViewById(R.id.tv_account_remain).getVisibility());
        ((EditText) cash.findViewById(R.id.ed_cash_number)).setText("10.00");
        assertTrue(cash.findViewById(R.id.tv_take_cash).isEnabled());
    }

    @Test
    public void modifyingTheAccountUpdatesItAndReturnsOk() {
        ledger.credit(me, "5.00", "任务奖励");
        BindWeChatAccountActivity add = open(BindWeChatAccountActivity.class, new Intent());
        ((EditText) add.findViewById(R.id.ed_phone)).setText("13800000000");
        add.findViewById(R.id.tv_verification_code).performClick();
        await(() -> text(add, R.id.ed_sms_code).length() == 6);
        ((EditText) add.findViewById(R.id.ed_wechat_account)).setText("wx_old");
        ((EditText) add.findViewById(R.id.ed_real_name)).setText("李四");
        add.findViewById(R.id.tv_next).performClick();
        nextStarted(add);

        ChooseCashWayActivity chooser = open(ChooseCashWayActivity.class, new Intent().putExtra("balance", new BigDecimal("5.00")));
        ListView list = chooser.findViewById(R.id.listView);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list);
        chooser.findViewById(R.id.tv_modify_current_account).performClick();
        Intent toModify = nextStarted(chooser);
        assertEquals("wx_old", ((WalletAccount) toModify.getParcelableExtra("walletAccount")).cardNumber);

        BindWeChatAccountActivity modify = open(BindWeChatAccountActivity.class, toModify);
        ((EditText) modify.findViewById(R.id.ed_phone)).setText("13800000000");
        modify.findViewById(R.id.tv_verification_code).performClick();
        await(() -> text(modify, R.id.ed_sms_code).length() == 6);
        ((EditText) modify.findViewById(R.id.ed_wechat_account)).setText("wx_new");
        modify.findViewById(R.id.tv_next).performClick();
        await(modify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        assertEquals("wx_new", ledger.walletCards(me).get(0).getString("cardNumber"));
    }

    @Test
    public void organisationWalletShowsTheShopAccount() {
        ledger.balance("880", "1234.50").organ("880", "120", 3);
        OrganWalletActivity organ = open(OrganWalletActivity.class, new Intent().putExtra("torvarelUid", "880"));
        await(() -> !text(organ, R.id.tv_cash_amount).equals("0.00"));
        assertEquals("1234.50", text(organ, R.id.tv_cash_amount));
        assertEquals("120", text(organ, R.id.shop_scores));
        assertEquals(organ.getString(R.string.app_wallet_coupon_amount, "3"), text(organ, R.id.shop_coupon));
    }
}
