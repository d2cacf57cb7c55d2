package com.torvarel.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Back-end stand-in routes of the message screens: the reports (填报) with categories, the paged
 * report list, a report's detail and comments, adding a comment and marking a category read (api
 * host, /api/report/...; times in seconds), and claiming a coupon of a coupon message (soa host,
 * /coupon/rest coupon.coupon.acquireshopcoupon: a coupon some coupon message handed out, once per
 * e-commerce user and coupon).
 *
 * Reports are published on the back-office host app.stub ({categoryName, categoryImageUrl, title,
 * content, creatorName, participants: [{id, name}]}); a new category name makes a new category.
 * Each user's reads are kept apart: opening a report's detail or marking its category read
 * records the time, so the report is read, and a comment added later makes it "new comment".
 */
final class ReportRoutes {
    private static final String API = "api\\.platform-dev\\.example";
    private static final String ADMIN = "app\\.stub";
    private static final String SOA = "soa\\.platform-dev\\.example";

    private ReportRoutes() {
    }

    private static final class State {
        /** Categories in creation order: id, name, imageUrl. */
        final List<JSONObject> categories = new CopyOnWriteArrayList<>();
        /** Reports in publication order: id, categoryId, title, content, creatorName, createDate, participantList, updateDate, updateMessage, lastCommentDate. */
        final List<JSONObject> reports = new CopyOnWriteArrayList<>();
        /** Comments by report id. */
        final Map<Integer, List<JSONObject>> comments = new ConcurrentHashMap<>();
        /** Per person: report id to the time (seconds) it was last read. */
        final Map<String, Map<Integer, Long>> reads = new ConcurrentHashMap<>();
        final AtomicInteger nextCategory = new AtomicInteger(1);
        final AtomicInteger nextReport = new AtomicInteger(1);
        final AtomicInteger nextComment = new AtomicInteger(1);
        /** Claimed coupons as "userid/coupon_id". */
        final Set<String> claimed = ConcurrentHashMap.newKeySet();

        JSONObject report(int id) {
            for (JSONObject r : reports) {
                if (r.getIntValue("id") == id) return r;
            }
            return null;
        }

        Map<Integer, Long> reads(String personId) {
            return reads.computeIfAbsent(personId, k -> new ConcurrentHashMap<>());
        }

