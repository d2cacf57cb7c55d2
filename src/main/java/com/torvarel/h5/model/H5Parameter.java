/*
 * Holds a user id, area code, order code and URL, read through getters only.
 */
package com.torvarel.h5.model;

/**
 * H5 资源路径参数
 */

public class H5Parameter {
    private String uid;//用户的id
    private String areacode;
    private String ordercode;//订单编号
    private String url;

    public String getUid() {
        return uid;
    }

    public String getAreacode() {
        return areacode;
    }

    /**
     * Returns the ordercode field under a different name.
     */
    public String getOrderNumber() {
        return ordercode;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "{" +
                "uid: " + uid +
                ",areacode: " + areacode +
                ",ordercode: " + ordercode +
                ",url: " + url +
                "}";
    }
}
