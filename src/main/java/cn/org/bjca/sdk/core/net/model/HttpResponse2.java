/*
 * Holds an HTTP status code and the response body text as plain mutable fields.
 */
package cn.org.bjca.sdk.core.net.model;

/**
 * Description: 网络请求返回数据封装类
 */
public class HttpResponse2 {

    /**
     * HTTP请求返回状态码
     */
    private int statusCode;

    /**
     * HTTP请求返回正文数据
     */
    private String body;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Stays null until setBody is called.
     */
    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
