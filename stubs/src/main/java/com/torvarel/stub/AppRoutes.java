/*
 * Serves in-memory routes for one server: register creates fresh lists and maps that only its
 * route lambdas hold, so state is per registration and is lost with the server. Back-office POSTs
 * on app.stub fill that state, and the api, e-commerce, maker, invoice and soa routes read and
 * change it. Those routes find the logged-in user with AccountRoutes.user and answer code 3 when
 * there is none. Unpaid orders go into the PayRoutes ledger, and a paid order no longer counts as
 * open. A recipe's signing authorisation hands the recipe to SignRoutes once, and /recipeAudit
 * then settles the price signed for it.
 */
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
 * Back-end stand-in routes for the app's own services: orders, invoices, prescriptions, aptitude exchange, makers,
 * scanned products and the cart.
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
        List<JSONObject> makerOrders = new CopyOnWriteArrayList<>();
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
        // productCount, purchaseCount, contacts: [userId of each user who recently contacted it]});
        // joined: {personId} joins the maker plan. GET /makerOrders reads back the orders sent to makers.
        stub.route("POST", ADMIN, "/maker", call -> {
            JSONObject o = call.json();
            makers.add(o);
            return Reply.ok(o);
        });
        stub.route("GET", ADMIN, "/makerOrders", call -> Reply.ok(makerOrders));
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
        // The My tab's tile: the area's makers and the products they promote.
        stub.route("GET", MAKER, "/api/maker/getStatis", call -> {
            if (AccountRoutes.user(stub, call) == null) return Reply.error(3, "token失效");
            JSONObject data = new JSONObject(true);
            int makerCount = 0;
            int productCount = 0;
            for (JSONObject maker : makers) {
                if (String.valueOf(maker.get("areaCode")).equals(call.query("areaCode"))) {
                    makerCount++;
                    productCount += maker.getIntValue("productCount");
                }
            }
            data.put("makerCount", makerCount);
            data.put("productCount", productCount);
            return Reply.ok(data);
        });
        // the makers a user recently contacted, as the app's Maker rows
        stub.route("GET", MAKER, "/api/maker/getRecentContactMaker", call -> {
            List<JSONObject> contacted = new ArrayList<>();
            for (JSONObject maker : makers) {
                JSONArray contacts = maker.getJSONArray("contacts");
                if (contacts == null || !contacts.contains(call.query("userId"))) continue;
                JSONObject row = new JSONObject(true);
                row.put("avatarUrl", maker.get("avatarUrl"));
                row.put("name", maker.get("makerName"));
                row.put("phone", maker.get("makerMobile"));
                contacted.add(row);
            }
            return Reply.ok(page(contacted, intQuery(call, "page", 1), intQuery(call, "pageSize", 10)));
        });
        stub.route("GET", MAKER, "/api/maker/sendOrderToMaker", call -> {
            String phone = call.query("makerPhone");
            String orderNumbers = call.query("orderNumbers");
            if (isEmpty(orderNumbers)) return Reply.error(1, "没有要发送的订单");
            for (JSONObject maker : makers) {
                if (phone != null && phone.equals(maker.getString("makerMobile"))) {
                    JSONObject sent = new JSONObject(true);
                    sent.put("makerPhone", phone);
                    sent.put("orderNumbers", orderNumbers);
                    sent.put("userId", call.query("userId"));
                    makerOrders.add(sent);
                    return Reply.result(0, "已发送给" + maker.getString("makerName"), null);
                }
            }
            return Reply.error(1, "推客不存在");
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

        registerCommerce(stub, invoices);
    }

    private static final String INVOICE = "invoice\\.platform-dev\\.example";
    private static final String SOA = "soa\\.platform-dev\\.example";

    /**
     * The commerce and work screens: orders to receive (with invoice red-reversal reasons), unpaid
     * orders (their totals go into the pay ledger, so paying one takes it off the list), a buyer's
     * invoices by shop and by order with their PDFs, invoice templates, the air drug store's recipes
     * (price confirmation after signing, pending until the back office's /recipeAudit), recorded
     * prescription sales with the doctors to pick from,
     * products of a scanned code with their SKUs, and the cart. The back office publishes on app.stub:
     * /unreceivedOrder {orderId, title, iconUrl, vendorId, sentDate, orderDetailUrl[, personId]},
     * /unpaidOrder {orderId, payAmount, placeOrderDate, sellerName, vendorId[, personId]},
     * /invoiceRedReason {id, description}, /invoice (above), /recipe {id, recipe: {hospitalName,
     * patientName, ..., drugs: [...]}}, /recipeAudit {id, approved}, /doctor {doctorId, doctorName,
     * hospital, department},
     * /product {stringType, uniString, productInfo: {...}, skuList: [...]}; GET /receivedOrders and
     * /prescriptions read back what the app sent.
     */
    private static void registerCommerce(BackendStub stub, List<JSONObject> invoices) {
        PayRoutes.Ledger ledger = PayRoutes.ledger(stub);
        List<JSONObject> unreceived = new CopyOnWriteArrayList<>();
        List<JSONObject> received = new CopyOnWriteArrayList<>();
        List<JSONObject> unpaid = new CopyOnWriteArrayList<>();
        List<JSONObject> redReasons = new CopyOnWriteArrayList<>();
        List<JSONObject> recipes = new CopyOnWriteArrayList<>();
        Map<String, String> authorizations = new ConcurrentHashMap<>();
        List<JSONObject> doctors = new CopyOnWriteArrayList<>();
        List<JSONObject> prescriptions = new CopyOnWriteArrayList<>();
        List<JSONObject> products = new CopyOnWriteArrayList<>();
        Map<String, Map<String, Integer>> carts = new ConcurrentHashMap<>();
        Map<Integer, JSONArray> templates = new ConcurrentHashMap<>();
        AtomicInteger nextId = new AtomicInteger(1);

        stub.route("POST", ADMIN, "/unreceivedOrder", call -> {
            JSONObject o = call.json();
            unreceived.add(o);
            return Reply.ok(o);
        });
        stub.route("POST", ADMIN, "/unpaidOrder", call -> {
            JSONObject o = call.json();
            ledger.order(o.getString("orderId"), o.getString("payAmount"));
            unpaid.add(o);
            return Reply.ok(o);
        });
        stub.route("POST", ADMIN, "/invoiceRedReason", call -> {
            JSONObject o = call.json();
            redReasons.add(o);
            return Reply.ok(o);
        });
        stub.route("POST", ADMIN, "/recipe", call -> {
            JSONObject o = call.json();
            recipes.add(o);
            return Reply.ok(o);
        });
        stub.route("POST", ADMIN, "/doctor", call -> {
            JSONObject o = call.json();
            doctors.add(o);
            return Reply.ok(o);
        });
        stub.route("POST", ADMIN, "/product", call -> {
            JSONObject o = call.json();
            products.add(o);
            return Reply.ok(o);
        });
        // The decision on a signed recipe ({id, approved}): approved, it is APPROVED with the signed
        // price, as the app reads it; refused, the pharmacy confirms a price again.
        stub.route("POST", ADMIN, "/recipeAudit", call -> {
            JSONObject o = call.json();
            JSONObject r = recipe(recipes, o.getString("id"));
            JSONObject signed = r == null ? null : (JSONObject) r.remove("signed");
            if (signed == null) return Reply.error(1, "处方未签名");
            if (o.getBooleanValue("approved")) {
                signed.put("prescriptionStatus", "APPROVED");
                r.put("auditRecipe", signed);
            }
            return Reply.ok(r.get("auditRecipe"));
        });
        stub.route("GET", ADMIN, "/receivedOrders", call -> Reply.ok(received));
        stub.route("GET", ADMIN, "/prescriptions", call -> Reply.ok(prescriptions));

        // Orders to receive: the page's orders in data, pageInfo beside it.
        stub.route("GET", API, "/api/work/getUnreceivedOrderList", call -> {
            JSONObject user = AccountRoutes.user(stub, call);
            if (user == null) return Reply.error(3, "token失效");
            List<JSONObject> mine = visible(unreceived, user);
            int pageSize = intQuery(call, "pageSize", 15);
            JSONObject o = new JSONObject(true);
            o.put("code", 0);
            o.put("message", "success");
            o.put("data", page(mine, intQuery(call, "page", 1), pageSize));
            o.put("pageInfo", pageInfo(mine.size(), pageSize));
            return JSON.toJSONString(o);
        });
        stub.route("GET", API, "/api/work/invoiceRedReasons", call -> {
            if (AccountRoutes.user(stub, call) == null) return Reply.error(3, "token失效");
            return Reply.ok(redReasons);
        });
        // Receiving an order: every reason id must be a published one; -1 (other) needs its text.
        stub.route("POST", API, "/api/work/receiveOrder", call -> {
            JSONObject user = AccountRoutes.user(stub, call);
            if (user == null) return Reply.error(3, "token失效");
            JSONObject body = call.json();
            JSONObject order = null;
            for (JSONObject o : visible(unreceived, user)) {
                if (o.getString("orderId").equals(body.getString("orderId"))) order = o;
            }
            if (order == null) return Reply.error(1, "订单不存在或已收货");
            JSONArray goods = body.getJSONArray("receivedGoodsList");
            if (goods == null || goods.isEmpty()) return Reply.error(1, "收货商品不能为空");
            JSONObject reason = body.getJSONObject("invoiceRedReason");
            JSONArray ids = reason == null ? null : reason.getJSONArray("reasonIdList");
            if (ids != null) {
                for (Object id : ids) {
                    boolean known = false;
                    for (JSONObject r : redReasons) known |= r.getIntValue("id") == ((Number) id).intValue();
                    if (!known) return Reply.error(1, "冲红原因不存在: " + id);
                    if (((Number) id).intValue() == -1 && (reason.getString("otherReason") == null
                            || reason.getString("otherReason").isEmpty())) {
                        return Reply.error(1, "请输入其他原因");
                    }
                }
            }
            unreceived.remove(order);
            received.add(body);
            return Reply.ok(null);
        });
        stub.route("GET", API, "/api/work/getUnpaidOrderList", call -> {
            JSONObject user = AccountRoutes.user(stub, call);
            if (user == null) return Reply.error(3, "token失效");
            List<JSONObject> open = new ArrayList<>();
            for (JSONObject o : visible(unpaid, user)) {
                if (!ledger.isPaid(o.getString("orderId"))) open.add(o);
            }
            int pageSize = intQuery(call, "pageSize", 15);
            JSONObject data = new JSONObject(true);
            data.put("orderList", page(open, intQuery(call, "page", 1), pageSize));
            data.put("pageInfo", pageInfo(open.size(), pageSize));
            return Reply.ok(data);
        });
        stub.route("POST", SOA, "/Order/rest", call -> {
            JSONObject args = JSON.parseObject(call.form("Args"));
            // The My tab's counts: the user's orders by status, 1 unpaid and 2 to receive.
            if ("order.ordermain.getorderstatuscount".equals(call.form("Method"))) {
                JSONObject user = AccountRoutes.user(stub, call);
                if (user == null) return soa("Error", "token失效", null);
                int toPay = 0;
                for (JSONObject o : visible(unpaid, user)) {
                    if (!ledger.isPaid(o.getString("orderId"))) toPay++;
                }
                return soa("Success", "", JSON.parseArray("[{\"status\":1,\"count\":" + toPay
                        + "},{\"status\":2,\"count\":" + visible(unreceived, user).size() + "}]"));
            }
            if (!"order.ordermain.closeorder".equals(call.form("Method"))) {
                return soa("Error", "unknown Method " + call.form("Method"), null);
            }
            for (JSONObject o : unpaid) {
                if (o.getString("orderId").equals(args.getString("ordercode"))) {
                    if (ledger.isPaid(o.getString("orderId"))) return soa("Error", "订单已支付，不能取消", null);
                    unpaid.remove(o);
                    return soa("Success", "", new JSONArray());
                }
            }
            return soa("Error", "订单不存在: " + args.getString("ordercode"), null);
        });

        // A buyer's invoices: shops, invoices of a shop (invoice host), of an order, and the PDF.
        stub.route("GET", INVOICE, "/web/invoice/search-invoice-shops-compatible-old-app", call -> {
            JSONObject user = AccountRoutes.user(stub, call);
            JSONObject o = new JSONObject(true);
            if (user == null) {
                o.put("STATUS", 0);
                o.put("ERROR_MSG", "token失效");
                return o.toJSONString();
            }
            int buyerId = user.getIntValue("torvarelUID");
            JSONArray shops = new JSONArray();
            List<Integer> seen = new ArrayList<>();
            for (JSONObject invoice : invoices) {
                if (invoice.getIntValue("buyerId") == buyerId && !seen.contains(invoice.getIntValue("shopId"))) {
                    seen.add(invoice.getIntValue("shopId"));
                    JSONObject shop = new JSONObject(true);
                    shop.put("shopId", invoice.getIntValue("shopId"));
                    shop.put("shopName", invoice.getString("shopName"));
                    shops.add(shop);
                }
            }
            o.put("STATUS", 1);
            o.put("ENTITY", shops);
            return o.toJSONString();
        });
        stub.route("GET", INVOICE, "/web/invoice/search-invoice-by-shop", call -> {
            int buyerId = intQuery(call, "buyerId", 0);
            int shopId = intQuery(call, "shopId", 0);
            List<JSONObject> ofShop = new ArrayList<>();
            for (JSONObject invoice : invoices) {
                if (invoice.getIntValue("buyerId") == buyerId && invoice.getIntValue("shopId") == shopId) ofShop.add(invoice);
            }
            JSONObject data = new JSONObject(true);
            data.put("list", page(ofShop, intQuery(call, "pageNo", 1), intQuery(call, "pageSize", 10)));
            return ec(data);
        });
        stub.route("GET", API, "/api/invoice/searchInvoice", call -> {
            JSONObject user = AccountRoutes.user(stub, call);
            if (user == null) return Reply.error(3, "token失效");
            String orderNumber = call.query("orderNumber");
            JSONArray list = new JSONArray();
            java.math.BigDecimal amount = java.math.BigDecimal.ZERO;
            JSONObject first = null;
            for (JSONObject invoice : invoices) {
                if (invoice.getIntValue("buyerId") != user.getIntValue("torvarelUID")
                        || !java.util.Arrays.asList(String.valueOf(invoice.getString("orderNo")).split(",")).contains(orderNumber)) {
                    continue;
                }
                if (first == null) first = invoice;
                java.math.BigDecimal value = invoice.getBigDecimal("amount");
                amount = invoice.getIntValue("kind") == 1 ? amount.subtract(value) : amount.add(value);
                JSONObject item = new JSONObject(true);
                item.put("createDate", invoice.getString("issueDate"));
                item.put("invoiceAmount", value);
                item.put("invoiceCode", invoice.getString("code"));
                item.put("invoiceNo", invoice.getString("number"));
                item.put("orderNo", orderNumber);
                item.put("type", invoice.getIntValue("kind"));
                list.add(item);
            }
            if (first == null) return Reply.error(1, "未查询到该订单的发票");
            JSONObject data = new JSONObject(true);
            data.put("orderNumber", orderNumber);
            data.put("seller", first.getString("shopName"));
            data.put("invoiceProvider", first.getString("shopName"));
            data.put("date", first.getString("issueDate"));
            data.put("amount", amount);
            data.put("invoices", list);
            return Reply.ok(data);
        });
        stub.route("GET", API, "/api/invoice/getInvoiceUrl", call -> {
            if (AccountRoutes.user(stub, call) == null) return Reply.error(3, "token失效");
            for (JSONObject invoice : invoices) {
                if (invoice.getString("code").equals(call.query("invoiceCode"))
                        && invoice.getString("number").equals(call.query("invoiceNo"))) {
                    JSONObject data = new JSONObject(true);
                    data.put("url", "http://invoice.platform-dev.example/pdf/" + invoice.getString("code") + "_"
                            + invoice.getString("number") + ".pdf");
                    return Reply.ok(data);
                }
            }
            return Reply.ok(null);
        });
        stub.route("GET", INVOICE, "/pdf/([^_/]+)_([^/]+)\\.pdf", call -> {
            for (JSONObject invoice : invoices) {
                if (invoice.getString("code").equals(call.group(1)) && invoice.getString("number").equals(call.group(2))) {
                    return Reply.bytes("application/pdf", pdf(invoice.getString("shopName") + " " + invoice.getString("code")
                            + " " + invoice.getString("number") + " " + invoice.getString("amount")));
                }
            }
            return Reply.text(404, "no invoice");
        });

        // Invoice templates of an organisation: [0] dedicated (taxType 1), [1] normal (taxType 2).
        stub.route("POST", SOA, "/invoice/rest", call -> {
            String method = call.form("Method");
            JSONObject args = JSON.parseObject(call.form("Args"));
            int organizationId = "invoice.saveinvoice".equals(method) ? args.getIntValue("buyerid") : args.getIntValue("organizationId");
            JSONArray taxList = templates.computeIfAbsent(organizationId, id -> {
                JSONArray list = new JSONArray();
                for (int taxType = 1; taxType <= 2; taxType++) {
                    JSONObject t = new JSONObject(true);
                    t.put("id", nextId.getAndIncrement());
                    t.put("buyerid", id);
                    t.put("taxType", taxType);
                    t.put("isDefault", taxType == 2);
                    t.put("taxCompany", "");
                    t.put("taxPayCode", "");
                    list.add(t);
                }
                return list;
            });
            if ("invoice.getInvoiceList".equals(method)) {
                JSONObject data = new JSONObject(true);
                data.put("taxList", taxList);
                return soa("Success", "", data);
            }
            int taxType = args.getIntValue("taxType");
            if (taxType != 1 && taxType != 2) return soa("Error", "发票类型错误", null);
            JSONObject chosen = taxList.getJSONObject(taxType - 1);
            if ("invoice.saveinvoice".equals(method)) {
                args.put("id", chosen.getIntValue("id"));
                chosen.putAll(args);
            } else if (!"invoice.switchInvoice".equals(method)) {
                return soa("Error", "unknown Method " + method, null);
            }
            if ("invoice.switchInvoice".equals(method) || args.getBooleanValue("isDefault")) {
                for (int i = 0; i < taxList.size(); i++) taxList.getJSONObject(i).put("isDefault", i == taxType - 1);
            }
            return soa("Success", "", null);
        });

        // Air drug store: recipes, the signing authorisation and the confirmed price.
        stub.route("GET", API, "/api/remotePharmacy/getPrescriptionList", call -> {
            if (AccountRoutes.user(stub, call) == null) return Reply.error(3, "token失效");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject r : recipes) {
                JSONObject recipe = r.getJSONObject("recipe");
                JSONObject row = new JSONObject(true);
                row.put("id", r.getString("id"));
                row.put("title", recipe.getString("hospitalName"));
                row.put("patientName", recipe.getString("patientName"));
                row.put("date", recipe.getString("recipeTime"));
                JSONObject audit = r.getJSONObject("auditRecipe");
                row.put("status", audit != null && "APPROVED".equals(audit.getString("prescriptionStatus")) ? 1 : 0);
                rows.add(row);
            }
            return Reply.ok(page(rows, intQuery(call, "pageNum", 1), intQuery(call, "pageSize", 15)));
        });
        stub.route("GET", API, "/api/remotePharmacy/recipes/([^/]+)", call -> {
            if (AccountRoutes.user(stub, call) == null) return Reply.error(3, "token失效");
            JSONObject r = recipe(recipes, call.group(1));
            if (r == null) return Reply.error(1, "处方不存在");
            JSONObject data = new JSONObject(true);
            data.put("recipe", r.getJSONObject("recipe"));
            data.put("auditRecipe", r.getJSONObject("auditRecipe"));
            return Reply.ok(data);
        });
        stub.route("GET", API, "/api/remotePharmacy/caAuthorization", call -> {
            if (AccountRoutes.user(stub, call) == null) return Reply.error(3, "token失效");
            String prescriptionId = call.query("prescriptionId");
            if (recipe(recipes, prescriptionId) == null) return Reply.error(1, "处方不存在");
            // The recipe is handed to the signing service under a new id, which the doctor's signing names.
            return Reply.ok(authorizations.computeIfAbsent(prescriptionId, id -> {
                String uniqueId = UUID.randomUUID().toString().replace("-", "");
                SignRoutes.handOver(stub, uniqueId, recipe(recipes, id).getJSONObject("recipe").toJSONString());
                return uniqueId;
            }));
        });
        stub.route("POST", API, "/api/remotePharmacy/signedPrescription", call -> {
            JSONObject user = AccountRoutes.user(stub, call);
            if (user == null) return Reply.error(3, "token失效");
            String prescriptionId = call.form("prescriptionId");
            JSONObject r = recipe(recipes, prescriptionId);
            if (r == null) return Reply.error(1, "处方不存在");
            if (!authorizations.containsKey(prescriptionId)) return Reply.error(1, "处方未授权签名");
            java.math.BigDecimal amount;
            try {
                amount = new java.math.BigDecimal(call.form("amount"));
            } catch (RuntimeException e) {
                return Reply.error(1, "金额格式错误");
            }
            // Pending until the back office decides (/recipeAudit).
            JSONObject audit = new JSONObject(true);
            audit.put("merchandiseDrugsTotalPrice", amount.toPlainString());
            audit.put("merchandiseDate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
            audit.put("pharmacistName", user.getString("realName"));
            audit.put("merchandisePharmacyName", user.getString("defaultOrganizationName"));
            r.put("signed", audit);
            return Reply.ok(null);
        });

        // Prescription sales: doctors by name, hospital or department, and the recorded sale.
        stub.route("GET", API, "/api/prescription/searchDoctors", call -> {
            if (AccountRoutes.user(stub, call) == null) return Reply.error(3, "token失效");
            String q = String.valueOf(call.query("queryString"));
            JSONArray list = new JSONArray();
            for (JSONObject d : doctors) {
                if (String.valueOf(d.getString("doctorName")).contains(q) || String.valueOf(d.getString("hospital")).contains(q)
                        || String.valueOf(d.getString("department")).contains(q)) {
                    list.add(d);
                }
            }
            return Reply.ok(list);
        });
        stub.route("POST", API, "/api/prescription/prescriptions", call -> {
            JSONObject user = AccountRoutes.user(stub, call);
            if (user == null) return Reply.error(3, "token失效");
            JSONObject p = call.json();
            JSONObject doctor = p.getJSONObject("doctor");
            if (doctor == null || (isEmpty(doctor.getString("doctorId")) && isEmpty(doctor.getString("freeDoctorName")))) {
                return Reply.error(1, "请选择医生");
            }
            if (p.getJSONArray("medicine") == null || p.getJSONArray("medicine").isEmpty()) return Reply.error(1, "请选择药品");
            if (isEmpty(p.getString("name"))) return Reply.error(1, "请输入患者姓名");
            p.put("id", nextId.getAndIncrement());
            p.put("personId", user.getString("personId"));
            prescriptions.add(p);
            return Reply.ok(p.getIntValue("id"));
        });

        // Scanned codes: the product and a page of its SKUs; the cart of an e-commerce uid.
        stub.route("GET", API, "/api/work/getSKUList", call -> {
            if (AccountRoutes.user(stub, call) == null) return Reply.error(3, "token失效");
            for (JSONObject product : products) {
                if (String.valueOf(product.getString("uniString")).equals(call.query("uniString"))
                        && product.getIntValue("stringType") == intQuery(call, "stringType", 0)) {
                    List<JSONObject> skus = new ArrayList<>();
                    JSONArray all = product.getJSONArray("skuList");
                    for (int i = 0; all != null && i < all.size(); i++) skus.add(all.getJSONObject(i));
                    int pageSize = intQuery(call, "pageSize", 15);
                    JSONObject data = new JSONObject(true);
                    data.put("productInfo", product.getJSONObject("productInfo"));
                    data.put("skuList", page(skus, intQuery(call, "page", 1), pageSize));
                    data.put("pageInfo", pageInfo(skus.size(), pageSize));
                    return Reply.ok(data);
                }
            }
            return Reply.error(1, "未找到该商品");
        });
        stub.route("POST", SOA, "/Cart/rest", call -> {
            JSONObject args = JSON.parseObject(call.form("Args"));
            String uid = args.getString("uid");
            if (isEmpty(uid) || "0".equals(uid)) return soa("Error", "用户未绑定商城账号", null);
            Map<String, Integer> cart = carts.computeIfAbsent(uid, id -> new ConcurrentHashMap<>());
            String method = call.form("Method");
            if ("cart.cart.addcart".equals(method)) {
                if (args.getIntValue("num") <= 0) return soa("Error", "数量错误", null);
                cart.merge(args.getString("goodsid"), args.getIntValue("num"), Integer::sum);
                return soa("Success", "", new JSONArray());
            }
            if ("cart.cart.count".equals(method)) {
                int count = 0;
                for (int n : cart.values()) count += n;
                JSONObject o = new JSONObject(true);
                o.put("CartCount", count);
                JSONArray data = new JSONArray();
                data.add(o);
                return soa("Success", "", data);
            }
            return soa("Error", "unknown Method " + method, null);
        });
    }

    private static List<JSONObject> visible(List<JSONObject> all, JSONObject user) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject o : all) {
            if (o.getString("personId") == null || o.getString("personId").equals(user.getString("personId"))) mine.add(o);
        }
        return mine;
    }

    private static JSONObject recipe(List<JSONObject> recipes, String id) {
        for (JSONObject r : recipes) {
            if (r.getString("id").equals(id)) return r;
        }
        return null;
    }

    private static JSONObject pageInfo(int total, int pageSize) {
        JSONObject pageInfo = new JSONObject(true);
        pageInfo.put("totalPage", Math.max(1, (total + pageSize - 1) / pageSize));
        return pageInfo;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** {Status, Message, Data}: the envelope of the soa host's rest services. */
    private static String soa(String status, String message, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("Status", status);
        o.put("Message", message);
        o.put("Data", data);
        return JSON.toJSONString(o, SerializerFeature.WriteMapNullValue);
    }

    /** A one-page PDF showing the given line. */
    private static byte[] pdf(String line) {
        String text = "BT /F1 12 Tf 40 760 Td (" + line.replaceAll("[^\\x20-\\x7e]|[()\\\\]", "?") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) sb.append(String.format("%010d 00000 n \n", offset));
        sb.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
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
