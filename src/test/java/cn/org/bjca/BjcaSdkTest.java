/*
 * Robolectric tests drive a certificate and signing SDK end to end against a local test backend.
 * They open the SDK's certificate page, act as the page's JavaScript by calling its JS interface
 * directly, and read each answer from the last javascript:callback URL the WebView loaded.
 * Certificates are made either locally, from a key pair plus a service-issued certificate, or
 * downloaded and recovered from the service. Recipes handed to the signing service are then signed
 * through SignDataActivity, with or without a PIN dialog. The helpers share the page and js
 * fields, so openCertPage must run before any js call.
 */
package cn.org.bjca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import cn.org.bjca.sdk.core.activity.CertMainActivity;
import cn.org.bjca.sdk.core.activity.SignDataActivity;
import cn.org.bjca.sdk.core.activity.js.JSInterface;
import cn.org.bjca.sdk.core.entity.SignResultEntity;
import cn.org.bjca.sdk.core.kit.BJCASDK;
import cn.org.bjca.sdk.core.net.RequestCallback;
import cn.org.bjca.sdk.core.net.RequestTask;
import cn.org.bjca.sdk.core.net.model.HttpResponse2;
import cn.org.bjca.sdk.core.values.ConstantParams;
import cn.org.bjca.sdk.core.values.DoctorUrl;
import cn.org.bjca.sdk.core.values.ErrorCodes;
import cn.org.bjca.wsecx.outter.WSecurityEnginePackage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvarel.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BjcaSdkTest {
    private static final String CLIENT_ID = "YOUR_BJCA_CLIENT_ID_TEST";
    private static final String PIN = "123456";
    /**
     * Base64 text sent as the hand-signature picture and expected back unchanged from getStamp and
     * verifyStamp.
     */
    private static final String PIC = Base64.getEncoder().encodeToString("hand-signature-png".getBytes(StandardCharsets.UTF_8));

    private Activity host;
    private CertMainActivity page;
    private JSInterface js;

    @Before
    public void setUp() {
        Backend.get();
        // A plain activity that starts the SDK's screens; its shadow records the intents they
        // would open.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void certPageDownloadsLocalCertificateAndKeepsHandSignature() throws Exception {
        assertFalse(BJCASDK.getInstance().existsCert(host));
        openCertPage();
        // Opening the page loads the index page for argument 0.
        assertEquals(DoctorUrl.getInstance(page).getIndexPage(0), shadowOf(webView()).getLastLoadedUrl());
        js.getClientInfo();
        assertEquals(CLIENT_ID, lastResult().getString("clientId"));

        String openId = downloadLocalCert("0", "");
        assertTrue(BJCASDK.getInstance().existsCert(host));
        js.getUserInfo();
        assertEquals(openId, lastResult().getString("openId"));
        assertEquals("1", lastResult().getString("envsn"));

        saveHandSign(openId);
        assertEquals("0", lastResult().getString("status"));
        js.getStamp();
        assertEquals(PIC, lastResult().getString("stampPic"));
    }

    @Test
    public void signsRecipeWithPinAndReturnsVerifiableStamp() throws Exception {
        openCertPage();
        saveHandSign(downloadLocalCert("0", ""));

        SignDataActivity sign = startSigning(handedOver("R1001"));
        // With pinFlag 0 the signing screen waits for a PIN dialog; storedPinSignsWithoutDialog
        // shows the opposite case.
        await(() -> sign.pinDialog != null);
        enterPin(PIN);
        SignResultEntity result = signResult(sign);
        assertEquals(result.getMessage(), "0", result.getStatus());
        assertEquals("R1001", result.getData().getUniqueId());
        assertEquals(PIC, BJCASDK.getInstance().verifyStamp(host, result.getData().getStamp()));
        // Forges a stamp by decoding it, cutting the first four characters off the picture inside
        // and re-encoding; verifyStamp must then return an empty string instead of the picture.
        String forged = Base64.getEncoder().encodeToString(new String(Base64.getDecoder().decode(result.getData().getStamp()),
                StandardCharsets.UTF_8).replace(PIC, PIC.substring(4)).getBytes(StandardCharsets.UTF_8));
        assertEquals("", BJCASDK.getInstance().verifyStamp(host, forged));
    }

    @Test
    public void wrongPinSignsNothing() throws Exception {
        openCertPage();
        downloadLocalCert("0", "");
        SignDataActivity sign = startSigning(handedOver("R1002"));
        await(() -> sign.pinDialog != null);
        enterPin("654321");
        SignResultEntity result = signResult(sign);
        assertEquals("-1", result.getStatus());
        assertEquals("PIN输入错误！", result.getMessage());
    }

    @Test
    public void storedPinSignsWithoutDialog() throws Exception {
        openCertPage();
        // pinFlag 1 with the PIN saved alongside the certificate, so signing finishes with no
        // enterPin call.
        downloadLocalCert("1", PIN);
        SignResultEntity result = signResult(startSigning(handedOver("R1003")));
        assertEquals(result.getMessage(), "0", result.getStatus());
    }

    @Test
    public void serverCertificateIsDownloadedRecoveredAndSignsThroughService() throws Exception {
        openCertPage();
        // Recovery before any download fails with status -1; businessId 102 marks a recover
        // answer, 101 a download answer.
        js.recoverCert("{\"openId\":\"doctor-srv\"}");
        await(() -> lastResult().getIntValue("businessId") == 102);
        assertEquals("-1", lastResult().getString("status"));

        js.downloadCert("{\"openId\":\"doctor-srv\"}");
        await(() -> lastResult().getIntValue("businessId") == 101);
        assertEquals("操作成功", lastResult().getString("message"));
        js.recoverCert("{\"openId\":\"doctor-srv\"}");
        await(() -> lastResult().getIntValue("businessId") == 102);
        assertEquals("操作成功", lastResult().getString("message"));
        assertTrue(BJCASDK.getInstance().existsCert(host));

        // Signs with the certificate that came from the service; the result must carry signed
        // data.
        SignResultEntity result = signResult(startSigning(handedOver("R2001")));
        assertEquals(result.getMessage(), "0", result.getStatus());
        assertNotNull(result.getData().getSignedData());
    }

    @Test
    public void recipeServiceErrorStatusEndsSigning() throws Exception {
        // An empty uniqueId makes the recipe service answer 400, which ends signing with that
        // status in the message; an id never handed over gets the service's own error text.
        SignResultEntity result = signResult(startSigning(""));
        assertEquals("-1", result.getStatus());
        assertEquals("访问服务端返回状态:400", result.getMessage());
        assertEquals("处方不存在", signResult(startSigning("R9999")).getMessage());
    }

    @Test
    public void qrSignedByOtherCertificateIsRejected() throws Exception {
        openCertPage();
        downloadLocalCert("0", "");
        // An ordered JSONObject, so the serialized JSON keeps its keys in insertion order.
        JSONObject ori = new JSONObject(true);
        ori.put("content", "R3001");
        // Logs into the device container with the PIN and signs the JSON as PKCS#7 with it.
        WSecurityEnginePackage.getConstainer().login(PIN);
        String p7 = WSecurityEnginePackage.getConstainer().loadWSecXAppInterface()
                .signSignedDataPkcs7(ori.toJSONString().getBytes(StandardCharsets.UTF_8), false, true);
        JSONObject qr = new JSONObject(true);
        qr.put("templateId", "c");
        qr.put("oriData", ori);
        qr.put("signed_data", p7);

        // Started directly as a PC QR scan rather than through signRecipe, so no request code is
        // checked.
        Intent intent = new Intent(host, SignDataActivity.class).putExtra("clientId", CLIENT_ID)
                .putExtra("RECIPE", qr.toJSONString()).putExtra("signObject", ConstantParams.SignObject.PCQRSCAN);
        SignResultEntity result = signResult(Robolectric.buildActivity(SignDataActivity.class, intent).setup().get());
        assertEquals("-1", result.getStatus());
        assertEquals(ErrorCodes.QR_VERIFY_ERROR, result.getMessage());
    }

    @Test
    public void closingAnOlderCertPageLeavesTheNewerOneWorking() {
        ActivityController<CertMainActivity> older = openCertPage();
        ActivityController<CertMainActivity> newer = openCertPage();
        // The newer page's WebView and JS interface are what page and js now hold; destroying the
        // older page must not break them.
        older.destroy();
        js.getClientInfo();
        assertEquals(CLIENT_ID, lastResult().getString("clientId"));
        newer.destroy();
    }

    @Test
    public void formPostWhoseValuesAreAllEmptyStillReachesTheService() {
        // Form post (type 2) whose only value is null; it must still get a 200 answer carrying the
        // service's empty-id message.
        HttpResponse2 answer = request(2, "/api/cert/download", Collections.<String, String>singletonMap("openId", null));
        assertEquals(200, answer.getStatusCode());
        assertTrue(answer.getBody(), answer.getBody().contains("用户标识为空"));
    }

    @Test
    public void jsonGetIsSentAsAGetWithTheFieldsInTheQuery() throws Exception {
        // Type 1 sends the fields in jsonMap as a GET query; the service echoes the recipe under
        // data.body.
        HttpResponse2 answer = request(1, "/api/recipe/fetch",
                Collections.singletonMap("jsonMap", "{\"uniqueId\":\"" + handedOver("R4001") + "\"}"));
        assertEquals(200, answer.getStatusCode());
        assertEquals("R4001", JSON.parseObject(answer.getBody()).getJSONObject("data").getJSONObject("body").getString("uniqueId"));
    }

    private HttpResponse2 request(int type, String path, Map<String, String> params) {
        // A one-slot array lets the anonymous callback hand the response back; success and failure
        // are stored alike and the caller checks the status code.
        final HttpResponse2[] answer = new HttpResponse2[1];
        RequestCallback keep = new RequestCallback() {
            @Override
            public void onSuccess(HttpResponse2 resp) {
                answer[0] = resp;
            }

            @Override
            public void onFailure(HttpResponse2 resp) {
                answer[0] = resp;
            }
        };
        // Runs asynchronously; await pumps the main looper until a callback fills the slot.
        new RequestTask(type, DoctorUrl.getInstance(host).getBaseUrl() + path, params, keep).execute();
        await(() -> answer[0] != null);
        return answer[0];
    }

    // ---- the doctor page's part, which runs as JavaScript in the app ----

    private ActivityController<CertMainActivity> openCertPage() {
        BJCASDK.getInstance().startDoctor(host, CLIENT_ID);
        // Under Robolectric, startDoctor only records the intent, so the page is built from it
        // here.
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<CertMainActivity> controller = Robolectric.buildActivity(CertMainActivity.class, intent).setup();
        page = controller.get();
        // page and js are replaced on every call, so later helpers act on the newest page.
        js = (JSInterface) shadowOf(webView()).getJavascriptInterface("android");
        return controller;
    }

    /** Key pair on the device, certificate from the service for its PKCS#10, then saveCert; returns the openId. */
    private String downloadLocalCert(String pinFlag, String pin) throws Exception {
        // genKeyPair answers with the PKCS#10 request in data, read back through lastResult.
        js.genKeyPair("{\"pin\":\"" + PIN + "\"}");
        JSONObject issued = post("/api/cert/issue", "{\"name\":\"王医生\",\"p10\":\"" + lastResult().getString("data") + "\"}")
                .getJSONObject("data");
        // Status, openId, pinFlag, pin and the issued certificate, as the page would pass them to
        // saveCert.
        js.saveCert("{\"status\":\"0\",\"openId\":\"" + issued.getString("openId") + "\",\"pinFlag\":\"" + pinFlag
                + "\",\"pin\":\"" + pin + "\",\"data\":\"" + issued.getString("cert") + "\"}");
        // saveCert reports with businessId 101, like downloadCert.
        await(() -> lastResult().getIntValue("businessId") == 101);
        assertEquals("操作成功", lastResult().getString("message"));
        return issued.getString("openId");
    }

    private void saveHandSign(String openId) throws Exception {
        // The service builds the stamp from openId and the picture; saveHandSign stores both on
        // the device.
        String stamp = post("/api/stamp", "{\"openId\":\"" + openId + "\",\"stampPic\":\"" + PIC + "\"}")
                .getJSONObject("data").getString("stamp");
        js.saveHandSign("{\"stampPic\":\"" + PIC + "\",\"stamp\":\"" + stamp + "\"}");
    }

    private SignDataActivity startSigning(String uniqueId) {
        BJCASDK.getInstance().signRecipe(host, CLIENT_ID, uniqueId);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // signRecipe must start SignDataActivity for a result with request code 1003.
        assertEquals(1003, started.requestCode);
        return Robolectric.buildActivity(SignDataActivity.class, started.intent).setup().get();
    }

    /** The pharmacy platform hands the recipe to the signing service (on the back-office host). */
    private static String handedOver(String uniqueId) throws Exception {
        // Posts the recipe to the back-office stub; returning the id lets calls nest inside
        // startSigning.
        HttpURLConnection c = (HttpURLConnection) new URL("http://app.stub/signRecipe").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"uniqueId\":\"" + uniqueId + "\",\"content\":\"recipe " + uniqueId + "\"}").getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        return uniqueId;
    }

    private static SignResultEntity signResult(SignDataActivity sign) {
        // In every test, failures included, the activity finishes with RESULT_OK and puts the
        // outcome in the ENTITY extra.
        await(sign::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
        return (SignResultEntity) shadowOf(sign).getResultIntent().getSerializableExtra("ENTITY");
    }

    private static void enterPin(String pin) {
        // The newest dialog is the PIN dialog; the first EditText takes the PIN and the button
        // with the matching label is clicked.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(root, EditText.class, null).setText(pin);
        find(root, Button.class, "签名").performClick();
    }

    private WebView webView() {
        ViewGroup content = page.findViewById(android.R.id.content);
        // The WebView is the first child of the first child of the content view.
        return (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    private JSONObject lastResult() {
        String url = shadowOf(webView()).getLastLoadedUrl();
        // The SDK answers the page by loading javascript:callback(json); the prefix and the
        // closing parenthesis are cut off. Any other URL gives an empty object, whose getIntValue
        // is 0, so awaits on a businessId keep waiting.
        return url.startsWith("javascript:callback(")
                ? JSON.parseObject(url.substring("javascript:callback(".length(), url.length() - 1)) : new JSONObject();
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        // Depth-first search; a text filter casts to TextView, which both Button and EditText
        // extend.
        if (type.isInstance(view) && (text == null || text.equals(((android.widget.TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void await(BooleanSupplier condition) {
        // Gives up after 20 seconds; each round runs pending main-looper tasks and sleeps 10 ms so
        // background work can progress.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static JSONObject post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(DoctorUrl.getInstance(null).getBaseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] b = new byte[4096];
            // Copies the body 4 KB at a time until read reports the end.
            for (int n; (n = in.read(b)) > 0; ) body.write(b, 0, n);
        }
        JSONObject answer = JSON.parseObject(body.toString("UTF-8"));
        // Answers are wrapped as ok, message and data; a false ok fails the test with its message.
        assertTrue(answer.getString("message"), answer.getBooleanValue("ok"));
        return answer;
    }
}
