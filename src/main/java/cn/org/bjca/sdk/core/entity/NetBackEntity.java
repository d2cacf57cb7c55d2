/*
 * Generic server reply. data stays a Gson JsonObject so each caller, such as CertManager, reads
 * its own fields, and check() returns ok.
 */
package cn.org.bjca.sdk.core.entity;

import com.google.gson.JsonObject;

/**
 * 服务端返回：{ok, message, data}
 */
public class NetBackEntity {
    private boolean ok;
    private String message;
    private JsonObject data;

    public boolean check() {
        return ok;
    }

    public String getMessage() {
        return message;
    }

    public JsonObject getData() {
        return data;
    }
}
