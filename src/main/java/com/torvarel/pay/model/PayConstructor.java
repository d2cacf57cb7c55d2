/*
 * Turns the user's chosen options into a server payment order, then launches the matching client
 * SDK. handlePay stores the screen's activity, transformer, handler, listener and selection in a
 * shared instance. With a PayApplyBean it submits through doSubmitPay; otherwise a per-app
 * PayOperateHandler from PayInstanceFactory takes over and reads those fields back through the
 * getters. doSubmitPay splits the total over channels, posts it with ApiPayServiceRepository, and
 * on reply goes to WeChat, a not-supported tip, or the balance-success callback. Alipay reports
 * through the stored Handler.
 */
package com.torvarel.pay.model;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.torvarel.pay.R;
import com.torvarel.pay.db.PayApplyBean;
import com.torvarel.pay.db.PaymentChannelItem;
import com.torvarel.pay.db.PaymentChannels;
import com.torvarel.pay.db.Result;
import com.torvarel.pay.db.ResultWxPay;
import com.torvarel.pay.net.ApiPayServiceRepository;
import com.torvarel.pay.net.RequestObserverCallback;
import com.torvarel.pay.utils.BaseUtils;
import com.torvarel.pay.utils.ErrorCode;
import com.torvarel.pay.utils.PayConstant;
import com.torvarel.tools.L;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Description: {生成并发起支付订单}
 */

public class PayConstructor {

    /**
     * Message.what value for the Alipay result posted to the stored handler.
     */
    public static final int SDK_ALIPAY_FLAG = 1111;

    public static final int SDK_WECHATPAY_FLAG = 1112;

    private static PayConstructor INSTANCE;

    /**
     * Created and registered on the first WeChat request, then reused for later ones.
     */
    private IWXAPI mWechatApi;

    private Activity mActivity;

    /**
     * rxlifecycle transformer handed to the network request so the request follows the screen's
     * lifecycle.
     */
    private LifecycleTransformer mTransformer;

    private List<PayItems> mSelectPayItems;

    private Handler mHandler;

    private PayApplyBean mPayApplyBean;

    private PayCallbackJumpListener mPayCallbackJumpListener;

    /**
     * Server channels with their available amounts; callers set this before doSubmitPay, and
     * generatorPaymentChannels reads it.
     */
    private List<PaymentChannelItem> mPaymentChannelItemList;

    public static synchronized PayConstructor getInstance() {

        if (INSTANCE == null) {
            INSTANCE = new PayConstructor();
        }
        return INSTANCE;
    }

    /**
     * Fields are assigned before validation, so even a rejected call replaces the previous
     * screen's references. INIT_ARGUMENT_ERROR results when the global argument flag is false or
     * when activity, selection, transformer, handler or listener is null; only the apply bean may
     * be null.
     */
    public ErrorCode handlePay(final LifecycleTransformer transformer, Activity context, final PayApplyBean payApplyBean, List<PayItems> selectPayItems,
                               Handler handler, PayCallbackJumpListener listener) {

        mActivity = context;
        mSelectPayItems = selectPayItems;
        mTransformer = transformer;
        mHandler = handler;
        mPayApplyBean = payApplyBean;
        mPayCallbackJumpListener = listener;

        if (!PayConstant.isArgumentsOk || mActivity == null || mSelectPayItems == null || mTransformer == null || mHandler == null
                || mPayCallbackJumpListener == null) {
            return ErrorCode.INIT_ARGUMENT_ERROR;
        }

        // doSubmitPay always returns null, so a submitted order yields null here rather than an
        // ErrorCode.
        return mPayApplyBean != null ? doSubmitPay() : PayInstanceFactory.getInstance().createPayInstance().handlePay(this);
    }

    public Activity getmActivity() {
        return mActivity;
    }

    public List<PayItems> getmSelectPayItems() {
        return mSelectPayItems;
    }

    public LifecycleTransformer getmTransformer() {
        return mTransformer;
    }

    public PayCallbackJumpListener getmPayCallbackJumpListener() {
        return mPayCallbackJumpListener;
    }

    /**
     * @return 当前订单绑定的业务参数
     */
    public PayApplyBean getPayApplyBean() {
        return mPayApplyBean;
    }

    public void setPayApplyBean(PayApplyBean payApplyBean) {
        this.mPayApplyBean = payApplyBean;
    }

    /**
     * @return 当前将要支付的各个渠道详情
     */
    public List<PaymentChannelItem> getPaymentChannelItemList() {
        return mPaymentChannelItemList;
    }

    public void setPaymentChannelItemList(List<PaymentChannelItem> paymentChannelItemList) {
        this.mPaymentChannelItemList = paymentChannelItemList;
    }

