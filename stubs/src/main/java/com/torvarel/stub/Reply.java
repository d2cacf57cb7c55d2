/*
 * Turns any result into an answer: a Reply passes through, byte arrays go as octet-stream, strings
 * and other objects as UTF-8 JSON with status 200.
 */
package com.torvarel.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

/** An answer of the back-end stand-in, and the envelopes the app's services use. */
public class Reply {
    public final int status;
    public final String contentType;
    public final byte[] body;

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply text(int status, String text) {
        return new Reply(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    static Reply of(Object result) {
        if (result instanceof Reply) return (Reply) result;
        if (result instanceof byte[]) return bytes("application/octet-stream", (byte[]) result);
        if (result instanceof String) return text(200, (String) result);
        return text(200, JSON.toJSONString(result));
    }

    /** {code, message, data}: the envelope of the api host; code 0 is success. */
    public static String result(int code, String message, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        o.put("data", data);
        return JSON.toJSONString(o, com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue);
    }

    public static String ok(Object data) {
        return result(0, "success", data);
    }

    public static String error(int code, String message) {
        return result(code, message, null);
    }
}
