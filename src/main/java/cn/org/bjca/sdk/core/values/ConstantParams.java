/*
 * Holds constants only; the private constructor prevents instances.
 */
package cn.org.bjca.sdk.core.values;

/**
 * 常量参数
 */
public final class ConstantParams {

    /**
     * 签名对象：PCQRSCAN 扫描PC端签名二维码
     */
    public enum SignObject {
        PCQRSCAN
    }

    private ConstantParams() {
    }
}
