/*
 * Runs a payment that can use account balance, WeChat, Alipay, or balance combined with one of the
 * two online channels. handlePay sorts the selection. Any choice that includes balance first opens
 * a dialog for account and password, checkZDWInfo verifies them with the server, and only a
 * successful check calls doZDBPay(true). WeChat alone and Alipay alone call doZDBPay(false)
 * directly. doZDBPay then either asks one endpoint for WeChat parameters or submits an order-pay
 * request for balance and Alipay to another, and passes the result to the pay constructor or the
 * success page, keeping the pay code in the shared PayConstant.sPayCode.
 */
package com.torvarel.pay.model;

import android.text.TextUtils;

import com.torvarel.pay.R;
import com.torvarel.pay.db.EResult;
import com.torvarel.pay.db.EResultStatus;
import com.torvarel.pay.db.OrderConfirmPayResult;
import com.torvarel.pay.db.PayResult;
import com.torvarel.pay.db.Result;
import com.torvarel.pay.db.ResultECommercePay;
import com.torvarel.pay.net.ApiPayServiceRepository;
import com.torvarel.pay.net.RequestObserverCallback;
import com.torvarel.pay.utils.BaseUtils;
import com.torvarel.pay.utils.ErrorCode;
import com.torvarel.pay.utils.PayConstant;
import com.torvarel.pay.view.AppAlertDialog;
import com.torvarel.tools.L;

import java.util.List;

/**
 * <p/>
 * 账户余额、微信、支付宝组合支付
 */
public class PayZDBHandler extends PayOperateHandler {

    /**
     * Returns an ErrorCode only when the selection is rejected; null means a dialog or request was
     * started and the outcome arrives asynchronously. An empty selection falls into the two-item
     * branch, where neither pair matches, so it returns SELECT_PAY_ITEM_ERROR, and a pair like
     * WeChat plus Alipay is rejected the same way.
     */
    @Override
    public ErrorCode handlePay() {
        L.d("dev-pay", "handleZDBPay");
        if (getSelectPayItems().size() > 2) { // 第一种：选择的支付方式超过2种
            return ErrorCode.SELECT_PAY_ITEM_COUNT_ERROR;
        } else if (getSelectPayItems().size() == 1) {
            // Balance alone still needs the account check, since doZDBPay(true) is reached only
            // from checkZDWInfo.
            if (getSelectPayItems().contains(PayItems.NET_YE)) { // 第二种：仅余额支付，队列大小为1，确认账号密码后该次支付为余额支付完成
                showEnterZDWInfoDialog();
            } else if (getSelectPayItems().contains(PayItems.NET_WX)) { // 第三种：仅微信支付，队列大小为1
                doZDBPay(false);
            } else if (getSelectPayItems().contains(PayItems.NET_ZFB)) { // 第四种，仅支付宝支付，队列大小为1
                doZDBPay(false);
            } else {
                return ErrorCode.SELECT_PAY_ITEM_ERROR;
            }
        } else {
            if (getSelectPayItems().contains(PayItems.NET_YE) && getSelectPayItems().contains(PayItems.NET_WX)) { // 第五种:余额+微信支付，队列大小为2，确认账号密码后该次支付为余额+微信支付完成
                showEnterZDWInfoDialog();
            } else if (getSelectPayItems().contains(PayItems.NET_YE) && getSelectPayItems().contains(PayItems.NET_ZFB)) { // 第六种:余额+支付宝支付，队列大小为2，确认账号密码后该次支付为余额+支付宝支付完成
                showEnterZDWInfoDialog();
            } else {
                return ErrorCode.SELECT_PAY_ITEM_ERROR;
            }
        }
        return null;
    }

