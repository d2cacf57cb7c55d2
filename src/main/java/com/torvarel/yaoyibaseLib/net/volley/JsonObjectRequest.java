/*
 * Volley request that sends a JSON string body and delivers the response body as a String. The
 * error listener is wrapped by Response.served before it is handed to Volley.
 */
package com.torvarel.yaoyibaseLib.net.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;

/**
 * Posts a JSON text body and answers with the reply as text.
 */
public class JsonObjectRequest extends JsonRequest<String> {

    public JsonObjectRequest(int method, String url, String requestBody,
                             final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, Response.served(errorListener));
    }

    @Override
    protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
        String text;
        try {
            // The charset comes from the Content-Type header, with utf-8 used when the header
            // names none.
            text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            // A charset name the platform does not know falls back to the platform's default
            // charset.
            text = new String(response.data);
        }
        // The cache entry is built from the response headers, so Volley's caching follows what the
        // server sends.
        return com.android.volley.Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }
}
