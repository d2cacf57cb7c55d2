/*
 * Orders, balances, pay codes, wallets and task items are kept in memory, in one Ledger per
 * server, so nothing outlives the process and no money moves through WeChat or Alipay. An online
 * part is marked paid in one of three ways: when a test calls Ledger.settle, when payOnlineNext
 * flagged the order before the payment opened, or at once when nothing is due online.
 */
package com.torvarel.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Back-end stand-in routes for pay, wallet and task services.
 *
 * Pay (hosts of com.torvarel.pay's DEVELOP environment): channel status, order detail and order pay
 * (/Pay/rest), the account check, WeChat submit, the cashier desk and the pay-code check. Orders,
 * balances and accounts live in a {@link Ledger} per server; a test fills it the way the shop and
 * the account system would, and plays the WeChat/Alipay servers with {@link Ledger#settle}.
 *
 * Wallet and task (api host, for the user logged in with the token cookie, see AccountRoutes; the
 * organisation wallet on the soa host): the wallet's balance, records, cash-out accounts (added or
 * changed with the verification code sent to the user's phone, see AccountRoutes) and
 * withdrawals; task definitions (put by a test as the operator would), submitted task items and
 * their audit ({@link Ledger#audit}), which pays the award into the wallet.
 */
public final class PayRoutes {
    private static final Map<BackendStub, Ledger> LEDGERS = new ConcurrentHashMap<>();

    private PayRoutes() {
    }

    /** The in-memory books of one stand-in server. */
    public static Ledger ledger(BackendStub stub) {
        return LEDGERS.computeIfAbsent(stub, s -> new Ledger());
    }

    /** Orders, balances, accounts, channel switches and pay codes. */
    public static final class Ledger {
        final Map<String, BigDecimal> orders = new ConcurrentHashMap<>();
        final Map<String, Boolean> paidOrders = new ConcurrentHashMap<>();
        final Map<String, BigDecimal> balances = new ConcurrentHashMap<>();
        final Map<String, String> accounts = new ConcurrentHashMap<>();
        final Map<Integer, Boolean> channels = new ConcurrentHashMap<>();
        final Map<String, Payment> payments = new ConcurrentHashMap<>();
        final Map<String, Boolean> payOnline = new ConcurrentHashMap<>();
        final AtomicInteger nextCode = new AtomicInteger(170505000);
        final Map<String, Wallet> wallets = new ConcurrentHashMap<>();
        final Map<String, JSONObject> organs = new ConcurrentHashMap<>();
        final Map<String, TaskDefine> defines = new ConcurrentHashMap<>();
        final List<String> defineOrder = new CopyOnWriteArrayList<>();
        final Map<String, TaskItem> items = new ConcurrentHashMap<>();
        final AtomicInteger nextId = new AtomicInteger(1);

        /** Seed data (README): the balance, Alipay and WeChat channels are on. */
        Ledger() {
            channels.put(0, true);
            channels.put(2, true);
            channels.put(3, true);
        }

        /** An order (or a cashier-desk business key) that waits for payment. */
        public Ledger order(String orderId, String total) {
            orders.put(orderId, new BigDecimal(total));
            paidOrders.remove(orderId);
            return this;
        }

        /** The account balance of a user (uid of the order services, token of the cashier desk). */
        public Ledger balance(String user, String amount) {
            balances.put(user, new BigDecimal(amount));
            return this;
        }

        public BigDecimal balanceOf(String user) {
            return balances.getOrDefault(user, BigDecimal.ZERO);
        }

        /** A platform account that the balance check accepts. */
        public Ledger account(String account, String password) {
            accounts.put(account, password);
            return this;
        }

        public boolean isPaid(String orderId) {
            return paidOrders.containsKey(orderId);
        }

        /** Plays the WeChat/Alipay server: the online part of a pay code arrived. */
        public synchronized boolean settle(String payCode) {
            Payment payment = payments.get(payCode);
            if (payment == null || payment.paid) return false;
            BigDecimal balance = balanceOf(payment.user);
            if (balance.compareTo(payment.fromBalance) < 0) return false;
            balances.put(payment.user, balance.subtract(payment.fromBalance));
            payment.paid = true;
            for (String id : payment.orders.split(",")) paidOrders.put(id, true);
            return true;
        }

        /** Score and coupon count of an organisation (uid of the shop); its balance is balance(uid). */
        public Ledger organ(String uid, String score, int coupon) {
            JSONObject o = new JSONObject(true);
            o.put("score", score);
            o.put("coupon", coupon);
            organs.put(uid, o);
            return this;
        }

        /** Plays the operator: pays an amount into the wallet of a user (personId). */
        public synchronized Ledger credit(String personId, String amount, String title) {
            wallet(personId).add("IN", new BigDecimal(amount), title);
            return this;
        }

        /** Starts a user's wallet over: no balance, records or cash-out accounts. */
        public Ledger resetWallet(String personId) {
            wallets.remove(personId);
            return this;
        }

        /** The cash-out accounts of a user as the server keeps them. */
        public List<JSONObject> walletCards(String personId) {
            return wallet(personId).cards;
        }

        public BigDecimal walletBalance(String personId) {
            return wallet(personId).balance;
        }

        /** Plays the operator: a task definition; award is per unit sold (showTicket) or per task (showPop). */
        public Ledger taskDefine(String id, String type, String title, String award) {
            TaskDefine d = new TaskDefine();
            d.id = id;
            d.type = type;
            d.title = title;
            d.award = new BigDecimal(award);
            if (defines.put(id, d) == null) defineOrder.add(id);
            return this;
        }

        /** The task items submitted by a user, oldest first. */
        public List<String> taskItems(String personId) {
            List<String> ids = new ArrayList<>();
            for (TaskItem item : items.values()) {
                if (item.user.equals(personId)) ids.add(item.id);
            }
            ids.sort((a, b) -> Integer.parseInt(a) - Integer.parseInt(b));
            return ids;
        }

        /** Plays the auditor: an approved item pays its award into the wallet. */
        public synchronized boolean audit(String itemId, boolean approve) {
            TaskItem item = items.get(itemId);
            if (item == null || !"PENDING".equals(item.status)) return false;
            item.status = approve ? "COMPLETED" : "REJECTED";
            if (approve) wallet(item.user).add("IN", item.award, "任务奖励：" + item.define.title);
            return true;
        }

        Wallet wallet(String personId) {
            return wallets.computeIfAbsent(personId, k -> new Wallet());
        }

        /** Plays the payer in the WeChat/Alipay app: the next payment opened for the order is paid online at once. */
        public Ledger payOnlineNext(String orderId) {
            payOnline.put(orderId, true);
            return this;
        }

        synchronized BigDecimal total(String orderIds) {
            BigDecimal total = BigDecimal.ZERO;
            for (String id : orderIds == null ? new String[0] : orderIds.split(",")) {
                BigDecimal t = orders.get(id);
                if (t == null || paidOrders.containsKey(id)) return null;
                total = total.add(t);
            }
            return total;
        }

        synchronized Payment open(String orderIds, String user, BigDecimal fromBalance, BigDecimal online) {
            Payment p = new Payment();
            p.code = String.valueOf(nextCode.incrementAndGet());
            p.orders = orderIds;
            p.user = user;
            p.fromBalance = fromBalance;
            p.online = online;
            payments.put(p.code, p);
            // The payment settles inside open when nothing is due online or the exact order string
            // was flagged by payOnlineNext. No asynchronous result notice comes from WeChat or
            // Alipay, as it does in their real flows. The flag is removed here, so it pays only
            // one payment.
            if (online.signum() == 0 || payOnline.remove(orderIds) != null) settle(p.code);
            return p;
        }
    }

    static final class Wallet {
        BigDecimal balance = BigDecimal.ZERO;
        final List<JSONObject> records = new CopyOnWriteArrayList<>();
        final List<JSONObject> cards = new CopyOnWriteArrayList<>();

        void add(String inOut, BigDecimal amount, String title) {
            balance = "OUT".equals(inOut) ? balance.subtract(amount) : balance.add(amount);
            JSONObject r = new JSONObject(true);
            r.put("created", now());
            r.put("inOutType", inOut);
            r.put("changedAmount", amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
            r.put("title", title);
            records.add(0, r);
        }
    }

    static final class TaskDefine {
        String id;
        String type;
        String title;
        BigDecimal award;

        boolean perUnit() {
            return "showTicket".equals(type);
        }

        String awardDesc(BigDecimal amount) {
            return "奖励 ¥" + amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
        }

        /** The key/value rows the detail screens show. */
        void rules(JSONObject o) {
            o.put("awardList", JSONArray.parseArray("[" + row("奖励：", (perUnit() ? "每件 ¥" : "每次 ¥")
                    + award.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString()) + "]"));
            o.put("deliverableRuleList", JSONArray.parseArray("[" + row("提交：", perUnit()
                    ? "小票照片、小票单号、销售数量、小票日期" : "陈列照片") + "]"));
            o.put("limitationList", new JSONArray());
        }

        private static String row(String key, String value) {
            JSONObject r = new JSONObject(true);
            r.put("key", key);
            r.put("value", value);
            return r.toJSONString();
        }
    }

    static final class TaskItem {
        String id;
        String user;
        TaskDefine define;
        String imageUrl;
        String date;
        int quantity;
        String receiptCode;
        BigDecimal award;
        String status = "PENDING";
    }

    static final class Payment {
        String code;
        String orders;
        String user;
        BigDecimal fromBalance;
        BigDecimal online;
        boolean paid;
    }

    private static final String SOA = "soa\\.dev\\.example";
    private static final String NEW_PAY = "pay\\.dev\\.example";
    private static final String ZDW = "mall\\.dev\\.example";
    private static final String CHECK = "partner\\.dev\\.example";
    private static final String PAYMENT = "payment\\.dev\\.example";
    private static final BigDecimal FEN = new BigDecimal(100);

    static void register(BackendStub stub) {
        Ledger ledger = ledger(stub);

        stub.route("GET", NEW_PAY, "/PayApi/GetPayChannelStatus", call -> {
            JSONArray list = new JSONArray();
            for (Map.Entry<Integer, Boolean> e : ledger.channels.entrySet()) {
                JSONObject o = new JSONObject(true);
                o.put("PayChannelId", e.getKey());
                o.put("PayChannelStatus", e.getValue());
                list.add(o);
            }
            return list.toJSONString();
        });

        stub.route("POST", SOA, "/Pay/rest", call -> {
            JSONObject args = JSON.parseObject(call.form("Args"));
            String method = call.form("Method");
            String orders = args.getString("orders");
            String uid = args.getString("uid");
            BigDecimal total = ledger.total(orders);
            if (total == null) return eResult("Error", "订单不存在或已支付: " + orders, null);
            BigDecimal balance = ledger.balanceOf(uid);
            if ("pay.payorder.payview".equals(method)) {
                JSONObject detail = new JSONObject(true);
                detail.put("totalmoney", total);
                detail.put("accountbalance", balance);
                return eResult("Success", "", list(detail));
            }
            if (!"pay.payorder.orderpay".equals(method)) return eResult("Error", "unknown Method " + method, null);
            boolean useAccount = args.getIntValue("useaccount") == 1;
            boolean useOnline = args.getIntValue("useonline") == 1;
            BigDecimal fromBalance = useAccount ? balance.min(total) : BigDecimal.ZERO;
            BigDecimal online = total.subtract(fromBalance);
            JSONObject r = new JSONObject(true);
            if (!useOnline) {
                if (online.signum() > 0) {
                    r.put("paychannel", -1);
                    r.put("billstatus", 2);
                    return eResult("Success", "", list(r));
                }
                Payment p = ledger.open(orders, uid, fromBalance, online);
                r.put("paychannel", -1);
                r.put("billstatus", p.paid ? 1 : 0);
                r.put("billcode", p.code);
                return eResult("Success", "", list(r));
            }
            if (args.getIntValue("onlinetype") != 2) return eResult("Error", "unsupported onlinetype", null);
            Payment p = ledger.open(orders, uid, fromBalance, online);
            r.put("paychannel", 2);
            r.put("billstatus", 0);
            r.put("billcode", p.code);
            r.put("payparam", "out_trade_no=\"" + p.code + "\"&total_fee=\"" + online.toPlainString() + "\"");
            return eResult("Success", "", list(r));
        });

        stub.route("POST", ZDW, "/api/bind/TORVARELAccountVerification", call -> {
            String password = ledger.accounts.get(String.valueOf(call.form("accountTORVAREL")));
            JSONObject data = new JSONObject(true);
            data.put("correct", password != null && password.equals(call.form("passwordTORVAREL")));
            return Reply.ok(data);
        });

        stub.route("POST", NEW_PAY, "/PayApi/SubmitPay", call -> {
            String orders = call.form("SerialNumber");
            String user = call.form("UserId");
            JSONObject r = new JSONObject(true);
            BigDecimal total = ledger.total(orders);
            if (total == null) {
                r.put("result", false);
                r.put("msg", "订单不存在或已支付");
                return r.toJSONString();
            }
            BigDecimal fromBalance = "1".equals(call.form("IsAccountPay")) ? ledger.balanceOf(user).min(total) : BigDecimal.ZERO;
            Payment p = ledger.open(orders, user, fromBalance, total.subtract(fromBalance));
            r.put("result", true);
            r.put("isAllAccountPay", p.online.signum() == 0);
            r.put("paychannel", Integer.parseInt(call.form("PayChannel")));
            r.put("paytype", Integer.parseInt(call.form("PayType")));
            r.put("paycode", p.code);
            JSONObject server = new JSONObject(true);
            server.put("partnerid", "stand-in");
            server.put("prepayid", "wx" + p.code);
            // Unlike the random nonce string of WeChat Pay's app parameters, this nonce is the hex
            // hashCode of the pay code, so the same code always gets the same nonce.
            server.put("noncestr", Integer.toHexString(p.code.hashCode()));
            server.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            server.put("packageStr", "Sign=WXPay");
            // This sign is only the hex Java hashCode of Sub_AppId followed by the pay code. It is
            // not a WeChat Pay signature computed over the parameters with a merchant key, and
            // partnerid is a fixed text rather than a merchant number.
            server.put("sign", Integer.toHexString((call.form("Sub_AppId") + p.code).hashCode()));
            r.put("serverCode", server.toJSONString());
            return r.toJSONString();
        });

        stub.route("GET", CHECK, "/console/pingAnAggregation/verifyPayCode", call -> {
            Payment p = ledger.payments.get(String.valueOf(call.query("payCode")));
            if (p == null) return Reply.error(1, "payCode not found");
            JSONObject data = new JSONObject(true);
            data.put("paySuccess", p.paid);
            return Reply.ok(data);
        });

        stub.route("POST", PAYMENT, "/server/cashierDesk/wake", call -> {
            JSONObject body = call.json();
            BigDecimal total = ledger.total(body.getString("businessKey"));
            if (total == null) return Reply.error(1, "业务单不存在或已支付");
            if (total.multiply(FEN).compareTo(body.getBigDecimal("paymentAmount")) != 0) {
                return Reply.error(2, "支付金额与业务单不符");
            }
            JSONArray channels = new JSONArray();
            channels.add(channel("Channel_YuE", ledger.balanceOf(token(call)).multiply(FEN)));
            channels.add(channel("Channel_WeiXin", null));
            channels.add(channel("Channel_AliPay", null));
            JSONObject data = new JSONObject(true);
            data.put("paymentChannelList", channels);
            return Reply.ok(data);
        });

        stub.route("POST", PAYMENT, "/server/cashierDesk/submit", call -> {
            JSONObject body = call.json();
            String key = body.getString("businessKey");
            BigDecimal total = ledger.total(key);
            if (total == null) return Reply.error(1, "业务单不存在或已支付");
            BigDecimal fromBalance = BigDecimal.ZERO;
            String onlineChannel = null;
            for (Object o : body.getJSONArray("paymentChannelList")) {
                JSONObject item = (JSONObject) o;
                String id = item.getString("paymentChannelId");
                if (id == null) return Reply.error(3, "未指定支付渠道");
                if ("Channel_YuE".equals(id)) {
                    fromBalance = fromBalance.add(item.getBigDecimal("paymentAmount").divide(FEN));
                } else {
                    onlineChannel = id;
                }
            }
            String user = token(call);
            if (fromBalance.compareTo(ledger.balanceOf(user)) > 0) return Reply.error(4, "余额不足");
            BigDecimal online = total.subtract(fromBalance).max(BigDecimal.ZERO);
            if (online.signum() > 0 && onlineChannel == null) return Reply.error(4, "余额不足");
            Payment p = ledger.open(key, user, fromBalance, online);
            JSONObject data = new JSONObject(true);
            data.put("payOrderDetails", p.code);
            data.put("paymentChannelId", online.signum() == 0 ? "Channel_YuE" : onlineChannel);
            if ("Channel_WeiXin".equals(onlineChannel) && online.signum() > 0) {
                JSONObject server = new JSONObject(true);
                server.put("partnerId", "stand-in");
                server.put("prepayId", "wx" + p.code);
                // As in SubmitPay, the nonce comes from the pay code's hashCode, not from random
                // characters as in WeChat Pay's app parameters.
                server.put("nonceStr", Integer.toHexString(p.code.hashCode()));
                server.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                server.put("packageStr", "Sign=WXPay");
                // The sign is the hex hashCode of the business key plus the pay code, not a WeChat
                // Pay signature over the parameters. partnerId is a fixed text, and prepayId is
                // only "wx" plus the pay code rather than an id issued by WeChat.
                server.put("sign", Integer.toHexString((key + p.code).hashCode()));
                data.put("serverCode", server.toJSONString());
            }
            return Reply.ok(data);
        });

        registerWalletAndTask(stub, ledger);
    }

    private static final String API = "api\\.platform-dev\\.example";
    private static final String SOA_EC = "soa\\.platform-dev\\.example";
    private static final String STATUS_PENDING = "PENDING";

    /** The wallet and task routes of the api host and the organisation wallet of the soa host. */
    private static void registerWalletAndTask(BackendStub stub, Ledger ledger) {
        stub.route("GET", API, "/api/wallet/walletInfo", call -> withUser(stub, call, user -> {
            JSONObject data = new JSONObject(true);
            data.put("balance", ledger.wallet(user).balance);
            return Reply.ok(data);
        }));
        stub.route("GET", API, "/api/wallet/balanceDetails", call -> withUser(stub, call,
                user -> page(call, "balanceDetailList", ledger.wallet(user).records)));
        stub.route("GET", API, "/api/wallet/bankCards", call -> withUser(stub, call,
                user -> page(call, "bankCardList", ledger.wallet(user).cards)));
        stub.route("POST", API, "/api/wallet/bankCards", call -> withUser(stub, call, user -> {
            String error = checkCard(stub, call);
            if (error != null) return Reply.error(1, error);
            Wallet wallet = ledger.wallet(user);
            synchronized (wallet) {
                JSONObject card = new JSONObject(true);
                card.put("id", ledger.nextId.getAndIncrement());
                card.put("cardNumber", call.form("cardNumber"));
                card.put("fullName", call.form("fullName"));
                card.put("channelType", call.form("channelType"));
                card.put("isDefault", wallet.cards.isEmpty());
                wallet.cards.add(card);
                JSONObject data = new JSONObject(true);
                data.put("id", card.getIntValue("id"));
                return Reply.ok(data);
            }
        }));
        stub.route("PUT", API, "/api/wallet/bankCards/(\\d+)", call -> withUser(stub, call, user -> {
            String error = checkCard(stub, call);
            if (error != null) return Reply.error(1, error);
            JSONObject card = card(ledger.wallet(user), Integer.parseInt(call.group(1)));
            if (card == null) return Reply.error(1, "账户不存在");
            card.put("cardNumber", call.form("cardNumber"));
            card.put("fullName", call.form("fullName"));
            return Reply.ok(card);
        }));
        stub.route("POST", API, "/api/wallet/withdraw", call -> withUser(stub, call, user -> {
            Wallet wallet = ledger.wallet(user);
            synchronized (ledger) {
                JSONObject card = card(wallet, Integer.parseInt(call.form("cardId")));
                if (card == null) return Reply.error(1, "提现账户不存在");
                BigDecimal amount = new BigDecimal(call.form("amount"));
                if (amount.signum() <= 0) return Reply.error(1, "提现金额有误");
                if (amount.compareTo(wallet.balance) > 0) return Reply.error(1, "零钱余额不足");
                wallet.add("OUT", amount, "提现到微信账户" + card.getString("cardNumber"));
                JSONObject data = new JSONObject(true);
                data.put("amount", amount);
                data.put("created", wallet.records.get(0).getString("created"));
                return Reply.ok(data);
            }
        }));
        stub.route("POST", SOA_EC, "/Member/rest", call -> {
            if (!"members.userbasic.getaccount".equals(call.form("Method"))) {
                return eResult("Error", "unknown Method " + call.form("Method"), null);
            }
            String uid = JSON.parseObject(call.form("Args")).getString("uid");
            JSONObject organ = ledger.organs.get(String.valueOf(uid));
            if (organ == null) return eResult("Error", "机构账户不存在", null);
            JSONObject account = new JSONObject(true);
            account.put("balance", ledger.balanceOf(uid));
            account.put("score", organ.getString("score"));
            account.put("coupon", organ.getIntValue("coupon"));
            return eResult("Success", "", list(account));
        });

        stub.route("GET", API, "/api/task/getTaskDefineList", call -> withUser(stub, call, user -> {
            List<JSONObject> list = new ArrayList<>();
            for (String id : ledger.defineOrder) {
                TaskDefine d = ledger.defines.get(id);
                int done = 0;
                for (TaskItem item : ledger.items.values()) {
                    if (item.define == d && "COMPLETED".equals(item.status)) done++;
                }
                JSONObject o = new JSONObject(true);
                o.put("id", d.id);
                o.put("title", d.title);
                o.put("imageUrl", example(d));
                o.put("awardDesc", d.awardDesc(d.award) + (d.perUnit() ? "/件" : ""));
                o.put("quantityDesc", "已完成" + done + "次");
                o.put("areaDesc", "全国");
                list.add(o);
            }
            return page(call, "taskDefineList", list);
        }));
        stub.route("GET", API, "/api/task/taskDefines/(\\w+)", call -> withUser(stub, call, user -> {
            TaskDefine d = ledger.defines.get(call.group(1));
            if (d == null) return Reply.error(1, "任务不存在");
            JSONObject o = new JSONObject(true);
            o.put("title", d.title);
            o.put("type", d.type);
            o.put("canDo", !hasItem(ledger, user, d, STATUS_PENDING));
            o.put("exampleImageUrl", example(d));
            o.put("helpImageUrl", "");
            o.put("supplementaryRule", d.perUnit() ? "按小票销售数量计奖" : "按次计奖");
            d.rules(o);
            return Reply.ok(o);
        }));
        stub.route("GET", API, "/api/task/taskAwardSXP", call -> withUser(stub, call, user -> {
            TaskDefine d = ledger.defines.get(String.valueOf(call.query("taskDefineId")));
            if (d == null) return Reply.error(1, "任务不存在");
            JSONObject data = new JSONObject(true);
            data.put("awardDesc", d.awardDesc(d.award.multiply(new BigDecimal(call.query("quantity")))));
            return Reply.ok(data);
        }));
        stub.route("POST", API, "/api/task/(submitTaskItemSXP|taskItemSPOP)", call -> withUser(stub, call, user -> {
            TaskDefine d = ledger.defines.get(String.valueOf(call.form("taskDefineId")));
            boolean sxp = call.group(1).equals("submitTaskItemSXP");
            if (d == null || d.perUnit() != sxp) return Reply.error(1, "任务不存在");
            if (hasItem(ledger, user, d, STATUS_PENDING)) return Reply.error(1, "该任务正在审核中");
            String imageUrl = call.form("imageUrl");
            if (imageUrl == null || imageUrl.isEmpty()) return Reply.error(1, "请上传照片");
            TaskItem item = new TaskItem();
            item.id = String.valueOf(ledger.nextId.getAndIncrement());
            item.user = user;
            item.define = d;
            item.imageUrl = imageUrl;
            if (sxp) {
                item.quantity = Integer.parseInt(call.form("quantity"));
                item.date = call.form("date");
                item.receiptCode = call.form("receiptCode");
                item.award = d.award.multiply(new BigDecimal(item.quantity));
            } else {
                item.award = d.award;
            }
            ledger.items.put(item.id, item);
            JSONObject data = new JSONObject(true);
            data.put("id", item.id);
            return Reply.ok(data);
        }));
        stub.route("GET", API, "/api/task/getTaskItemList", call -> withUser(stub, call, user -> {
            List<JSONObject> list = new ArrayList<>();
            List<String> ids = ledger.taskItems(user);
            for (int i = ids.size() - 1; i >= 0; i--) {
                TaskItem item = ledger.items.get(ids.get(i));
                JSONObject o = new JSONObject(true);
                o.put("id", item.id);
                o.put("title", item.define.title);
                o.put("imageUrl", item.imageUrl);
                o.put("awardFullDesc", item.define.awardDesc(item.award));
                o.put("status", item.status);
                o.put("taskDefineType", item.define.type);
                list.add(o);
            }
            return page(call, "taskItemList", list);
        }));
        stub.route("GET", API, "/api/task/taskItemDetail/(\\w+)", call -> withUser(stub, call, user -> {
            TaskItem item = ledger.items.get(call.group(1));
            if (item == null || !item.user.equals(user)) return Reply.error(1, "任务记录不存在");
            JSONObject o = new JSONObject(true);
            o.put("title", item.define.title);
            o.put("imageUrl", item.imageUrl);
            o.put("taskDefineId", item.define.id);
            o.put("status", item.status);
            o.put("statusDesc", "PENDING".equals(item.status) ? "审核中" : "COMPLETED".equals(item.status) ? "已完成" : "已拒绝");
            if (item.define.perUnit()) {
                o.put("date", item.date);
                o.put("quantity", item.quantity);
                o.put("receiptCode", item.receiptCode);
                o.put("awardDesc", item.define.awardDesc(item.award));
            }
            item.define.rules(o);
            return Reply.ok(o);
        }));
    }

    /** Runs the handler for the user logged in with the call's token, or answers code 3. */
    private static Object withUser(BackendStub stub, Call call, UserHandler handler) throws Exception {
        JSONObject user = AccountRoutes.user(stub, call);
        if (user == null) return Reply.error(3, "token失效");
        return handler.handle(user.getString("personId"));
    }

    private interface UserHandler {
        Object handle(String personId) throws Exception;
    }

    /** One page (query page, pageSize) of a list under its key, with pageInfo.hasNext. */
    private static String page(Call call, String key, List<JSONObject> all) {
        int page = call.query("page") == null ? 1 : Integer.parseInt(call.query("page"));
        int size = call.query("pageSize") == null ? 10 : Integer.parseInt(call.query("pageSize"));
        List<JSONObject> snapshot = new ArrayList<>(all);
        int from = Math.min(snapshot.size(), Math.max(0, (page - 1) * size));
        int to = Math.min(snapshot.size(), from + size);
        JSONObject data = new JSONObject(true);
        data.put(key, snapshot.subList(from, to));
        JSONObject pageInfo = new JSONObject(true);
        pageInfo.put("hasNext", to < snapshot.size());
        data.put("pageInfo", pageInfo);
        return Reply.ok(data);
    }

    /** The card's fields, and the verification code last sent to the user's phone, which it uses up. */
    private static String checkCard(BackendStub stub, Call call) {
        if (isEmpty(call.form("cardNumber")) || isEmpty(call.form("fullName"))) return "账户信息不完整";
        JSONObject user = AccountRoutes.user(stub, call);
        if (!AccountRoutes.takeCode(stub, user.getString("phone"), call.form("verificationCode"))) return "验证码错误";
        return null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static JSONObject card(Wallet wallet, int id) {
        for (JSONObject card : wallet.cards) {
            if (card.getIntValue("id") == id) return card;
        }
        return null;
    }

    private static boolean hasItem(Ledger ledger, String user, TaskDefine d, String status) {
        for (TaskItem item : ledger.items.values()) {
            if (item.user.equals(user) && item.define == d && item.status.equals(status)) return true;
        }
        return false;
    }

    private static String example(TaskDefine d) {
        return "http://static.platform-dev.example/task/" + d.id + ".png";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String token(Call call) {
        String token = call.cookie("token");
        return token == null ? "" : token;
    }

    private static JSONObject channel(String id, BigDecimal amount) {
        JSONObject o = new JSONObject(true);
        o.put("paymentChannelId", id);
        o.put("paymentAmount", amount);
        return o;
    }

    private static JSONArray list(Object item) {
        JSONArray a = new JSONArray();
        a.add(item);
        return a;
    }

    /** The {Status, Data, TotalRecord, Message} envelope of the shop's /Pay/rest. */
    private static String eResult(String status, String message, JSONArray data) {
        Map<String, Object> o = new HashMap<>();
        o.put("Status", status);
        o.put("Message", message);
        o.put("Data", data);
        o.put("TotalRecord", data == null ? 0 : data.size());
        return JSON.toJSONString(o);
    }
}
