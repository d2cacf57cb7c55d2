// Stand-in for BJCA's QR SDK (cn.org.bjca.qrcode): the SDK's jars are closed, handed out by BJCA, and not available here. Parses signed QR codes in a JSON form.
package cn.org.bjca.qrcode.sdk;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * A signed QR code here is the JSON text
 * {"templateId":"c","oriData":{"content":"..."},"signed_data":"<Base64 PKCS#7 over oriData's JSON>"}.
 */
public class QRUtils {
    private static String sCurrentText;
    private static QREntity sCurrent;

    /** True when the text is a JSON object with a templateId, an oriData object and signed_data. */
    public static boolean verifyQRFormat(String text) {
        try {
            parse(text);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Parses the QR text and keeps it as the current code. */
    public static void initQR(String text) {
        sCurrent = parse(text);
        sCurrentText = text;
    }

    public static QREntity analyzeQR(String text) {
        if (sCurrent != null && text.equals(sCurrentText)) {
            return sCurrent;
        }
        return parse(text);
    }

    public static String getTemplateId(String text) {
        return analyzeQR(text).getTemplateId();
    }

    private static QREntity parse(String text) {
        if (text == null) {
            throw new IllegalArgumentException("QR text is null");
        }
        JsonObject o = JsonParser.parseString(text).getAsJsonObject();
        JsonElement template = o.get("templateId");
        JsonElement signed = o.get("signed_data");
        JsonObject ori = o.getAsJsonObject("oriData");
        if (template == null || signed == null || ori == null) {
            throw new IllegalArgumentException("QR text lacks templateId, oriData or signed_data");
        }
        return new QREntity(template.getAsString(), ori, signed.getAsString());
    }
}
