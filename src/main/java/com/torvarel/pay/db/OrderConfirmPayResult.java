/*
 * Serializable result of confirming payment for an order: bill code, bill status, pay channel, pay
 * parameters and pay URL. Integer constants name the values these ints take.
 */
package com.torvarel.pay.db;

import java.io.Serializable;

/**
 * Values repeat across constant groups. For example, 1 is PAY_STATUS_SUCCESS, PAY_WITH_YE and
 * CHANNEL_ZDB_YE_ONLY, so compare a field against one group only. CHANNEL_ZDB_YE_SUCCESS is -1,
 * outside the 1 to 3 range of the other channel constants.
 */
public class OrderConfirmPayResult implements Serializable{

    /**支付失败*/
    public static final int PAY_STATUS_FAIL = 2;
    /**支付成功*/
    public static final int PAY_STATUS_SUCCESS = 1;
    /**未支付*/
    public static final int PAY_STATUS_NO_PAY = 0;
    /**有余额支付
     * type 1 余额
     * type 2 直接定吧金额
     * type 3 余额+定吧金额
     * */
    public static final int PAY_WITH_YE = 1;
    /**无余额支付*/
    public static final int PAY_WITH_NO_YE = 0;
    /**网点*/
    public static final int TYPE_COMPANY_LINE = 0;
    /**同时生成 第三方支付线下 url*/
    public static final int TYPE_WITH_THIRD_LINE = 1;
    /**同时生成 第三方支付线上 url*/
    public static final int TYPE_WITH_THIRD_NET = 2;
    /**公司*/
    public static final int TYPE_COMPANY_NET = 1;
    /**余额*/
    public static final int CHANNEL_ZDB_YE_ONLY = 1;
    /**定吧金额（第三方） */
    public static final int CHANNEL_ZDB_ZFB_ONLY = 2;
    /**余额支付成功*/
    public static final int CHANNEL_ZDB_YE_SUCCESS = -1;
    /**余额+定吧金额 */
    public static final int CHANNEL_ZDB_ZFB_WITH_YE = 3;

    /**
     * billcode :
     * billstatus : 0
     * paychannel : 0
     * payparam :
     * payurl :
     */

    private String billcode;
    /**
     * 支付状态
     */
    private int billstatus;
    /**
     * A plain int; nothing in this class limits it to the CHANNEL_ZDB constants.
     */
    private int paychannel;
    /**
     * The pay parameters are kept as one raw string with no parsing here.
     */
    private String payparam;
    private String payurl;

    public String getBillcode() {
        return billcode;
    }

    public void setBillcode(String billcode) {
        this.billcode = billcode;
    }

    public int getBillstatus() {
        return billstatus;
    }

    public void setBillstatus(int billstatus) {
        this.billstatus = billstatus;
    }

    public int getPaychannel() {
        return paychannel;
    }

    public void setPaychannel(int paychannel) {
        this.paychannel = paychannel;
    }

    public String getPayparam() {
        return payparam;
    }

    public void setPayparam(String payparam) {
        this.payparam = payparam;
    }

    public String getPayurl() {
        return payurl;
    }

    public void setPayurl(String payurl) {
        this.payurl = payurl;
    }

    @Override
    public String toString() {
        // String fields are printed inside quotes, so a null payurl prints as payurl='null'.
        return "OrderConfirmPayResult{" +
                "billcode='" + billcode + '\'' +
                ", billstatus=" + billstatus +
                ", paychannel=" + paychannel +
                ", payparam='" + payparam + '\'' +
                ", payurl='" + payurl + '\'' +
                '}';
    }
}
