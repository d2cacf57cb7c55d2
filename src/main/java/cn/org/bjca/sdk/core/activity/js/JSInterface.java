/*
 * Exposes methods that the H5 page in a WebView can call from JavaScript to drive certificate,
 * hand-signature and cookie work in the host activity. Calls that carry JSON parse it into a
 * BusinessEntity through getJsParams and pass it to the presenter or its cert manager. Query calls
 * build a JsResultEntity tagged with a numeric business id and a status string, then return it to
 * the page through the presenter's view. Every call shares the activity and presenter given to the
 * constructor.
 */
package cn.org.bjca.sdk.core.activity.js;

import android.webkit.JavascriptInterface;

import cn.org.bjca.sdk.core.util.DialogHelper;
import cn.org.bjca.sdk.core.util.ErrorLogger;
import cn.org.bjca.sdk.core.activity.CertMainActivity;
import cn.org.bjca.sdk.core.activity.presenter.CertPresenter;
import cn.org.bjca.sdk.core.activity.view.CertView;
import cn.org.bjca.sdk.core.entity.BusinessEntity;
import cn.org.bjca.sdk.core.entity.JsResultEntity;
import cn.org.bjca.sdk.core.manage.cert.CertManager;
import cn.org.bjca.sdk.core.manage.ClientInfoManager;
import cn.org.bjca.sdk.core.manage.DataStoreManager;
import cn.org.bjca.sdk.core.manage.HandSignManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Js调用类
 */
public final class JSInterface {

    /**
     * The activity serves as the Android context for storage, toasts and signature lookups, and is
     * also finished or reloaded on the page's request.
     */
    private CertMainActivity mContext;
    private CertPresenter<CertView> presenter;

    public JSInterface(CertMainActivity context, CertPresenter<CertView> presenter) {
        this.mContext = context;
        this.presenter = presenter;
    }

    /**
     * 保存手写签名
     * @param jsonData
     */
    @JavascriptInterface
    public void saveHandSign(String jsonData) {
        // params is null when jsonData is not valid JSON, and it is passed on unchanged.
        BusinessEntity params = getJsParams(jsonData);
        presenter.saveHandSignature(params);
    }

    /**
     * 获取印章信息
     */
    @JavascriptInterface
    public void getStamp() {
        JsResultEntity jsResult = new JsResultEntity();
        boolean hasHandSign = HandSignManager.hasHandSign(mContext);
        // The business id 104 lets the page match this reply to the call. Status "0" means a stamp
        // was found and "-1" means none exists.
        jsResult.setBusinessId(104);
        if (hasHandSign) {
            String stampPic = HandSignManager.getStampPic(mContext);
            jsResult.setStatus("0");
            jsResult.setStampPic(stampPic);
        } else {
            jsResult.setStatus("-1");
            jsResult.setMessage("手写签名为空！");
        }
        // 返回数据给H5页面
        presenter.getView().sendResult(jsResult);
    }

    /**
     * 客户端下载证书
     * @param jsonData
     */
    @JavascriptInterface
    public void downloadCert(String jsonData) {
        BusinessEntity params = getJsParams(jsonData);
        // Certificate style 1 is recorded first, and initManager runs before getManager, so the
        // download goes through a freshly initialized manager.
        DataStoreManager.setCertStyle(mContext, 1);
        presenter.initManager();
        presenter.getManager().downloadCert(mContext, params);
    }

    /**
     * 客户端恢复证书
     * @param jsonData
     */
    @JavascriptInterface
    public void recoverCert(String jsonData) {
        BusinessEntity params = getJsParams(jsonData);
        // Uses the same order as downloadCert: store style 1, initialize the manager, then ask it
        // to recover.
        DataStoreManager.setCertStyle(mContext, 1);
        presenter.initManager();
        presenter.getManager().recoverCert(mContext, params);
    }

    /**
     * C端主动触发页面数据刷新
     */
    @JavascriptInterface
    public void reloadData() {
        mContext.reloadPage();
    }

    /**
     * SDK退出
     */
    @JavascriptInterface
    public void exitSdk() {
        // Finishing the activity closes the page that hosts this interface.
        mContext.finish();
    }

