/*
 * Serializable result of an e-commerce pay request: a success flag, whether the whole amount came
 * from the account, pay channel and pay type as ints, a pay code, a message and a server code.
 */
package com.torvarel.pay.db;

import java.io.Serializable;

public class ResultECommercePay implements Serializable{


    /**
     * isAllAccountPay : false
     * msg : null
     * paychannel : 1
     * paycode : 170505000353
     * paytype : 0
     * result : true
     * serverCode : null
     */

    private boolean isAllAccountPay;
    private String msg;
    private int paychannel;
    /**
     * Kept as a string, so long codes are not bound by int range; the sample 170505000353 already
     * exceeds the int maximum of 2147483647.
     */
    private String paycode;
    private int paytype;
    /**
     * The overall success flag; msg and serverCode can be null even when it is set, as the sample
     * above shows.
     */
    private boolean result;
    private String serverCode;

    /**
     * The field keeps its "is" prefix, but with isAllAccountPay() and setAllAccountPay() the
     * JavaBeans property name is allAccountPay.
     */
    public boolean isAllAccountPay() {
        return isAllAccountPay;
    }

    public void setAllAccountPay(boolean allAccountPay) {
        isAllAccountPay = allAccountPay;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getPaychannel() {
        return paychannel;
    }

    public void setPaychannel(int paychannel) {
        this.paychannel = paychannel;
    }

    public String getPaycode() {
        return paycode;
    }

    public void setPaycode(String paycode) {
        this.paycode = paycode;
    }

    public int getPaytype() {
        return paytype;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getServerCode() {
        return serverCode;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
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
