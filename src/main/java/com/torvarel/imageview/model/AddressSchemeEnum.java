package com.torvarel.imageview.model;

/**
 * Address kind that tells Utils which scheme prefix to add to a bare path.
 */
public enum AddressSchemeEnum {
    /**
     * 本地文件
     */
    LOCAL_FILE,
    /**
     * content://协议的文件
     */
    LOCAL_CONTENT,
    /**
     * 网络文件：http 协议
     */
    REMOTE_FILE,
    /**
     * 网络文件：SSL 协议
     */
    REMOTE_SAFE_FIEL,
    /**
     * android 资源文件
     */
    LOCAL_RES,
    /**
     * 本地资产文件
     */
    LOCAL_ASSET,
}
