package com.torvarel.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/** Back-end stand-in routes for the message-flow pull service. */
public final class MessageRoutes {
    private static final Map<BackendStub, Store> STORES = Collections.synchronizedMap(new WeakHashMap<>());

    /** The messages a server holds, in index order, and the tokens signed in elsewhere. */
    private static final class Store {
        final List<JSONObject> messages = new ArrayList<>();
        final Set<String> kickedOut = new HashSet<>();
    }

    private MessageRoutes() {
    }

    static void register(BackendStub stub) {
        Store store = new Store();
        STORES.put(stub, store);
        // The pull of messageflow (IPullService): the messages after `index`, at most pageSize of them.
        stub.route("GET", "api\\.platform-dev\\.example|apistage\\.platform\\.example", "/api/message/getUserMessageList", call -> {
            String token = call.cookie("token");
            synchronized (store) {
                if (token == null || token.isEmpty() || store.kickedOut.contains(token)) {
                    return Reply.error(3, "账号已在其他设备登录");
                }
                int index = Integer.parseInt(call.query.getOrDefault("index", "0"));
                int pageSize = Integer.parseInt(call.query.getOrDefault("pageSize", "100"));
                JSONArray page = new JSONArray();
                for (JSONObject message : store.messages) {
                    if (message.getIntValue("index") > index && page.size() < pageSize) {
                        page.add(message);
                    }
                }
                return Reply.ok(page);
            }
        });
    }

    /**
     * Adds a message to the server's store with the next index, which it returns. content is the
     * message body (JSON text of its template); structureLevels is the level chain it belongs to.
     */
    public static int addMessage(BackendStub stub, int templateId, String conversationId, String sentDate,
                                 String content, JSONObject structureLevels) {
        Store store = STORES.get(stub);
        synchronized (store) {
            JSONObject message = new JSONObject(true);
            message.put("index", store.messages.size() + 1);
            message.put("templateId", templateId);
            message.put("conversationId", conversationId);
            message.put("sentDate", sentDate);
            message.put("content", content);
            message.put("structureLevels", structureLevels);
            store.messages.add(message);
            return store.messages.size();
        }
    }

    /** Whether a message of the template handed out content whose field has the value (a coupon's id, say). */
    static boolean handedOut(BackendStub stub, int templateId, String field, Object value) {
        Store store = STORES.get(stub);
        synchronized (store) {
            for (JSONObject message : store.messages) {
                if (message.getIntValue("templateId") == templateId
                        && String.valueOf(value).equals(String.valueOf(JSON.parseObject(message.getString("content")).get(field)))) {
                    return true;
                }
            }
            return false;
        }
    }

    /** The token has signed in on another device: its pulls are answered with code 3 from now on. */
    public static void kickOut(BackendStub stub, String token) {
        Store store = STORES.get(stub);
        synchronized (store) {
            store.kickedOut.add(token);
        }
    }
}