        boolean isRead(String personId, JSONObject report) {
            return reads(personId).containsKey(report.getIntValue("id"));
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    static void register(BackendStub stub) {
        State s = new State();

        // Back office: publish a report.
        stub.route("POST", ADMIN, "/report", call -> {
            JSONObject o = call.json();
            String categoryName = o.getString("categoryName");
            JSONObject category = null;
            for (JSONObject c : s.categories) {
                if (c.getString("name").equals(categoryName)) category = c;
            }
            if (category == null) {
                category = new JSONObject(true);
                category.put("id", s.nextCategory.getAndIncrement());
                category.put("name", categoryName);
                category.put("imageUrl", o.getString("categoryImageUrl"));
                s.categories.add(category);
            }
            JSONObject r = new JSONObject(true);
            r.put("id", s.nextReport.getAndIncrement());
            r.put("categoryId", category.getIntValue("id"));
            r.put("title", o.getString("title"));
            r.put("content", o.getString("content"));
            r.put("creatorName", o.getString("creatorName"));
            r.put("createDate", now());
            JSONArray participants = o.getJSONArray("participants");
            r.put("participantList", participants == null ? new JSONArray() : participants);
            r.put("updateDate", now());
            r.put("updateMessage", o.getString("creatorName"));
            r.put("lastCommentDate", 0L);
            s.reports.add(r);
            return Reply.ok(r);
        });

        stub.route("GET", API, "/api/report/getReportCategoryList", call -> withUser(stub, call, personId -> {
            JSONArray list = new JSONArray();
            for (JSONObject c : s.categories) {
                int unread = 0;
                for (JSONObject r : s.reports) {
                    if (r.getIntValue("categoryId") == c.getIntValue("id") && !s.isRead(personId, r)) unread++;
                }
                JSONObject item = new JSONObject(true);
                item.putAll(c);
                item.put("unreadCount", unread);
                list.add(item);
            }
            return Reply.ok(list);
        }));

        // Newest first, pageIndex from 1.
        stub.route("GET", API, "/api/report/getReportPreviewList", call -> withUser(stub, call, personId -> {
            int categoryId = Integer.parseInt(call.query("categoryId"));
            int pageIndex = Integer.parseInt(call.query("pageIndex"));
            int pageSize = Integer.parseInt(call.query("pageSize"));
            List<JSONObject> inCategory = new ArrayList<>();
            for (JSONObject r : s.reports) {
                if (r.getIntValue("categoryId") == categoryId) inCategory.add(0, r);
            }
            JSONArray page = new JSONArray();
            for (int i = (pageIndex - 1) * pageSize; i < inCategory.size() && i < pageIndex * pageSize; i++) {
                JSONObject r = inCategory.get(i);
                Long readAt = s.reads(personId).get(r.getIntValue("id"));
                JSONObject p = new JSONObject(true);
                p.put("id", r.getIntValue("id"));
                p.put("title", r.getString("title"));
                p.put("content", r.getString("content"));
                p.put("isRead", readAt != null);
                p.put("isNewComment", readAt != null && r.getLongValue("lastCommentDate") > readAt);
                p.put("updateDate", r.getLongValue("updateDate"));
                p.put("updateMessage", r.getString("updateMessage"));
                page.add(p);
            }
            JSONObject pageInfo = new JSONObject(true);
            pageInfo.put("totalPage", (inCategory.size() + pageSize - 1) / pageSize);
            JSONObject data = new JSONObject(true);
            data.put("previewModelList", page);
            data.put("pageInfo", pageInfo);
            return Reply.ok(data);
        }));

        // Reading the detail marks the report read for this user.
        stub.route("GET", API, "/api/report/getReportDetail", call -> withUser(stub, call, personId -> {
            JSONObject r = s.report(Integer.parseInt(call.query("reportId")));
            if (r == null) return Reply.error(1, "填报不存在");
            s.reads(personId).put(r.getIntValue("id"), now());
            JSONObject d = new JSONObject(true);
            d.put("title", r.getString("title"));
            d.put("content", r.getString("content"));
            d.put("creatorName", r.getString("creatorName"));
            d.put("createDate", r.getLongValue("createDate"));
            d.put("participantList", r.getJSONArray("participantList"));
            return Reply.ok(d);
        }));

        stub.route("GET", API, "/api/report/getReportCommentList", call -> withUser(stub, call, personId -> {
            int reportId = Integer.parseInt(call.query("reportId"));
            if (s.report(reportId) == null) return Reply.error(1, "填报不存在");
            List<JSONObject> comments = s.comments.get(reportId);
            return Reply.ok(comments == null ? new JSONArray() : new JSONArray(new ArrayList<Object>(comments)));
        }));

        // JSON body {content, reportId, imageAttachmentList, senderName}.
        stub.route("POST", API, "/api/report/commentReportJSON", call -> withUser(stub, call, personId -> {
            JSONObject o = call.json();
            JSONObject r = s.report(o.getIntValue("reportId"));
            if (r == null) return Reply.error(1, "填报不存在");
            String content = o.getString("content");
            if (content == null || content.trim().isEmpty()) return Reply.error(1, "评论内容为空");
            JSONObject c = new JSONObject(true);
            c.put("id", s.nextComment.getAndIncrement());
            c.put("content", content);
            c.put("senderName", o.getString("senderName"));
            c.put("sentDate", now());
            c.put("sourceType", 0);
            JSONArray images = o.getJSONArray("imageAttachmentList");
            c.put("imageAttachmentList", images == null ? new JSONArray() : images);
            s.comments.computeIfAbsent(r.getIntValue("id"), k -> new CopyOnWriteArrayList<>()).add(c);
            r.put("updateDate", c.getLongValue("sentDate"));
            r.put("updateMessage", o.getString("senderName") + "：" + content);
            r.put("lastCommentDate", c.getLongValue("sentDate"));
            s.reads(personId).put(r.getIntValue("id"), c.getLongValue("sentDate"));
            return Reply.ok(c);
        }));

        // Form field organizationId, in which the app sends the category's id: every report of the
        // category becomes read for this user.
        stub.route("POST", API, "/api/report/markAllReportAsRead", call -> withUser(stub, call, personId -> {
            String categoryId = call.form("organizationId");
            if (categoryId == null) return Reply.error(1, "organizationId为空");
            int marked = 0;
            for (JSONObject r : s.reports) {
                if (String.valueOf(r.getIntValue("categoryId")).equals(categoryId)) {
                    s.reads(personId).put(r.getIntValue("id"), now());
                    marked++;
                }
            }
            return Reply.ok(marked);
        }));

        stub.route("POST", SOA, "/coupon/rest", call -> {
            String method = call.form("Method");
            if (!"coupon.coupon.acquireshopcoupon".equals(method)) return soa("Error", "unknown Method " + method, null);
            JSONObject args = JSON.parseObject(call.form("Args"));
            int userid = args.getIntValue("userid");
            int couponId = args.getIntValue("coupon_id");
            if (userid <= 0) return soa("Error", "用户未绑定商城账号", null);
            // A coupon reaches the user in a coupon message (template 14, CouponTemplateYaoyi): its id is claimable.
            if (!MessageRoutes.handedOut(stub, 14, "id", couponId)) return soa("Error", "优惠券不存在", null);
            if (!s.claimed.add(userid + "/" + couponId)) return soa("Error", "您已领取过该优惠券", null);
            return soa("Success", "", new JSONArray());
        });
    }

    /** {Status, Message, Data}: the envelope of the soa host's rest services. */
    private static String soa(String status, String message, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("Status", status);
        o.put("Message", message);
        o.put("Data", data);
        return JSON.toJSONString(o, SerializerFeature.WriteMapNullValue);
    }

    private static Object withUser(BackendStub stub, Call call, UserCall handler) throws Exception {
        JSONObject user = AccountRoutes.user(stub, call);
        return user == null ? Reply.error(3, "token失效") : handler.handle(user.getString("personId"));
    }

    private interface UserCall {
        Object handle(String personId) throws Exception;
    }
}
