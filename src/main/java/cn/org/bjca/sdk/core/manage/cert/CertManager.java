/*
 * Handles certificates of one style, fixed at construction: 0 for a local certificate and 1 for
 * one held by the server. For the server style it downloads or recovers the certificate, stores
 * openId, auth type, msspId and app id, imports the certificate into the local container, and asks
 * the server to sign. Network replies arrive through RequestTask callbacks and go to the calling
 * activity, which must implement CertView or QrView. Server replies are parsed into NetBackEntity,
 * and its ok flag and data decide between success and failure.
 */
package cn.org.bjca.sdk.core.manage.cert;

import android.content.Context;

import cn.org.bjca.sdk.core.activity.view.CertView;
import cn.org.bjca.sdk.core.activity.view.QrView;
import cn.org.bjca.sdk.core.entity.BusinessEntity;
import cn.org.bjca.sdk.core.entity.JsResultEntity;
import cn.org.bjca.sdk.core.entity.NetBackEntity;
import cn.org.bjca.sdk.core.manage.ClientInfoManager;
import cn.org.bjca.sdk.core.manage.DataStoreManager;
import cn.org.bjca.sdk.core.net.RequestCallback;
import cn.org.bjca.sdk.core.net.RequestTask;
import cn.org.bjca.sdk.core.net.model.HttpResponse2;
import cn.org.bjca.sdk.core.util.DeviceInfo;
import cn.org.bjca.sdk.core.util.ErrorLogger;
import cn.org.bjca.sdk.core.values.DoctorUrl;
import cn.org.bjca.signet.sdk.ResultEntity;
import cn.org.bjca.wsecx.outter.WSecurityEnginePackage;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

/**
 * 证书管理。certStyle 0：本地证书（密钥在本机，由H5页面申请证书）；1：服务端证书（密钥由医网签服务保存，
 * 由本类下载、找回，签名时请服务端签名）。
 */
public class CertManager {
    private static final String STATUS_PREFIX = "访问服务端返回状态:";
    /**
     * Selects which certificate hasEnvsn and getBindInfo read from the container.
     */
    private final int certStyle;

    public CertManager(int certStyle) {
        this.certStyle = certStyle;
    }

    /**
     * 下载服务端证书，结果交给CertView.regiestCallBack；失败时直接返回给页面
     */
    public void downloadCert(Context context, BusinessEntity params) {
        requestCert(context, "/api/cert/download", params, 101);
    }

    /**
     * 找回服务端证书，结果交给CertView.findBackUserCallBack；失败时直接返回给页面
     */
    public void recoverCert(Context context, BusinessEntity params) {
        requestCert(context, "/api/cert/recover", params, 102);
    }

    private void requestCert(final Context context, String path, BusinessEntity params, final int businessId) {
        // The context must be an activity implementing CertView, or this cast throws
        // ClassCastException.
        final CertView view = (CertView) context;
        // A null params sends a null openId.
        final String openId = params == null ? null : params.getOpenId();
        Map<String, String> form = new HashMap<String, String>();
        form.put("clientId", ClientInfoManager.getClientId());
        form.put("openId", openId);
        new RequestTask(2, DoctorUrl.getInstance(context).getBaseUrl() + path, form, new RequestCallback() {
            @Override
            public void onSuccess(HttpResponse2 resp) {
                NetBackEntity back = parse(resp.getBody());
                // A body Gson cannot parse, a false ok flag, or a missing data object all become a
                // failure reply sent straight to the page.
                if (back == null || !back.check() || back.getData() == null) {
                    fail(view, businessId, back == null ? "服务端返回数据错误！" : back.getMessage());
                    return;
                }
                JsonObject data = back.getData();
                // The stored openId is the one sent in the request, not one from the reply. The
                // data object must carry authType, msspId and cert.
                DataStoreManager.saveOpenId(context, openId);
                DataStoreManager.setAuthType(context, data.get("authType").getAsString());
                // Status "0000" marks success. saveResult accepts only this status and reads
                // msspId back as signId and the certificate as signData.
                ResultEntity result = new ResultEntity("0000", back.getMessage(),
                        data.get("msspId").getAsString(), data.get("cert").getAsString());
                // Any business id other than 101 is treated as a recovery.
                if (businessId == 101) {
                    view.regiestCallBack(result);
                } else {
                    view.findBackUserCallBack(result);
                }
            }

            @Override
            public void onFailure(HttpResponse2 resp) {
                // On HTTP failure the message is the status prefix plus the code; a 500, for
                // example, gives the prefix followed by "500".
                fail(view, businessId, STATUS_PREFIX + resp.getStatusCode());
            }
        }).execute();
    }

