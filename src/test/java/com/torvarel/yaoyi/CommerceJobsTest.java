/*
 * Robolectric tests of the commerce and work screens: orders, invoices, the air drug store,
 * prescriptions, aptitudes, makers, pay, scan and the H5 pages. Each test seeds the back office
 * through admin(), builds the screen with Robolectric and drives it with click(). It then waits
 * with await(), which idles the main looper until a condition holds. To follow a flow across
 * screens, the intent a screen started is captured from its shadow, and the next activity is built
 * from it. setUp logs the seeded user in before every test and stores the token. The tag and run
 * values keep each test's seeded rows and user ids apart from those of other tests.
 */
package com.torvarel.yaoyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.org.bjca.sdk.core.activity.CertMainActivity;
import cn.org.bjca.sdk.core.activity.SignDataActivity;
import cn.org.bjca.sdk.core.activity.js.JSInterface;
import cn.org.bjca.sdk.core.values.DoctorUrl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvarel.appbase.model.dbmodel.PrescriptionManager;
import com.torvarel.appbase.router.RouterUtil;
import com.torvarel.basewebview.interaction.AbstractJs2NativeInterface;
import com.torvarel.testing.Backend;
import com.torvarel.yaoyi.ebusiness.model.PaySuccessModel;
import com.torvarel.yaoyi.ebusiness.ui.pay.ChoosePayTypeActivity;
import com.torvarel.yaoyi.ebusiness.ui.pay.PaySuccessActivity;
import com.torvarel.yaoyi.ebusiness.ui.scan.ScanResultActivity;
import com.torvarel.yaoyi.ebusiness.ui.webview.CartWebViewActivity;
import com.torvarel.yaoyi.ebusiness.ui.webview.InvoicePdfwebViewActivity;
import com.torvarel.yaoyi.ebusiness.ui.webview.MakerHomePageWebViewActivity;
import com.torvarel.yaoyi.ebusiness.ui.webview.OrderCenterWebViewActivity;
import com.torvarel.yaoyi.ebusiness.ui.webview.SearchWebViewActivity;
import com.torvarel.yaoyi.ebusiness.ui.webview.ShopWebViewActivity;
import com.torvarel.yaoyi.ebusiness.ui.webview.listener.H5EventDispatcher;
import com.torvarel.yaoyi.model.Maker;
import com.torvarel.yaoyi.model.ReceiveGoods;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.ui.airdrugstore.MyAirDrugStoreActivity;
import com.torvarel.yaoyi.ui.airdrugstore.PrescriptionInformationActivity;
import com.torvarel.yaoyi.ui.airdrugstore.PriceConfirmActivity;
import com.torvarel.yaoyi.ui.aptitudeexchange.AptitudeListActivity;
import com.torvarel.yaoyi.ui.aptitudeexchange.ExchangeInfoActivity;
import com.torvarel.yaoyi.ui.aptitudeexchange.UploadAptitudeActivity;
import com.torvarel.yaoyi.ui.common.ReceiveOrderWebViewActivity;
import com.torvarel.yaoyi.ui.common.WebViewActivity;
import com.torvarel.yaoyi.ui.h5.CommonOuterLinkActivity;
import com.torvarel.yaoyi.ui.invoice.InvoiceInformationActivity;
import com.torvarel.yaoyi.ui.invoice.InvoiceManagementActivity;
import com.torvarel.yaoyi.ui.invoice.SearchInvoiceActivity;
import com.torvarel.yaoyi.ui.invoice.ShopInvoiceActivity;
import com.torvarel.yaoyi.ui.maker.MyMakerActivity;
import com.torvarel.yaoyi.ui.prescription.SearchDoctorActivity;
import com.torvarel.yaoyi.ui.prescription.SubmitPrescriptionActivity;
import com.torvarel.yaoyi.ui.promotion.PromotionMakerList;
import com.torvarel.yaoyi.ui.red.InvoiceRedActivity;
import com.torvarel.yaoyi.ui.work.OrderListActivity;
import com.torvarel.yaoyi.ui.work.UnPayOrderListActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The commerce and work jobs (orders, invoices, air drug store, prescriptions, aptitudes, makers, pay, scan, H5). */
@RunWith(RobolectricTestRunner.class)
public class CommerceJobsTest {
    /**
     * Counts the tests run by this class in the JVM. It is used to vary user ids and phone
     * numbers, for example 5000 + run.
     */
    static int run;
    /**
     * Unique per test, for example "t3" followed by the nanoTime digits, and appended to every
     * seeded id.
     */
    private String tag;

    @Before
    public void setUp() throws Exception {
        Backend.get();
        tag = "t" + (++run) + System.nanoTime();
        AtomicReference<Result> login = new AtomicReference<>();
        // The login answer arrives through a listener, so its result is collected and awaited.
        YaoyiApplication.api.user_login("13800000000", "123456", new API.ResponseListener() {
            public void onResponse(Result result) { login.set(result); }
            // An error is turned into a Result with code -1, so the wait ends instead of timing
            // out.
            public void onErrorResponse(String error) { failed(login, error); }
        });
        await(() -> login.get() != null);
        // The token sits inside the JSON text of the result's data field.
        AppUtil.setToken(JSON.parseObject(login.get().data).getString("token"));
    }

    private static void failed(AtomicReference<Result> into, String error) {
        Result r = new Result();
        r.code = -1;
        r.message = error;
        into.set(r);
    }

    // ---- 1-4 orders to receive, order page, red reversal ----

