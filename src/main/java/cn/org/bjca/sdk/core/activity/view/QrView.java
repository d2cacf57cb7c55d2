package cn.org.bjca.sdk.core.activity.view;

import cn.org.bjca.sdk.core.entity.SignEntity;
import cn.org.bjca.signet.sdk.ResultEntity;

/**
 * 签名页面
 */
public interface QrView {
    /** 输入PIN码后签名 */
    void showPinInput(String signId, String signData);

    /** 签名结束：status "0" 成功，"-1" 失败 */
    void onSignResult(String status, String message, SignEntity data);

    /** 服务端证书签名结果 */
    void signDataCallBack(ResultEntity result);
}
