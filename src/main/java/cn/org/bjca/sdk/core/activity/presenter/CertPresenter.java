/*
 * Turns the certificate steps into results for the attached view. handleCertDownload parses a
 * download result and reports it. handleBindResponse stores the open id and the PIN settings,
 * reports the parsed result, and on status "0" passes it to bindDevice, which asks the server to
 * bind the device and saves the outcome with DataStoreManager.setBind. saveHandSignature stores a
 * stamp. Each handler reports through view.sendResult. attachView sets both the manager and the
 * view, and release clears them.
 */
package cn.org.bjca.sdk.core.activity.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.activity.view.CertView;
import cn.org.bjca.sdk.core.entity.BusinessEntity;
import cn.org.bjca.sdk.core.entity.JsResultEntity;
import cn.org.bjca.sdk.core.entity.NetBackEntity;
import cn.org.bjca.sdk.core.manage.ClientInfoManager;
import cn.org.bjca.sdk.core.manage.DataStoreManager;
import cn.org.bjca.sdk.core.manage.JsResultParser;
import cn.org.bjca.sdk.core.manage.NetService;
import cn.org.bjca.sdk.core.manage.cert.CertManager;
import cn.org.bjca.sdk.core.util.DeviceInfo;
import cn.org.bjca.sdk.core.util.ErrorLogger;
import cn.org.bjca.sdk.core.net.RequestCallback;
import cn.org.bjca.sdk.core.net.model.HttpResponse2;
import cn.org.bjca.signet.sdk.ResultEntity;
import cn.org.bjca.wsecx.outter.WSecurityEnginePackage;
import cn.org.bjca.wsecx.outter.encoder.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Presenter for certificate download, device binding and hand-signature storage. Every outcome is
 * reported through view.sendResult, so attachView must run before any handler is called.
 */
public class CertPresenter<T extends CertView> {
    /**
     * Refetched from ClientInfoManager by attachView, initManager and bindDevice, and fetched
     * lazily by getManager whenever it is null, for example after release.
     */
    private CertManager manager;
    private T view;
    private Context context;

    public CertPresenter(Context context) {
        this.context = context;
    }

    public void attachView(T view) {
        this.manager = ClientInfoManager.getCertManager(context);
        this.view = view;
    }

    public T getView() {
        return view;
    }

    public CertManager getManager() {
        if (manager == null) {
            this.manager = ClientInfoManager.getCertManager(context);
        }
        return manager;
    }

    public void initManager() {
        this.manager = ClientInfoManager.getCertManager(context);
    }


    public void handleCertDownload(String data) {
        // Stores certificate style 0, the style that QrSignPresenter.signByCertStyle handles with
        // a local PIN, before the manager is fetched again and the certificate result is parsed.
        DataStoreManager.setCertStyle(context, 0);
        this.initManager();
        JsResultEntity jsResult = JsResultParser.parseCertResult(this.context, data);
        this.view.sendResult(jsResult);
    }

    public void handleBindResponse(String data) {
        JsResultEntity jsResult = JsResultParser.parseResult(data);
        DataStoreManager.saveOpenId(this.context, jsResult.getOpenId());
        // The device id is the key for encryptPin; QrSignPresenter.signByCertStyle passes the same
        // device id to decryptPin when it reads the PIN back.
        String val = DeviceInfo.getDeviceId(this.context);
        String pinFlag = jsResult.getPinFlag();
        String pin = "";
        // Only a pinFlag of exactly "1" stores an encrypted PIN. For "0", null or empty the PIN
        // string stays "", so setWsecxPreferences receives the flag with an empty PIN.
        if (!TextUtils.isEmpty(pinFlag) && pinFlag.equals("1")) {
            pin = Base64.encode(WSecurityEnginePackage.encryptPin(val, jsResult.getPin()));
        }
        DataStoreManager.setWsecxPreferences(this.context, jsResult.getPinFlag(), pin);
        this.view.sendResult(jsResult);
        // The view gets this result now. When status is "0" it gets sendResult a second time, after
        // the bind request completes.
        if (jsResult.getStatus().equals("0")) {
            this.bindDevice(jsResult, null, 101);
        }
    }

    /**
     * The result is preset to status "0" with a "downloaded but bind failed" message. Only a
     * response whose check() passes replaces the message and stores the bind flag as true. Every
     * path ends with sendResult.
     */
    public void bindDevice(final JsResultEntity jsResult, final ResultEntity result, int businessId) {
        // The preset values are what the view receives when the server rejects the bind or the
        // request fails.
        jsResult.setBusinessId(businessId);
        jsResult.setStatus("0");
        jsResult.setMessage("证书下载成功，但绑定失败");
        // NetService is initialised here, before the bind request that uses it.
        NetService.init(this.context);
        this.manager = ClientInfoManager.getCertManager(this.context);
        // The result is saved before getBindInfo builds the isi value sent to the server.
        // handleBindResponse passes null as the result.
        this.manager.saveResult(this.context, result);
        String isi = this.manager.getBindInfo(this.context);
        NetService.bindDevice(this.context, isi, businessId, new RequestCallback() {
            @Override
            public void onSuccess(HttpResponse2 data) {

                boolean bindSuccess = false;
                try {
                    // A body that Gson cannot parse throws JsonSyntaxException; that case is
                    // logged and leaves bindSuccess false, so the preset failure message is sent.
                    NetBackEntity backEntity = new Gson().fromJson(data.getBody(), NetBackEntity.class);
                    if (backEntity.check()) {
                        bindSuccess = true;
                        jsResult.setMessage("操作成功");
                    } else {
                        bindSuccess = false;
                    }
                } catch (JsonSyntaxException e) {
                    ErrorLogger.logError("绑定设备解析json字符串异常：" + data.getBody() + "\n", e);
                }
                DataStoreManager.setBind(context, bindSuccess);
                CertPresenter.this.view.sendResult(jsResult);
            }

            @Override
            public void onFailure(HttpResponse2 data) {
                // A failed request stores the bind flag as false and reports the preset status "0"
                // with the failure message.
                DataStoreManager.setBind(context, false);
                CertPresenter.this.view.sendResult(jsResult);
            }
        });
    }

    /**
     * Reports under business id 103. Status starts at "-1" and becomes "0" only when
     * DataStoreManager.setStamp returns true; a null entity reports an error message without
     * touching storage.
     */
    public void saveHandSignature(BusinessEntity entity) {
        JsResultEntity jr = new JsResultEntity();
        jr.setBusinessId(103);
        jr.setStatus("-1");
        if (entity == null) {
            jr.setMessage("手写签名为空！");
            this.view.sendResult(jr);
        } else {
            String pic = entity.getStampPic();
            String stamp = entity.getStamp();
            if (DataStoreManager.setStamp(this.context, pic, stamp)) {
                jr.setStatus("0");
                jr.setMessage("操作成功");
            } else {
                jr.setMessage("手写签名保存失败！");
            }
            this.view.sendResult(jr);
        }
    }


    /**
     * Drops the manager and view; attachView must run again before any handler reports a result.
     */
    public void release() {
        this.manager = null;
        this.view = null;
    }
}
