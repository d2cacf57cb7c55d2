package cn.org.bjca.sdk.core.net;

import cn.org.bjca.sdk.core.net.model.HttpResponse2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 网络请求封装类
 */
public class HttpRequest {

    /**
     * Sends params as a query string, built by withQuery.
     */
    public static HttpResponse2 get(String path, Map<String, String> params, Map<String, String> headers)
                                                                                                         throws Exception {
        URL url = new URL(withQuery(path, params));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();// 连接
        conn.setRequestMethod("GET");// 请求方式
        // Both connecting and reading the response have a timeout.
        conn.setConnectTimeout(30000);// 连接超时
        conn.setReadTimeout(30000);
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        return readResponse(conn);
    }

    /**
     * Appends params to path as a query string. Entries with null values are skipped. Keys are
     * appended as is, and values are UTF-8 URL-encoded, so {a=1, b=x y} gives path?a=1&b=x+y.
     */
    private static String withQuery(String path, Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder(path);
        if (params != null && !params.isEmpty()) {  // 拼接请求参数
            sb.append("?");
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    sb.append(entry.getKey())
                        .append("=")
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"))
                        .append("&");
                }
            }
            // Removes the trailing '&'. If every value is null, this removes the '?' instead and
            // leaves the bare path.
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Sends the fields of the JSON object stored under "jsonMap" as a query string, built by
     * withQuery, since a GET carries no body. Returns null when params is null. A missing "jsonMap"
     * entry sends the bare path.
     */
    public static HttpResponse2 getWithJson(String path, Map<String, String> params, Map<String, String> headers)
                                                                                                         throws Exception {
        if (params == null) {
            return null;
        }
        // 把JSON的字段拼接为请求参数
        Map<String, String> fields = new Gson().fromJson(params.get("jsonMap"), new TypeToken<Map<String, String>>() {}.getType());
        // httpurlconnection的封装
        URL url = new URL(withQuery(path, fields));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");// 请求方式
        conn.setConnectTimeout(30000);// 连接超时
        conn.setReadTimeout(30000);
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getValue() != null)
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        return readResponse(conn);
    }

    /**
     * Sends params as a form-encoded body, built the same way as the query string in get but
     * without the '?'. Null or empty params send an empty body.
     */
    public static HttpResponse2 post(String path, Map<String, String> params, Map<String, String> headers)
                                                                                                          throws Exception {
        // 封装请求参数
        StringBuilder sb = new StringBuilder();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    sb.append(entry.getKey())
                        .append("=")
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"))
                        .append("&");
                }
            }
            // Drops the trailing '&'. If every value is null the builder is empty here and
            // is left as is.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }

        // httpurlconnection的封装
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("POST");// 请求方式
        conn.setConnectTimeout(30000);// 连接超时
        conn.setReadTimeout(30000);
        conn.setDoOutput(true);// 使用post请求必须设置
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        // 拼接请求参数
        OutputStream ds = conn.getOutputStream();// 获取conn的输出流
        // 把上面的文本转成字节数组，通过输出流写给服务器
        ds.write(sb.toString().getBytes("UTF-8"));
        return readResponse(conn);
    }

    /**
     * Sends the string stored under "jsonMap" as the JSON body of a POST. It returns null for null
     * params and needs a "jsonMap" entry, whose UTF-8 bytes become the body.
     */
    public static HttpResponse2 postWithJson(String path, Map<String, String> params, Map<String, String> headers)
                                                                                                           throws Exception {
        if (params == null) {
            return null;
        }else{
            // httpurlconnection的封装
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");// 请求方式
            conn.setConnectTimeout(30000);// 连接超时
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);// 使用post请求必须设置
            conn.setDoInput(true);
            conn.setUseCaches(false);
            if (headers != null && !headers.isEmpty()) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    if (entry.getValue() != null)
                        conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            // Set after the header loop, so it replaces any Content-Type passed in headers.
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");

            // 写入请求参数
            DataOutputStream ds = new DataOutputStream(conn.getOutputStream());// 获取conn的输出流
            ds.write(params.get("jsonMap").getBytes("UTF-8")); // 把上面的文本转成字节数组，通过输出流写给服务器
            return readResponse(conn);
        }
    }

    /**
     * The body is read only for 200. Any other status returns just the code, with the body left
     * null, and closes the error stream and the connection.
     */
    private static HttpResponse2 readResponse(HttpURLConnection conn) throws IOException {
        HttpResponse2 res = new HttpResponse2();
        res.setStatusCode(conn.getResponseCode());
        if (conn.getResponseCode() == 200) { // 成功
            StringBuffer buffer = new StringBuffer();
            InputStreamReader in = new InputStreamReader(conn.getInputStream(),"UTF-8");
            try {
                // 循环读取返回的参数
                for (int ch; (ch = in.read()) != -1;) {
                    buffer.append((char) ch);
                }
            } finally {
                in.close();
            }
            // Trimmed, so leading and trailing whitespace from the server is not kept.
            res.setBody(buffer.toString().trim());
        } else {
            InputStream err = conn.getErrorStream();
            if (err != null) {
                err.close();
            }
            conn.disconnect();
        }
        return res;
    }

    /**
     * Logs both host names, then leaves the decision to the platform default verifier, so it
     * accepts exactly the hosts the default accepts.
     */
    private static HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            System.out.println("Warning: URL Host: " + hostname + " vs. "
                    + session.getPeerHost());
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

}
