package com.torvarel.basenet.model;

/**
 * Response envelope {code, message, data} of the Retrofit services; code 0 means success.
 */
public class Result<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
