package com.torvarel.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Back-end stand-in routes for H5 package, web pages, articles, splash ads, auto update and statistics.
 *
 * What the services hand out is published first on the host web.stub (POST /h5, /app, /ads, /article);
 * the stand-in then builds the H5 zip, the apk (a zip) and the ad image in memory and serves their bytes
 * on static.platform-dev.example. Statistics uploads are kept and can be read back with GET /log/events.
 */
final class WebRoutes {
    private static final String API = "api\\.platform-dev\\.example";
    private static final String ARTICLE = "(mp|api)\\.platform-dev\\.example";
    private static final String STATIC = "static\\.platform-dev\\.example";
    private static final String STATIC_URL = "http://static.platform-dev.example";
    private static final String LOG = "gatherlog(-test)?\\.example";
    private static final String ADMIN = "web\\.stub";

    private WebRoutes() {
    }

    static void register(BackendStub stub) {
        Map<String, byte[]> files = new ConcurrentHashMap<>();
        Map<String, JSONObject> config = new ConcurrentHashMap<>();
        Map<String, JSONArray> ads = new ConcurrentHashMap<>();
        Map<String, JSONObject> articles = new ConcurrentHashMap<>();
        List<JSONObject> events = new CopyOnWriteArrayList<>();

        // Publish an H5 package: version, pages (comma-separated file names under html/).
        stub.route("POST", ADMIN, "/h5", call -> {
            String version = call.form("version");
            List<String[]> entries = new ArrayList<>();
            for (String page : call.form("pages").split(",")) {
                entries.add(new String[]{"html/" + page, "<html><body>" + page + " " + version + "</body></html>"});
            }
            String path = "/h5/v" + version + ".zip";
            files.put(path, zip(entries));
            JSONObject res = new JSONObject(true);
            res.put("downloadUrl", STATIC_URL + path);
            res.put("version", version);
            res.put("onlineUrl", "http://h5.platform-dev.example/" + version + "/");
            config.put("2", res);
            return Reply.ok(res);
        });

        // Publish an app release: androidVersion, forceUpdate, updateInfo (lines separated by |), and
        // the cart switches enableNewCart, enableRNConfirmOrder (the app reads them from the same config).
        stub.route("POST", ADMIN, "/app", call -> {
            String version = call.form("androidVersion");
            byte[] apk = zip(Arrays.asList(new String[][]{{"AndroidManifest.xml", "versionName=" + version},
                    {"classes.dex", "dex\n035 " + version}}));
            String path = "/apk/yaoyi-" + version + ".apk";
            files.put(path, apk);
            JSONObject info = new JSONObject(true);
            info.put("androidVersion", version);
            info.put("downloadUrl", STATIC_URL + path);
            info.put("forceUpdate", Boolean.parseBoolean(call.form("forceUpdate")));
            info.put("md5Sum", md5(apk));
            info.put("updateInfo", call.form("updateInfo") == null ? new ArrayList<String>()
                    : Arrays.asList(call.form("updateInfo").split("\\|")));
            for (String flag : new String[]{"enableNewCart", "enableRNConfirmOrder"}) {
                if (call.form(flag) != null) info.put(flag, Boolean.parseBoolean(call.form(flag)));
            }
            config.put("1", info);
            return Reply.ok(info);
        });

        // Publish an ad under a resource code: code, id, action, canSkip, showDuration; the image is drawn here.
        stub.route("POST", ADMIN, "/ads", call -> {
            String id = call.form("id");
            String path = "/ads/" + id + ".png";
            files.put(path, image(id.hashCode()));
            JSONObject content = new JSONObject(true);
            content.put("action", call.form("action"));
            content.put("imageUrl", STATIC_URL + path);
            content.put("canSkip", Boolean.parseBoolean(call.form("canSkip")));
            content.put("showDuration", Integer.parseInt(call.form("showDuration")));
            JSONObject entity = new JSONObject(true);
            entity.put("id", id);
            entity.put("type", "launchAd");
            entity.put("content", content);
            ads.computeIfAbsent(call.form("code"), k -> new JSONArray()).add(entity);
            return Reply.ok(entity);
        });

        // Publish an article: the JSON body ({id, title, url, summary, coverImageUrl, articleAccount}).
        stub.route("POST", ADMIN, "/article", call -> {
            JSONObject article = call.json();
            articles.put(article.getString("id"), article);
            return Reply.ok(article);
        });

        stub.route("GET", API, "/api/YWAppConfig/getAppConfig/(\\d+)", call -> {
            JSONObject published = config.get(call.group(1));
            if (published == null) return Reply.error(404, "nothing published for config type " + call.group(1));
            JSONObject data = new JSONObject(true);
            data.put("1".equals(call.group(1)) ? "appInfo" : "html5Resource", published);
            return Reply.ok(data);
        });

        stub.route("GET", API, "/api/unifiedResource/resource", call -> {
            JSONArray list = new JSONArray();
            JSONArray entities = ads.get(String.valueOf(call.query("code")));
            if (entities != null) {
                JSONObject appConfig = new JSONObject(true);
                appConfig.put("fieldCode", call.query("code"));
                appConfig.put("entity", entities);
                list.add(appConfig);
            }
            return Reply.ok(list);
        });

        stub.route("GET", STATIC, "/(h5|apk|ads)/.+", call -> {
            byte[] bytes = files.get(call.path);
            if (bytes == null) return Reply.text(404, "{\"message\":\"no file " + call.path + "\"}");
            String type = call.path.endsWith(".png") ? "image/png"
                    : call.path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/zip";
            return Reply.bytes(type, bytes);
        });

        // Both article services answer {"article": {...}}; an unknown id has no "article".
        stub.route("GET", ARTICLE, "/article/(\\w+)", call -> {
            JSONObject article = articles.get(call.group(1));
            if (article == null) return Reply.error(404, "no article " + call.group(1));
            JSONObject o = new JSONObject(true);
            o.put("article", article);
            return JSON.toJSONString(o);
        });

        // Statistics upload: a multipart "file" holding a JSON array of events.
        stub.route("POST", LOG, "/log/upload", call -> {
            byte[] file = call.parts().get("file");
            if (file == null) return Reply.error(400, "no file");
            JSONArray received = JSON.parseArray(new String(file, StandardCharsets.UTF_8));
            for (int i = 0; i < received.size(); i++) events.add(received.getJSONObject(i));
            return Reply.ok(received.size());
        });

        // Reads back the stored events whose fields equal every query parameter.
        stub.route("GET", LOG, "/log/events", call -> {
            JSONArray found = new JSONArray();
            for (JSONObject event : events) {
                boolean match = true;
                for (Map.Entry<String, String> q : call.query.entrySet()) {
                    match &= q.getValue().equals(event.getString(q.getKey()));
                }
                if (match) found.add(event);
            }
            return Reply.ok(found);
        });
    }

    private static byte[] zip(List<String[]> entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String[] entry : entries) {
                zip.putNextEntry(new ZipEntry(entry[0]));
                zip.write(entry[1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static byte[] image(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(36, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, rgb & 0xffffff);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String md5(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }
}
