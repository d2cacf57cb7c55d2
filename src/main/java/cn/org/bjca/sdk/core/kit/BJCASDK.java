/*
 * Entry point of the SDK, held as one eager singleton. Each launch method first stores the
 * caller's clientId in ClientInfoManager, where later requests read it, then starts the
 * certificate or signing screen. existsCert asks the manager for the current certificate style,
 * and verifyStamp checks a stamp locally with the security engine.
 */
package cn.org.bjca.sdk.core.kit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.org.bjca.sdk.core.activity.CertMainActivity;
import cn.org.bjca.sdk.core.activity.SignDataActivity;
import cn.org.bjca.sdk.core.manage.ClientInfoManager;
import cn.org.bjca.sdk.core.util.ErrorLogger;
import cn.org.bjca.wsecx.outter.WSecurityEnginePackage;
import cn.org.bjca.wsecx.outter.encoder.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 医网签SDK入口
 */
public class BJCASDK {
    /** signRecipe的requestCode，结果在extra "ENTITY"（SignResultEntity） */
    public static final int REQUEST_SIGN = 1003;
    private static final BJCASDK instance = new BJCASDK();

    public static BJCASDK getInstance() {
        return instance;
    }

    /**
     * 打开医生证书页面
     */
    public void startDoctor(Context context, String clientId) {
        ClientInfoManager.setClientId(clientId);
        Intent intent = new Intent(context, CertMainActivity.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 签名处方，结果由onActivityResult(1003)返回
     */
    public void signRecipe(Activity activity, String clientId, String uniqueId) {
        ClientInfoManager.setClientId(clientId);
        Intent intent = new Intent(activity, SignDataActivity.class);
        // The screen receives the clientId and the recipe's unique id under the extras "clientId"
        // and "RECIPE". The result comes back to this activity with request code 1003.
        intent.putExtra("clientId", clientId);
        intent.putExtra("RECIPE", uniqueId);
        activity.startActivityForResult(intent, REQUEST_SIGN);
    }

    /**
     * 本机是否有当前类型的证书
     */
    public boolean existsCert(Activity activity) {
        return ClientInfoManager.getCertManager(activity).hasEnvsn(activity);
    }

    /**
     * 验证签章，返回签章图片（Base64）；验证不通过返回""。
     * 签章为Base64的JSON：{pic：图片Base64，cert：签章证书，sign：对图片的PKCS#7签名}
     */
    public String verifyStamp(Activity activity, String stamp) {
        try {
            WSecurityEnginePackage.init(activity);
            // The stamp is Base64 of UTF-8 JSON. The signature is checked over the decoded picture
            // bytes, but the Base64 picture string itself is what gets returned.
            JsonObject o = JsonParser.parseString(new String(Base64.decode(stamp), "UTF-8")).getAsJsonObject();
            String pic = o.get("pic").getAsString();
            boolean valid = WSecurityEnginePackage.getConstainer().loadWSecXAppInterface()
                    .verifySignedData(o.get("cert").getAsString(), Base64.decode(pic), Base64.decode(o.get("sign").getAsString()), true);
            return valid ? pic : "";
        } catch (Exception e) {
            ErrorLogger.logError("验证签章异常：", e);
            return "";
        }
    }
}
