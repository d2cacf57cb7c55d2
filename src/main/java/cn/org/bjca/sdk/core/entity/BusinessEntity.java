/*
 * Carries business parameters from the page. It has no setters or constructor, so its fields are
 * filled only reflectively and otherwise stay null.
 */
package cn.org.bjca.sdk.core.entity;

/**
 * H5页面传入的业务参数
 */
public class BusinessEntity {
    /** 手写签名图片，Base64 */
    private String stampPic;
    /** 签章数据 */
    private String stamp;
    /** 医网签用户标识（下载、找回服务端证书） */
    private String openId;

    public String getStampPic() {
        return stampPic;
    }

    public String getStamp() {
        return stamp;
    }

    public String getOpenId() {
        return openId;
    }
}
