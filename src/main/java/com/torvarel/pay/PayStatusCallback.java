/*
 * Callback contract for a payment flow, with one method each for success, fetched order details, a
 * parameter error carrying an ErrorCode, and a network error message.
 */
package com.torvarel.pay;

import com.torvarel.pay.db.OrderDetailBean;
import com.torvarel.pay.db.PaySuccessBean;
import com.torvarel.pay.utils.ErrorCode;

import java.util.List;

public interface PayStatusCallback {
    /**
     * 支付成功回调
     *
     * */
    void onPaySuccess(PaySuccessBean bean);

    /**
     * 获取订单信息后回调
     * */
    void onOrderInfoCallback(List<OrderDetailBean> beans);

    /**
     * 支付参数错误回调
     * */
    void onPayArgumentError(ErrorCode errorCode);

    /**
     * 支付网络错误回调
     * */
    void onPayNetworkError(String s);

}
