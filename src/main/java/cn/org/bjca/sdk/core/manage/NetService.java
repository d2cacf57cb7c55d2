/*
 * Sends device-binding requests to the server whose base URL init caches in a static field.
 */
package cn.org.bjca.sdk.core.manage;

import android.content.Context;

import cn.org.bjca.sdk.core.net.RequestCallback;
import cn.org.bjca.sdk.core.net.RequestTask;
import cn.org.bjca.sdk.core.util.DeviceInfo;
import cn.org.bjca.sdk.core.values.DoctorUrl;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备绑定
 */
public class NetService {
    private static String baseUrl;

    /**
     * Must run before bindDevice; until then baseUrl is null, and the request URL would start with
     * "null".
     */
    public static void init(Context context) {
        baseUrl = DoctorUrl.getInstance(context).getBaseUrl();
    }

    /**
     * @param bindInfo   CertManager.getBindInfo的绑定信息
     * @param businessId 101 下载证书，102 找回证书
     */
    public static void bindDevice(Context context, String bindInfo, int businessId, RequestCallback callback) {
        // The form fields are the bind info from CertManager.getBindInfo, the business id as a
        // string, and this device's id from DeviceInfo.
        Map<String, String> params = new HashMap<String, String>();
        params.put("bindInfo", bindInfo);
        params.put("businessId", String.valueOf(businessId));
        params.put("deviceId", DeviceInfo.getDeviceId(context));
        new RequestTask(2, baseUrl + "/api/device/bind", params, callback).execute();
    }
}
