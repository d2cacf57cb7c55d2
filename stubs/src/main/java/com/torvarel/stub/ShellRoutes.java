/*
 * register builds one State that every route closure shares, so organisations, bindings, members,
 * qualifications and pictures are held only in its maps. Api and passport routes run through
 * withUser, which answers code 3 when AccountRoutes.account gives no user; back-office, soa,
 * upload-host and view-host routes check no token. Routes that bind, switch or unbind the caller
 * then call refreshUser, which takes the caller's last passed binding marked default, else the
 * first passed one, marks it default and rewrites the default-organisation fields on the user
 * object withUser passed in. Soa member calls dispatch on the Method form field and answer through
 * eResult.
 */
package com.torvarel.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Back-end stand-in routes for the app shell and account screens: organisations and bindings, work
 * modules, JPush binding, organisation registration and qualifications (api, passport, soa member
 * and image upload hosts).
 *
 * An organisation with a terminal (TORVAREL) account is published first on the back-office host
 * app.stub ({account, password, name, typeId, areaCode}); registering an organisation in the app
 * (soa members.passport.register, then /api/aptitude/orgInfo) makes one too. Binding with the terminal
 * account binds at once; a binding request waits until a bound member of that organisation approves
 * it. The bound default organisation is written into the user's info (isBinded, defaultOrganization*,
 * torvarelUID, torvarelResidenceCode), which /api/user/getUserInfo answers from. The back office also
 * publishes the work modules of each organisation type and the qualifications' mailing address;
 * uploaded pictures are kept and served at the URL each upload's reply gives.
 */
final class ShellRoutes {
    private static final String API = "api\\.platform-dev\\.example";
    private static final String PASSPORT = "passport\\.platform-dev\\.example";
    private static final String SOA = "soa\\.platform-dev\\.example";
    private static final String UPLOAD = "pur\\.platform-dev\\.example";
    private static final String VIEW = "static\\.platform-dev\\.example";
    private static final String ADMIN = "app\\.stub";

    /** Organisation types and the roles of each (seed data, named in the README). */
    private static final String[][] TYPES = {{"1", "药店"}, {"2", "医疗机构"}};
    private static final String[][][] ROLES = {
            {{"11", "店长"}, {"12", "采购"}, {"13", "店员"}},
            {{"21", "院长"}, {"22", "采购"}, {"23", "医生"}}};
    /** Qualification types every organisation is asked for (seed data): id, name, required, with address. */
    private static final Object[][] APTITUDE_TYPES = {
            {1, "营业执照", true, true}, {2, "药品经营许可证", true, false}, {3, "GSP证书", false, false}};

    private ShellRoutes() {
    }

    private static final class State {
        /** Organisations by id: id, name, typeId, areaCode, account, password, ecommerceId. */
        final Map<String, JSONObject> organs = new ConcurrentHashMap<>();
        /** Bindings: personId, orgId, name, phone, avatarUrl, gender, roleIds, auditStatus (0 waiting, 1 passed, 2 rejected), isDefault. */
        final List<JSONObject> bindings = new CopyOnWriteArrayList<>();
        /** E-commerce members by uid: uid, uname, upwd, phone, company, linkman, areacode, utype. */
        final Map<Integer, JSONObject> members = new ConcurrentHashMap<>();
        /** Qualifications by e-commerce id, then by type id. */
        final Map<String, Map<Integer, JSONObject>> aptitudes = new ConcurrentHashMap<>();
        final Map<String, String> jpush = new ConcurrentHashMap<>();
        final Map<String, String> invitations = new ConcurrentHashMap<>();
        /** Uploaded pictures by the name their URL ends with. */
        final Map<String, byte[]> images = new ConcurrentHashMap<>();
        /** Work modules by organisation type, as the back office published them. */
        final Map<Integer, JSONArray> works = new ConcurrentHashMap<>();
        volatile JSONObject mailingAddress;
        final AtomicInteger nextOrgan = new AtomicInteger(5001);
        final AtomicInteger nextUid = new AtomicInteger(90001);

