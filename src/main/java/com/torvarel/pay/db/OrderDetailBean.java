package com.torvarel.pay.db;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Order detail returned by pay.payorder.payview: the order total and the account balance.
 */
public class OrderDetailBean implements Serializable {
    /** 账户余额 */
    private BigDecimal accountbalance;
    /** 订单总额 */
    private BigDecimal totalmoney;

    public BigDecimal getAccountbalance() {
        return accountbalance;
    }

    public BigDecimal getTotalmoney() {
        return totalmoney;
    }

    @Override
    public String toString() {
        return "OrderDetailBean{" +
                "accountbalance=" + accountbalance +
                ", totalmoney=" + totalmoney +
                '}';
    }
}
