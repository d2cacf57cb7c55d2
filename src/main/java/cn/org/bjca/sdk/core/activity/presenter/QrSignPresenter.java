/*
 * Runs the QR signing flow and reports through the view's onSignResult as status "0" or "-1", a
 * message and an optional SignEntity. verifyQrSignature checks the QR format, verifies its signed
 * data against qr_sign_cert and requires template "c", then calls fetchRecipe with the QR content.
 * fetchRecipe saves the returned recipe with RecipeService and calls signByCertStyle with the
 * recipe's signBusinessId. signByCertStyle picks a signing path from the stored certificate style
 * and PIN flag. signRecipe signs, then submits the result under the saved recipe. That recipe must
 * be saved before signRecipe looks it up by business id.
 */
package cn.org.bjca.sdk.core.activity.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.org.bjca.qrcode.sdk.QREntity;
import cn.org.bjca.qrcode.sdk.QRUtils;
import cn.org.bjca.sdk.core.activity.view.QrView;
import cn.org.bjca.sdk.core.entity.CallBackEntity;
import cn.org.bjca.sdk.core.entity.DataEntity;
import cn.org.bjca.sdk.core.entity.RecipeResultEntity;
import cn.org.bjca.sdk.core.entity.SignEntity;
import cn.org.bjca.sdk.core.manage.ClientInfoManager;
import cn.org.bjca.sdk.core.manage.DataStoreManager;
import cn.org.bjca.sdk.core.manage.HandSignManager;
import cn.org.bjca.sdk.core.manage.RecipeService;
import cn.org.bjca.sdk.core.manage.cert.CertManager;
import cn.org.bjca.sdk.core.util.DeviceInfo;
import cn.org.bjca.sdk.core.util.DialogHelper;
import cn.org.bjca.sdk.core.util.ErrorLogger;
import cn.org.bjca.sdk.core.util.PinVerifier;
import cn.org.bjca.sdk.core.net.RequestCallback;
import cn.org.bjca.sdk.core.net.model.HttpResponse2;
import cn.org.bjca.sdk.core.values.ErrorCodes;
import cn.org.bjca.wsecx.outter.WSecXAppInterface;
import cn.org.bjca.wsecx.outter.WSecurityEnginePackage;
import cn.org.bjca.wsecx.outter.encoder.Base64;

import com.google.gson.Gson;

public class QrSignPresenter<V extends QrView> {
    private CertManager manager;
    private V view;
    private Context context;
    /**
     * Prefixed to the HTTP status code on request failures, so a 500 response is reported as this
     * prefix followed by "500".
     */
    private static String statusPrefix = "访问服务端返回状态:";

    public QrSignPresenter(Context context) {
        this.context = context;
    }

    public void attachView(V view) {
        this.manager = ClientInfoManager.getCertManager(context);
        this.view = view;
    }