        JSONObject binding(String personId, String orgId) {
            for (JSONObject b : bindings) {
                if (b.getString("personId").equals(personId) && b.getString("orgId").equals(orgId)) return b;
            }
            return null;
        }

        JSONObject addOrgan(String name, int typeId, int areaCode, String account, String password, int ecommerceId) {
            JSONObject o = new JSONObject(true);
            o.put("id", String.valueOf(nextOrgan.getAndIncrement()));
            o.put("name", name);
            o.put("typeId", typeId);
            o.put("areaCode", areaCode);
            o.put("account", account);
            o.put("password", password);
            o.put("ecommerceId", ecommerceId);
            organs.put(o.getString("id"), o);
            return o;
        }

        /** Writes the user's default passed binding (or none) into the stored user info. */
        void refreshUser(JSONObject user) {
            String personId = user.getString("personId");
            JSONObject def = null;
            for (JSONObject b : bindings) {
                if (b.getString("personId").equals(personId) && b.getIntValue("auditStatus") == 1) {
                    if (def == null || b.getBooleanValue("isDefault")) def = b;
                }
            }
            if (def != null && !def.getBooleanValue("isDefault")) def.put("isDefault", true);
            JSONObject organ = def == null ? null : organs.get(def.getString("orgId"));
            user.put("isBinded", organ != null);
            user.put("defaultOrganizationId", organ == null ? null : organ.getString("id"));
            user.put("defaultOrganizationName", organ == null ? null : organ.getString("name"));
            user.put("defaultOrganizationType", organ == null ? 0 : organ.getIntValue("typeId"));
            user.put("torvarelUID", organ == null ? 0 : organ.getIntValue("ecommerceId"));
            user.put("torvarelResidenceCode", organ == null ? 0 : organ.getIntValue("areaCode"));
        }

        String rolesString(JSONObject binding) {
            StringBuilder s = new StringBuilder();
            JSONObject organ = organs.get(binding.getString("orgId"));
            JSONArray ids = binding.getJSONArray("roleIds");
            for (String[] role : roles(organ == null ? 1 : organ.getIntValue("typeId"))) {
                if (ids != null && ids.contains(role[0])) s.append(s.length() == 0 ? "" : ",").append(role[1]);
            }
            return s.toString();
        }
    }

    private static String[][] roles(int typeId) {
        return typeId == 2 ? ROLES[1] : ROLES[0];
    }

    private static JSONArray roleList(int typeId) {
        JSONArray list = new JSONArray();
        for (String[] role : roles(typeId)) {
            JSONObject r = new JSONObject(true);
            r.put("id", role[0]);
            r.put("name", role[1]);
            list.add(r);
        }
        return list;
    }

    /** A member's status as the app shows it to a viewer (1 passed, 2 waiting, 3 to approve, 4 can unbind); -1 for a rejected one. */
    private static int shownStatus(JSONObject binding, boolean self) {
        int status = binding.getIntValue("auditStatus");
        if (status == 2) return -1;
        return self ? (status == 1 ? 1 : 2) : (status == 1 ? 4 : 3);
    }

    private static JSONObject organ(JSONObject o) {
        JSONObject r = new JSONObject(true);
        r.put("id", o.getString("id"));
        r.put("name", o.getString("name"));
        return r;
    }