    @Test
    public void unreceivedOrderRowOpensOrderPage() throws Exception {
        admin("/unreceivedOrder", "{\"orderId\":\"A" + tag + "\",\"title\":\"订单A\",\"sentDate\":\"2024-03-01 10:00:00\",\"orderDetailUrl\":\"http://m.platform-dev.example/o/A\",\"iconUrl\":\"http://static.platform-dev.example/i.png\"}");
        OrderListActivity a = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listView);
        // Rows load asynchronously, so the test waits until this order's row is present.
        await(() -> position(list, "A" + tag) >= 0);
        int p = position(list, "A" + tag);
        // The row view is built by the adapter, so the click goes through the list's item
        // listener.
        list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        // The order page is opened for a result with request code 1, and the page URL and order id
        // are passed along.
        assertEquals(1, next.requestCode);
        assertEquals(WebViewActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("http://m.platform-dev.example/o/A", next.intent.getStringExtra("url"));
        assertEquals("A" + tag, next.intent.getStringExtra("orderId"));
    }

    @Test
    public void unpaidOrdersCancelAndPay() throws Exception {
        admin("/unpaidOrder", "{\"orderId\":\"P" + tag + "\",\"payAmount\":\"12.50\",\"placeOrderDate\":\"2024-03-01 10:00:00\",\"sellerName\":\"店\",\"vendorId\":3}");
        admin("/unpaidOrder", "{\"orderId\":\"Q" + tag + "\",\"payAmount\":\"8.00\",\"placeOrderDate\":\"2024-03-01 10:00:00\",\"sellerName\":\"店\",\"vendorId\":3}");
        UnPayOrderListActivity a = Robolectric.buildActivity(UnPayOrderListActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listView);
        // Two orders, so that the cancel and the pay path each have their own row.
        await(() -> unpaidRow(list, "P" + tag) != null && unpaidRow(list, "Q" + tag) != null);
        click(unpaidRow(list, "P" + tag).findViewById(R.id.tv_cancel_order));
        // Cancelling asks for confirmation first, and only the dialog's confirm button sends the
        // request.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        // The row vanishing shows the list reloaded after the cancel succeeded.
        await(() -> unpaidRow(list, "P" + tag) == null);
        assertEquals(a.getString(R.string.text_cancel_order_success), ShadowToast.getTextOfLatestToast());
        click(unpaidRow(list, "Q" + tag).findViewById(R.id.tv_pay_now));
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(ChoosePayTypeActivity.class.getName(), pay.getComponent().getClassName());
        // Paying passes this order's id as orderIds.
        assertEquals("Q" + tag, pay.getStringExtra("orderIds"));
    }

    @Test
    public void orderPageReceivesAllGoodsOrAsksForRedReason() throws Exception {
        admin("/unreceivedOrder", "{\"orderId\":\"W" + tag + "\",\"title\":\"订单W\",\"sentDate\":\"2024-03-01 10:00:00\"}");
        Intent i = new Intent().putExtra("url", "http://m.platform-dev.example/o/W").putExtra("orderId", "W" + tag).putExtra("title", "W");
        WebViewActivity short_ = Robolectric.buildActivity(WebViewActivity.class, i).setup().get();
        // 1 of 2 goods received is a partial receipt. It opens the red-reversal screen with
        // request code 1 instead of confirming.
        injectResult(short_, "[{\"goodsId\":\"g1\",\"receivedCount\":1,\"totalCount\":2,\"shipmentId\":\"s1\"}]");
        ShadowActivity.IntentForResult red = shadowOf(short_).getNextStartedActivityForResult();
        assertEquals(InvoiceRedActivity.class.getName(), red.intent.getComponent().getClassName());
        assertEquals(1, red.requestCode);
        assertEquals("W" + tag, red.intent.getStringExtra("orderId"));

        WebViewActivity all = Robolectric.buildActivity(WebViewActivity.class, i).setup().get();
        // 2 of 2 received confirms the whole order. The page then finishes with result code 2, and
        // the back office lists the order as received.
        injectResult(all, "[{\"goodsId\":\"g1\",\"receivedCount\":2,\"totalCount\":2,\"shipmentId\":\"s1\"}]");
        await(all::isFinishing);
        assertEquals(2, shadowOf(all).getResultCode());
        assertTrue(admin("/receivedOrders", null).contains("W" + tag));
    }

    @Test
    public void receiveOrderPageSendsUserIdOnlyToItsHostAndConfirmsFromTheBridge() throws Exception {
        admin("/unreceivedOrder", "{\"orderId\":\"V" + tag + "\",\"title\":\"订单V\",\"sentDate\":\"2024-03-01 10:00:00\"}");
        Intent i = new Intent().putExtra("url", "http://m.platform-dev.example/o/V").putExtra("orderId", "V" + tag);
        ReceiveOrderWebViewActivity a = Robolectric.buildActivity(ReceiveOrderWebViewActivity.class, i).setup().get();
        WebView web = a.findViewById(R.id.webView);
        // A link to another host is loaded without extra headers.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://help.shopnet.example/faq");
        assertNull(shadowOf(web).getLastAdditionalHttpHeaders());
        // A link on the order page's own host gets the user id added as a request header.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m.platform-dev.example/o/V?eventType=waitReceiptGoods");
        assertEquals(AppUtil.getUserId(), shadowOf(web).getLastAdditionalHttpHeaders().get("userId"));
        // The bridge confirmation finishes this page with result code 2, the same as on the plain
        // order page.
        injectResult(a, "[{\"goodsId\":\"g1\",\"receivedCount\":2,\"totalCount\":2,\"shipmentId\":\"s1\"}]");
        await(a::isFinishing);
        assertEquals(2, shadowOf(a).getResultCode());
    }

