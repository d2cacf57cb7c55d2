/*
 * Result of a WeChat pay request holding order details, a payment channel ID and a server code,
 * all as strings. Unlike the other results, it does not implement Serializable.
 */
package com.torvarel.pay.db;

public class ResultWxPay {
    /**
     * paymentChannelId :
     * serverCode :
     */

    private String payOrderDetails;
    private String paymentChannelId;
    private String serverCode;

    /**
     * The order details are one opaque string, and this class does not parse them.
     */
    public String getPayOrderDetails() {
        return payOrderDetails;
    }

    public void setPayOrderDetails(String payOrderDetails) {
        this.payOrderDetails = payOrderDetails;
    }

    /**
     * The channel ID is text here, while other results hold their channel as an int.
     */
    public String getPaymentChannelId() {
        return paymentChannelId;
    }

    public void setPaymentChannelId(String paymentChannelId) {
        this.paymentChannelId = paymentChannelId;
    }

    public String getServerCode() {
        return serverCode;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    @Override
    public String toString() {
        return "ResultWxPay{" +
                "payOrderDetails='" + payOrderDetails + '\'' +
                ", paymentChannelId='" + paymentChannelId + '\'' +
                ", serverCode='" + serverCode + '\'' +
                '}';
    }
}
