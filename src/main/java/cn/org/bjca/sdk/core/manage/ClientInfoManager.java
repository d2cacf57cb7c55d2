/*
 * Shares the caller's clientId across the process through a static field: BJCASDK sets it before
 * each screen, and request builders read it. A null id is stored as an empty string.
 */
package cn.org.bjca.sdk.core.manage;

import android.content.Context;

import cn.org.bjca.sdk.core.manage.cert.CertManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 客户端信息：调用方的clientId、证书管理、请求公共头
 */
public class ClientInfoManager {
    public static final String SDK_VERSION = "1.0";
    private static String clientId = "";

    public static void setClientId(String id) {
        clientId = id == null ? "" : id;
    }

    public static String getClientId() {
        return clientId;
    }

    /**
     * 按当前证书类型（0：本地证书；1：服务端证书）取证书管理
     */
    public static CertManager getCertManager(Context context) {
        // Creates a new manager on every call, reading the stored style at that moment, so a
        // changed style takes effect on the next call.
        return new CertManager(DataStoreManager.getCertStyle(context));
    }

    public static Map<String, String> getCommonHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("clientId", clientId);
        headers.put("sdkVersion", SDK_VERSION);
        return headers;
    }
}
