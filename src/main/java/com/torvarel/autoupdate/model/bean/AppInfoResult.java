/*
 * Outer check-update response: a status code, a message and the AppConfig payload.
 */
package com.torvarel.autoupdate.model.bean;

public class AppInfoResult {
    private int code;
    private String message;
    private AppConfig data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public AppConfig getData() {
        return data;
    }
}