    @Test
    public void invoiceRedNeedsAReason() throws Exception {
        // Seeds two reasons, id -1 and id 2, to choose from.
        admin("/invoiceRedReason", "{\"id\":-1,\"description\":\"其他\"}");
        admin("/invoiceRedReason", "{\"id\":2,\"description\":\"少货\"}");
        admin("/unreceivedOrder", "{\"orderId\":\"R" + tag + "\",\"title\":\"订单R\",\"sentDate\":\"2024-03-01 10:00:00\"}");
        ArrayList<ReceiveGoods> goods = new ArrayList<>();
        ReceiveGoods g = new ReceiveGoods();
        g.goodsId = "g1"; g.receivedCount = 1; g.totalCount = 2; g.shipmentId = "s1";
        goods.add(g);
        Intent i = new Intent().putExtra("orderId", "R" + tag).putParcelableArrayListExtra("receiveGoodsList", goods);
        InvoiceRedActivity a = Robolectric.buildActivity(InvoiceRedActivity.class, i).setup().get();
        LinearLayout box = a.findViewById(R.id.layout_set_off_container);
        // The reasons are shown as rows inside this container, so the test waits until at least
        // two exist.
        await(() -> box.getChildCount() >= 2);
        // Submitting with no reason checked only shows a toast.
        click(a.findViewById(R.id.tv_submit));
        assertEquals(a.getString(R.string.text_invoice_red_choose_reason), ShadowToast.getTextOfLatestToast());
        for (int k = 0; k < box.getChildCount(); k++) {
            CheckBox cb = box.getChildAt(k).findViewById(R.id.radio_button_set_off_cb);
            // The checkbox is matched by its label and ticked, to choose the "少货" reason.
            if (cb != null && "少货".contentEquals(cb.getText())) cb.setChecked(true);
        }
        click(a.findViewById(R.id.tv_submit));
        // With a reason chosen, the screen submits and finishes with RESULT_OK.
        await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    // ---- 5-8 invoices ----

    @Test
    public void invoicesByShopAndByOrder() throws Exception {
        String code = "C" + tag;
        // An invoice for shop 7 with this test's code and order number, for number N1.
        admin("/invoice", "{\"buyerId\":0,\"shopId\":7,\"shopName\":\"七号店\",\"amount\":\"30.00\",\"code\":\"" + code + "\",\"number\":\"N1\",\"orderNo\":\"O" + tag + "\",\"kind\":0,\"issueDate\":\"2024-03-01T10:00:00Z\"}");
        SearchInvoiceActivity a = Robolectric.buildActivity(SearchInvoiceActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listview);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Each shop row is built, and the row that shows 七号店 is clicked.
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            View shopRow = list.getAdapter().getView(p, null, list);
            if (shows(shopRow, "七号店")) shopRow.performClick();
        }
        Intent shop = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopInvoiceActivity.class.getName(), shop.getComponent().getClassName());

        // the shop's invoices, "check" fetches the PDF address
        ShopInvoiceActivity s = Robolectric.buildActivity(ShopInvoiceActivity.class, shop).setup().get();
        RecyclerView rv = s.findViewById(R.id.recycler_view);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // Finds the invoice row by its order number.
        View row = bind(rv, "O" + tag);
        click(row.findViewById(R.id.tv_check_invoice));
        // The PDF address is fetched first, so the test waits for the start.
        await(() -> shadowOf(s).peekNextStartedActivity() != null);
        Intent pdf = shadowOf(s).getNextStartedActivity();
        assertEquals(InvoicePdfwebViewActivity.class.getName(), pdf.getComponent().getClassName());
        // The PDF address ends in the code, an underscore, the number and ".pdf", for example
        // Ct1…_N1.pdf.
        assertEquals("http://invoice.platform-dev.example/pdf/" + code + "_N1.pdf", pdf.getStringExtra("invoicePdf"));

        ((EditText) a.findViewById(R.id.edt_title_search)).setText("O" + tag);
        click(a.findViewById(R.id.btn_invoice_check));
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent info = shadowOf(a).getNextStartedActivity();
        assertEquals(InvoiceInformationActivity.class.getName(), info.getComponent().getClassName());

