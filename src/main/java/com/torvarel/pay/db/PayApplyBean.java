/*
 * Serializable data needed to create a payment application. It carries order IDs and an area code
 * as strings, plus a nested PayParams with business ID and key, notify URL, order close time, pay
 * tip, payee ID and payment amount.
 */
package com.torvarel.pay.db;

import java.io.Serializable;

/**
 * 创建支付申请时，所需要的单据信息
 */

public class PayApplyBean implements Serializable{


    /**
     * Held as a single string rather than a collection.
     */
    private String orderIds;
    private String areaCode;
    /**
     * Nested as its own Serializable object so it is serialized with the bean; it stays null until
     * setPayParams is called.
     */
    private PayParams payParams;

    public String getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public PayParams getPayParams() {
        return payParams;
    }

    public void setPayParams(PayParams payParams) {
        this.payParams = payParams;
    }

    @Override
    public String toString() {
        // payParams is printed through its own toString, so the output nests the PayParams{...}
        // text; a null payParams prints as null.
        return "PayApplyBean{" +
                "orderIds='" + orderIds + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", payParams=" + payParams +
                '}';
    }

    /**
     * Static nested class, so it can be created and serialized without an outer PayApplyBean
     * instance.
     */
    public static class PayParams implements Serializable{

        private String businessId;
        private String businessKey;
        private String notifyUrl;
        /**
         * The close time is stored as text, with no parsing or format check in this class.
         */
        private String orderCloseTime;
        private String payTip;
        private String payeeId;
        /**
         * The amount is a string, so this class does no rounding or numeric validation; the value
         * passes through exactly as given.
         */
        private String paymentAmount;

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getBusinessKey() {
            return businessKey;
        }

        public void setBusinessKey(String businessKey) {
            this.businessKey = businessKey;
        }

        public String getNotifyUrl() {
            return notifyUrl;
        }

        public void setNotifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
        }

        public String getOrderCloseTime() {
            return orderCloseTime;
        }

        public void setOrderCloseTime(String orderCloseTime) {
            this.orderCloseTime = orderCloseTime;
        }

        public String getPayTip() {
            return payTip;
        }

        public void setPayTip(String payTip) {
            this.payTip = payTip;
        }

        public String getPayeeId() {
            return payeeId;
        }

        public void setPayeeId(String payeeId) {
            this.payeeId = payeeId;
        }

        public String getPaymentAmount() {
            return paymentAmount;
        }

        public void setPaymentAmount(String paymentAmount) {
            this.paymentAmount = paymentAmount;
        }

        @Override
        public String toString() {
            return "PayParams{" +
                    "businessId='" + businessId + '\'' +
                    ", businessKey='" + businessKey + '\'' +
                    ", notifyUrl='" + notifyUrl + '\'' +
                    ", orderCloseTime='" + orderCloseTime + '\'' +
                    ", payTip='" + payTip + '\'' +
                    ", payeeId='" + payeeId + '\'' +
                    ", paymentAmount='" + paymentAmount + '\'' +
                    '}';
        }
    }
}
