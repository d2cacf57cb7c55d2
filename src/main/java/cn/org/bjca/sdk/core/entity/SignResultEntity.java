/*
 * Mutable result handed to the caller of signRecipe as the Serializable extra "ENTITY". Its nested
 * SignEntity is Serializable too, which the whole object needs in order to serialize. Status is
 * "0" on success and "-1" on failure.
 */
package cn.org.bjca.sdk.core.entity;

import java.io.Serializable;

/**
 * 签名页面返回给调用方的结果（extra "ENTITY"）：status "0" 成功，"-1" 失败
 */
public class SignResultEntity implements Serializable {
    private String status;
    private String message;
    private SignEntity data;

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

    public SignEntity getData() {
        return data;
    }

    public void setData(SignEntity data) {
        this.data = data;
    }
}
