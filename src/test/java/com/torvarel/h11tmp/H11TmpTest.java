package com.torvarel.h11tmp;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.torvarel.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Temporary checks of helper h11 (deleted before the report). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class H11TmpTest {
    static final String[] LAYOUTS = {"activity_conversion_detail", "fragment_conversation_base_layout", "fragment_message_fold_base_layout",
            "fragment_buyer_order_progress", "activity_report", "activity_report_category", "activity_report_detail", "layout_report_list_more",
            "activity_task_detail_comment_item", "layout_item_comment_attachment_drawview", "layout_item_service_notify_list",
            "layout_item_buyer_order_notify_list", "layout_item_buyer_money_notify_list", "layout_item_seller_order_notify_list",
            "layout_item_audit_notify_list", "layout_item_coupon_notify_list", "layout_item_invoice_notify_list",
            "layout_item_credential_notify_listview", "layout_item_article_list", "layout_item_article_list_single_item",
            "layout_item_promotion_list", "layout_item_promotion_list_single_item", "layout_item_member_special_supply_list",
            "layout_item_report_list"};

    @Test
    public void inflate() {
        Application app = RuntimeEnvironment.getApplication();
        app.setTheme(android.R.style.Theme_Material_Light);
        app.getApplicationInfo().nativeLibraryDir = app.getCacheDir().getPath();
        Fresco.initialize(app);
        List<String> bad = new ArrayList<>();
        for (String n : LAYOUTS) {
            int id = app.getResources().getIdentifier(n, "layout", app.getPackageName());
            try {
                if (id == 0) throw new IllegalStateException("no id");
                LayoutInflater.from(app).inflate(id, new FrameLayout(app), false);
            } catch (Throwable t) {
                Throwable c = t;
                while (c.getCause() != null) c = c.getCause();
                bad.add(n + ": " + c);
            }
        }
        if (!bad.isEmpty()) throw new AssertionError(String.join("\n", bad));
    }

    static String http(String method, String url, String token, String type, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Cookie", "token=" + token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream o = c.getOutputStream()) {
                o.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void reports() throws Exception {
        Backend.get();
        String api = "http://api.platform-dev.example/api";
        JSONObject login = JSON.parseObject(http("POST", api + "/user/login", null, "application/x-www-form-urlencoded", "phone=13800000000&password=123456"));
        System.out.println(login);
        String token = login.getJSONObject("data").getString("token");
        for (int i = 1; i <= 12; i++) {
            http("POST", "http://app.stub/report", null, "application/json",
                    "{\"categoryName\":\"周报\",\"title\":\"r" + i + "\",\"content\":\"<a href='http://x'>c</a>\",\"creatorName\":\"王\",\"participants\":[{\"id\":\"1\",\"name\":\"李\"}]}");
        }
        System.out.println(http("GET", api + "/report/getReportCategoryList", token, null, null));
        JSONObject p2 = JSON.parseObject(http("GET", api + "/report/getReportPreviewList?categoryId=1&pageIndex=2&pageSize=10", token, null, null));
        System.out.println(p2);
        assertEquals(2, p2.getJSONObject("data").getJSONArray("previewModelList").size());
        System.out.println(http("GET", api + "/report/getReportDetail?reportId=3", token, null, null));
        System.out.println(http("POST", api + "/report/commentReportJSON", token, "application/json", "{\"reportId\":3,\"content\":\"好\",\"senderName\":\"张\"}"));
        System.out.println(http("GET", api + "/report/getReportCommentList?reportId=3", token, null, null));
        System.out.println(http("POST", api + "/report/markAllReportAsRead", token, "application/x-www-form-urlencoded", "categoryId=1"));
        System.out.println(http("GET", api + "/report/getReportCategoryList", token, null, null));
        System.out.println(http("POST", "http://soa.platform-dev.example/coupon/rest", token, "application/x-www-form-urlencoded", "Method=coupon.coupon.acquireshopcoupon&Format=json&Args=%7B%22coupon_id%22%3A5%2C%22userid%22%3A9%7D"));
        System.out.println(http("POST", "http://soa.platform-dev.example/coupon/rest", token, "application/x-www-form-urlencoded", "Method=coupon.coupon.acquireshopcoupon&Format=json&Args=%7B%22coupon_id%22%3A5%2C%22userid%22%3A9%7D"));
    }
}
