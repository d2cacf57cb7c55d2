/*
 * Pairs a channel id with the amount that channel pays; both are null until set, and being
 * Serializable lets the item be stored in a Bundle.
 */
package com.torvarel.pay.db;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One payment channel of the cashier desk and the amount it pays.
 */
public class PaymentChannelItem implements Serializable {
    private String paymentChannelId;
    private BigDecimal paymentAmount;

    public String getPaymentChannelId() {
        return paymentChannelId;
    }

    public void setPaymentChannelId(String paymentChannelId) {
        this.paymentChannelId = paymentChannelId;
    }

    public BigDecimal getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(BigDecimal paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    /**
     * Debug text; the id is quoted and the amount is printed as it is.
     */
    @Override
    public String toString() {
        return "PaymentChannelItem{" +
                "paymentChannelId='" + paymentChannelId + '\'' +
                ", paymentAmount=" + paymentAmount +
                '}';
    }
}
