package com.torvarel.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Back-end stand-in routes for the app's own services: orders, invoices, prescriptions, aptitude exchange, makers.
 *
 * The app's Retrofit sources (yaoyi/data): user tag, sample graphs and IM token on the api host;
 * aptitude exchange and shop invoices on the e-commerce host (envelope {status, data, error}, status 1
 * is success); the maker plan and hot-selling makers on the maker host. What only the real back office
 * would decide (a user's tags, sample graphs, makers, an exchange between a buyer and a shop, a shop's
 * invoices) is published first on the host app.stub; the services then answer from it and from what
 * the app sends.
 */
final class AppRoutes {
    private static final String API = "api\\.platform-dev\\.example";
    private static final String EC = "rest\\.platform-dev\\.example";
    private static final String MAKER = "ceres\\.platform-dev\\.example";
    private static final String ADMIN = "app\\.stub";

    private AppRoutes() {
    }

    static void register(BackendStub stub) {
        Map<String, JSONArray> userTags = new ConcurrentHashMap<>();
        Map<String, String> imTokens = new ConcurrentHashMap<>();
        Map<String, JSONArray> sampleGraphs = new ConcurrentHashMap<>();
        Map<String, Boolean> makerPlan = new ConcurrentHashMap<>();
        List<JSONObject> makers = new CopyOnWriteArrayList<>();
        List<JSONObject> exchanges = new CopyOnWriteArrayList<>();
        List<JSONObject> aptitudes = new CopyOnWriteArrayList<>();
        List<JSONObject> invoices = new CopyOnWriteArrayList<>();
        AtomicInteger nextAptitudeId = new AtomicInteger(1);

        // Back office: a user's tags ({personId, tagType: [1, ...]}; 1 marks a CA user).
        stub.route("POST", ADMIN, "/userTag", call -> {
            JSONObject o = call.json();
            userTags.put(o.getString("personId"), o.getJSONArray("tagType"));
            return Reply.ok(o);
        });
        // Back office: the sample pictures of a code ({code, sampleGraphUrls: [...]}).
        stub.route("POST", ADMIN, "/sampleGraph", call -> {
            JSONObject o = call.json();
            sampleGraphs.put(o.getString("code"), o.getJSONArray("sampleGraphUrls"));
            return Reply.ok(o);
        });
        // Back office: a maker of an area ({areaCode, makerId, makerName, makerMobile, avatarUrl,
        // productCount, purchaseCount}); joined: {personId} joins the maker plan.
        stub.route("POST", ADMIN, "/maker", call -> {
            JSONObject o = call.json();
            makers.add(o);
            return Reply.ok(o);
        });
        stub.route("POST", ADMIN, "/makerPlan", call -> {
            JSONObject o = call.json();
            makerPlan.put(o.getString("personId"), true);
            return Reply.ok(o);
        });
        // Back office: an aptitude exchange between a buyer and a shop ({buyer: {userId}, seller:
        // {userId, shopName, contact, contactInformation}}); it starts unpaid (auditState 0).
        stub.route("POST", ADMIN, "/certExchange", call -> {
            JSONObject o = call.json();
            long now = System.currentTimeMillis();
            o.put("auditState", 0);
            o.put("createTimestamp", now);
            o.put("updateTimestamp", now);
            exchanges.add(o);
            return Reply.ok(o);
        });
        // Back office: an invoice a shop issued to a buyer ({buyerId, shopId, shopName, amount, code,
        // number, orderNo, kind, issueDate, sellerId}).
        stub.route("POST", ADMIN, "/invoice", call -> {
            JSONObject o = call.json();
            invoices.add(o);
            return Reply.ok(o);
        });

        // api host
        stub.route("GET", API, "/api/user/getUserTag", call -> {
            JSONObject user = AccountRoutes.user(stub, call);
            if (user == null) return Reply.error(3, "token失效");
            JSONArray tags = userTags.get(user.getString("personId"));
            JSONObject data = new JSONObject(true);
            data.put("tagType", tags == null ? new JSONArray() : tags);
            return Reply.ok(data);
        });
        stub.route("GET", API, "/api/sampleGraph/(\\w+)", call -> {
            JSONArray urls = sampleGraphs.get(call.group(1));
            if (urls == null) return Reply.error(1, "no sample graph for " + call.group(1));
            JSONObject data = new JSONObject(true);
            data.put("sampleGraphUrls", urls);
            return Reply.ok(data);
        });
        stub.route("GET", API, "/api/user/imToken", call -> {
            JSONObject user = AccountRoutes.user(stub, call);
            if (user == null) return Reply.error(3, "token失效");
            String token = imTokens.computeIfAbsent(user.getString("personId"),
                    id -> UUID.randomUUID().toString().replace("-", ""));
            JSONObject data = new JSONObject(true);
            data.put("token", token);
            return Reply.ok(data);
        });

        // maker host
        stub.route("GET", MAKER, "/api/makerPlan/hasJoinedMakerPlan", call ->
                Reply.ok(makerPlan.containsKey(String.valueOf(call.query("personId")))));
        stub.route("GET", MAKER, "/api/maker/getList", call -> {
            String areaCode = call.query("areaCode");
            List<JSONObject> ofArea = new ArrayList<>();
            for (JSONObject maker : makers) {
                if (String.valueOf(maker.get("areaCode")).equals(areaCode)) ofArea.add(maker);
            }
            JSONObject data = new JSONObject(true);
            data.put("makerList", page(ofArea, intQuery(call, "page", 1), intQuery(call, "size", 10)));
            data.put("totalCount", ofArea.size());
            return Reply.ok(data);
        });

        // e-commerce host
        stub.route("GET", EC, "/certExchange/getCertExchangeByUserId", call -> {
            String side = intQuery(call, "role", 1) == 1 ? "buyer" : "seller";
            int userId = intQuery(call, "userId", 0);
            JSONArray list = new JSONArray();
            for (JSONObject exchange : exchanges) {
                if (exchange.getJSONObject(side).getIntValue("userId") == userId) list.add(exchange);
            }
            return ec(list);
        });
        stub.route("GET", EC, "/certExchange/getCertChangeSummary", call -> {
            int buyerId = intQuery(call, "buyerId", 0);
            int sellerId = intQuery(call, "sellerId", 0);
            JSONObject exchange = exchange(exchanges, buyerId, sellerId);
            if (exchange == null) return ecError("没有资质兑换记录");
            JSONArray list = new JSONArray();
            for (JSONObject aptitude : aptitudes) {
                if (aptitude.getIntValue("ownerId") == buyerId && aptitude.getIntValue("receiverId") == sellerId) {
                    list.add(aptitude);
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("aptitudeList", list);
            data.put("auditState", exchange.getIntValue("auditState"));
            return ec(data);
        });
        stub.route("POST", EC, "/certExchange/changeCertChangeStatus", call -> {
            JSONObject body = call.json();
            JSONObject exchange = exchange(exchanges, body.getIntValue("buyerId"), body.getIntValue("sellerId"));
            if (exchange == null) return ecError("没有资质兑换记录");
            exchange.put("auditState", body.getIntValue("newStatus"));
            exchange.put("note", body.getString("note"));
            exchange.put("updateTimestamp", System.currentTimeMillis());
            return ec(null);
        });
        stub.route("POST", EC, "/certExchangeCert/addOrUpdateAptitude", call -> {
            JSONObject aptitude = call.json();
            if (aptitude.getString("aptitudeName") == null || aptitude.getJSONArray("picIdList") == null
                    || aptitude.getJSONArray("picIdList").isEmpty()) {
                return ecError("资质名称和图片不能为空");
            }
            int id = aptitude.getIntValue("id");
            if (id != 0) {
                for (JSONObject stored : aptitudes) {
                    if (stored.getIntValue("id") == id) {
                        stored.putAll(aptitude);
                        return ec(id);
                    }
                }
                return ecError("资质不存在");
            }
            id = nextAptitudeId.getAndIncrement();
            aptitude.put("id", id);
            aptitudes.add(aptitude);
            return ec(id);
        });
        stub.route("GET", EC, "/invoice/getInvoicesByShop", call -> {
            int buyerId = intQuery(call, "buyerId", 0);
            int shopId = intQuery(call, "shopId", 0);
            int pageNo = intQuery(call, "pageNo", 1);
            int pageSize = intQuery(call, "pageSize", 10);
            List<JSONObject> ofShop = new ArrayList<>();
            for (JSONObject invoice : invoices) {
                if (invoice.getIntValue("buyerId") == buyerId && invoice.getIntValue("shopId") == shopId) ofShop.add(invoice);
            }
            JSONObject data = new JSONObject(true);
            data.put("list", page(ofShop, pageNo, pageSize));
            data.put("pageNo", pageNo);
            data.put("pageSize", pageSize);
            data.put("rowCount", ofShop.size());
            return ec(data);
        });
    }

    private static JSONObject exchange(List<JSONObject> exchanges, int buyerId, int sellerId) {
        for (JSONObject exchange : exchanges) {
            if (exchange.getJSONObject("buyer").getIntValue("userId") == buyerId
                    && exchange.getJSONObject("seller").getIntValue("userId") == sellerId) {
                return exchange;
            }
        }
        return null;
    }

    private static JSONArray page(List<JSONObject> all, int page, int size) {
        JSONArray list = new JSONArray();
        for (int i = Math.max(0, (page - 1) * size); i < all.size() && i < page * size; i++) list.add(all.get(i));
        return list;
    }

    private static int intQuery(Call call, String name, int defValue) {
        String value = call.query(name);
        return value == null || value.isEmpty() ? defValue : Integer.parseInt(value);
    }

    /** {status, data, error}: the envelope of the e-commerce host; status 1 is success. */
    private static String ec(Object data) {
        JSONObject o = new JSONObject(true);
        o.put("status", 1);
        o.put("data", data);
        o.put("error", null);
        return JSON.toJSONString(o, SerializerFeature.WriteMapNullValue);
    }

    private static String ecError(String message) {
        JSONObject error = new JSONObject(true);
        error.put("message", message);
        JSONObject o = new JSONObject(true);
        o.put("status", 0);
        o.put("data", null);
        o.put("error", error);
        return JSON.toJSONString(o, SerializerFeature.WriteMapNullValue);
    }
}
