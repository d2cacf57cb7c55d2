/*
 * Mutable result of signing one recipe; RecipeService.submitSign reads its uniqueId and
 * signedData. It is Serializable so it can travel inside an Intent extra as part of
 * SignResultEntity.
 */
package cn.org.bjca.sdk.core.entity;

import java.io.Serializable;

/**
 * 签名结果数据
 */
public class SignEntity implements Serializable {
    /** 处方唯一编号 */
    private String uniqueId;
    /** 签名数据，Base64 PKCS#7 */
    private String signedData;
    /** 签章 */
    private String stamp;

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getSignedData() {
        return signedData;
    }

    public void setSignedData(String signedData) {
        this.signedData = signedData;
    }

    public String getStamp() {
        return stamp;
    }

    public void setStamp(String stamp) {
        this.stamp = stamp;
    }
}