        // the order's invoices
        InvoiceInformationActivity ia = Robolectric.buildActivity(InvoiceInformationActivity.class, info).setup().get();
        RecyclerView irv = ia.findViewById(R.id.recycler_view);
        assertNotNull(bind(irv, "N1"));
    }

    @Test
    public void invoiceTemplateSavedOnlyWithValidCode() throws Exception {
        // A per-test user id, so a template saved by another test is not read back here.
        PreferenceUtil.commitInt("torvarelUID", 5000 + run);
        InvoiceManagementActivity a = Robolectric.buildActivity(InvoiceManagementActivity.class).setup().get();
        CheckBox normal = a.findViewById(R.id.cb_normal_invoice);
        // The normal-invoice option is checked by the screen itself, and the form is used only
        // once that has happened.
        await(normal::isChecked);
        click(a.findViewById(R.id.tv_normal_invoice));
        ((EditText) a.findViewById(R.id.edt_normal_invoice_taxpayer_code)).setText("9135010");
        // A 7-character taxpayer code is refused with the length hint, and nothing is saved.
        click(a.findViewById(R.id.btn_normal_invoice_save));
        assertEquals(a.getString(R.string.tax_payer_code_length_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edt_normal_invoice_taxpayer_code)).setText("91350100M000100Y43");
        // An 18-character code is saved.
        click(a.findViewById(R.id.btn_normal_invoice_save));

        // A new screen must load the saved code, which shows it was kept for this user.
        InvoiceManagementActivity again = Robolectric.buildActivity(InvoiceManagementActivity.class).setup().get();
        EditText code = again.findViewById(R.id.edt_normal_invoice_taxpayer_code);
        await(() -> "91350100M000100Y43".contentEquals(code.getText()));
    }

    // ---- 9-10 air drug store and prescriptions ----

    @Test
    public void airDrugStoreRecipeSignedAndApproved() throws Exception {
        String id = "rx" + tag;
        admin("/recipe", "{\"id\":\"" + id + "\",\"recipe\":{\"hospitalName\":\"医院" + tag + "\",\"patientName\":\"张三\",\"recipeTime\":\"2024-03-01\",\"drugs\":[{\"name\":\"药\",\"quantity\":\"1\"}]}}");
        MyAirDrugStoreActivity list = Robolectric.buildActivity(MyAirDrugStoreActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.listView);
        // More than two items means at least one recipe row besides the header and footer.
        await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 2);
        for (int k = 0; k < lv.getAdapter().getCount(); k++) {
            // Header and footer have no item, so they are skipped.
            View row = lv.getAdapter().getItem(k) == null ? null : lv.getAdapter().getView(k, null, lv);
            if (row != null && shows(row, "医院" + tag)) row.performClick();
        }
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(id, detail.getStringExtra("recipeId"));

        AppUtil.setTagType(AppUtil.getUserId());
        // A certificate must be on the device before price confirmation can be signed.
        downloadCertWithStoredPin(list);
        PrescriptionInformationActivity p = Robolectric.buildActivity(PrescriptionInformationActivity.class, detail).setup().get();
        TextView name = p.findViewById(R.id.tv_patientName);
        await(() -> "张三".contentEquals(name.getText()));
        // Confirming the price opens the price screen for a result, so the test waits for that
        // start.
        click(p.findViewById(R.id.btn_confirm_price));
        await(() -> shadowOf(p).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult confirm = shadowOf(p).getNextStartedActivityForResult();
        PriceConfirmActivity pc = Robolectric.buildActivity(PriceConfirmActivity.class, confirm.intent).setup().get();
        ((EditText) pc.findViewById(R.id.et_total_money)).setText("25.5");
        click(pc.findViewById(R.id.btn_confirm_price));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult signing = shadowOf(pc).getNextStartedActivityForResult();
        // Signing is started for a result with request code 1003.
        assertEquals(1003, signing.requestCode);
        SignDataActivity sign = Robolectric.buildActivity(SignDataActivity.class, signing.intent).setup().get();
        // With the PIN stored, the signing screen finishes by itself.
        await(sign::isFinishing);
        // Hands the signing result back, as Android would, so the price screen can finish.
        shadowOf(pc).receiveResult(signing.intent, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        await(pc::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pc).getResultCode());
        PrescriptionInformationActivity pending = Robolectric.buildActivity(PrescriptionInformationActivity.class, detail).setup().get();
        await(() -> "张三".contentEquals(((TextView) pending.findViewById(R.id.tv_patientName)).getText()));
        // Before the audit, a fresh detail page still offers price confirmation.
        assertEquals(View.VISIBLE, pending.findViewById(R.id.btn_confirm_price).getVisibility());
        // Approves the recipe before the original detail page learns that the price screen
        // returned.
        admin("/recipeAudit", "{\"id\":\"" + id + "\",\"approved\":true}");
        // The OK result makes the page reload, and it must now show the price and the finished
        // status.
        shadowOf(p).receiveResult(confirm.intent, Activity.RESULT_OK, null);
        TextView price = p.findViewById(R.id.tv_merchandiseDrugsTotalPrice);
        await(() -> price.getText().toString().contains("25.5"));
        assertEquals(View.VISIBLE, p.findViewById(R.id.layout_finished_status).getVisibility());
    }

    @Test
    public void airDrugStoreKeepsItsPlaceWhenMoreLoads() throws Exception {
        // Seeds 20 recipes, so more are left after the first page of 15.
        for (int k = 0; k < 20; k++) {
            admin("/recipe", "{\"id\":\"rl" + k + tag + "\",\"recipe\":{\"hospitalName\":\"医院\",\"patientName\":\"李四\",\"recipeTime\":\"2024-03-01\"}}");
        }
        MyAirDrugStoreActivity a = Robolectric.buildActivity(MyAirDrugStoreActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.listView);
        // the first page of 15 between the header and the footer; scrolling to its end loads the next
        await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 17);
        // Selecting position 15 reaches the end of the first page, which requests the next page.
        lv.setSelection(15);
        await(() -> lv.getAdapter().getCount() > 17);
        // After the load the list must not have jumped back to the top.
        assertTrue(lv.getFirstVisiblePosition() > 0);
    }

    @Test
    public void prescriptionSaleNeedsPicturesThenSubmits() throws Exception {
        admin("/doctor", "{\"doctorId\":\"d" + tag + "\",\"doctorName\":\"李医生" + tag + "\",\"hospital\":\"医院\",\"department\":\"内科\"}");
        // The prescription database is opened for a per-test user, so earlier drafts do not carry
        // over.
        PrescriptionManager.getInstance().initPrescriptionDB(YaoyiApplication.getInstance(), "u" + tag);
        org.robolectric.android.controller.ActivityController<SubmitPrescriptionActivity> c = Robolectric.buildActivity(SubmitPrescriptionActivity.class).setup();
        SubmitPrescriptionActivity a = c.get();
        // Submitting before any picture is added shows the upload hint.
        click(a.findViewById(R.id.btn_submit));
        assertEquals(a.getString(R.string.text_please_upload_prescription_picture), ShadowToast.getTextOfLatestToast());

        click(a.findViewById(R.id.tv_doctor_name));
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        SearchDoctorActivity d = Robolectric.buildActivity(SearchDoctorActivity.class, pick).setup().get();
        ((EditText) d.findViewById(R.id.edt_title_search)).setText("李医生" + tag);
        click(d.findViewById(R.id.tv_title_more));
        ListView doctors = d.findViewById(R.id.listView);
        await(() -> doctors.getAdapter() != null && doctors.getAdapter().getCount() > 0);
        // Picks the first search result, with no row view.
        doctors.performItemClick(null, 0, 0);
        // Passes the chosen doctor back to the form.
        shadowOf(a).receiveResult(pick, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
        for (int id : new int[] {R.id.linearlayout_submit_prescription, R.id.linearlayout_submit_receipt}) {
            click(a.findViewById(id));
            Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
            // The prescription and receipt pickers each get the path of a small generated PNG.
            shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("image_path", png()));
            // Each slot becomes clickable again once its picture has been taken in.
            await(() -> a.findViewById(id).isClickable());
        }
        // the medicine page adds through the JS bridge; the form reloads the list on its return
        click(a.findViewById(R.id.medicine));
        Activity medicinePage = Robolectric.buildActivity(com.torvarel.yaoyi.ebusiness.ui.webview.ChooseMedicineWebViewActivity.class,
                shadowOf(a).getNextStartedActivityForResult().intent).setup().get();
        // Adds one medicine by dispatching the add event through the dispatcher, as a JS call on
        // the page would.
        new H5EventDispatcher(medicinePage).dispatchEvent(medicinePage, H5EventDispatcher.METHOD_ADD_MEDICINE,
                "{\"medicineList\":[{\"medicineId\":11,\"generalName\":\"阿莫西林\",\"salesNum\":2}]}");
        // Pausing and resuming makes the form reload its medicine list.
        c.pause().resume();
        ((EditText) a.findViewById(R.id.edt_patient_name)).setText("王五");
        shadowOf(Looper.getMainLooper()).idle();
        click(a.findViewById(R.id.btn_submit));
        await(a::isFinishing);
        // The sent prescription must name the chosen doctor and the patient.
        String sent = admin("/prescriptions", null);
        assertTrue(sent, sent.contains("\"doctorId\":\"d" + tag + "\"") && sent.contains("王五"));
    }

    // ---- 11-12 aptitude exchange, promotion makers ----

    @Test
    public void aptitudeExchangeShopOpensUpload() throws Exception {
        // The seller gets uid + 1, so the shop id passed on can be checked against it.
        int uid = 6000 + run;
        PreferenceUtil.commitInt("torvarelUID", uid);
        admin("/certExchange", "{\"buyer\":{\"userId\":" + uid + "},\"seller\":{\"userId\":" + (uid + 1) + ",\"shopName\":\"甲店\",\"contact\":\"张\",\"contactInformation\":\"13900000000\"}}");
        ExchangeInfoActivity e = Robolectric.buildActivity(ExchangeInfoActivity.class).setup().get();
        ListView list = e.findViewById(R.id.listView);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        Intent shop = shadowOf(e).getNextStartedActivityForResult().intent;
        assertEquals(uid + 1, shop.getIntExtra("shopId", 0));
        AptitudeListActivity l = Robolectric.buildActivity(AptitudeListActivity.class, shop).setup().get();
        RecyclerView rv = l.findViewById(R.id.recycler_view);
        // At least two items, because the last one is the footer.
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 2);
        View footer = bindLast(rv);
        // The footer offers to add another qualification, and tapping it opens the upload screen.
        assertTrue(shows(footer, l.getString(R.string.add_other_qualification)));
        click(footer);
        Intent upload = shadowOf(l).getNextStartedActivityForResult().intent;
        assertEquals(UploadAptitudeActivity.class.getName(), upload.getComponent().getClassName());
        Robolectric.buildActivity(UploadAptitudeActivity.class, upload).setup().get();
    }

    @Test
    public void promotionMakerOpensItsPageAndContactDials() throws Exception {
        // The residence code equals the seeded maker's areaCode, so the maker is listed.
        PreferenceUtil.commitInt("torvarelResidenceCode", 330100);
        admin("/maker", "{\"areaCode\":\"330100\",\"makerId\":\"m" + tag + "\",\"makerName\":\"厂家\",\"makerMobile\":\"13700000000\",\"productCount\":3,\"purchaseCount\":1}");
        PromotionMakerList a = Robolectric.buildActivity(PromotionMakerList.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.maker_promotion_list);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        View row = bind(rv, "厂家");
        click(row);
        String page = loaded(MakerHomePageWebViewActivity.class, shadowOf(a).getNextStartedActivity());
        // The maker page is opened with the maker's id as a query parameter.
        assertTrue(page, page.endsWith("makerHomePage.html?makerId=m" + tag));
        click(row.findViewById(R.id.tv_contact));
        Dialog panel = ShadowDialog.getLatestDialog();
        // The contact panel's call button dials the maker's mobile.
        click(panel.findViewById(R.id.make_call));
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13700000000"), dial.getData());
    }

    @Test
    public void orderPageSendsOrdersToAChosenMaker() throws Exception {
        String phone = makers();
        OrderCenterWebViewActivity page = Robolectric.buildActivity(OrderCenterWebViewActivity.class).setup().get();
        ((AbstractJs2NativeInterface) shadowOf(page.mBaseWebView).getJavascriptInterface("yaoyi")).YWKJ_Native_Echo(
                "{\"caller\":\"JS2Native/HOP/sendOrderToMaker\",\"parameters\":\"{\\\"orderNumbers\\\":\\\"O1" + tag + ",O2\\\",\\\"placeOrderTime\\\":1}\"}");
        // The JS call "sendOrderToMaker" starts the maker picker, which is built from that intent.
        MyMakerActivity a = Robolectric.buildActivity(MyMakerActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        chooseMaker(a, phone);
        await(a::isFinishing);
        // The toast names the chosen maker, the second one seeded.
        assertEquals("已发送给推客乙", ShadowToast.getTextOfLatestToast());
        String sent = admin("/makerOrders", null);
        // The back office records the chosen phone together with both order numbers, joined by a
        // comma.
        assertTrue(sent, sent.contains("{\"makerPhone\":\"" + phone + "\",\"orderNumbers\":\"O1" + tag + ",O2\""));
    }

    @Test
    public void makerScreenShowsTheRefusalWhenSendingFails() throws Exception {
        String phone = makers();
        // An empty order list goes to the server, and the refusal comes back as a toast.
        MyMakerActivity a = Robolectric.buildActivity(MyMakerActivity.class, new Intent().putExtra("orderNumbers", "")).setup().get();
        chooseMaker(a, phone);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有要发送的订单", ShadowToast.getTextOfLatestToast());
        // The screen finishes even when sending fails.
        assertTrue(a.isFinishing());
    }

    /** Two makers this test's user recently contacted; gives the second one's phone. */
    private String makers() throws Exception {
        // The stored user id must equal the contacts entry, so that both makers count as recently
        // contacted.
        com.torvarel.tools.PreferenceUtil.putString("user_id", "u" + tag);
        // Phone numbers vary with run. For example, run 4 gives 13910000004 for the second maker
        // and 13810000004 for the first.
        String phone = "139" + (10000000 + run);
        admin("/maker", "{\"makerName\":\"推客甲\",\"makerMobile\":\"138" + (10000000 + run) + "\",\"contacts\":[\"u" + tag + "\"]}");
        admin("/maker", "{\"makerName\":\"推客乙\",\"makerMobile\":\"" + phone + "\",\"contacts\":[\"u" + tag + "\"]}");
        return phone;
    }

    private static void chooseMaker(MyMakerActivity a, String phone) throws Exception {
        ListView list = a.findViewById(R.id.listView);
        // Waits for exactly four adapter items. Only an item that is a Maker with this phone gets
        // clicked.
        await(() -> list.getAdapter().getCount() == 4);
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            Object maker = list.getAdapter().getItem(p);
            if (maker instanceof Maker && phone.equals(((Maker) maker).phone)) list.performItemClick(null, p, p);
        }
    }

    // ---- 13-14 web pages and the JS bridge ----

    @Test
    public void webPagesLoadTheirH5WithAreaAndUid() throws Exception {
        // Every page URL below ends with its page file, then areacode and uid, then the extras the
        // intent carries, in that order.
        PreferenceUtil.commitInt("torvarelResidenceCode", 510100);
        PreferenceUtil.commitInt("torvarelUID", 77);
        String cart = loaded(CartWebViewActivity.class, new Intent());
        assertTrue(cart, cart.endsWith("cart.html?areacode=510100&uid=77"));
        String orders = loaded(OrderCenterWebViewActivity.class, new Intent());
        assertTrue(orders, orders.endsWith("orderCenter.html?areacode=510100&uid=77"));
        String search = loaded(SearchWebViewActivity.class, new Intent().putExtra("type", "scan").putExtra("keyword", "6901"));
        assertTrue(search, search.endsWith("search.html?areacode=510100&uid=77&type=scan&keyword=6901"));
        String shop = loaded(ShopWebViewActivity.class, new Intent().putExtra("sid", "12"));
        assertTrue(shop, shop.endsWith("shopIndex.html?areacode=510100&uid=77&sid=12"));
        // The app's own link scheme resolves to CommonOuterLinkActivity, which loads the named
        // page with its query kept.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("com.torvarel.zdb://page/myCoupon.html?x=1"));
        assertEquals(CommonOuterLinkActivity.class.getName(),
                YaoyiApplication.getInstance().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        String deep = loaded(CommonOuterLinkActivity.class, link);
        assertTrue(deep, deep.endsWith("myCoupon.html?x=1"));
    }

    @Test
    public void localPageLinksOpenThePackagedPage() throws Exception {
        String page = "com.torvarel.zdb://html/orderCenter.html?type=0";
        // Both the direct link and a download link whose scheme parameter carries it must start
        // the same link.
        for (String url : new String[] {page, "https://ia.shopnet.example/download/app?scheme=" + page}) {
            RouterUtil.handleUrl(YaoyiApplication.getInstance(), url);
            Intent started = shadowOf(YaoyiApplication.getInstance()).getNextStartedActivity();
            assertEquals(page, started.getDataString());
            assertEquals(CommonOuterLinkActivity.class.getName(),
                    YaoyiApplication.getInstance().getPackageManager().resolveActivity(started, 0).activityInfo.name);
            String loaded = loaded(CommonOuterLinkActivity.class, started);
            assertTrue(loaded, loaded.endsWith("orderCenter.html?type=0"));
        }
    }

    @Test
    public void linkWithoutPageSchemeOrHostSaysVersionTooLow() throws Exception {
        String[] links = {"https://ia.shopnet.example/download/app?scheme=orderCenter.html", "com.torvarel.zdb:orderCenter.html"};
        for (int k = 0; k < links.length; k++) {
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(links[k]));
            Activity a = Robolectric.buildActivity(CommonOuterLinkActivity.class, link).setup().get();
            // Each link adds exactly one toast: k + 1 after link k.
            assertEquals(k + 1, ShadowToast.shownToastCount());
            assertEquals("当前版本过低，无法打开链接，请升级应用！", ShadowToast.getTextOfLatestToast());
            // The version notice leaves the screen open instead of finishing it.
            assertFalse(a.isFinishing());
        }
    }

    @Test
    public void pageLinkOpensTheArticle() throws Exception {
        // A per-run article id, so the published article is the one this test looks up.
        int id = 20000 + run;
        com.torvarel.h5.WebBackend.publish("/article", "{\"id\":" + id + ",\"title\":\"新品\",\"url\":\"http://mp.platform-dev.example/a/"
                + id + ".html\",\"articleAccount\":{\"accountName\":\"药易\"}}");
        Activity page = Robolectric.buildActivity(CartWebViewActivity.class).setup().get();
        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        // An article link is handled by the app rather than loaded in the page, so the call
        // returns true.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://mp.shopnet.example/article/" + id));
        Activity article = Robolectric.buildActivity(com.torvarel.article.ArticleDetailActivity.class,
                shadowOf(YaoyiApplication.getInstance()).getNextStartedActivity()).setup().get();
        WebView text = find(article.getWindow().getDecorView(), WebView.class);
        // The article screen loads the article's own URL, which it gets from the published record.
        await(() -> ("http://mp.platform-dev.example/a/" + id + ".html").equals(shadowOf(text).getLastLoadedUrl()));
    }

    @Test
    public void h5EventsOpenNativeScreens() throws Exception {
        String order = "E" + tag;
        admin("/invoice", "{\"buyerId\":0,\"shopId\":8,\"shopName\":\"八号店\",\"amount\":\"9.00\",\"code\":\"H" + tag + "\",\"number\":\"N2\",\"orderNo\":\"" + order + "\",\"kind\":0,\"issueDate\":\"2024-03-01T10:00:00Z\"}");
        Activity host = Robolectric.buildActivity(CartWebViewActivity.class).setup().get();
        H5EventDispatcher h5 = new H5EventDispatcher(host);
        // This event opens the invoice list for the given order number, after a lookup, so the
        // test waits for it.
        h5.dispatchEvent(host, H5EventDispatcher.METHOD_JUMP_2_EINVOICE_DETAIL, "{\"orderNumber\":\"" + order + "\"}");
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent invoice = shadowOf(host).getNextStartedActivity();
        InvoiceInformationActivity ia = Robolectric.buildActivity(InvoiceInformationActivity.class, invoice).setup().get();
        // The opened list contains the seeded invoice N2.
        assertNotNull(bind(ia.findViewById(R.id.recycler_view), "N2"));

        h5.dispatchEvent(host, H5EventDispatcher.METHOD_JUMP_2_ARTICLE_DETAIL_PAGE, "{\"id\":\"a1\"}");
        Intent article = shadowOf(host).getNextStartedActivity();
        assertEquals("com.torvarel.article.ArticleDetailActivity", article.getComponent().getClassName());
        h5.dispatchEvent(host, H5EventDispatcher.METHOD_JUMP_2_SCAN_CODE_PAGE, "");
        // The scan event opens the scan screen in scan mode.
        assertEquals("type_scan", shadowOf(host).getNextStartedActivity().getStringExtra("action_type"));
        h5.dispatchEvent(host, H5EventDispatcher.METHOD_JUMP_2_PAY_PAGE, "{\"orderIds\":\"X1,X2\"}");
        Intent pay = shadowOf(host).getNextStartedActivity();
        assertEquals(ChoosePayTypeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("X1,X2", pay.getStringExtra("orderIds"));
    }

    // ---- 15-17 pay, pay result, scan ----

    @Test
    public void choosePayTypeHostsPayFragmentWithOrderIds() throws Exception {
        ChoosePayTypeActivity c = Robolectric.buildActivity(ChoosePayTypeActivity.class, new Intent().putExtra("orderIds", "X1")).setup().get();
        android.support.v4.app.Fragment f = c.getSupportFragmentManager().findFragmentById(R.id.pay_container);
        assertNotNull(f);
        // The order ids reach the pay fragment as app_order_uid, and its app_id is 15.
        assertEquals("X1", f.getArguments().getString("app_order_uid"));
        assertEquals(15, f.getArguments().getInt("app_id"));
    }

    @Test
    public void paySuccessShowsOrdersAndResourceTiles() throws Exception {
        // Publishes a pay-page ad, so the resource tiles have content.
        com.torvarel.h5.WebBackend.publish("/ads", "code=zdb-shop-page-pay-ad&id=pay" + tag + "&action=x&canSkip=true&showDuration=3");
        PaySuccessModel m = new PaySuccessModel();
        m.orderNo = "A1,B2"; m.tradeType = "余额"; m.payTime = "2024-03-01";
        PaySuccessActivity a = Robolectric.buildActivity(PaySuccessActivity.class, new Intent().putExtra("pay_success_model", m)).setup().get();
        // The comma-separated order numbers are shown one per line.
        assertEquals("A1\nB2", ((TextView) a.findViewById(R.id.app_ebusiness_tv_order_no)).getText().toString());
        RecyclerView tiles = a.findViewById(R.id.resource_niche_view_list);
        await(() -> tiles.getAdapter() != null);
        int n = tiles.getAdapter().getItemCount();
        // The tile count is even.
        assertEquals(0, n % 2);
        click(bindLast(tiles).findViewById(R.id.resource_niche_image));
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals("com.torvarel.yaoyi.ui.main.MainActivity", main.getComponent().getClassName());
        // Tapping the last tile opens the main screen with main_medical_discount set.
        assertTrue(main.getBooleanExtra("main_medical_discount", false));
    }

    @Test
    public void scannedProductAddsSkuToCartBadge() throws Exception {
        // A per-test user, so the badge counts only this test's cart.
        PreferenceUtil.commitInt("torvarelUID", 8000 + run);
        // The SKU's minimal purchase amount is 3, and the badge below expects that count.
        admin("/product", "{\"stringType\":2,\"uniString\":\"p" + tag + "\",\"productInfo\":{\"productName\":\"阿莫西林\",\"producerName\":\"厂\",\"specification\":\"10粒\"},\"skuList\":[{\"skuId\":\"s1\",\"price\":3.5,\"stockAmount\":10,\"sellerName\":\"店\",\"imageUrl\":\"http://static.platform-dev.example/i.png\",\"minimalMerchandiseAmount\":3}]}");
        Intent i = new Intent().putExtra("action_type", "type_search").putExtra("productId", "p" + tag);
        ScanResultActivity a = Robolectric.buildActivity(ScanResultActivity.class, i).setup().get();
        TextView name = a.findViewById(R.id.app_scan_medical_product_name);
        await(() -> "阿莫西林".contentEquals(name.getText()));
        ListView skus = a.findViewById(R.id.app_scan_medical_sku_list);
        // Adapter positions include the header rows, so the first SKU row comes after them.
        int first = skus.getHeaderViewsCount();
        click(skus.getAdapter().getView(first, null, skus).findViewById(R.id.app_ebusiness_scan_tv_add_to_cart));
        TextView badge = a.findViewById(R.id.tv_tab_no);
        // Adding to the cart adds the minimal amount, 3, and shows the badge.
        await(() -> "3".contentEquals(badge.getText()) && badge.getVisibility() == View.VISIBLE);
    }

    // ---- helpers ----

    private static int position(ListView list, String orderId) {
        // Returns -1 when there is no adapter yet or no Order item has this id.
        for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getCount(); p++) {
            Object item = list.getAdapter().getItem(p);
            if (item instanceof com.torvarel.yaoyi.model.Order && orderId.equals(((com.torvarel.yaoyi.model.Order) item).orderId)) return p;
        }
        return -1;
    }

    private static View unpaidRow(ListView list, String orderId) {
        for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getCount(); p++) {
            // Null items are header or footer rows and are skipped.
            if (list.getAdapter().getItem(p) == null) continue;
            View row = list.getAdapter().getView(p, null, list);
            TextView order = row.findViewById(R.id.tv_order);
            if (order != null && order.getText().toString().contains(orderId)) return row;
        }
        // Null once no row shows the order, which is what the wait after cancelling relies on.
        return null;
    }

    /** Binds each row of the recycler view and returns the first showing the text. */
    @SuppressWarnings("unchecked")
    private static View bind(RecyclerView rv, String text) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        for (int p = 0; p < adapter.getItemCount(); p++) {
            // A holder is created and bound for each position outside layout, so rows that are off
            // screen are checked too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(p));
            adapter.bindViewHolder(holder, p);
            android.databinding.ViewDataBinding binding = android.databinding.DataBindingUtil.findBinding(holder.itemView);
            // Data-binding rows set their text only when pending bindings run, so these are run
            // before the text is checked.
            if (binding != null) binding.executePendingBindings();
            if (shows(holder.itemView, text)) return holder.itemView;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static View bindLast(RecyclerView rv) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        // The last position, where footers sit. Unlike bind, pending data bindings are not run
        // here.
        int p = adapter.getItemCount() - 1;
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(p));
        adapter.bindViewHolder(holder, p);
        return holder.itemView;
    }

    private static boolean shows(View v, String text) {
        // Depth first. A TextView matches when its text contains the string, not only when it
        // equals it.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static String loaded(Class<? extends Activity> page, Intent intent) {
        Activity a = Robolectric.buildActivity(page, intent).setup().get();
        WebView web = find(a.getWindow().getDecorView(), WebView.class);
        // The first WebView in the hierarchy and the last URL loaded into it.
        return shadowOf(web).getLastLoadedUrl();
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        // Null when the hierarchy has no view of that type.
        return null;
    }

    /** What the order page's script hands to window.jsBridge.injectResult, on the WebView's bridge thread. */
    private static void injectResult(Activity a, String goods) throws Exception {
        Object bridge = shadowOf((WebView) a.findViewById(R.id.webView)).getJavascriptInterface("jsBridge");
        // Reflection with setAccessible is used, so the call works even when injectResult is not
        // public.
        java.lang.reflect.Method m = bridge.getClass().getDeclaredMethod("injectResult", String.class);
        m.setAccessible(true);
        AtomicReference<Exception> failure = new AtomicReference<>();
        // The call runs on its own thread, off the main thread, like a page's script call.
        Thread bridgeThread = new Thread(() -> {
            try { m.invoke(bridge, goods); } catch (Exception e) { failure.set(e); }
        });
        bridgeThread.start();
        bridgeThread.join();
        // Method.invoke wraps the bridge's exception, so its cause is the one rethrown.
        if (failure.get() != null) throw new AssertionError(failure.get().getCause());
        // Runs whatever the bridge posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The doctor page's certificate download, with the PIN kept on the device (so signing needs no dialog). */
    private static void downloadCertWithStoredPin(Activity host) throws Exception {
        com.torvarel.yaoyi.tools.BJCAHelper.startDoctorPage(host);
        CertMainActivity page = Robolectric.buildActivity(CertMainActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        JSInterface js = (JSInterface) shadowOf(web).getJavascriptInterface("android");
        // The page's script interface generates the key pair for the PIN and answers through a
        // callback URL.
        js.genKeyPair("{\"pin\":\"123456\"}");
        String p10 = jsResult(web).getString("data");
        // The certificate request is posted to the signing service's base URL, and the issued
        // openId and certificate are taken from its answer.
        JSONObject issued = JSON.parseObject(post(DoctorUrl.getInstance(null).getBaseUrl() + "/api/cert/issue",
                "{\"name\":\"王医生\",\"p10\":\"" + p10 + "\"}")).getJSONObject("data");
        // pinFlag 1 and the PIN are saved with the certificate, so later signing asks for no PIN.
        js.saveCert("{\"status\":\"0\",\"openId\":\"" + issued.getString("openId") + "\",\"pinFlag\":\"1\",\"pin\":\"123456\",\"data\":\""
                + issued.getString("cert") + "\"}");
        // Waits until the last callback carries businessId 101.
        await(() -> jsResult(web).getIntValue("businessId") == 101);
    }

    private static JSONObject jsResult(WebView web) {
        String url = shadowOf(web).getLastLoadedUrl();
        // Parses the JSON between "javascript:callback(" and the closing parenthesis. For example,
        // javascript:callback({"data":"x"}) gives {"data":"x"}. Any other URL gives an empty
        // object, whose getIntValue is 0.
        return url != null && url.startsWith("javascript:callback(")
                ? JSON.parseObject(url.substring("javascript:callback(".length(), url.length() - 1)) : new JSONObject();
    }

    private static String png() throws Exception {
        // A blank 8×8 image written to a temp file, used as the picked picture's path.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        File file = File.createTempFile("recipe", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Clicks, then idles the main looper so butterknife's debounced clicks are enabled again. */
    private static void click(View v) {
        // performClick returns true only when a listener handled the click.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs up to 500 rounds of idling and a 20 ms sleep, about 10 s, stopping as soon as the
        // condition holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A final idle, then the condition is checked once more, so a timeout fails with "timed
        // out".
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The back office on app.stub: POSTs JSON, or GETs when json is null. */
    private static String admin(String path, String json) throws Exception {
        return post("http://app.stub" + path, json);
    }

    private static String post(String url, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Without a body the request stays a GET.
        if (json != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes("UTF-8"));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The body is always read. HttpURLConnection throws from getInputStream on an error
        // status, so a failed seed or read stops the test here.
        out.write(c.getInputStream().readAllBytes());
        return out.toString("UTF-8");
    }
}
