package com.torvarel.h5.utils;

/**
 *  h5包类型
 */

public enum H5Evn {
    /**
     * Constant names are lowercase, so name() and valueOf() use exactly these strings.
     */
    com,//区分.com h5包
    cn,//区分.cn h5包
    info//区分.info h5包
}
