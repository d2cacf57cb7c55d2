/*
 * Response envelope with a numeric code, a message and an AppConfig4Cart payload, exposed through
 * getters only.
 */
package com.torvarel.yaoyi.model;

public class AppInfoResult4Cart {
    private int code;
    private String message;
    private AppConfig4Cart data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public AppConfig4Cart getData() {
        return data;
    }
}
