/*
 * Chooses, from the global PayConstant.sAppId, the per-app handler PayConstructor.handlePay uses
 * when no PayApplyBean is given.
 */
package com.torvarel.pay.model;

import com.torvarel.pay.utils.PayConstant;

public class PayInstanceFactory {

    private static PayInstanceFactory INSTANCE;

    public static synchronized PayInstanceFactory getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PayInstanceFactory();
        }
        return INSTANCE;
    }

    /**
     * 根据 AppId 返回不同的支付操作对象
     *
     * @return 一个支付操作对象
     */
    public PayOperateHandler createPayInstance() {

        PayOperateHandler handler = null;

        // Only app id 15 maps to PayZDBHandler; any other id returns null, so callers must check
        // before use.
        switch (PayConstant.sAppId) {
            //多业务线的 AppId 配置
            case 15:
                handler = new PayZDBHandler();
                break;

            default:
                break;
        }
        return handler;
    }
}
