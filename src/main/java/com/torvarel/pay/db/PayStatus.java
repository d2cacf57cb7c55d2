package com.torvarel.pay.db;

import java.io.Serializable;

/**
 * Answer of the pay-code check: whether the server has the payment as done.
 */
public class PayStatus implements Serializable {
    private boolean paySuccess;

    public boolean isPaySuccess() {
        return paySuccess;
    }

    @Override
    public String toString() {
        return "PayStatus{" +
                "paySuccess=" + paySuccess +
                '}';
    }
}