    /**
     * @param paymentChannels 当前将要支付的各个渠道实体
     * @return 返回生成是否成功
     */
    private boolean generatorPaymentChannels(PaymentChannels paymentChannels, BigDecimal totalPayCount) {

        // Walks the selected items in order and, for each, every server channel whose id matches
        // the item's mapped service id. A channel whose amount is below what is still owed pays
        // its full amount, and that amount comes off the owed sum. A channel with no amount, or
        // enough to cover the rest, is named as payer of the remainder, the last such match
        // winning. Example: total 100, balance 30, then WeChat with no amount gives [balance 30,
        // WeChat 70] and succeeds.
        List<PaymentChannelItem> selectPaymentChannelItems = new ArrayList<>();

        BigDecimal needPayCashCount = totalPayCount;
        PaymentChannelItem remainPayment = new PaymentChannelItem(); //除去其他支付渠道余额，最后剩余的支付金额
        // The result is accepted only when the output holds one item per matched channel; for
        // example, two matches that both fall to the remainder share one item and fail the check.
        int index = 0; //匹配到的渠道数，用于校验生成结果

        if (mSelectPayItems != null && mPaymentChannelItemList != null) {
            for (PayItems payItems : mSelectPayItems) {
                for (PaymentChannelItem channelItem : mPaymentChannelItemList) {
                    // Local item codes are mapped to server channel ids before comparison.
                    if (channelItem.getPaymentChannelId().equals(PayStatusBean.getServiceChannelId(payItems.getCode()))) {
                        index++;
                        if (channelItem.getPaymentAmount() != null) {
                            // compareTo ignores scale, so 100 and 100.00 count as equal and go to
                            // the remainder branch.
                            if (needPayCashCount.compareTo(channelItem.getPaymentAmount()) > 0) { //如果总需要支付的大于渠道可用余额，则全部支付
                                selectPaymentChannelItems.add(channelItem);
                                needPayCashCount = needPayCashCount.subtract(channelItem.getPaymentAmount());
                            } else { //如果总需要支付的不大于渠道可用余额，则由该渠道支付剩下的金额
                                remainPayment.setPaymentChannelId(channelItem.getPaymentChannelId());
                            }
                        } else {
                            remainPayment.setPaymentChannelId(channelItem.getPaymentChannelId());
                        }
                    }
                }
            }
        }

        // The remainder entry is added only while something is still owed; its channel id stays
        // unset if no match named a remainder payer.
        if (needPayCashCount.compareTo(BigDecimal.ZERO) > 0) {
            remainPayment.setPaymentAmount(needPayCashCount);
            selectPaymentChannelItems.add(remainPayment);
        }

        paymentChannels.setPaymentChannels(selectPaymentChannelItems);

        return (selectPaymentChannelItems.size() == index);
    }

    public ErrorCode doSubmitPay() {

        // The same total is also sent to the server as a string amount.
        BigDecimal totalPayCount = new BigDecimal(mPayApplyBean.getPayParams().getPaymentAmount());

        PaymentChannels paymentChannels = new PaymentChannels();

        // If the split fails, no request is sent and only a tip is shown.
        if (generatorPaymentChannels(paymentChannels, totalPayCount)) {

            String paymentAmount = String.valueOf(totalPayCount);
            ApiPayServiceRepository.getInstance().submitPay(mTransformer, mPayApplyBean.getPayParams().getBusinessId(), mPayApplyBean.getPayParams()
                    .getBusinessKey(), mPayApplyBean.getPayParams().getNotifyUrl(), mPayApplyBean.getPayParams().getPayeeId(), paymentAmount,
                    paymentChannels, new RequestObserverCallback<Result<ResultWxPay>>(mActivity, true, R.string.str_check_order_info) {
                        @Override
                        public void loadError(Throwable e) {

                        }

                        @Override
                        public void loadFinish() {

                        }

                        @Override
                        public void loadData(Result<ResultWxPay> resultWxPayResult) {
                            // Code 0 means the server accepted; any other code shows the server's
                            // message.
                            if (resultWxPayResult.getCode() == 0) {
                                if (resultWxPayResult.getData() != null) {
                                    // The returned channel is mapped back to a local code: 3
                                    // launches WeChat with the server code, 2 reports Alipay as
                                    // not supported, 0 reports a balance-only payment, and other
                                    // codes show a generic tip. An unmapped id does nothing
                                    // further.
                                    Integer channelId = PayStatusBean.getLocalChannelId(resultWxPayResult.getData().getPaymentChannelId());

                                    // Order details go into the global PayConstant before
                                    // dispatch, for every channel including unmapped ones.
                                    PayConstant.sPayCode = resultWxPayResult.getData().getPayOrderDetails();
                                    if (channelId != null) {
                                        switch (channelId) {
                                            case 3:
                                                doNewWechatPay(resultWxPayResult.getData().getServerCode());
                                                break;
                                            case 2:
                                                BaseUtils.showTip(mActivity, mActivity.getString(R.string.str_channel_not_support,
                                                        mActivity.getString(R.string.str_ali_pay)));
                                                break;
                                            case 0:
                                                mPayCallbackJumpListener.onJump2PaySuccessPage(0, true);
                                                break;
                                            default:
                                                BaseUtils.showTip(mActivity, mActivity.getString(R.string.str_not_support));
                                                break;
                                        }
                                    }
                                } else {
                                    BaseUtils.showTip(mActivity, mActivity.getString(R.string.str_not_support));
                                }
                            } else {
                                BaseUtils.showTip(mActivity, resultWxPayResult.getMessage());
                            }
                        }

                    });

        } else {
            BaseUtils.showTip(mActivity, mActivity.getString(R.string.str_not_support));
        }

        // Always null; the user learns the outcome through tips, the SDK or the listener.
        return null;
    }

