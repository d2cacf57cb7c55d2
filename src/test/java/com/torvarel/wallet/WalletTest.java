/*
 * Runs the wallet screens against the back end reached through Backend. PayRoutes.Ledger seeds and
 * inspects wallet state for the user that Screens.login logs in. setUp resets that user's wallet
 * before each test, so credits do not carry from one test to another. The tests cover balance and
 * records, binding a WeChat account with a verification code, on-screen cash-out limits, replacing
 * the shown account through a new intent, editing an account, an organisation wallet, and
 * reopening the wallet after emptying it. Screen data arrives asynchronously, so most checks wait
 * through await.
 */
package com.torvarel.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.torvarel.wallet.Screens.await;
import static com.torvarel.wallet.Screens.open;
import static com.torvarel.wallet.Screens.started;
import static com.torvarel.wallet.Screens.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

/** The wallet jobs, for the stand-in's seeded user logged in through the API. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Direct handle on the back end's wallet data, used to credit, reset and read wallets without
     * going through screens.
     */
    private PayRoutes.Ledger ledger;
    /**
     * The logged-in user's personId, the key for every ledger call.
     */
    private String me;

    @Before
    public void setUp() throws Exception {
        // Backend.get starts the stub and installs it as proxy only once per JVM; the ledger is
        // bound to that instance.
        ledger = PayRoutes.ledger(Backend.get());
        me = Screens.login(RuntimeEnvironment.getApplication());
        // The reset comes after login, so sums such as 30.00 plus 12.50 giving 42.50 hold no
        // matter which test ran before.
        ledger.resetWallet(me);
    }

    @Test
    public void balanceAndRecordsShowWhatTheWalletHolds() {
        // The two credits are chained. The later one is expected to come back as the newest record
        // further down.
        ledger.credit(me, "30.00", "任务奖励：陈列").credit(me, "12.50", "任务奖励：小票");
        MyWalletActivity wallet = open(MyWalletActivity.class, new Intent());
        // The amount field shows 0.00 until the balance request answers, so waiting for it to
        // change avoids reading the initial text.
        await(() -> !text(wallet, R.id.tv_cash_amount).equals("0.00"));
        // BigDecimal.compareTo ignores scale, so 42.5 or 42.50 on screen both pass.
        assertEquals(0, new BigDecimal("42.50").compareTo(new BigDecimal(text(wallet, R.id.tv_cash_amount))));
        assertTrue(wallet.findViewById(R.id.tv_take_cash).isEnabled());

        wallet.findViewById(R.id.tv_title_more).performClick();
        // started takes the intent the wallet launched from its title-bar button, and open builds
        // the records screen from that intent.
        TransactionRecordActivity records = open(TransactionRecordActivity.class, started(wallet, TransactionRecordActivity.class));
        ListView list = records.findViewById(R.id.listView);
        // The adapter count includes the list's header and footer views, so they are subtracted;
        // only the data rows are compared with the two credits.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        // The first data row sits right after the headers. Expecting the later credit there means
        // the records are listed newest first.
        TransactionRecord newest = (TransactionRecord) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals("任务奖励：小票", newest.title);
        assertEquals("IN", newest.inOutType);
    }

    @Test
    public void withoutAccountBindingOneLeadsToCashOutAndSuccess() {
        ledger.credit(me, "50.00", "任务奖励");
        // The balance goes in as a BigDecimal extra. With no account bound yet, the chooser is
        // expected to go straight to the binding screen.
        ChooseCashWayActivity chooser = open(ChooseCashWayActivity.class, new Intent().putExtra("balance", new BigDecimal("50.00")));
        Intent toBind = started(chooser, BindWeChatAccountActivity.class);

        BindWeChatAccountActivity bind = open(BindWeChatAccountActivity.class, toBind);
        ((EditText) bind.findViewById(R.id.ed_phone)).setText("13800000000");
        bind.findViewById(R.id.tv_verification_code).performClick();
        // Requesting a code is expected to fill the code field by itself; six characters mark its
        // arrival.
        await(() -> text(bind, R.id.ed_sms_code).length() == 6);
        String code = text(bind, R.id.ed_sms_code);
        ((EditText) bind.findViewById(R.id.ed_wechat_account)).setText("wx_zhang");
        ((EditText) bind.findViewById(R.id.ed_real_name)).setText("张三");
        ((EditText) bind.findViewById(R.id.ed_sms_code)).setText(code.equals("000000") ? "111111" : "000000");
        bind.findViewById(R.id.tv_next).performClick();
        await(() -> "验证码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The refused bind must not create a card on the ledger.
        assertEquals(0, ledger.walletCards(me).size());
        ((EditText) bind.findViewById(R.id.ed_sms_code)).setText(code);
        bind.findViewById(R.id.tv_next).performClick();
        Intent toCash = started(bind, TaskCashActivity.class);
        // Once the correct code is accepted, exactly one card exists.
        assertEquals(1, ledger.walletCards(me).size());

        TaskCashActivity cash = open(TaskCashActivity.class, toCash);
        ((EditText) cash.findViewById(R.id.ed_cash_number)).setText("20");
        cash.findViewById(R.id.tv_take_cash).performClick();
        Intent success = started(cash, SubmitTaskCashSuccessActivity.class);
        // The amount typed as 20 reaches the success screen as the string 20.0. The ledger drops
        // from 50.00 to 30.00.
        assertEquals("20.0", success.getStringExtra("cashNumber"));
        assertEquals(0, new BigDecimal("30.00").compareTo(ledger.walletBalance(me)));
    }

    @Test
    public void cashOutBeyondTheBalanceIsRefusedOnScreen() {
        TaskCashActivity cash = open(TaskCashActivity.class, new Intent()
                .putExtra("balance", new BigDecimal("10.00")).putExtra("cardNumber", "wx_zhang").putExtra("cardId", 7));
        ((EditText) cash.findViewById(R.id.ed_cash_number)).setText("10.01");
        // 10.01 is one cent over the 10.00 balance, so the button is disabled and the
        // remaining-balance line stays gone.
        assertFalse(cash.findViewById(R.id.tv_take_cash).isEnabled());
        assertEquals(View.GONE, cash.findViewById(R.id.tv_account_remain).getVisibility());
        ((EditText) cash.findViewById(R.id.ed_cash_number)).setText("10.00");
        // An amount equal to the balance is allowed.
        assertTrue(cash.findViewById(R.id.tv_take_cash).isEnabled());
    }

    @Test
    public void doneKeySubmitsNoAmountTheButtonRefuses() {
        TaskCashActivity cash = open(TaskCashActivity.class, new Intent()
                .putExtra("balance", new BigDecimal("10.00")).putExtra("cardNumber", "wx_zhang").putExtra("cardId", 7));
        EditText amount = cash.findViewById(R.id.ed_cash_number);
        // The done action is sent first with an empty field and then with an over-balance amount.
        // Neither may open a confirmation dialog.
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        amount.setText("10.01");
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The latest dialog stays null only if neither done action showed any dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void accountChosenAgainReplacesTheOneShown() {
        Intent first = new Intent(RuntimeEnvironment.getApplication(), TaskCashActivity.class)
                .putExtra("balance", new BigDecimal("10.00")).putExtra("cardNumber", "wx_old").putExtra("cardId", 7);
        // The controller is kept so newIntent can be delivered to the same running activity.
        ActivityController<TaskCashActivity> cash = Robolectric.buildActivity(TaskCashActivity.class, first).setup();
        WalletAccount chosen = new WalletAccount();
        chosen.id = 8;
        chosen.cardNumber = "wx_new";
        // The new intent carries a different walletAccount, as a return from the account chooser
        // would. The shown account must switch from wx_old to wx_new.
        cash.newIntent(new Intent().putExtra("walletAccount", chosen).putExtra("balance", new BigDecimal("10.00")));
        // The expected text is built from the same string resource, so only the inserted account
        // number decides the match.
        assertEquals(cash.get().getString(R.string.app_wallet_text_wechat_account, "wx_new"), text(cash.get(), R.id.tv_account));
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
        // Binding from a bare intent still leads to the cash screen. Waiting for that intent
        // confirms the bind has finished before the chooser is opened.
        add.findViewById(R.id.tv_next).performClick();
        started(add, TaskCashActivity.class);

        ChooseCashWayActivity chooser = open(ChooseCashWayActivity.class, new Intent().putExtra("balance", new BigDecimal("5.00")));
        ListView list = chooser.findViewById(R.id.listView);
        // After the bind above, exactly one account is listed.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Row 0's view is built by hand before pressing modify, because no layout pass has run on
        // the list.
        list.getAdapter().getView(0, null, list);
        chooser.findViewById(R.id.tv_modify_current_account).performClick();
        Intent toModify = started(chooser, BindWeChatAccountActivity.class);
        // The modify intent carries the current account as a Parcelable extra, and its card number
        // is the one bound above.
        assertEquals("wx_old", ((WalletAccount) toModify.getParcelableExtra("walletAccount")).cardNumber);

        BindWeChatAccountActivity modify = open(BindWeChatAccountActivity.class, toModify);
        ((EditText) modify.findViewById(R.id.ed_phone)).setText("13800000000");
        modify.findViewById(R.id.tv_verification_code).performClick();
        await(() -> text(modify, R.id.ed_sms_code).length() == 6);
        ((EditText) modify.findViewById(R.id.ed_wechat_account)).setText("wx_new");
        modify.findViewById(R.id.tv_next).performClick();
        // The modify screen finishes with RESULT_OK instead of starting cash-out.
        await(modify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        // The first card on the ledger now carries wx_new.
        assertEquals("wx_new", ledger.walletCards(me).get(0).getString("cardNumber"));
    }

    @Test
    public void organisationWalletShowsTheShopAccount() {
        // Seeds organisation 880's balance and its figures 120 and 3. The screen then gets that id
        // as the torvarelUid extra.
        ledger.balance("880", "1234.50").organ("880", "120", 3);
        OrganWalletActivity organ = open(OrganWalletActivity.class, new Intent().putExtra("torvarelUid", "880"));
        // Same wait as the personal wallet: the amount reads 0.00 until the request answers.
        await(() -> !text(organ, R.id.tv_cash_amount).equals("0.00"));
        assertEquals("1234.50", text(organ, R.id.tv_cash_amount));
        assertEquals("120", text(organ, R.id.shop_scores));
        // The coupon line is formatted from a string resource with 3 inserted.
        assertEquals(organ.getString(R.string.app_wallet_coupon_amount, "3"), text(organ, R.id.shop_coupon));
    }

    @Test
    public void walletReopenedAfterCashingOutEverythingShowsZeroAndNoWithdraw() {
        ledger.credit(me, "20.00", "任务奖励");
        // The controller is kept so the success screen's intent back to the wallet can later reach
        // this same instance through newIntent.
        ActivityController<MyWalletActivity> reopen = Robolectric.buildActivity(MyWalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class)).setup();
        MyWalletActivity wallet = reopen.get();
        // The withdraw button is expected to enable only once the 20.00 balance has loaded.
        await(() -> wallet.findViewById(R.id.tv_take_cash).isEnabled());
        wallet.findViewById(R.id.tv_take_cash).performClick();
        ChooseCashWayActivity chooser = open(ChooseCashWayActivity.class, started(wallet, ChooseCashWayActivity.class));
        BindWeChatAccountActivity bind = open(BindWeChatAccountActivity.class, started(chooser, BindWeChatAccountActivity.class));
        ((EditText) bind.findViewById(R.id.ed_phone)).setText("13800000000");
        bind.findViewById(R.id.tv_verification_code).performClick();
        await(() -> text(bind, R.id.ed_sms_code).length() == 6);
        ((EditText) bind.findViewById(R.id.ed_wechat_account)).setText("wx_zhang");
        ((EditText) bind.findViewById(R.id.ed_real_name)).setText("张三");
        bind.findViewById(R.id.tv_next).performClick();
        TaskCashActivity cash = open(TaskCashActivity.class, started(bind, TaskCashActivity.class));
        ((EditText) cash.findViewById(R.id.ed_cash_number)).setText("20");
        cash.findViewById(R.id.tv_take_cash).performClick();
        SubmitTaskCashSuccessActivity success = open(SubmitTaskCashSuccessActivity.class, started(cash, SubmitTaskCashSuccessActivity.class));
        success.findViewById(R.id.tv_done).performClick();

        // The success screen's intent back to the wallet is delivered to the existing instance.
        // The wallet must then show zero and disable withdraw.
        reopen.newIntent(started(success, MyWalletActivity.class));
        await(() -> new BigDecimal(text(wallet, R.id.tv_cash_amount)).signum() == 0);
        assertFalse(wallet.findViewById(R.id.tv_take_cash).isEnabled());
    }
}
