/*
 * Keeps the user-facing prompt texts of the signing flow as shared string constants.
 */
package cn.org.bjca.sdk.core.values;

/**
 * 提示信息
 */
public final class ErrorCodes {
    public static final String LOADING_MSG = "正在处理，请稍候...";
    public static final String EMPTY_RESULT_MSG = "签名结果为空！";
    public static final String QR_FORMAT_ERROR = "二维码格式错误！";
    public static final String QR_VERIFY_ERROR = "二维码验签失败！";
    public static final String QR_TEMPLATE_ERROR = "二维码模板不支持！";

    /**
     * Private, so this holder of constants is never instantiated.
     */
    private ErrorCodes() {
    }
}
