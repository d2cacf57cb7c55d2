package com.torvarel.h5;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torvarel.testing.Backend;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/** Publishes content on the web stand-in (host web.stub) and waits for background work in tests. */
public final class WebBackend {
    private WebBackend() {
    }

    /** POSTs a form (or, for a body starting with "{", JSON) to http://web.stub + path; returns the body. */
    public static String publish(String path, String body) throws Exception {
        return send("POST", "http://web.stub" + path, body);
    }

    public static String get(String url) throws Exception {
        return send("GET", url, null);
    }

    private static String send(String method, String url, String body) throws Exception {
        Backend.get();
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) > 0) out.write(b, 0, n);
            return out.toString("UTF-8");
        }
    }

    /** Runs the main looper until the condition holds (at most 30 s). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
