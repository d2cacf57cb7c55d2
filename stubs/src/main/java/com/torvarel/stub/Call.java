/*
 * Wraps one proxied HTTP exchange for a route handler: the constructor reads the method, the host
 * with any port stripped, the raw path, the query and the whole body at once. Form and multipart
 * fields are parsed from that body only on first use and then cached. group reads the matcher that
 * the dispatcher sets once a route matches, so it is meaningful only inside a handler.
 */
package com.torvarel.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

/** One request to the back-end stand-in: host, path, query, headers, cookies, body and form. */
public class Call {
    public final String method;
    public final String host;
    public final String path;
    public final byte[] body;
    public final Map<String, String> query;
    public Matcher matcher;
    private final HttpExchange mExchange;
    private Map<String, String> mForm;
    private Map<String, byte[]> mParts;

    Call(HttpExchange exchange) throws IOException {
        mExchange = exchange;
        method = exchange.getRequestMethod();
        URI uri = exchange.getRequestURI();
        String h = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
        host = h == null ? "" : h.replaceAll(":\\d+$", "");
        path = uri.getRawPath() == null ? "/" : uri.getRawPath();
        query = parse(uri.getRawQuery());
        body = readAll(exchange.getRequestBody());
    }

    /** A path group of the route's regex. */
    public String group(int i) {
        return matcher.group(i);
    }

    public String header(String name) {
        return mExchange.getRequestHeaders().getFirst(name);
    }

    /** A cookie value from the Cookie header, or null. */
    public String cookie(String name) {
        String all = header("Cookie");
        if (all == null) return null;
        for (String part : all.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) return kv[1];
        }
        return null;
    }

    public String query(String name) {
        return query.get(name);
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    public JSONObject json() {
        String t = text().trim();
        return t.isEmpty() ? new JSONObject() : JSON.parseObject(t);
    }

    /** A field of an urlencoded or multipart form (text parts). */
    public String form(String name) {
        if (mForm == null) {
            String type = header("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                mForm = new HashMap<>();
                for (Map.Entry<String, byte[]> e : parts().entrySet()) {
                    mForm.put(e.getKey(), new String(e.getValue(), StandardCharsets.UTF_8));
                }
            } else {
                mForm = parse(text());
            }
        }
        return mForm.get(name);
    }

    /** The parts of a multipart body by field name. */
    public Map<String, byte[]> parts() {
        if (mParts != null) return mParts;
        mParts = new HashMap<>();
        String type = header("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) return mParts;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0];
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String section : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = section.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = section.substring(0, split);
            Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) continue;
            String content = section.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            mParts.put(m.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return mParts;
    }

    static Map<String, String> parse(String encoded) {
        Map<String, String> map = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return map;
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            try {
                map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
