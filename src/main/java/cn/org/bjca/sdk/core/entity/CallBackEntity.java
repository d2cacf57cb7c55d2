/*
 * Read-only reply to a sign submission. check() reports the ok flag, and data holds the stamp
 * details as a DataEntity.
 */
package cn.org.bjca.sdk.core.entity;

/**
 * 提交签名的返回：{ok, message, data:{stampType, stampSigned}}
 */
public class CallBackEntity {
    private boolean ok;
    private String message;
    private DataEntity data;

    public boolean check() {
        return ok;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }
}