    /**
     * 发起支付宝支付
     *
     * @param params 生成支付所需要的参数
     */
    public void doZFBpay(final String params) {

        // PayTask.pay blocks until the user finishes, so it runs on a new thread; the result
        // string is posted with what = SDK_ALIPAY_FLAG to the handler stored by handlePay.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                String version = alipay.getVersion();
                L.d("sdk-pay", "支付宝版本：" + version);
                String result = alipay.pay(params, true);
                Message msg = new Message();
                msg.what = SDK_ALIPAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 发起微信支付请求（驼峰命名的参数字段）
     */
    public void doNewWechatPay(String serverCode) {
        // Built once from the activity current at the first call; later calls reuse it even if
        // mActivity has changed since.
        if (mWechatApi == null) {
            mWechatApi = WXAPIFactory.createWXAPI(mActivity, null);
            mWechatApi.registerApp(mActivity.getString(R.string.str_wechat_app_id));
        }

        try {
            // serverCode must be JSON. A "retcode" key marks an error reply, and its "retmsg" is
            // shown instead of paying. Parse failures and missing keys are caught and shown as a
            // tip.
            JSONObject object = new JSONObject(serverCode);
            if (!object.has("retcode")) {
                PayReq payReq = new PayReq();
                payReq.appId = mActivity.getString(R.string.str_wechat_app_id);
                // Reads camelCase keys; doWechatPay reads lowercase keys for the same fields,
                // while packageStr and sign are spelled the same in both.
                payReq.partnerId = object.getString("partnerId");
                payReq.prepayId = object.getString("prepayId");
                payReq.nonceStr = object.getString("nonceStr");
                payReq.timeStamp = object.getString("timeStamp");
                payReq.packageValue = object.getString("packageStr");
                payReq.sign = object.getString("sign");

                BaseUtils.showTip(mActivity, R.string.str_wechat_pay_call_native);
                // sendReq hands off to the WeChat app; the payment result does not come back
                // through this method.
                mWechatApi.sendReq(payReq);
            } else {
                L.e("sdk-pay", "doWechatPay -> 返回错误" + object.getString("retmsg"));
                BaseUtils.showTip(mActivity, "返回错误" + object.getString("retmsg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e("sdk-pay", "doWechatPay -> 异常：" + e.getMessage());
            BaseUtils.showTip(mActivity, "异常：" + e.getMessage());
        }
    }

    /**
     * 发起微信支付请求
     */
    public void doWechatPay(String serverCode) {
        // Same flow as doNewWechatPay; only the JSON key names differ.
        if (mWechatApi == null) {
            mWechatApi = WXAPIFactory.createWXAPI(mActivity, null);
            mWechatApi.registerApp(mActivity.getString(R.string.str_wechat_app_id));
        }

        try {
            JSONObject object = new JSONObject(serverCode);
            if (!object.has("retcode")) {
                PayReq payReq = new PayReq();
                payReq.appId = mActivity.getString(R.string.str_wechat_app_id);
                payReq.partnerId = object.getString("partnerid");
                payReq.prepayId = object.getString("prepayid");
                payReq.nonceStr = object.getString("noncestr");
                payReq.timeStamp = object.getString("timestamp");
                payReq.packageValue = object.getString("packageStr");
                payReq.sign = object.getString("sign");

                BaseUtils.showTip(mActivity, R.string.str_wechat_pay_call_native);
                mWechatApi.sendReq(payReq);
            } else {
                L.e("sdk-pay", "doWechatPay -> 返回错误" + object.getString("retmsg"));
                BaseUtils.showTip(mActivity, "返回错误" + object.getString("retmsg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e("sdk-pay", "doWechatPay -> 异常：" + e.getMessage());
            BaseUtils.showTip(mActivity, "异常：" + e.getMessage());
        }
    }


    /**
     * doSubmitPay calls this with channel 0 and true when the server reports a balance-only
     * payment.
     */
    public interface PayCallbackJumpListener {

        void onJump2PaySuccessPage(int payChannel, boolean isSuccessPayInBalance);
    }


}
