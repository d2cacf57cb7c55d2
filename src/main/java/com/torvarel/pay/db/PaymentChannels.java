/*
 * Serializable wrapper around a list of PaymentChannelItem.
 */
package com.torvarel.pay.db;

import java.io.Serializable;
import java.util.List;

public class PaymentChannels implements Serializable {
    private List<PaymentChannelItem> paymentChannelList;

    /**
     * The getter and setter are named for paymentChannels while the field is paymentChannelList,
     * so JavaBeans introspection sees a property named paymentChannels.
     */
    public List<PaymentChannelItem> getPaymentChannels() {
        return paymentChannelList;
    }

    public void setPaymentChannels(List<PaymentChannelItem> paymentChannelList) {
        this.paymentChannelList = paymentChannelList;
    }

    @Override
    public String toString() {
        return "paymentChannels{" +
                "paymentChannelList=" + paymentChannelList +
                '}';
    }
}
