package com.torvarel.yaoyibaseLib.net.volley;

import java.util.Map;

/**
 * A string request of the served Volley that sends the given map as its form (none when null).
 * Callers override getHeaders for their headers.
 */
public class StringRequest extends com.android.volley.toolbox.StringRequest {

    private final Map<String, String> mParams;

    public StringRequest(int method, String url, Map<String, String> params,
                         final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        super(method, url, listener, Response.served(errorListener));
        mParams = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return mParams;
    }
}
