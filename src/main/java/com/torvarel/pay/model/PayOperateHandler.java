/*
 * Base for per-app payment flows. handlePay(PayConstructor) copies the constructor's activity,
 * selection, transformer, apply bean and listener into its own fields, then calls the subclass's
 * handlePay(), which reads them through the getters. The copy is a snapshot taken at call time,
 * and the Handler is not among the copied fields.
 */
package com.torvarel.pay.model;

import android.app.Activity;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.torvarel.pay.db.PayApplyBean;
import com.torvarel.pay.utils.ErrorCode;

import java.util.List;

/**
 * Description: {支付操作处理抽象类}
 */

public abstract class PayOperateHandler {

    private PayConstructor mPayConstructor;

    private Activity mActivity;

    private PayApplyBean payApplyBean;

    private List<PayItems> mSelectPayItems;

    private LifecycleTransformer mTransformer;

    private PayConstructor.PayCallbackJumpListener mPayCallbackJumpListener;

    /**
     * 传入需要支付的引导订单相关信息
     *
     * @param payConstructor 包含支付的实体对象
     * @return 生成结果
     */
    public ErrorCode handlePay(PayConstructor payConstructor) {
        // Fields must be set before the abstract call, because the subclass reads them through the
        // getters.
        this.mPayConstructor = payConstructor;
        this.mActivity = payConstructor.getmActivity();
        this.mSelectPayItems = payConstructor.getmSelectPayItems();
        this.mTransformer = payConstructor.getmTransformer();
        this.payApplyBean = payConstructor.getPayApplyBean();
        this.mPayCallbackJumpListener = payConstructor.getmPayCallbackJumpListener();

        return handlePay();
    }

    /**
     * Subclass flow; its result passes unchanged back through handlePay(PayConstructor) to
     * PayConstructor.handlePay.
     */
    public abstract ErrorCode handlePay();

    public PayConstructor getPayConstructor() {
        return mPayConstructor;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public List<PayItems> getSelectPayItems() {
        return mSelectPayItems;
    }

    public PayApplyBean getPayApplyBean() {
        return payApplyBean;
    }

    public LifecycleTransformer getTransformer() {
        return mTransformer;
    }

    public PayConstructor.PayCallbackJumpListener getPayCallbackJumpListener() {
        return mPayCallbackJumpListener;
    }
}