    /**
     * 根据用户选择的支付方式确定最终的支付方式
     *
     * @param isYECheck 余额是否被选择
     */
    private void doZDBPay(boolean isYECheck) {
        // WeChat takes precedence. If it is selected, the WeChat endpoint handles both WeChat
        // alone and balance plus WeChat, with isYECheck sent as IsAccountPay 1 or 0. Every other
        // case, balance alone included, goes through the order-pay endpoint.
        L.d("dev-pay", "doZDBPay isYECheck:" + isYECheck + " isWXCheck:" + getSelectPayItems().contains(PayItems.NET_WX));
        if (getSelectPayItems().contains(PayItems.NET_WX)) { // 微信支付(单独使用微信以及余额+微信)
            int IsAccountPay = isYECheck ? 1 : 0;
            int PayChannel = 10;
            int PayType = 13;
            int UserId = PayConstant.sUid;
            // On success the server code starts WeChat through the pay constructor and the pay
            // code is kept in PayConstant.sPayCode. A false result only shows the server's
            // message, and a null result or a failed request does nothing here.
            ApiPayServiceRepository.getInstance().payZDBWithWX(getTransformer(), IsAccountPay, PayChannel, PayType, PayConstant.sOrderId, getActivity().getString(R.string.str_wechat_app_id), UserId, new RequestObserverCallback<ResultECommercePay>(getActivity(), true, R.string.str_check_order_info) {

                @Override
                public void loadData(ResultECommercePay result) {
                    if (result != null) {
                        if (result.isResult()) {
                            getPayConstructor().doWechatPay(result.getServerCode());
                            PayConstant.sPayCode = result.getPaycode();
                        } else {
                            BaseUtils.showTip(getActivity(), result.getMsg());
                        }
                    }
                }

                @Override
                public void loadFinish() {

                }

                @Override
                public void loadError(Throwable t) {

                }
            });
        } else { // 支付宝支付(单独使用支付宝、单独使用余额以及余额+支付宝)
            // The defaults describe Alipay alone, and the three checks below overwrite them.
            // Traced: balance alone gives useaccount 1, useonline 0, onlinetype 1; balance plus
            // Alipay gives 1, 1, 2; Alipay alone gives 0, 1, 2. At most one condition can hold, so
            // their order does not matter.
            String areacode = PayConstant.sAreaCode;
            int onlinetype = 1;
            String orders = PayConstant.sOrderId;
            int payterminal = 2;
            int uid = PayConstant.sUid;
            int useaccount = 0;  // 是否使用账户余额
            int useonline = 1;  // 是否使用在线支付
            if (isYECheck && !getSelectPayItems().contains(PayItems.NET_ZFB)) { // 单独使用余额
                useaccount = 1;
                useonline = 0;
                onlinetype = 1;
            }
            if (isYECheck && getSelectPayItems().contains(PayItems.NET_ZFB)) { // 余额+支付宝支付
                useaccount = 1;
                useonline = 1;
                onlinetype = 2;
            }
            if (!isYECheck && getSelectPayItems().contains(PayItems.NET_ZFB)) { // 单独使用支付宝支付
                useaccount = 0;
                useonline = 1;
                onlinetype = 2;
            }

            ApiPayServiceRepository.getInstance().payZDBWithZFB(getTransformer(), areacode, onlinetype, orders,
                    payterminal, uid, useaccount, useonline, new RequestObserverCallback<EResult<List<OrderConfirmPayResult>>>(getActivity(),
                            true, R.string.str_check_order_info) {

                        @Override
                        public void loadData(EResult<List<OrderConfirmPayResult>> result) {
                            // The status string is compared with EResultStatus.Success's toString,
                            // and any other status shows the server's message. Only the first
                            // OrderConfirmPayResult is read, and a null or empty list ends
                            // quietly.
                            if (result.getStatus().equals(EResultStatus.Success.toString())) {
                                List<OrderConfirmPayResult> orderConfirmPayResults = result.getData();

                                if (orderConfirmPayResults != null && orderConfirmPayResults.size() > 0) {
                                    OrderConfirmPayResult orderConfirmPayResult = orderConfirmPayResults.get(0);
                                    // A paychannel of -1 means the balance covered the bill, so
                                    // billstatus decides the outcome: 0 shows not paid, 1 stores
                                    // the bill code and opens the success page, and 2 shows
                                    // failure. Channel 1 and unlisted values do nothing.
                                    switch (orderConfirmPayResult.getPaychannel()) {
                                        case -1: // 余额支付
                                            switch (orderConfirmPayResult.getBillstatus()) {
                                                case 0:
                                                    BaseUtils.showTip(getActivity(), R.string.str_not_pay);
                                                    break;
                                                case 1:
                                                    PayConstant.sPayCode = orderConfirmPayResult.getBillcode();
                                                    getPayCallbackJumpListener().onJump2PaySuccessPage(0, true);
                                                    break;
                                                case 2:
                                                    BaseUtils.showTip(getActivity(), R.string.str_pay_failed);
                                                    break;
                                            }
                                            break;
                                        case 1: // 网银
                                            break;
                                        case 2: // 支付宝
                                            // Keeps the bill code for the status check, then
                                            // passes the server's pay parameters to the
                                            // constructor to start Alipay.
                                            PayConstant.sPayCode = orderConfirmPayResult.getBillcode();
                                            getPayConstructor().doZFBpay(orderConfirmPayResult.getPayparam());
                                            break;
                                    }
                                }

                            } else {
                                BaseUtils.showTip(getActivity(), result.getMessage());
                            }
                        }

                        @Override
                        public void loadFinish() {

                        }

                        @Override
                        public void loadError(Throwable t) {

                        }
                    });
        }
    }

