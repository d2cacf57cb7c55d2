package com.torvarel.yaoyibaseLib.net.volley;

/**
 * The callbacks of a request; errors arrive as this package's {@link VolleyError}.
 */
public class Response {

    public interface Listener<T> extends com.android.volley.Response.Listener<T> {
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    /** Hands the served Volley's errors to the listener as this package's VolleyError. */
    static com.android.volley.Response.ErrorListener served(final ErrorListener errorListener) {
        return new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                errorListener.onErrorResponse(new VolleyError(error));
            }
        };
    }
}
