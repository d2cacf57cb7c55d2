/*
 * Response envelope pairing an integer code and message with an AppConfig payload, read only
 * through getters.
 */
package com.torvarel.h5.net.model;

public class Result {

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
