/*
 * Mutable bean used in both directions with the page: Gson fills it from the page's JSON, and the
 * SDK sets fields on it to build replies. Each reply sets businessId to name the operation: 101
 * and 102 in CertManager's failures, 106 and 107 in JsResultParser. Status "0" means success and
 * "-1" means failure.
 */
package cn.org.bjca.sdk.core.entity;

/**
 * 与H5页面交互的数据：页面传入的参数与返回给页面的结果
 */
public class JsResultEntity {
    private int businessId;
    /**
     * Stays null when the page omits it; JsResultParser.parseResult turns a null status into "-1".
     */
    private String status;
    private String message;
    private String stampPic;
    private String clientId;
    private String openId;
    private String msspId;
    private String msspAppId;
    private String envsn;
    /**
     * Holds a Base64 certificate coming in from the page, and a Base64 PKCS#10 request going back
     * after key generation.
     */
    private String data;
    private String pinFlag;
    /**
     * PIN from the page; parseCertResult refuses to generate keys when it is null or empty.
     */
    private String pin;

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStampPic() {
        return stampPic;
    }

    public void setStampPic(String stampPic) {
        this.stampPic = stampPic;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getMsspId() {
        return msspId;
    }

    public void setMsspId(String msspId) {
        this.msspId = msspId;
    }

    public String getMsspAppId() {
        return msspAppId;
    }

    public void setMsspAppId(String msspAppId) {
        this.msspAppId = msspAppId;
    }

    public String getEnvsn() {
        return envsn;
    }

    public void setEnvsn(String envsn) {
        this.envsn = envsn;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getPinFlag() {
        return pinFlag;
    }

    public void setPinFlag(String pinFlag) {
        this.pinFlag = pinFlag;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
