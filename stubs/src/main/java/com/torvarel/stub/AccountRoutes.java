package com.torvarel.stub;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Back-end stand-in routes for accounts, user info, app config and verification codes (yaoyibaseLib API, ywuser, passport).
 *
 * Users live in memory, by phone. One user is seeded: phone 13800000000, password 123456, id 10001.
 * Logins (api host /api/user/login, passport host /passport/login) hand out a new token; calls that
 * need a login read it from the cookie "token" and answer code 3 when it is unknown. A requested
 * verification code is kept for its phone and, as this is a stand-in with no SMS, also returned as
 * the reply's data. When an apiSecret is sent it must be the MD5 of phone + today ("dd-MM-yyyy").
 * Other Routes classes find the logged-in user of a call with {@link #user(BackendStub, Call)}.
 */
final class AccountRoutes {
    private static final String API = "api\\.platform-dev\\.example";
    private static final String PASSPORT = "passport\\.platform-dev\\.example";
    private static final Map<BackendStub, Accounts> STATE = new WeakHashMap<>();

    private AccountRoutes() {
    }

    /** The accounts of one stand-in server. */
    private static final class Accounts {
        final Map<String, JSONObject> users = new ConcurrentHashMap<>();
        final Map<String, String> tokens = new ConcurrentHashMap<>();
        final Map<String, String> codes = new ConcurrentHashMap<>();
        final AtomicInteger nextId = new AtomicInteger(10001);
        final Random random = new Random();

        JSONObject add(String phone, String password, String realName) {
            JSONObject user = new JSONObject(true);
            user.put("personId", String.valueOf(nextId.getAndIncrement()));
            user.put("phone", phone);
            user.put("password", password);
            user.put("realName", realName);
            user.put("avatarUrl", "");
            user.put("gender", 0);
            users.put(phone, user);
            return user;
        }

        JSONObject byToken(Call call) {
            String token = call.cookie("token");
            String phone = token == null ? null : tokens.get(token);
            return phone == null ? null : users.get(phone);
        }

        /** The user's info without the password, plus the token when given. */
        static JSONObject info(JSONObject user, String token) {
            JSONObject info = new JSONObject(true);
            for (Map.Entry<String, Object> e : user.entrySet()) {
                if (!e.getKey().equals("password")) info.put(e.getKey(), e.getValue());
            }
            if (token != null) info.put("token", token);
            return info;
        }

        String login(String phone, String password) {
            JSONObject user = phone == null ? null : users.get(phone);
            if (user == null) return Reply.error(1, "该手机号未注册");
            if (!user.getString("password").equals(password)) return Reply.error(1, "用户名或密码错误");
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, phone);
            return Reply.ok(info(user, token));
        }

        String sendCode(Call call, boolean forRegistration) throws Exception {
            String phone = call.query("phone");
            String secret = call.query("apiSecret");
            if (phone == null || !phone.matches("1\\d{10}")) return Reply.error(1, "手机号格式错误");
            if (secret != null && !secret.equals(md5(phone + new SimpleDateFormat("dd-MM-yyyy").format(new Date())))) {
                return Reply.error(1, "apiSecret错误");
            }
            if (forRegistration && users.containsKey(phone)) return Reply.error(1, "该手机号已注册");
            if (!forRegistration && !users.containsKey(phone)) return Reply.error(1, "该手机号未注册");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            return Reply.result(0, "验证码已发送", code);
        }

        /** Takes the phone's code when it matches, so each code is used once. */
        boolean takeCode(String phone, String code) {
            return phone != null && code != null && codes.remove(phone, code);
        }
    }

    /** The user logged in with the call's token cookie on this server (without the password), or null. */
    static JSONObject user(BackendStub stub, Call call) {
        Accounts accounts;
        synchronized (STATE) {
            accounts = STATE.get(stub);
        }
        JSONObject user = accounts == null ? null : accounts.byToken(call);
        return user == null ? null : Accounts.info(user, null);
    }

    /** The stored record of the call's logged-in user (password included), or null; routes that change a user's info write to it. */
    static JSONObject account(BackendStub stub, Call call) {
        Accounts accounts;
        synchronized (STATE) {
            accounts = STATE.get(stub);
        }
        return accounts == null ? null : accounts.byToken(call);
    }

    /** Takes the verification code last sent to the phone on this server when it matches, so it is used once. */
    static boolean takeCode(BackendStub stub, String phone, String code) {
        Accounts accounts;
        synchronized (STATE) {
            accounts = STATE.get(stub);
        }
        return accounts != null && accounts.takeCode(phone, code);
    }

    /** A value of the urlencoded form, or of the JSON body when the call sent JSON. */
    private static String field(Call call, String name) {
        String type = call.header("Content-Type");
        return type != null && type.startsWith("application/json") ? call.json().getString(name) : call.form(name);
    }

    static void register(BackendStub stub) {
        Accounts a = new Accounts();
        a.add("13800000000", "123456", "测试用户");
        synchronized (STATE) {
            STATE.put(stub, a);
        }

        // api host: the API class (form posts) and YWUser's yaoyi service (forms or JSON bodies).
        stub.route("POST", API, "/api/user/login", call -> a.login(field(call, "phone"), field(call, "password")));
        stub.route("GET", API, "/api/user/getVerificationCodeForRegistration", call -> a.sendCode(call, true));
        stub.route("GET", API, "/api/user/getVerificationCodeForResetPassword", call -> a.sendCode(call, false));
        stub.route("POST", API, "/api/user/register", call -> {
            String phone = field(call, "phone");
            String password = field(call, "password");
            if (phone == null || password == null || password.isEmpty()) return Reply.error(1, "参数错误");
            if (a.users.containsKey(phone)) return Reply.error(1, "该手机号已注册");
            if (!a.takeCode(phone, field(call, "verificationCode"))) return Reply.error(1, "验证码错误");
            // The new user is logged in: the reply's data is the token (RegistActivity stores it).
            a.add(phone, password, "");
            String token = UUID.randomUUID().toString().replace("-", "");
            a.tokens.put(token, phone);
            return Reply.result(0, "注册成功", token);
        });
        stub.route("POST", API, "/api/user/resetPassword", call -> {
            String phone = field(call, "phone");
            JSONObject user = phone == null ? null : a.users.get(phone);
            if (user == null) return Reply.error(1, "该手机号未注册");
            if (!a.takeCode(phone, field(call, "verificationCode"))) return Reply.error(1, "验证码错误");
            user.put("password", field(call, "newPassword"));
            a.tokens.values().removeIf(phone::equals);
            return Reply.ok(null);
        });
        stub.route("POST", API, "/api/user/logout", call -> {
            String token = call.cookie("token");
            if (token == null || a.tokens.remove(token) == null) return Reply.error(3, "token失效");
            return Reply.ok(null);
        });
        stub.route("GET", API, "/api/user/(getUserInfo|userBasicInformation)", call -> {
            JSONObject user = a.byToken(call);
            return user == null ? Reply.error(3, "token失效") : Reply.ok(Accounts.info(user, null));
        });
        stub.route("POST", API, "/api/user/modifyUserInfo", call -> {
            JSONObject user = a.byToken(call);
            if (user == null) return Reply.error(3, "token失效");
            if (call.form("avatarUrl") != null) user.put("avatarUrl", call.form("avatarUrl"));
            if (call.form("gender") != null) user.put("gender", Integer.parseInt(call.form("gender")));
            if (call.form("realName") != null) user.put("realName", call.form("realName"));
            return Reply.ok(Accounts.info(user, null));
        });
        stub.route("GET", API, "/api/common/verificationCode", call -> {
            if (a.byToken(call) == null) return Reply.error(3, "token失效");
            String phone = call.query("phone");
            if (phone == null || !phone.matches("1\\d{10}")) return Reply.error(1, "手机号格式错误");
            String code = String.format("%06d", a.random.nextInt(1000000));
            a.codes.put(phone, code);
            return Reply.result(0, "验证码已发送", code);
        });

        // passport host: YWUser's login, password change and logout.
        stub.route("POST", PASSPORT, "/passport/login", call -> a.login(call.form("mobilePhone"), call.form("password")));
        stub.route("POST", PASSPORT, "/passport/resetPassword", call -> {
            JSONObject user = a.users.get(String.valueOf(call.form("mobilePhone")));
            if (user == null) return Reply.error(1, "该手机号未注册");
            if (!user.getString("password").equals(call.form("oldPassword"))) return Reply.error(1, "原密码错误");
            user.put("password", call.form("newPassword"));
            return Reply.ok(null);
        });
        stub.route("GET", PASSPORT, "/passport/logout", call -> {
            String token = call.cookie("token");
            if (token == null || a.tokens.remove(token) == null) return Reply.error(3, "token失效");
            return Reply.ok(null);
        });
    }

    private static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
