package com.torvarel.testing;

import static org.junit.Assert.assertEquals;

import com.torvarel.stub.BackendStub;
import com.torvarel.stub.Reply;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class BackendStubTest {

    @Test
    public void answersRequestSentThroughItAsProxyByHostAndPath() throws Exception {
        BackendStub stub = Backend.get();
        stub.route("POST", "echo\\.platform-dev\\.example", "/echo/(\\w+)",
                call -> Reply.ok(call.group(1) + ":" + call.form("name") + ":" + call.cookie("token")));

        HttpURLConnection c = (HttpURLConnection) new URL("http://echo.platform-dev.example/echo/abc").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Cookie", "token=t1");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write("name=%E8%8D%AF".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        assertEquals("{\"code\":0,\"message\":\"success\",\"data\":\"abc:药:t1\"}", read(c.getInputStream()));

        HttpURLConnection other = (HttpURLConnection) new URL("http://other.platform-dev.example/echo/abc").openConnection();
        assertEquals(404, other.getResponseCode());
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[1024];
        int n;
        while ((n = in.read(b)) > 0) out.write(b, 0, n);
        return out.toString("UTF-8");
    }
}
