package cn.org.bjca.sdk.core.activity.view;

import cn.org.bjca.sdk.core.entity.JsResultEntity;
import cn.org.bjca.signet.sdk.ResultEntity;

/**
 * 证书页面
 */
public interface CertView {
    /** 返回结果给H5页面 */
    void sendResult(JsResultEntity resultEntity);

    /** 服务端证书下载结果 */
    void regiestCallBack(ResultEntity result);

    /** 服务端证书找回结果 */
    void findBackUserCallBack(ResultEntity result);
}
