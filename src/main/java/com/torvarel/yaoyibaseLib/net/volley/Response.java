package com.torvarel.yaoyibaseLib.net.volley;

/**
 * The callbacks of a request; errors arrive as this package's {@link VolleyError}.
 */
public class Response {

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
