/*
 * Holds the outcome of an e-commerce payment request: success flag, message, channel and type
 * codes, payment string and server code. Callers read it only through the getters, and toString
 * prints all seven fields.
 */
package com.torvarel.yaoyi.ebusiness.model;

public class ResultECommercePay {
    private boolean isAllAccountPay;
    private String msg;                     //消息
    private int paychannel;                   //支付渠道
    private String paycode;                 //支付串
    private int paytype;                      //支付类型
    /**
     * Being a primitive, this reads false whenever nothing has set it, since no setter or
     * constructor here assigns any field.
     */
    private boolean result;                   //返回结果 只有true或者false
    private String serverCode;

    public boolean isAllAccountPay() {
        return isAllAccountPay;
    }

    public String getMsg() {
        return msg;
    }

    public int getPaychannel() {
        return paychannel;
    }

    public String getPaycode() {
        return paycode;
    }

    public int getPaytype() {
        return paytype;
    }

    public boolean getResult() {
        return result;
    }

    public String getServerCode() {
        return serverCode;
    }

    @Override
    public String toString() {
        return "ResultECommercePay{" +
                "isAllAccountPay=" + isAllAccountPay +
                ", msg='" + msg + '\'' +
                ", paychannel=" + paychannel +
                ", paycode='" + paycode + '\'' +
                ", paytype=" + paytype +
                ", result=" + result +
                ", serverCode='" + serverCode + '\'' +
                '}';
    }
}
