/*
 * Drives ChoosePayTypeFragment inside a host activity under Robolectric and checks each payment
 * route end to end against the ledger that PayRoutes keeps on Backend. Each test seeds the ledger,
 * builds the fragment arguments with args and starts Host through open or openOrder. It then polls
 * with await, which pumps the main looper, until a Host callback field changes. Host records what
 * the fragment reports through PayStatusCallback, so the assertions read success, orders and the
 * ledger rather than fragment internals. setUp stores the token under user_token, the preference
 * key that args names as app_request_token_name.
 */
package com.torvarel.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.torvarel.pay.db.OrderDetailBean;
import com.torvarel.pay.db.PayApplyBean;
import com.torvarel.pay.db.PaySuccessBean;
import com.torvarel.pay.model.PayItems;
import com.torvarel.pay.utils.EnvironmentEnum;
import com.torvarel.pay.utils.ErrorCode;
import com.torvarel.pay.utils.PayConstant;
import com.torvarel.stub.PayRoutes;
import com.torvarel.testing.Backend;
import com.torvarel.tools.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The pay jobs through ChoosePayTypeFragment, hosted as ChoosePayTypeActivity hosts it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayFlowTest {

    /** Stands in for the app's ChoosePayTypeActivity: a FragmentActivity that is the PayStatusCallback. */
    public static class Host extends FragmentActivity implements PayStatusCallback {
        /**
         * Collects each ErrorCode passed to onPayArgumentError, in the order the fragment reports
         * them.
         */
        final List<ErrorCode> errors = new ArrayList<>();
        /**
         * Stays null until onPaySuccess runs; tests treat it turning non-null as the end of a
         * payment.
         */
        PaySuccessBean success;
        /**
         * Set by onOrderInfoCallback once the fragment has the order details; openOrder waits on
         * this before the test looks at the rows.
         */
        List<OrderDetailBean> orders;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The container id is set in code, so the literal given to setId must be the same one
            // passed to replace below, or the transaction has no view to attach to.
            FrameLayout container = new FrameLayout(this);
            container.setId(0x7f0f0001);
            setContentView(container);
            ChoosePayTypeFragment fragment = new ChoosePayTypeFragment();
            // The fragment's whole configuration is the Bundle that open stores in the intent
            // under "args".
            fragment.setArguments(getIntent().getBundleExtra("args"));
            // commitNow attaches the fragment synchronously, so its views already exist when
            // setup() returns the activity in open.
            getSupportFragmentManager().beginTransaction().replace(0x7f0f0001, fragment).commitNow();
        }

        @Override
        public void onPaySuccess(PaySuccessBean bean) {
            success = bean;
        }

        @Override
        public void onOrderInfoCallback(List<OrderDetailBean> beans) {
            orders = beans;
        }

        @Override
        public void onPayArgumentError(ErrorCode errorCode) {
            errors.add(errorCode);
        }

        /**
         * Network errors are ignored; a test that hits one gets no callback state and ends with
         * await's timeout instead.
         */
        @Override
        public void onPayNetworkError(String s) {
        }
    }

    /**
     * Seeded by each test with orders, balances and accounts, then read back for paid state and
     * remaining balance.
     */
    private PayRoutes.Ledger ledger;

    @Before
    public void setUp() {
        ledger = PayRoutes.ledger(Backend.get());
        // PreferenceUtil must be initialised before putString; user_token is the key named as the
        // request token name in args.
        PreferenceUtil.init(RuntimeEnvironment.getApplication());
        PreferenceUtil.putString("user_token", "tk-pay");
    }

    /** The arguments ChoosePayTypeActivity.configNormalPayArgument gives the fragment (dev flavour). */
    private static Bundle args(String orderId, int uid, PayApplyBean bean) {
        Bundle bundle = new Bundle();
        bundle.putInt("app_id", 15);
        bundle.putString("area_code", "330100");
        bundle.putString("app_order_uid", orderId);
        bundle.putInt("app_uid", uid);
        // The normal order tests pass null here; only the cashier-desk test passes a PayApplyBean.
        bundle.putSerializable("app_pay_apply_bean", bean);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Cookie", "token=tk-pay");
        bundle.putSerializable("app_request_header", headers);
        bundle.putString("app_request_token_name", "user_token");
        // The environment travels as an enum ordinal, so reordering EnvironmentEnum changes what
        // the fragment receives.
        bundle.putInt("app_environment", EnvironmentEnum.DEVELOP.ordinal());
        return bundle;
    }

    private static Host open(Bundle args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Host.class).putExtra("args", args);
        // setup() takes the activity through create, start and resume, so Host.onCreate has
        // already committed the fragment.
        return Robolectric.buildActivity(Host.class, intent).setup().get();
    }

    /**
     * Polls for up to ten seconds of wall-clock time. Each round idles the main looper so posted
     * callbacks run, then sleeps 20 ms so background work can progress. A condition that is
     * already true returns at once without idling; a timeout or an interrupt fails the test with
     * AssertionError.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The row of a pay item, found by the item tag the fragment puts on it. */
    private static CheckBox box(Host host, PayItems item) {
        // Rows carry their PayItems constant as a view tag. This returns null while the row is not
        // shown yet, which the cashier-desk test relies on inside await.
        View row = host.findViewById(R.id._pay_container).findViewWithTag(item);
        return row == null ? null : (CheckBox) row.findViewById(R.id.pay_select_state);
    }

    private static void pay(Host host) {
        ViewGroup container = host.findViewById(R.id._pay_container);
        // The pay button is taken to be the last child of _pay_container; a view added after it
        // would make this click the wrong thing.
        container.getChildAt(container.getChildCount() - 1).performClick();
    }

    private static Host openOrder(String orderId, int uid) {
        Host host = open(args(orderId, uid, null));
        await(() -> host.orders != null);
        // One more idle after the order callback lets work posted from it run before the test
        // inspects the rows.
        ShadowLooper.idleMainLooper();
        return host;
    }

    @Test
    public void balancePaysAfterTheAccountCheckAndOpensVerifiedSuccess() {
        // The order costs 50.00 and user 7 holds 200.00, so a successful balance payment leaves
        // 200.00 − 50.00 = 150.00, which the last assertion checks.
        ledger.order("B100", "50.00").balance("7", "200.00").account("zdw01", "secret");
        Host host = openOrder("B100", 7);
        assertEquals(new BigDecimal("50.00"), host.orders.get(0).getTotalmoney());
        assertTrue(box(host, PayItems.NET_YE).isChecked());

        pay(host);
        // The account dialog opened by pay stays open after a failed check and is reused for the
        // second attempt.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edt1)).setText("zdw01");
        ((EditText) dialog.findViewById(R.id.dialog_edt2)).setText("wrong");
        dialog.findViewById(R.id.dialog_confirm).performClick();
        await(() -> host.getString(R.string.str_check_account_failed).equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password must only toast the failure; the order stays unpaid.
        assertFalse(ledger.isPaid("B100"));

        ((EditText) dialog.findViewById(R.id.dialog_edt2)).setText("secret");
        dialog.findViewById(R.id.dialog_confirm).performClick();
        await(() -> host.success != null);
        assertTrue(host.success.isPayVerify());
        assertEquals(host.getString(R.string.str_remain_pay), host.success.getTradeType());
        assertTrue(ledger.isPaid("B100"));
        // compareTo is used because BigDecimal.equals also compares scale.
        assertEquals(0, new BigDecimal("150.00").compareTo(ledger.balanceOf("7")));
    }

    @Test
    public void wechatResultBroadcastReachesTheStatusCheck() {
        ledger.order("W200", "30.00");
        Host host = openOrder("W200", 8);
        assertTrue(box(host, PayItems.NET_WX).isChecked());
        // sPayCode is static and survives between tests, so it is cleared first; await then treats
        // it turning non-null as the moment the payment request was made.
        PayConstant.sPayCode = null;

        pay(host);
        await(() -> PayConstant.sPayCode != null);
        // The WeChat server takes the money, then the WeChat app answers WXPayEntryActivity, which
        // sends this broadcast.
        assertTrue(ledger.settle(PayConstant.sPayCode));
        // The reply is a PayResp with errCode 0, written into a Bundle and sent under
        // wx_pay_result on the broadcast action the fragment receives.
        PayResp resp = new PayResp();
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        LocalBroadcastManager.getInstance(host).sendBroadcast(
                new Intent("com.yslei.wx.pay.broadcast").putExtra("wx_pay_result", bundle));

        // The order was settled in the ledger before the broadcast, so the status check that
        // follows finds it paid, which isPayVerify reflects.
        await(() -> host.success != null);
        assertTrue(host.success.isPayVerify());
        assertEquals(host.getString(R.string.str_wechat_pay), host.success.getTradeType());
    }

    @Test
    public void alipayStaysUnpaidUnlessPaidAndThenIsVerified() {
        ledger.order("A300", "80.00");
        Host host = openOrder("A300", 9);
        // Selecting the Alipay row moves the selection off WeChat, so the rows act as a single
        // choice.
        box(host, PayItems.NET_ZFB).performClick();
        assertFalse(box(host, PayItems.NET_WX).isChecked());

        pay(host);
        // With no answer prepared for PayTask, the attempt must end in the "not paid" toast and no
        // success.
        await(() -> "not paid".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(host.success);

        // For the second attempt the ledger reports A300 paid on its next online check, and
        // PayTask.answerNext makes the next payment return status 9000 with the memo "paid".
        ledger.payOnlineNext("A300");
        PayTask.answerNext("9000", "paid");
        pay(host);
        await(() -> host.success != null);
        assertTrue(host.success.isPayVerify());
        assertEquals(host.getString(R.string.str_ali_pay), host.success.getTradeType());
    }

    @Test
    public void cashierDeskPaysByBalanceWhenItCoversTheAmount() {
        // Here the balance is keyed by the token "tk-pay", not by a user id as in the B100 test.
        ledger.order("BK-1", "12.34").balance("tk-pay", "20.00");
        PayApplyBean bean = new PayApplyBean();
        bean.setOrderIds("SO-1");
        PayApplyBean.PayParams params = new PayApplyBean.PayParams();
        params.setBusinessId("shop");
        params.setBusinessKey("BK-1");
        params.setPayeeId("P1");
        // The amount "1234" pairs with the 12.34 order seeded above, and the 20.00 balance covers
        // it.
        params.setPaymentAmount("1234");
        bean.setPayParams(params);
        Host host = open(args(bean.getOrderIds(), 7, bean));
        // The pay rows appear asynchronously for this route, so the test waits for the balance row
        // before selecting it.
        await(() -> box(host, PayItems.NET_YE) != null);
        box(host, PayItems.NET_YE).performClick();

        pay(host);
        await(() -> host.success != null);
        assertTrue(host.success.isPayVerify());
        assertTrue(ledger.isPaid("BK-1"));
        // The success bean must carry the bill code produced by the payment.
        assertNotNull(host.success.getTorvarelBillCode());
    }
}
