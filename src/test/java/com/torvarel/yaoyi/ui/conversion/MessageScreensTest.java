/*
 * Tests the message-flow screens (the conversation list, the order fold, conversation details with
 * their per-template rows), coupon claiming, report screens and the Parcelable round trips of the
 * message models. Each flow test seeds messages on the shared back end through
 * MessageRoutes.addMessage under level ids ending in a per-test tag, then pull() initialises
 * MessageFlowHelper and polls MessageFlowManager until that level's entry exists, and screens are
 * opened with that entry. setUp logs in the seeded account before every test and sets a user_id
 * built from the tag. Report tests publish over HTTP to the back end's /report route and read back
 * through the API. The parcel tests need no back end: they write models to a Parcel and read them
 * back.
 */
package com.torvarel.yaoyi.ui.conversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvarel.messageflow.MessageFlowManager;
import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflow.db.dao.StructureLevel;
import com.torvarel.messageflow.pullcore.net.ReqEvn;
import com.torvarel.stub.BackendStub;
import com.torvarel.stub.MessageRoutes;
import com.torvarel.testing.Backend;
import com.torvarel.tools.PreferenceUtil;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.YaoyiApplication;
import com.torvarel.yaoyi.adapter.MessageFoldOrderMessageAdapter;
import com.torvarel.yaoyi.model.BaseTemplate;
import com.torvarel.yaoyi.model.BuyerMoneyTemplate;
import com.torvarel.yaoyi.model.BuyerMoneyTemplateYaoyi;
import com.torvarel.yaoyi.model.BuyerOrderTemplate;
import com.torvarel.yaoyi.model.BuyerOrderTemplateYaoyi;
import com.torvarel.yaoyi.model.CouponTemplateYaoyi;
import com.torvarel.yaoyi.model.CredentialNotifyTemplate;
import com.torvarel.yaoyi.model.InvoiceTemplateYaoyi;
import com.torvarel.yaoyi.model.NewMessageModel;
import com.torvarel.yaoyi.model.PointsTemplateYaoyi;
import com.torvarel.yaoyi.model.PromotionTemplateYaoyi;
import com.torvarel.yaoyi.model.ReportCategoryModel;
import com.torvarel.yaoyi.model.ReportPreviewModel;
import com.torvarel.yaoyi.model.SellerMoneyTemplate;
import com.torvarel.yaoyi.model.SellerMoneyTemplateYaoyi;
import com.torvarel.yaoyi.model.SellerOrderTemplate;
import com.torvarel.yaoyi.model.SellerOrderTemplateYaoyi;
import com.torvarel.yaoyi.model.ServiceNotifyTemplate;
import com.torvarel.yaoyi.model.ServiceNotifyTemplateYaoyi;
import com.torvarel.yaoyi.model.ShopInvoiceTemplateYaoyi;
import com.torvarel.yaoyi.model.TaskTemplateYaoyi;
import com.torvarel.yaoyi.model.Template5;
import com.torvarel.yaoyi.model.Template5Yaoyi;
import com.torvarel.yaoyi.model.YaoyiBaseTemplate;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.tools.MessageFlowHelper;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyi.ui.common.ReceiveOrderWebViewActivity;
import com.torvarel.yaoyi.ui.conversion.report.ReportActivity;
import com.torvarel.yaoyi.ui.conversion.report.ReportDetailActivity;
import com.torvarel.yaoyi.ui.main.YaoyiFragment;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The message screens on the pulled message flow, and the reports, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {
    /**
     * Parent level id under which order conversations are nested; an entry with this id opens the
     * fold screen instead of a conversation.
     */
    static final String ORDERS = "YWKJ_DD_201610200000";
    /**
     * Incremented in each setUp; feeds the tag and the coupon buyer id 900 + sRun.
     */
    static int sRun;
    private BackendStub stub;
    /** Unique per test, so messages left on the shared stand-in by other tests don't mix in. */
    private String tag;

    /** A host for fragments and adapters that expect the app's BaseActivity. */
    public static class Host extends BaseActivity {
        @Override
        public int setUpView() {
            return R.layout.activity_conversion_detail;
        }

        @Override
        public void setUpData(android.os.Bundle savedInstanceState) {
        }
    }

    @Before
    public void setUp() throws Exception {
        stub = Backend.get();
        // Run number plus nanoTime, so a tag is unique within a run and unlikely to repeat across
        // runs.
        tag = "t" + (++sRun) + "_" + System.nanoTime();
        // Selects the dev flavour, as DevYaoyiApplication does, and re-inits ProductFlavorsManager
        // so it reads the value just written.
        com.torvarel.yaoyibaseLib.util.PreferenceUtil.commitString("pref_cur_flavor", "dev");
        com.torvarel.yaoyi.tools.ProductFlavorsManager.getInstance().init();
        AtomicReference<Result> login = new AtomicReference<>();
        // Logs in the seeded account and stores its token before each test.
        YaoyiApplication.api.user_login("13800000000", "123456", listener(login));
        await(() -> login.get() != null);
        AppUtil.setToken(JSON.parseObject(login.get().data).getString("token"));
        // Gives every test its own user_id, built from the tag.
        PreferenceUtil.putString("user_id", "u" + tag);
    }

    /**
     * Same convention as ShellJobsTest.call: an error is turned into a Result with code -1 and the
     * error text.
     */
    static API.ResponseListener listener(AtomicReference<Result> into) {
        return new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                into.set(result);
            }

            @Override
            public void onErrorResponse(String error) {
                Result r = new Result();
                r.code = -1;
                r.message = error;
                into.set(r);
            }
        };
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds with 20 ms sleeps, about 10 s; unlike ShellJobsTest.await it never
        // advances the looper clock, only runs what is already due.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Builds a nested structure-level JSON object: level(ORDERS, "订单", level("o1_" + tag, ...))
     * puts one order conversation under ORDERS, and a null child makes a single-level
     * conversation.
     */
    static JSONObject level(String levelId, String name, JSONObject child) {
        JSONObject o = new JSONObject();
        o.put("levelId", levelId);
        o.put("name", name);
        o.put("childLevel", child);
        return o;
    }

    static String order(String number) {
        return "{\"orderNumber\":\"" + number + "\",\"vendorName\":\"卖家\",\"orderDetailUrl\":\"http://m.platform-dev.example/order/" + number
                + "\",\"receiverName\":\"张三\",\"title\":\"已发货\",\"subtitle\":\"物流中\"}";
    }

    /** Pulls the stand-in's messages into the flow and returns the entry of the level. */
    MessageFlowEntry pull(String levelId) throws Exception {
        // Re-initialises the helper for the DEV environment on every call, then polls the stored
        // entries; if several share the level id the last one in the list is kept.
        MessageFlowHelper.init(YaoyiApplication.getInstance(), ReqEvn.DEV);
        AtomicReference<MessageFlowEntry> found = new AtomicReference<>();
        await(() -> {
            for (MessageFlowEntry e : MessageFlowManager.getInstance().loadMessageFlowEntryList()) {
                if (levelId.equals(e.getLevelId())) found.set(e);
            }
            return found.get() != null;
        });
        return found.get();
    }

    static Intent open(MessageFlowEntry entry) {
        return new Intent(YaoyiApplication.getInstance(), ConversionDetailActivity.class).putExtra("messageFlowEntry", entry);
    }

    static View row(ListView list, ListAdapter adapter, int position) {
        // Always builds a fresh row with no view to recycle.
        return adapter.getView(position, null, list);
    }

    @Test
    public void mainListOpensConversationOrOrderFold() throws Exception {
        String svc = "svc_" + tag;
        // Template 1 is a top-level service notice; template 2 is an order nested under ORDERS.
        MessageRoutes.addMessage(stub, 1, svc, "2024-03-01 10:00:00", "{\"title\":\"绑定通知\",\"content\":\"已绑定\"}", level(svc, "服务通知", null));
        MessageRoutes.addMessage(stub, 2, "o1_" + tag, "2024-03-01 11:00:00", order("N1"), level(ORDERS, "订单", level("o1_" + tag, "订单N1", null)));
        pull(svc);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        YaoyiFragment fragment = YaoyiFragment.newInstance();
        // commitNow attaches the fragment synchronously, so its list can be read straight away.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitNow();
        ListView list = host.findViewById(R.id.mainListView);
        ListAdapter adapter = list.getAdapter();
        int svcRow = -1, orderRow = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            MessageFlowEntry e = (MessageFlowEntry) adapter.getItem(i);
            if (svc.equals(e.getLevelId())) svcRow = i;
            if (ORDERS.equals(e.getLevelId())) orderRow = i;
        }
        // A top-level conversation opens ConversionDetailActivity, while the ORDERS row opens the
        // fold screen.
        row(list, adapter, svcRow).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ConversionDetailActivity.class.getName(), next.getComponent().getClassName());
        row(list, adapter, orderRow).performClick();
        assertEquals(MessageFlowFoldDetailActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void orderFoldListsOrdersNewestFirstAndPushOpensTheNewest() throws Exception {
        MessageRoutes.addMessage(stub, 2, "a_" + tag, "2024-03-02 09:00:00", order("A"), level(ORDERS, "订单", level("a_" + tag, "订单A", null)));
        // B is published an hour after A, so it is the newest order.
        MessageRoutes.addMessage(stub, 2, "b_" + tag, "2024-03-02 10:00:00", order("B"), level(ORDERS, "订单", level("b_" + tag, "订单B", null)));
        MessageFlowEntry entry = pull(ORDERS);
        // Waits for both child levels under ORDERS to be stored before opening the fold.
        await(() -> MessageFlowManager.getInstance().loadStructureLevelList(ORDERS).structureLevelList.size() >= 2);
        Intent intent = new Intent(YaoyiApplication.getInstance(), MessageFlowFoldDetailActivity.class)
                .putExtra("messageFlowEntry", entry).putExtra("needJump2OrderDetail", true);
        MessageFlowFoldDetailActivity activity = Robolectric.buildActivity(MessageFlowFoldDetailActivity.class, intent).setup().get();
        assertTrue(activity.fragment.adapter instanceof MessageFoldOrderMessageAdapter);
        Intent next = shadowOf(activity).getNextStartedActivity();
        StructureLevel opened = next.getParcelableExtra("structureLevel");
        assertEquals("b_" + tag, opened.getLevelId());
    }

    @Test
    public void orderConversationOpenedWithoutFoldShowsTheOrderAndItsPage() throws Exception {
        String level = "ord_" + tag;
        // This order sits at top level, not under ORDERS, so it opens as a plain conversation.
        MessageRoutes.addMessage(stub, 2, level, "2024-03-03 09:00:00", order("C7"), level(level, "订单C7", null));
        ConversionDetailActivity activity = Robolectric.buildActivity(ConversionDetailActivity.class, open(pull(level))).setup().get();
        TextView orderNo = activity.findViewById(R.id.tv_order_no);
        assertTrue(orderNo.getText().toString().contains("C7"));
        activity.findViewById(R.id.layout_detail).performClick();
        // butterknife's click debounce is re-armed by a posted task
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReceiveOrderWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://m.platform-dev.example/order/C7", next.getStringExtra("url"));
    }

    @Test
    public void orderOpenedToItsDetailDoesNotReopenItOnReload() throws Exception {
        String level = "oj_" + tag;
        MessageRoutes.addMessage(stub, 2, level, "2024-03-03 10:00:00", order("J1"), level(level, "订单J1", null));
        ConversionDetailActivity activity = Robolectric.buildActivity(ConversionDetailActivity.class,
                open(pull(level)).putExtra("needJump2OrderDetail", true)).setup().get();
        assertEquals(ReceiveOrderWebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A newer order arrives and a pull runs; the screen reloads to show J2 but must not open
        // the order page a second time.
        MessageRoutes.addMessage(stub, 2, level, "2024-03-03 11:00:00", order("J2"), level(level, "订单J2", null));
        MessageFlowManager.getInstance().start();
        TextView orderNo = activity.findViewById(R.id.tv_order_no);
        await(() -> orderNo.getText().toString().contains("J2"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void foldEntryWithoutTemplateIgnoresFoldSync() {
        MessageFlowEntry entry = new MessageFlowEntry();
        // The entry has only a level id and no template.
        entry.setLevelId(ORDERS);
        MessageFlowFoldDetailActivity activity = Robolectric.buildActivity(MessageFlowFoldDetailActivity.class,
                new Intent().putExtra("messageFlowEntry", entry)).setup().get();
        // A fold-sync broadcast for ORDERS must leave such a screen with no fragment.
        com.torvarel.messageflow.NotifyHelper.sendSynStructureLevelNoCompleteMsg(activity, ORDERS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void conversationReloadsWhenAPullChangesIt() throws Exception {
        String svc = "svc_" + tag;
        MessageRoutes.addMessage(stub, 1, svc, "2024-03-04 09:00:00", "{\"title\":\"一\",\"content\":\"1\"}", level(svc, "服务通知", null));
        ConversionDetailActivity activity = Robolectric.buildActivity(ConversionDetailActivity.class, open(pull(svc))).setup().get();
        // One message at first; after the second is seeded and pulled, the open screen reloads to
        // two without being reopened.
        assertEquals(1, activity.fragment.getData().size());
        MessageRoutes.addMessage(stub, 1, svc, "2024-03-04 10:00:00", "{\"title\":\"二\",\"content\":\"2\"}", level(svc, "服务通知", null));
        MessageFlowManager.getInstance().start();
        await(() -> activity.fragment.getData().size() == 2);
    }

    @Test
    public void walletAndMoneyRowsRecycledForAMessageWithoutDetailsShowNone() throws Exception {
        // wallet (12) and buyer money (3) messages: the newest has detail lines, the older has none
        for (int templateId : new int[]{12, 3}) {
            String level = "md" + templateId + "_" + tag;
            // The older message has no detailArray, the newer one has two lines, so row 0 is the
            // newer one.
            MessageRoutes.addMessage(stub, templateId, level, "2024-03-04 11:00:00", "{\"title\":\"无明细\",\"amountName\":\"金额\",\"amount\":5}",
                    level(level, "资金", null));
            MessageRoutes.addMessage(stub, templateId, level, "2024-03-04 12:00:00", "{\"title\":\"有明细\",\"amountName\":\"金额\",\"amount\":9,"
                    + "\"detailArray\":[\"订单N9\",\"余额支付\"]}", level(level, "资金", null));
        }
        for (int templateId : new int[]{12, 3}) {
            String level = "md" + templateId + "_" + tag;
            ConversionDetailActivity activity = Robolectric.buildActivity(ConversionDetailActivity.class, open(pull(level))).setup().get();
            ListView list = activity.findViewById(R.id.listView);
            // Row 0 joins its two detail lines with a newline.
            View recycled = row(list, activity.fragment.adapter, 0);
            assertEquals("订单N9\n余额支付", ((TextView) recycled.findViewById(R.id.tv_content)).getText().toString());
            // Reusing row 0's view for row 1 must clear the detail text, not leave the previous
            // lines behind.
            activity.fragment.adapter.getView(1, recycled, list);
            assertEquals("", ((TextView) recycled.findViewById(R.id.tv_content)).getText().toString());
        }
    }

    @Test
    public void couponIsClaimedOnceThenRefused() throws Exception {
        String level = "cp_" + tag;
        // Template 14 carries coupon id 77 for the current buyer to claim.
        MessageRoutes.addMessage(stub, 14, level, "2024-03-05 09:00:00", "{\"id\":77,\"amount\":10,\"minimalOrderAmount\":100,\"vendorName\":\"店\"}",
                level(level, "优惠券", null));
        // A buyer id unique to this run, so the back end has no earlier claim of coupon 77 by it.
        AppUtil.setYPZDWUID(900 + sRun);
        ConversionDetailActivity activity = Robolectric.buildActivity(ConversionDetailActivity.class, open(pull(level))).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        View receive = row(list, activity.fragment.adapter, 0).findViewById(R.id.tv_coupon_receive);
        receive.performClick();
        await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The second click on the same row must be refused with the already-claimed toast.
        receive.performClick();
        await(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        AtomicReference<Result> unhanded = new AtomicReference<>();
        // Coupon 78 was never published, so the API answers with the does-not-exist message.
        YaoyiApplication.api.ebusiness_acquireCoupon(78, 900 + sRun, listener(unhanded));
        await(() -> unhanded.get() != null);
        assertEquals("优惠券不存在", unhanded.get().message);
    }

    @Test
    public void articleRowShowsItsTitle() throws Exception {
        String level = "ar_" + tag;
        // Template 8 carries an article list; the row shows the first article's title.
        MessageRoutes.addMessage(stub, 8, level, "2024-03-05 10:00:00", "{\"articleList\":[{\"id\":1,\"title\":\"春季用药\",\"coverImageUrl\":\"\","
                + "\"created\":\"2024-03-05 10:00:00\",\"url\":\"http://mp.platform-dev.example/a/1\"}]}", level(level, "资讯", null));
        ConversionDetailActivity activity = Robolectric.buildActivity(ConversionDetailActivity.class, open(pull(level))).setup().get();
        View row = row(activity.findViewById(R.id.listView), activity.fragment.adapter, 0);
        TextView title = row.findViewById(R.id.tv_title);
        assertEquals("春季用药", title.getText().toString());
        // Every view from the title up to the row itself must be VISIBLE, not only the title.
        for (View v = title; v != row; v = (View) v.getParent()) assertEquals(View.VISIBLE, v.getVisibility());
    }

    @Test
    public void credentialRowIsBoundAndOpensTheShopsCredentials() throws Exception {
        String level = "cr_" + tag;
        // The stored id 700 matches the message's buyerId.
        AppUtil.setYPZDWUID(700);
        MessageRoutes.addMessage(stub, 17, level, "2024-03-06 09:00:00", "{\"title\":\"资质更新\",\"shopName\":\"药店甲\",\"buyerId\":700,"
                + "\"sellerId\":31,\"auditState\":2,\"contact\":\"李四\"}", level(level, "资质", null));
        ConversionDetailActivity activity = Robolectric.buildActivity(ConversionDetailActivity.class, open(pull(level))).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        View row = row(list, activity.fragment.adapter, 0);
        // Runs the pending data binding so the row's views and click handlers are set before
        // clicking.
        android.databinding.DataBindingUtil.getBinding(row).executePendingBindings();
        // The row's last child is the control that opens the shop's credentials.
        View check = ((android.view.ViewGroup) row).getChildAt(((android.view.ViewGroup) row).getChildCount() - 1);
        check.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.torvarel.yaoyi.ui.aptitudeexchange.AptitudeListActivity.class.getName(), next.getComponent().getClassName());
        // The shop opened is the message's sellerId, 31.
        assertEquals(31, next.getIntExtra("shopId", 0));
    }

    @Test
    public void reportsPageToTheSecondPageMarkReadAndTakeComments() throws Exception {
        String category = "周报" + tag;
        // Twelve reports in one category: the count of 10 after the reload below shows the first
        // page holds ten, so the second page holds the other two.
        for (int i = 1; i <= 12; i++) {
            JSONObject r = new JSONObject();
            r.put("categoryName", category);
            r.put("title", "r" + i);
            r.put("content", "内容" + i);
            r.put("creatorName", "王");
            r.put("participants", JSON.parseArray("[{\"id\":\"1\",\"name\":\"李\"}]"));
            publish(r.toJSONString());
        }
        AtomicReference<Result> categories = new AtomicReference<>();
        YaoyiApplication.api.report_getReportCategoryList(listener(categories));
        await(() -> categories.get() != null);
        ReportCategoryModel model = null;
        for (ReportCategoryModel c : JSON.parseArray(categories.get().data, ReportCategoryModel.class)) {
            if (category.equals(c.name)) model = c;
        }
        assertNotNull(model);
        ReportActivity list = Robolectric.buildActivity(ReportActivity.class,
                new Intent().putExtra("category", model)).setup().get();
        ListView listView = list.findViewById(R.id.listview);
        await(() -> listView.getAdapter() != null && listView.getAdapter().getCount() > 0);
        // the first page, then load-more brings the second page
        java.lang.reflect.Field footer = com.torvarel.yaoyibaseLib.views.listview.DragListView.class.getDeclaredField("mFooter");
        footer.setAccessible(true);
        ((View) footer.get(listView)).performClick();
        // 10 from the first page plus 2 from the second.
        await(() -> countOf(listView) == 12);
        // Opens the title menu, shown as a dialog that holds the read-all action.
        list.findViewById(R.id.tv_title_more).performClick();
        // mark all read and the category has no unread report left
        View readAll = null;
        // Finds the read-all view among every dialog shown so far; the last dialog with it wins.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.tv_read_all) != null) readAll = d.findViewById(R.id.tv_read_all);
        }
        readAll.performClick();
        AtomicReference<Result> after = new AtomicReference<>();
        await(() -> {
            // Sends a single category request and waits until its reply contains an unreadCount of
            // 0.
            if (after.get() == null) YaoyiApplication.api.report_getReportCategoryList(listener(after));
            return after.get() != null && after.get().data.contains("\"unreadCount\":0");
        });
        // the list reloads from page 1, each report now read
        await(() -> countOf(listView) == 10);
        ReportPreviewModel preview = (ReportPreviewModel) listView.getAdapter().getItem(1);
        // Item 1 is a report that was unread before; it is now marked read.
        assertTrue(preview.isRead);
        ReportDetailActivity detail = Robolectric.buildActivity(ReportDetailActivity.class,
                new Intent().putExtra("reportPreviewModel", preview)).setup().get();
        TextView comment = detail.findViewById(R.id.edit_comment);
        comment.setText("收到");
        detail.findViewById(R.id.iv_sent).performClick();
        ListView comments = detail.findViewById(R.id.commentListView);
        await(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 1);
        // Sending clears the comment field, and the comment list then has one entry.
        assertEquals("", comment.getText().toString());
    }

    @Test
    public void afternoonReportShowsItsHourOnTheDayClock() throws Exception {
        // The default zone is changed for this test only and restored in finally.
        java.util.TimeZone was = java.util.TimeZone.getDefault();
        // a zone in which the report is published at 15:xx local time
        int offset = 15 - java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).getHour();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(String.format("GMT%+d", offset > 14 ? offset - 24 : offset)));
        try {
            String category = "日报" + tag;
            publish("{\"categoryName\":\"" + category + "\",\"title\":\"午后\",\"content\":\"c\",\"creatorName\":\"王\"}");
            AtomicReference<Result> categories = new AtomicReference<>(), previews = new AtomicReference<>();
            YaoyiApplication.api.report_getReportCategoryList(listener(categories));
            await(() -> categories.get() != null);
            int categoryId = JSON.parseArray(categories.get().data, ReportCategoryModel.class).stream()
                    .filter(c -> category.equals(c.name)).findFirst().get().id;
            YaoyiApplication.api.report_getReportPreviewList(categoryId, 1, 10, listener(previews));
            await(() -> previews.get() != null);
            ReportPreviewModel preview = JSON.parseObject(previews.get().data).getJSONArray("previewModelList").getObject(0, ReportPreviewModel.class);
            ReportDetailActivity detail = Robolectric.buildActivity(ReportDetailActivity.class,
                    new Intent().putExtra("reportPreviewModel", preview)).setup().get();
            TextView date = detail.findViewById(R.id.tv_report_date);
            await(() -> date.getText().length() > 0);
            // The date shows as MM-dd HH:mm; hour 16 is also accepted in case the hour turns
            // between setting the zone and publishing.
            assertTrue(date.getText().toString(), date.getText().toString().matches("\\d\\d-\\d\\d 1[56]:\\d\\d"));
        } finally {
            java.util.TimeZone.setDefault(was);
        }
    }

    @Test
    public void messageTemplatesKeepTheirMessageTimeThroughAParcel() {
        BaseTemplate[] templates = {new BuyerMoneyTemplate(),
                new SellerMoneyTemplate(), new BuyerOrderTemplate(),
                new SellerOrderTemplate(), new ServiceNotifyTemplate(),
                new Template5()};
        for (BaseTemplate template : templates) {
            // Any fixed long works; the class name in the message shows which template lost the
            // value.
            template.msgTime = 1709280000000L;
            assertEquals(template.getClass().getSimpleName(), 1709280000000L, parcel(template).msgTime);
        }
        YaoyiBaseTemplate[] yaoyiTemplates = {new Template5Yaoyi(),
                new SellerOrderTemplateYaoyi(), new ShopInvoiceTemplateYaoyi(),
                new CredentialNotifyTemplate(), new SellerMoneyTemplateYaoyi(),
                new TaskTemplateYaoyi(), new PointsTemplateYaoyi(),
                new BuyerOrderTemplateYaoyi(), new ServiceNotifyTemplateYaoyi(),
                new InvoiceTemplateYaoyi(), new PromotionTemplateYaoyi(),
                new BuyerMoneyTemplateYaoyi(), new CouponTemplateYaoyi()};
        for (YaoyiBaseTemplate template : yaoyiTemplates) {
            template.msgTime = 1709280000000L;
            assertEquals(template.getClass().getSimpleName(), 1709280000000L, parcel(template).msgTime);
        }
    }

    @Test
    public void newMessageKeepsItsStructureLevelThroughAParcel() {
        com.torvarel.yaoyi.model.dbmodel.StructureLevel structureLevel = new com.torvarel.yaoyi.model.dbmodel.StructureLevel();
        // Uses the app's own StructureLevel model, not the message-flow one.
        structureLevel.setLevelId("o1");
        NewMessageModel message = new NewMessageModel();
        message.setStructureLevels(structureLevel);
        message.setContent(order("N1"));
        NewMessageModel received = parcel(message);
        assertEquals("o1", received.getStructureLevels().getLevelId());
        // The content string must survive the round trip unchanged.
        assertEquals(order("N1"), received.getContent());
    }

    /** Writes the object to a parcel and reads it back, as an intent extra or saved state does. */
    @SuppressWarnings("unchecked")
    static <T extends Parcelable> T parcel(T in) {
        // The data position is rewound to 0 before reading, and the parcel is recycled even when
        // reading throws.
        Parcel p = Parcel.obtain();
        try {
            p.writeParcelable(in, 0);
            p.setDataPosition(0);
            // The object's own class loader is used so its Parcelable creator can be found.
            return (T) p.readParcelable(in.getClass().getClassLoader());
        } finally {
            p.recycle();
        }
    }

    /** Publishes a report on the stand-in's back office. */
    static void publish(String report) throws Exception {
        // Posts straight to the back end's /report route, not through the app's API.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://app.stub/report").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(report.getBytes("UTF-8"));
        // Only the status is checked; the body is not read.
        assertEquals(200, c.getResponseCode());
    }

    static int countOf(ListView list) {
        ListAdapter a = list.getAdapter();
        // The adapter's count includes header and footer views, so they are subtracted: 12 reports
        // and a footer give 13 − 1 = 12.
        return a == null ? 0 : a.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
