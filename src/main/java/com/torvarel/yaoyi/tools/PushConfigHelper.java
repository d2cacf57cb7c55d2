/*
 * Picks the Mi and Huawei push certificate strings for the flavor reported by
 * ProductFlavorsManager. dev reuses the stage values, and an unknown flavor leaves both fields
 * unchanged. ProductFlavorsManager.init must run first, because switching on a null String throws
 * NullPointerException.
 */
package com.torvarel.yaoyi.tools;

/**
 * 推送证书配置
 */
public class PushConfigHelper {
    private static String MI_PUSH_CERTIFICATE;
    private static String HW_PUSH_CERTIFICATE;

    private static void setIMCertificate() {
        switch (ProductFlavorsManager.getInstance().getCurFlavor()) {
            case "prod":
                MI_PUSH_CERTIFICATE = "<mi-push-certificate-prod>";
                HW_PUSH_CERTIFICATE = "<hw-push-certificate-prod>";
                break;
            case "stage":
                MI_PUSH_CERTIFICATE = "<mi-push-certificate-stage>";
                HW_PUSH_CERTIFICATE = "<hw-push-certificate-stage>";
                break;
            case "dev":
                MI_PUSH_CERTIFICATE = "<mi-push-certificate-stage>";
                HW_PUSH_CERTIFICATE = "<hw-push-certificate-stage>";
                break;
        }
    }
}