    private static Reply image(byte[] bytes) {
        if (bytes == null) return Reply.text(404, "{\"message\":\"文件不存在\"}");
        return Reply.bytes(bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G' ? "image/png" : "image/jpeg", bytes);
    }

    private static String eResult(String status, String message, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("Status", status);
        o.put("Message", message);
        o.put("Data", data);
        return JSON.toJSONString(o, com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue);
    }

    private interface UserCall {
        Object handle(JSONObject user) throws Exception;
    }

    private static Object withUser(BackendStub stub, Call call, UserCall handler) throws Exception {
        JSONObject user = AccountRoutes.account(stub, call);
        return user == null ? Reply.error(3, "token失效") : handler.handle(user);
    }

    private static JSONObject binder(State s, String personId, String orgId, JSONObject user, String realName, JSONArray roleIds, int auditStatus) {
        JSONObject b = s.binding(personId, orgId);
        if (b == null) {
            b = new JSONObject(true);
            b.put("personId", personId);
            b.put("orgId", orgId);
            b.put("isDefault", false);
            s.bindings.add(b);
        }
        b.put("name", realName);
        b.put("phone", user.getString("phone"));
        b.put("avatarUrl", user.getString("avatarUrl"));
        b.put("gender", user.getIntValue("gender"));
        b.put("roleIds", roleIds == null ? new JSONArray() : roleIds);
        b.put("auditStatus", auditStatus);
        return b;
    }

    static void register(BackendStub stub) {
        State s = new State();

        // Back office: an organisation with a terminal account ({account, password, name, typeId, areaCode}).
        stub.route("POST", ADMIN, "/organization", call -> {
            JSONObject o = call.json();
            int uid = s.nextUid.getAndIncrement();
            JSONObject m = new JSONObject(true);
            m.put("uid", uid);
            m.put("uname", o.getString("account"));
            m.put("upwd", o.getString("password"));
            m.put("company", o.getString("name"));
            m.put("areacode", o.getIntValue("areaCode"));
            m.put("utype", o.getIntValue("typeId"));
            s.members.put(uid, m);
            return Reply.ok(organ(s.addOrgan(o.getString("name"), o.getIntValue("typeId"), o.getIntValue("areaCode"),
                    o.getString("account"), o.getString("password"), uid)));
        });

        // Back office: the JPush device id bound to a user (empty when none).
        stub.route("GET", ADMIN, "/jpush/(\\d+)", call -> Reply.ok(s.jpush.getOrDefault(call.group(1), "")));

        stub.route("POST", API, "/api/user/bindJPush", call -> withUser(stub, call, user -> {
            String deviceId = call.form("deviceId");
            if (deviceId == null || deviceId.isEmpty()) return Reply.error(1, "deviceId为空");
            s.jpush.put(user.getString("personId"), deviceId);
            return Reply.ok(null);
        }));

        // Back office: the work modules of an organisation type ({typeId, modules: [{moduleId, name, iconUrl}]}).
        stub.route("POST", ADMIN, "/workModules", call -> {
            JSONObject o = call.json();
            s.works.put(o.getIntValue("typeId"), o.getJSONArray("modules"));
            return Reply.ok(null);
        });
        // Back office: where qualifications are posted to ({address, linkMan, phone, post}).
        stub.route("POST", ADMIN, "/mailingAddress", call -> {
            s.mailingAddress = call.json();
            return Reply.ok(null);
        });

        // Work modules of the user's default organisation's type.
        stub.route("GET", API, "/api/work/getWorkModuleList", call -> withUser(stub, call, user -> {
            JSONArray works = user.getBooleanValue("isBinded") ? s.works.get(user.getIntValue("defaultOrganizationType")) : null;
            return Reply.ok(works == null ? new JSONArray() : works);
        }));

        stub.route("GET", API, "/api/bind/getMyBindOrganizations", call -> withUser(stub, call, user -> {
            String me = user.getString("personId");
            JSONArray organs = new JSONArray();
            for (JSONObject mine : s.bindings) {
                if (!mine.getString("personId").equals(me) || mine.getIntValue("auditStatus") == 2) continue;
                JSONObject organ = s.organs.get(mine.getString("orgId"));
                JSONObject info = new JSONObject(true);
                info.put("orgId", organ.getString("id"));
                info.put("orgName", organ.getString("name"));
                info.put("isDefaultOrg", mine.getBooleanValue("isDefault") ? 1 : 0);
                info.put("isBinded", mine.getIntValue("auditStatus") == 1 ? 1 : 0);
                JSONArray users = new JSONArray();
                if (mine.getIntValue("auditStatus") == 1) {
                    for (JSONObject b : s.bindings) {
                        if (!b.getString("orgId").equals(organ.getString("id")) || b.getString("personId").equals(me)
                                || shownStatus(b, false) < 0) continue;
                        JSONObject u = new JSONObject(true);
                        u.put("id", b.getString("personId"));
                        u.put("name", b.getString("name"));
                        u.put("avatarUrl", b.getString("avatarUrl"));
                        u.put("auditStatus", shownStatus(b, false));
                        u.put("rolesString", s.rolesString(b));
                        users.add(u);
                    }
                }
                info.put("users", users);
                organs.add(info);
            }
            // 0 (the app offers to bind) while an organisation is left that the user has neither bound nor asked to join.
            int canBind = 1;
            for (JSONObject o : s.organs.values()) {
                JSONObject b = s.binding(me, o.getString("id"));
                if (b == null || b.getIntValue("auditStatus") == 2) canBind = 0;
            }
            JSONObject data = new JSONObject(true);
            data.put("canBind", canBind);
            data.put("Organizations", organs);
            return Reply.ok(data);
        }));

        stub.route("POST", API, "/api/bind/getOrganizationbyTORVARELAccount", call -> withUser(stub, call, user -> {
            String account = call.form("accountTORVAREL");
            for (JSONObject o : s.organs.values()) {
                if (account != null && account.equals(o.getString("account"))) {
                    if (!o.getString("password").equals(call.form("passwordTORVAREL"))) break;
                    JSONObject info = new JSONObject(true);
                    info.put("organizationId", o.getString("id"));
                    info.put("organizationName", o.getString("name"));
                    info.put("OrganizationType", o.getString("typeId"));
                    return Reply.ok(info);
                }
            }
            return Reply.error(1, "账号或密码错误");
        }));

        stub.route("POST", API, "/api/bind/directlyBindOrganization", call -> withUser(stub, call, user -> {
            JSONObject req = call.json();
            JSONObject organ = s.organs.get(String.valueOf(req.getString("organizationId")));
            if (organ == null || organ.getString("account") == null
                    || !organ.getString("account").equals(req.getString("accountTORVAREL"))
                    || !organ.getString("password").equals(req.getString("passwordTORVAREL"))) {
                return Reply.error(1, "账号或密码错误");
            }
            JSONArray roleIds = req.getJSONArray("roleIds");
            if (roleIds == null || roleIds.isEmpty()) return Reply.error(1, "请选择岗位");
            String realName = req.getString("realName");
            if (realName == null || realName.isEmpty()) return Reply.error(1, "请输入真实姓名");
            binder(s, user.getString("personId"), organ.getString("id"), user, realName, roleIds, 1);
            user.put("realName", realName);
            s.refreshUser(user);
            return Reply.result(0, "绑定成功", null);
        }));

        stub.route("POST", API, "/api/bind/submitBindingRequest", call -> withUser(stub, call, user -> {
            JSONObject req = call.json();
            JSONObject organ = s.organs.get(String.valueOf(req.getString("organizationId")));
            if (organ == null) return Reply.error(1, "组织不存在");
            JSONObject old = s.binding(user.getString("personId"), organ.getString("id"));
            if (old != null && old.getIntValue("auditStatus") != 2) return Reply.error(1, "已申请加入该组织");
            JSONArray roleIds = req.getJSONArray("roleIds");
            if (roleIds == null || roleIds.isEmpty()) return Reply.error(1, "请选择岗位");
            binder(s, user.getString("personId"), organ.getString("id"), user, req.getString("realName"), roleIds, 0);
            return Reply.result(0, "申请已提交，等待审核", null);
        }));

        stub.route("GET", API, "/api/bind/getOrganizationTypes", call -> withUser(stub, call, user -> {
            JSONArray list = new JSONArray();
            for (String[] t : TYPES) {
                JSONObject o = new JSONObject(true);
                o.put("id", Integer.parseInt(t[0]));
                o.put("name", t[1]);
                list.add(o);
            }
            return Reply.ok(list);
        }));
        stub.route("GET", API, "/api/bind/getOrganizationTypeRoles", call -> withUser(stub, call, user ->
                Reply.ok(roleList(Integer.parseInt(call.query("organizationTypeId"))))));
        stub.route("GET", API, "/api/bind/getJobList", call -> withUser(stub, call, user ->
                Reply.ok(roleList(Integer.parseInt(call.query("organizationType"))))));

        stub.route("POST", API, "/api/bind/searchOrganizations", call -> withUser(stub, call, user -> {
            String q = call.form("queryString") == null ? "" : call.form("queryString");
            int typeId = call.form("organizationTypeId") == null ? 0 : Integer.parseInt(call.form("organizationTypeId"));
            JSONArray list = new JSONArray();
            for (JSONObject o : s.organs.values()) {
                if ((typeId == 0 || o.getIntValue("typeId") == typeId) && o.getString("name").contains(q)) list.add(organ(o));
            }
            return Reply.ok(list);
        }));
        // No location is stored, so every organisation counts as nearby.
        stub.route("GET", API, "/api/bind/lbsOrganizations", call -> withUser(stub, call, user -> {
            JSONArray list = new JSONArray();
            for (JSONObject o : s.organs.values()) list.add(organ(o));
            return Reply.ok(list);
        }));

        stub.route("POST", API, "/api/bind/(approveBindingRequest|rejectBindingRequest|unbindOrganization)", call -> withUser(stub, call, user -> {
            String action = call.group(1);
            String orgId = call.form("organizationId");
            String userId = call.form("userId");
            JSONObject mine = s.binding(user.getString("personId"), orgId);
            JSONObject target = s.binding(userId, orgId);
            if (target == null) return Reply.error(1, "绑定信息不存在");
            boolean self = user.getString("personId").equals(userId);
            if (!(self && action.equals("unbindOrganization")) && (mine == null || mine.getIntValue("auditStatus") != 1)) {
                return Reply.error(1, "无权操作");
            }
            switch (action) {
                case "approveBindingRequest":
                    target.put("auditStatus", 1);
                    break;
                case "rejectBindingRequest":
                    target.put("auditStatus", 2);
                    break;
                default:
                    s.bindings.remove(target);
                    break;
            }
            if (self) s.refreshUser(user);
            return Reply.result(0, "操作成功", null);
        }));

        stub.route("GET", API, "/api/bind/getOrganizationUserBindingInfo", call -> withUser(stub, call, user -> {
            JSONObject b = s.binding(call.query("userId"), call.query("organizationId"));
            if (b == null) return Reply.error(1, "绑定信息不存在");
            JSONObject info = new JSONObject(true);
            info.put("auditStatus", shownStatus(b, b.getString("personId").equals(user.getString("personId"))));
            info.put("avatarUrl", b.getString("avatarUrl"));
            info.put("gender", b.getIntValue("gender"));
            info.put("name", b.getString("name"));
            info.put("organizationName", s.organs.get(b.getString("orgId")).getString("name"));
            info.put("phone", b.getString("phone"));
            info.put("rolesString", s.rolesString(b));
            return Reply.ok(info);
        }));

        stub.route("POST", API, "/api/bind/switchDefaultOrganization", call -> withUser(stub, call, user -> {
            JSONObject target = s.binding(user.getString("personId"), call.form("targetOrganId"));
            if (target == null || target.getIntValue("auditStatus") != 1) return Reply.error(1, "未绑定该组织");
            for (JSONObject b : s.bindings) {
                if (b.getString("personId").equals(user.getString("personId"))) b.put("isDefault", b == target);
            }
            s.refreshUser(user);
            return Reply.result(0, "切换成功", null);
        }));
        stub.route("GET", PASSPORT, "/passport/switchLocation", call -> withUser(stub, call, user -> {
            JSONObject target = s.binding(user.getString("personId"), call.query("id"));
            return target == null || target.getIntValue("auditStatus") != 1 ? Reply.error(1, "未绑定该组织") : Reply.ok(null);
        }));

        stub.route("POST", API, "/api/invitation/commitInvitationCode", call -> withUser(stub, call, user -> {
            JSONObject req = call.json();
            String code = req.getString("invitationCode");
            if (code != null && !code.isEmpty()) s.invitations.put(req.getString("uid"), code);
            return Reply.ok(null);
        }));

        // The registered member becomes an organisation; its id is the terminal id.
        stub.route("POST", API, "/api/aptitude/orgInfo", call -> withUser(stub, call, user -> {
            int uid = Integer.parseInt(call.form("ecommerceId"));
            if (!s.members.containsKey(uid)) return Reply.error(1, "会员不存在");
            JSONObject organ = s.addOrgan(call.form("orgName"), Integer.parseInt(call.form("utype")),
                    Integer.parseInt(call.form("areaCode")), null, null, uid);
            return Reply.ok(organ.getString("id"));
        }));

        stub.route("GET", API, "/api/aptitude/aptitudes", call -> withUser(stub, call, user -> {
            Map<Integer, JSONObject> stored = s.aptitudes.get(call.query("ecommerceId"));
            JSONArray list = new JSONArray();
            for (Object[] t : APTITUDE_TYPES) {
                JSONObject a = stored == null ? null : stored.get((Integer) t[0]);
                JSONObject q = new JSONObject(true);
                q.put("aptitudeTypeId", t[0]);
                q.put("aptitudeTypeName", t[1]);
                q.put("isRequired", t[2]);
                q.put("isPresenceAddress", t[3]);
                q.put("isMultipleImage", t[3]);
                q.put("exampleUrl", "");
                q.put("id", a == null ? null : a.getString("id"));
                q.put("picIdList", a == null ? new JSONArray() : a.getJSONArray("picIdList"));
                q.put("aptitudeAddress", a == null ? null : a.getString("aptitudeAddress"));
                q.put("status", a == null ? 3 : 0);
                q.put("statusInfo", a == null ? "" : "审核中");
                list.add(q);
            }
            JSONObject data = new JSONObject(true);
            data.put("aptitudes", list);
            data.put("canTrans", stored != null && !stored.isEmpty());
            return Reply.ok(data);
        }));
        stub.route("POST", API, "/api/aptitude/(addCredentials|modifyCredentials)/(\\d+)", call -> withUser(stub, call, user -> {
            JSONObject q = call.json();
            JSONArray pics = q.getJSONArray("picIdList");
            if (pics == null || pics.isEmpty()) return Reply.error(1, "请上传资质照片");
            Map<Integer, JSONObject> stored = s.aptitudes.computeIfAbsent(call.group(2), k -> new ConcurrentHashMap<>());
            JSONObject old = stored.get(q.getIntValue("aptitudeTypeId"));
            if (call.group(1).equals("modifyCredentials") == (old == null)) {
                return Reply.error(1, old == null ? "资质不存在" : "资质已存在");
            }
            q.put("id", old == null ? UUID.randomUUID().toString() : old.getString("id"));
            stored.put(q.getIntValue("aptitudeTypeId"), q);
            return Reply.result(0, "提交成功", null);
        }));
        stub.route("GET", API, "/api/aptitude/mailingAddress", call -> withUser(stub, call, user -> {
            if (s.mailingAddress == null) return Reply.error(1, "暂无邮寄地址");
            JSONObject m = new JSONObject(true);
            m.putAll(s.mailingAddress);
            int n = 0;
            for (Object[] t : APTITUDE_TYPES) if ((Boolean) t[2]) n++;
            m.put("aptitudeNum", n);
            return Reply.ok(m);
        }));

        stub.route("POST", API, "/api/upload/uploadImage", call -> withUser(stub, call, user -> {
            byte[] img = call.parts().get("img");
            if (img == null || img.length == 0) return Reply.error(1, "没有图片");
            String name = UUID.randomUUID().toString().replace("-", "") + ".jpg";
            s.images.put(name, img);
            JSONObject r = new JSONObject(true);
            r.put("imageUrl", "http://api.platform-dev.example/upload/" + name);
            r.put("relateImageUrl", "/upload/" + name);
            JSONArray list = new JSONArray();
            list.add(r);
            return Reply.ok(list);
        }));
        stub.route("POST", UPLOAD, "/handler/MogoDBFileHandler\\.ashx", call -> {
            byte[] file = call.parts().get("Filedata");
            String fid = file == null || file.length == 0 ? null : UUID.randomUUID().toString().replace("-", "");
            if (fid != null) s.images.put(fid, file);
            JSONObject r = new JSONObject(true);
            r.put("status", fid == null ? "error" : "success");
            r.put("msg", fid == null ? "没有文件" : "");
            r.put("path", fid);
            return JSON.toJSONString(r);
        });
        // The uploaded pictures at the URLs the replies give: the api host's /upload/name, and the
        // picture view handler (fid = path).
        stub.route("GET", API, "/upload/([0-9a-f]+\\.jpg)", call -> image(s.images.get(call.group(1))));
        stub.route("GET", VIEW, "/Handler/FileHandler\\.ashx", call -> image(s.images.get(String.valueOf(call.query("fid")))));

        // soa member service: Method names the call, Args its JSON arguments; answers {Status, Message, Data}.
        stub.route("POST", SOA, "/member/rest", call -> {
            String method = call.form("Method");
            JSONObject args = JSON.parseObject(call.form("Args"));
            if ("members.passport.register".equals(method)) {
                String uname = args.getString("uname");
                if (uname == null || uname.isEmpty()) return eResult("Error", "账号为空", null);
                for (JSONObject m : s.members.values()) {
                    if (uname.equals(m.getString("uname"))) return eResult("Error", "账号已存在", null);
                }
                JSONObject m = new JSONObject(true);
                m.put("uid", s.nextUid.getAndIncrement());
                m.put("uname", uname);
                m.put("upwd", args.getString("upwd"));
                m.put("phone", args.getString("phone"));
                s.members.put(m.getIntValue("uid"), m);
                JSONObject info = new JSONObject(true);
                info.put("uid", m.getIntValue("uid"));
                info.put("session", UUID.randomUUID().toString());
                JSONArray data = new JSONArray();
                data.add(info);
                return eResult("Success", "注册成功", data);
            }
            JSONObject m = s.members.get(args.getIntValue("uid"));
            if (m == null) return eResult("Error", "会员不存在", null);
            if ("members.passport.completeuserdata".equals(method)) {
                for (String k : new String[]{"areacode", "company", "linkman", "utype"}) m.put(k, args.get(k));
                return eResult("Success", "提交成功", null);
            }
            if ("members.info.get".equals(method)) {
                JSONObject info = new JSONObject(true);
                info.put("userid", m.getIntValue("uid"));
                info.put("company", m.getString("company"));
                info.put("linkname", m.getString("linkman"));
                info.put("mobile", m.getString("phone"));
                info.put("area", m.getIntValue("areacode"));
                info.put("areaname", String.valueOf(m.get("areacode")));
                JSONArray data = new JSONArray();
                data.add(info);
                return eResult("Success", "", data);
            }
            return eResult("Error", "unknown Method " + method, null);
        });
    }
}
