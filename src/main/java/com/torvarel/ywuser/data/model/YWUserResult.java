package com.torvarel.ywuser.data.model;

/**
 * The {code, message, data} reply of the passport and yaoyi user services; code 0 is success.
 */
public class YWUserResult<T> {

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

    @Override
    public String toString() {
        return "YWUserResult{code=" + code + ", message='" + message + "', data=" + data + '}';
    }
}
