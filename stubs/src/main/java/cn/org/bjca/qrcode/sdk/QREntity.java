// Stand-in for a parsed signed QR code of BJCA's QR SDK (cn.org.bjca.qrcode): the SDK's jars are closed, handed out by BJCA, and not available here.
package cn.org.bjca.qrcode.sdk;

import com.google.gson.JsonObject;

/** Template, signed original data and its signature. */
public class QREntity {
    private final String templateId;
    private final JsonObject oriData;
    private final String signedData;

    QREntity(String templateId, JsonObject oriData, String signedData) {
        this.templateId = templateId;
        this.oriData = oriData;
        this.signedData = signedData;
    }

    String getTemplateId() {
        return templateId;
    }

    /** The signed original data; its toString() is the signed text. */
    public JsonObject getOriData() {
        return oriData;
    }

    /** Base64 PKCS#7 signature over the UTF-8 bytes of getOriData().toString(). */
    public String getSigned_data() {
        return signedData;
    }

    /** The business content carried in the original data. */
    public String getContent() {
        return oriData.has("content") ? oriData.get("content").getAsString() : null;
    }
}
