/*
 * Turns JSON from the page into JsResultEntity replies for two steps: generating a local key pair
 * from a PIN (business id 106), and importing the issued certificate into the local container
 * (business id 107). Both go through parse, which never returns null.
 */
package cn.org.bjca.sdk.core.manage;

import android.content.Context;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.entity.JsResultEntity;
import cn.org.bjca.sdk.core.util.ErrorLogger;
import cn.org.bjca.wsecx.outter.WSecurityEnginePackage;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 解析H5页面传入的证书数据
 */
public class JsResultParser {

    /**
     * 生成本地密钥：页面传入PIN码，返回的data为Base64 PKCS#10证书请求
     */
    public static JsResultEntity parseCertResult(Context context, String data) {
        JsResultEntity params = parse(data);
        JsResultEntity result = new JsResultEntity();
        result.setBusinessId(106);
        // The reply starts as a failure and becomes "0" only after key generation succeeds.
        result.setStatus("-1");
        if (TextUtils.isEmpty(params.getPin())) {
            result.setMessage("PIN码为空！");
            return result;
        }
        try {
            WSecurityEnginePackage.init(context);
            result.setData(WSecurityEnginePackage.getConstainer().genKeyPair(params.getPin()));
            result.setStatus("0");
            result.setMessage("操作成功");
        } catch (Exception e) {
            ErrorLogger.logError("生成密钥对异常：", e);
            result.setMessage("生成密钥对失败！");
        }
        return result;
    }

    /**
     * 保存证书：页面传入status、openId、pinFlag、pin，data为Base64证书，保存到本地密钥容器
     */
    public static JsResultEntity parseResult(String data) {
        JsResultEntity result = parse(data);
        result.setBusinessId(107);
        if ("0".equals(result.getStatus()) && !TextUtils.isEmpty(result.getData())
                && !WSecurityEnginePackage.getConstainer().importCert(result.getData(), 0)) {
            result.setStatus("-1");
            result.setMessage("证书与本地密钥不匹配！");
        }
        // Covers replies without a status, including the fallback entity built from malformed
        // JSON, so the returned status is never null.
        if (result.getStatus() == null) {
            result.setStatus("-1");
        }
        return result;
    }

    private static JsResultEntity parse(String data) {
        JsResultEntity entity = null;
        try {
            entity = new Gson().fromJson(data, JsResultEntity.class);
        } catch (JsonSyntaxException e) {
            ErrorLogger.logError("将json字符串转换成实体对象异常：" + data + "\n", e);
        }
        // Gson yields null for null or empty input, and parse errors end up here too. Either way
        // the caller gets an entity with a format-error message and no status.
        if (entity == null) {
            entity = new JsResultEntity();
            entity.setMessage("参数格式错误！");
        }
        return entity;
    }
}