    /**
     * 客户端弹出吐丝
     */
    @JavascriptInterface
    public void showMsg(String msg) {
        // The page's text is shown exactly as given.
        DialogHelper.showToast(mContext, msg);
    }

    /**
     * 获取SDK客户端标识
     */
    @JavascriptInterface
    public void getClientInfo() {
        String clientId = ClientInfoManager.getClientId();
        JsResultEntity jsResult = new JsResultEntity();
        // The reply with id 105 carries only the client id.
        jsResult.setBusinessId(105);
        jsResult.setStatus("0");
        jsResult.setMessage("操作成功");
        jsResult.setClientId(clientId);
        presenter.getView().sendResult(jsResult);
    }

    /**
     * 获取SDK端用户信息：openId，msspId，msspAppId，手机端标识
     */
    @JavascriptInterface
    public void getUserInfo() {
        String clientId = ClientInfoManager.getClientId();
        JsResultEntity jsResult = new JsResultEntity();
        jsResult.setBusinessId(100);
        jsResult.setStatus("0");
        jsResult.setMessage("操作成功");
        CertManager manager = presenter.getManager();
        // These defaults stay in place when getManager returns null, so openId is sent as "" and
        // no envsn flag is set.
        String openId = "";
        boolean hasEnvsn = false;
        if (manager != null) {
            openId = manager.getOpenId(mContext);
            hasEnvsn = manager.hasEnvsn(mContext);
        }
        String msspId = DataStoreManager.getMsspId(mContext);
        String msspAppId = DataStoreManager.getAppId(mContext);
        jsResult.setOpenId(openId);
        jsResult.setMsspId(msspId);
        jsResult.setMsspAppId(msspAppId);
        jsResult.setClientId(clientId);
        // envsn is set to "1" only when present. Otherwise the field is left unset rather than set
        // to "0".
        if (hasEnvsn) jsResult.setEnvsn("1");
        presenter.getView().sendResult(jsResult);
    }

    /**
     * 客户端生成密钥对
     * @param jsonData
     */
    @JavascriptInterface
    public void genKeyPair(String jsonData) {
        // The raw JSON goes to the presenter without being parsed here.
        presenter.handleCertDownload(jsonData);
    }

    /**
     * 客户端保存证书
     * @param jsonData
     */
    @JavascriptInterface
    public void saveCert(String jsonData) {
        presenter.handleBindResponse(jsonData);
    }

    /**
     * 自定义功能：保存cookie信息
     * @param jsonCookie
     */
    @JavascriptInterface
    public void saveCookie(String jsonCookie) {
        JsResultEntity jsResult = new JsResultEntity();
        jsResult.setBusinessId(108);
        // The boolean from setCookie selects status "0" or "-1". The message stays "操作成功" in both
        // cases.
        if (DataStoreManager.setCookie(mContext, jsonCookie)) {
            jsResult.setStatus("0");
        } else {
            jsResult.setStatus("-1");
        }
        jsResult.setMessage("操作成功");
        presenter.getView().sendResult(jsResult);
    }

    /**
     * 自定义功能：获取cookie信息
     */
    @JavascriptInterface
    public void getCookie() {
        JsResultEntity jsResult = new JsResultEntity();
        jsResult.setBusinessId(109);
        jsResult.setStatus("0");
        // The stored cookie is returned in the data field under business id 109.
        jsResult.setData(DataStoreManager.getCookie(mContext));
        jsResult.setMessage("操作成功");
        presenter.getView().sendResult(jsResult);
    }

    /**
     * 将json字符串转换成实体类对象
     * @param paramsString
     * @return
     */
    protected BusinessEntity getJsParams(String paramsString) {
        Gson gson = new Gson();
        BusinessEntity businessParams = null;
        try {
            // Gson returns null for null or empty input rather than throwing.
            businessParams = gson.fromJson(paramsString, BusinessEntity.class);
        } catch (JsonSyntaxException e) {
            // Malformed JSON is logged together with the raw string and then swallowed, so callers
            // receive null instead of an exception.
            ErrorLogger.logError("将json字符串转换成业务参数实体对象异常：" + paramsString + "\n", e);
        }
        return businessParams;
    }
}