    /**
     * 验证二维码签名
     *
     * @param caId             CA帐号
     * @param encrptedQRString 待解析的二维码信息
     */
    public void verifyQrSignature(String caId, String encrptedQRString) {
        // Any exception while parsing or verifying is logged and reported as "-1" with the
        // exception's message.
        try {
            if (!QRUtils.verifyQRFormat(encrptedQRString)) {
                view.onSignResult("-1",ErrorCodes.QR_FORMAT_ERROR,null);
            } else {
                // initQR runs on the string before analyzeQR reads it.
                QRUtils.initQR(encrptedQRString);
                QREntity qrEntity = QRUtils.analyzeQR(encrptedQRString);
                // The signature is checked over the UTF-8 bytes of getOriData().toString(), with
                // p7Bytes holding the Base64-decoded getSigned_data().
                byte[] originInfo = qrEntity.getOriData().toString().getBytes("UTF-8");
                byte[] p7Bytes = Base64.decode(qrEntity.getSigned_data());

                WSecXAppInterface wsx = WSecurityEnginePackage.constainer.loadWSecXAppInterface();
                String qr_sign_cert = "MIIE7zCCA9egAwIBAgIKQAAAAAAAABUhEzANBgkqhkiG9w0BAQUFADBSMQswCQYDVQQGEwJDTjENMAsGA1UECgwEQkpDQTEYMBYGA1UECwwPUHVibGljIFRydXN0IENBMRowGAYDVQQDDBFQdWJsaWMgVHJ1c3QgQ0EtMjAeFw0xMjEyMTExNjAwMDBaFw0xNzEyMTIxNTU5NTlaMD0xCzAJBgNVBAYTAkNOMQ0wCwYDVQQKDARVQU1TMQ0wCwYDVQQLDARVQU1TMRAwDgYDVQQDDAdVQU1TUlNBMIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDsLnkJaVr5hdNlqPNhU+YW4LctrwuDCeUb+GHSPNd/g83nNGibYWqNmYgyVw2jZPTDNrZDw/piWhPsV9iWY0Ie6zuUbrKRQEWBEuQxXhEoRv92nw1BWzd7vvOk63Xss7iWqLn8PvE6a4OJC90mWPDQFfiLl49SYbK5QvfD5lY5TQIDAQABo4ICXjCCAlowHwYDVR0jBBgwFoAU+7fUVhdYjCN91fhCAdTtd5tX6+kwDAYDVR0PBAUDAwf4ADArBgNVHRAEJDAigA8yMDEyMTIxMjAwMDAwMFqBDzIwMTcxMjEyMjM1OTU5WjAJBgNVHRMEAjAAMIGvBgNVHR8EgacwgaQwbaBroGmkZzBlMQswCQYDVQQGEwJDTjENMAsGA1UECgwEQkpDQTEYMBYGA1UECwwPUHVibGljIFRydXN0IENBMRowGAYDVQQDDBFQdWJsaWMgVHJ1c3QgQ0EtMjERMA8GA1UEAxMIY2E0Y3JsMjMwM6AxoC+GLWh0dHA6Ly9sZGFwLmJqY2Eub3JnLmNuL2NybC9wdGNhL2NhNGNybDIzLmNybDARBglghkgBhvhCAQEEBAMCAP8wKgYLYIZIAWUDAgEwCQoEG2h0dHA6Ly9iamNhLm9yZy5jbi9iamNhLmNydDAMBgUqVgsHCQQDSkoxMA8GCGCGSAGG+EQCBANKSjEwGwYIKlaGSAGBMAEEDzAxMTAwMDEwMDA0MzA4MjARBgYqVgsHAQgEBzUwQ0BKSjEwgbAGA1UdIASBqDCBpTA1BgkqgRwBxTiBFQEwKDAmBggrBgEFBQcCARYaaHR0cDovL3d3dy5iamNhLm9yZy5jbi9jcHMwNQYJKoEcAcU4gRUCMCgwJgYIKwYBBQUHAgEWGmh0dHA6Ly93d3cuYmpjYS5vcmcuY24vY3BzMDUGCSqBHAHFOIEVAzAoMCYGCCsGAQUFBwIBFhpodHRwOi8vd3d3LmJqY2Eub3JnLmNuL2NwczANBgkqhkiG9w0BAQUFAAOCAQEAbBuZBS/FvQfCXTwJTjUTjPrph+U7Uo00kLu0n412w340Be4luGpR/9lYvtKrEJ1baRbNdaeC2LVFuxaHaNrYeMESu2HEX3Duu1AuZGK25OpydS4cdGv42FaGlodBTAxQC8prJsCUP/fAhHRDul1tMV9VwZfj/3paPZz88Honz6MY0NvnFDUD8ufdlqqOZc8bv+buDR4fvll8UeJwMA573feYA85SZauamSsUwKT/QWYlBvqJrw5eKcQLS+lNjssM9AQ4vFpG8cY0JE7xoQugf7gNO3xJUAjkslcFzGpuwi1GrJuchsrnXO/bGAl5bAuR7E0b3/6hDOruQCR6l1A3/g==";
                boolean res = wsx.verifySignedData(qr_sign_cert, originInfo, p7Bytes, false);
                boolean verifySuccess = res;
                if (!verifySuccess) {
                    view.onSignResult("-1",ErrorCodes.QR_VERIFY_ERROR,null);
                } else {
                    // Only template id "c" moves on to fetching a recipe; any other id reports
                    // QR_TEMPLATE_ERROR.
                    String templateId = QRUtils.getTemplateId(encrptedQRString);
                    //模板编号正确
                    if (templateId.equals("c")) {
                        QREntity response = QRUtils.analyzeQR(encrptedQRString);
                        String signContent = response.getContent();
                        fetchRecipe(caId, signContent);
                    } else {
                        view.onSignResult("-1",ErrorCodes.QR_TEMPLATE_ERROR,null);
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError("解析二维码签名出错：", e);
            view.onSignResult("-1",e.getMessage(),null);
        }
    }


    /**
     * 通过证书类型来处理签名：0：本地证书； 1：服务端证书
     *
     * @param caId     签名业务ID
     * @param signText 待签名的文本,需要base64
     */
    public void signByCertStyle(final String caId, final String signText) {
        // Style 0 signs locally with a PIN and style 1 hands signing to the manager; any other
        // stored style sends no result to the view.
        switch (DataStoreManager.getCertStyle(context)) {
            case 0:
                String pinFlag = DataStoreManager.getPINFlag(context);
                // With PIN flag "0" the view receives caId and signText to ask for the PIN. A flag
                // other than "0" or "1" reaches the break without any callback.
                if (pinFlag.equals("0")) {
                    this.view.showPinInput(caId, signText);
                } else if (pinFlag.equals("1")) {
                    String cipherText = DataStoreManager.getEncryptPIN(context);
                    // break leaves the switch, so nothing more happens after the error is
                    // reported.
                    if (TextUtils.isEmpty(cipherText)) {
                        this.view.onSignResult("-1", "PIN加密数据丢失！",null);
                        break;
                    }
                    String val = DeviceInfo.getDeviceId(context);
                    // Decrypts with the device id, the key CertPresenter.handleBindResponse used
                    // to encrypt the stored PIN; a null result is reported as a decryption error.
                    byte[] pin = WSecurityEnginePackage.decryptPin(val, Base64.decode(cipherText));
                    if (pin == null) {
                        this.view.onSignResult("-1", "PIN解密数据出错！",null);
                        break;
                    }
                    // The decrypted bytes become the PIN string using the platform default
                    // charset.
                    this.signRecipe(new String(pin), caId, signText);
                }
                break;
            case 1:
                // For server-side certificates the progress dialog is closed and
                // manager.signWithServer takes over; this presenter sends no onSignResult on this
                // path.
                DialogHelper.dismissProgressDialog();
                manager.signWithServer(context, signText);
                break;
        }
    }

    public void fetchRecipe(final String caId, String signContent) {
        RecipeService.fetchRecipe(this.context, caId, signContent, new RequestCallback() {
            @Override
            public void onSuccess(HttpResponse2 data) {
                RecipeResultEntity recipe = new Gson().fromJson(data.getBody(), RecipeResultEntity.class);
                if (recipe.isOK()) {
                    // signBusinessId serves as both the id and the text to sign. With id "X",
                    // signByCertStyle("X", "X") leads to signRecipe(pin, "X", "X"), which loads
                    // the recipe saved under "X" and signs Base64.decode("X").
                    String signtext = recipe.getData().getBody().getSignBusinessId();
                    // The recipe is saved before signing because signRecipe reads it back with
                    // RecipeService.getRecipe.
                    RecipeService.saveRecipe(recipe.getData());
                    QrSignPresenter.this.signByCertStyle(signtext, signtext);
                } else {
                    QrSignPresenter.this.view.onSignResult("-1", recipe.getMessage(), null);
                }
            }

            @Override
            public void onFailure(HttpResponse2 data) {
                int code = data.getStatusCode();
                String text = statusPrefix + code;
                QrSignPresenter.this.view.onSignResult("-1", text, null);
            }
        });
    }

    /**
     * 执行签名动作入口
     *
     * @param pin          pin码
     * @param bussinessId  签名唯一ID
     * @param signSrcValue 待签名的值
     */
    public void signRecipe(String pin, final String bussinessId, String signSrcValue) {
        // Looks up the recipe that fetchRecipe saved, keyed by bussinessId.
        final RecipeResultEntity.RecipeEntity recipe = RecipeService.getRecipe(bussinessId);
        int certStyle = DataStoreManager.getCertStyle(this.context);
        final WSecXAppInterface wsxai = WSecurityEnginePackage.constainer.loadWSecXAppInterface();
        // When the engine interface is null, nothing is signed or reported.
        if (wsxai != null) {
            String signValue = "";
            // signSrcValue must be Base64 text; the decoded bytes are what gets signed.
            byte[] input = Base64.decode(signSrcValue);
            switch (certStyle) {
                case 0:
                    // A nonzero verifyPin result stops before signing and reports the PIN error.
                    int pinResult = PinVerifier.verifyPin(pin);// 验证PIN
                    if (pinResult != 0) {
                        this.view.onSignResult("-1", "PIN输入错误！",null);
                        return;
                    }
                    WSecurityEnginePackage.getConstainer().getContainerList();
                    signValue = wsxai.signSignedDataPkcs7(input, false, true);
                    break;
                case 1:
                    // The server-style path signs using the auth type read from the manager.
                    signValue = wsxai.signSignedDataPkcs7(input, this.manager.getAuthType(this.context), 1);
                    break;
                // Any other style leaves signValue as "", and that empty value is still submitted
                // below.
                default:
                    break;
            }

            final SignEntity sign = new SignEntity();
            // The recipe body's unique id ties the submitted signature to that recipe.
            sign.setUniqueId(recipe.getBody().getUniqueId());
            sign.setSignedData(signValue);

            RecipeService.submitSign(this.context, recipe, sign, new RequestCallback() {
                @Override
                public void onSuccess(HttpResponse2 data) {
                    CallBackEntity callback = new Gson().fromJson(data.getBody(), CallBackEntity.class);
                    // A passing check reports "0" with the sign entity. A failing check reports
                    // "-1" with the server's message and no entity.
                    if (callback.check()) {
                        DataEntity entity = callback.getData();
                        if (entity == null) {
                            QrSignPresenter.this.view.onSignResult("0", callback.getMessage(),sign);
                        } else {
                            // Stamp type "1" takes the signed stamp from the response and "0"
                            // takes the stamp stored locally via HandSignManager; any other type
                            // reports success without a stamp.
                            String type = entity.getStampType();
                            if (type.equals("1")) {
                                sign.setStamp(entity.getStampSigned());
                            } else if (type.equals("0")) {
                                sign.setStamp(HandSignManager.getStamp(QrSignPresenter.this.context));
                            }
                            QrSignPresenter.this.view.onSignResult("0", callback.getMessage(),sign);
                        }
                    } else {
                        // 错误提示
                        QrSignPresenter.this.view.onSignResult("-1", callback.getMessage(),null);
                    }
                }

                @Override
                public void onFailure(HttpResponse2 data) {
                    // Request failures report the prefixed HTTP status code and no sign entity.
                    String text = statusPrefix + data.getStatusCode();
                    QrSignPresenter.this.view.onSignResult("-1", text,null);
                }
            });
        }
    }

    /**
     * Drops the manager and view; attachView must run again before the next flow.
     */
    public void release() {
        this.manager = null;
        this.view = null;
    }

}