    /**
     * 展示输入账号信息的对话框
     */
    private void showEnterZDWInfoDialog() { // 弹窗
        // The confirm handler leaves the dialog open on empty input or a failed check, so the user
        // can correct the input and retry. Only a verified account or Cancel dismisses it.
        L.d("dev-pay", "showEnterZDWInfoDialog");
        AppAlertDialog appAlertDialog = new AppAlertDialog(getActivity(), 1, getActivity().getResources().getString(R.string.str_zdw_account_password)
                , getActivity().getResources().getString(R.string.str_zdw_tips),
                getActivity().getResources().getString(R.string.str_cancel), getActivity().getResources().getString(R.string.str_pay));
        appAlertDialog.setOnAppDialogClickListener(new AppAlertDialog.OnAppDialogClickListener() {
            @Override
            public void onConfirm() {
                String accountNo = appAlertDialog.getEdit1Text();// 账号
                String accountPwd = appAlertDialog.getEdit2Text();// 密码

                // 1、验证输入信息是否都输入了 2、如果输入了则验证账号是否正确
                if (isDialogInputOK(accountNo, accountPwd)) {
                    checkZDWInfo(appAlertDialog, accountNo, accountPwd);   // 验证用户输入信息是否有效
                }
            }

            @Override
            public void onCancel() {
                appAlertDialog.dismiss();
            }
        });

        appAlertDialog.show();
    }

    /**
     * 功能:验证账号信息是否有效(账号和密码是否可用) 有效的话则进行下一步支付
     */
    private void checkZDWInfo(final AppAlertDialog appAlertDialog, final String accountNo, final String accountPwd) {
        // m and v are passed as the bind and version prefixes of the check request.
        L.d("dev-pay", "checkZDWInfo account:" + accountNo);
        String m = "bind"; // 校验账号
        String v = "";
        ApiPayServiceRepository.getInstance().checkZDWInfo(getTransformer(), accountNo, accountPwd, v, m, new RequestObserverCallback<Result<PayResult>>(
                getActivity(), true, R.string.str_checking_zdw_info) {

            @Override
            public void loadData(Result<PayResult> result) {
                // Code 0 with a PayResult whose isCorrect is true is the only path to payment. It
                // closes the dialog and calls doZDBPay(true), which marks balance as used
                // whichever online channel is selected.
                if (result.getCode() == 0) {
                    if (result.getData() != null && result.getData().isCorrect()) {
                        appAlertDialog.dismiss();
                        doZDBPay(true);
                    } else {
                        BaseUtils.showTip(getActivity(), R.string.str_check_account_failed);
                    }
                } else {
                    BaseUtils.showTip(getActivity(), result.getMessage());
                }
            }

            @Override
            public void loadFinish() {

            }

            @Override
            public void loadError(Throwable t) {

            }
        });
    }

    /**
     * 验证输入是否有效
     */
    private boolean isDialogInputOK(String accountNo, String pwd) {
        // The account is checked before the password, so only one tip shows at a time.
        // TextUtils.isEmpty treats null and an empty string alike.
        boolean result = false;

        if (TextUtils.isEmpty(accountNo)) {
            BaseUtils.showTip(getActivity(), R.string.str_enter_your_zdw_account);// 请输入账号
        } else if (TextUtils.isEmpty(pwd)) {
            BaseUtils.showTip(getActivity(), R.string.str_enter_your_zdw_password);// 请输入密码
        } else {
            result = true;
        }

        return result;
    }
}
