/*
 * Read-only stamp details nested in CallBackEntity.data. Both fields stay null when the reply
 * omits them.
 */
package cn.org.bjca.sdk.core.entity;

/**
 * 签章信息：stampType "1" 服务端签章，"0" 使用本地手写签名
 */
public class DataEntity {
    private String stampType;
    private String stampSigned;

    public String getStampType() {
        return stampType;
    }

    public String getStampSigned() {
        return stampSigned;
    }
}
