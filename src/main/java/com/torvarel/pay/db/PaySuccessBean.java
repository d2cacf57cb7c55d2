/*
 * Plain holder of a finished payment's details, with a getter and a setter per field; the amount
 * is a BigDecimal, so it keeps its exact decimal value, and payVerify is false until set.
 */
package com.torvarel.pay.db;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * What the success page shows about a finished payment.
 */
public class PaySuccessBean implements Serializable {
    /** 订单号 */
    private String orderNo;
    /** 交易类型 */
    private String tradeType;
    /** 支付时间 */
    private String payTime;
    /** 支付金额 */
    private BigDecimal paymentAmount;
    /** 平台交易码 */
    private String torvarelBillCode;
    /** 是否验证成功 */
    private boolean payVerify;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    /**
     * Null on a new object until set, so callers that format the amount need to handle that case.
     */
    public BigDecimal getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(BigDecimal paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getTorvarelBillCode() {
        return torvarelBillCode;
    }

    public void setTorvarelBillCode(String torvarelBillCode) {
        this.torvarelBillCode = torvarelBillCode;
    }

    public boolean isPayVerify() {
        return payVerify;
    }

    public void setPayVerify(boolean payVerify) {
        this.payVerify = payVerify;
    }

    /**
     * Debug text only: string fields are wrapped in single quotes and a null one prints as 'null'.
     * The amount goes through BigDecimal.toString, so a value such as 1E+3 can appear in exponent
     * form.
     */
    @Override
    public String toString() {
        return "PaySuccessBean{" +
                "orderNo='" + orderNo + '\'' +
                ", tradeType='" + tradeType + '\'' +
                ", payTime='" + payTime + '\'' +
                ", paymentAmount=" + paymentAmount +
                ", torvarelBillCode='" + torvarelBillCode + '\'' +
                ", payVerify=" + payVerify +
                '}';
    }
}
