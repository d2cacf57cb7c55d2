/*
 * Request body for the changeCertChangeStatus POST; its four private fields are set once in the
 * constructor and have no accessors.
 */
package com.torvarel.yaoyi.data.ecommerce;

/**
 * <p/>
 * 说明：资质变更 body
 */
public class AptitudeChangeBody {

    private int newStatus;

    private String note;

    private int buyerId;

    private int sellerId;

    public AptitudeChangeBody(int newStatus, String note, int buyerId, int sellerId) {
        this.newStatus = newStatus;
        this.note = note;
        this.buyerId = buyerId;
        this.sellerId = sellerId;
    }
}
