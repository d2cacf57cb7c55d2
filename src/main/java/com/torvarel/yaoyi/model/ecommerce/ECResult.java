package com.torvarel.yaoyi.model.ecommerce;

/**
 * Reply envelope of the e-commerce services: status 1 means success, otherwise error says why.
 */
public class ECResult<T> {

    private int status;
    private T data;
    private Error error;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public Error getError() {
        return error;
    }

    public static class Error {
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