    /**
     * Builds the failure reply the page sees: the request's business id with status "-1".
     */
    private static void fail(CertView view, int businessId, String message) {
        JsResultEntity result = new JsResultEntity();
        result.setBusinessId(businessId);
        result.setStatus("-1");
        result.setMessage(message);
        view.sendResult(result);
    }

    public String getOpenId(Context context) {
        return DataStoreManager.getOpenId(context);
    }

    /**
     * 本机是否有当前类型的证书
     */
    public boolean hasEnvsn(Context context) {
        WSecurityEnginePackage.init(context);
        return WSecurityEnginePackage.getConstainer().getCert(certStyle) != null;
    }

    /**
     * 保存服务端证书下载结果：signId为msspId，signData为证书
     */
    public void saveResult(Context context, ResultEntity result) {
        // Ignores null results and any status other than "0000", so failures never touch the
        // stored ids or the container.
        if (result == null || !"0000".equals(result.getStatus())) {
            return;
        }
        DataStoreManager.setMsspId(context, result.getSignId());
        DataStoreManager.setAppId(context, ClientInfoManager.getClientId());
        WSecurityEnginePackage.init(context);
        // Imports with 1, the server-certificate style, which matches what hasEnvsn and
        // getBindInfo read when certStyle is 1.
        WSecurityEnginePackage.getConstainer().importCert(result.getSignData(), 1);
    }

    /**
     * 绑定信息：openId、设备标识与本机证书
     */
    public String getBindInfo(Context context) {
        WSecurityEnginePackage.init(context);
        JsonObject info = new JsonObject();
        info.addProperty("openId", getOpenId(context));
        info.addProperty("deviceId", DeviceInfo.getDeviceId(context));
        // Reads the certificate of this manager's style, so a local-style manager binds with the
        // local certificate.
        info.addProperty("cert", WSecurityEnginePackage.getConstainer().getCert(certStyle));
        return info.toString();
    }

    /**
     * 请医网签服务用服务端证书签名，结果交给QrView.signDataCallBack：signId为signText，signData为签名值
     *
     * @param signText 待签名的数据，Base64
     */
    public void signWithServer(Context context, final String signText) {
        // The context must implement QrView, or this cast throws ClassCastException.
        final QrView view = (QrView) context;
        Map<String, String> form = new HashMap<String, String>();
        form.put("msspId", DataStoreManager.getMsspId(context));
        form.put("data", signText);
        new RequestTask(2, DoctorUrl.getInstance(context).getBaseUrl() + "/api/cert/sign", form, new RequestCallback() {
            @Override
            public void onSuccess(HttpResponse2 resp) {
                NetBackEntity back = parse(resp.getBody());
                if (back == null || !back.check() || back.getData() == null) {
                    // On a bad or unsuccessful reply the status is "-1", and signId and signData
                    // are null.
                    view.signDataCallBack(new ResultEntity("-1", back == null ? "服务端返回数据错误！" : back.getMessage(), null, null));
                } else {
                    view.signDataCallBack(new ResultEntity("0000", back.getMessage(), signText,
                            back.getData().get("signature").getAsString()));
                }
            }

            @Override
            public void onFailure(HttpResponse2 resp) {
                // On HTTP failure the status code becomes the result status; a 404, for example,
                // gives status "404".
                view.signDataCallBack(new ResultEntity(String.valueOf(resp.getStatusCode()), STATUS_PREFIX + resp.getStatusCode(), null, null));
            }
        }).execute();
    }

    /**
     * 服务端证书的签名算法
     */
    public String getAuthType(Context context) {
        return DataStoreManager.getAuthType(context);
    }

    private static NetBackEntity parse(String body) {
        try {
            // Gson returns null for a null or empty body, and callers treat that like a parse
            // error.
            return new Gson().fromJson(body, NetBackEntity.class);
        } catch (JsonSyntaxException e) {
            ErrorLogger.logError("解析服务端返回数据异常：" + body + "\n", e);
            return null;
        }
    }
}
