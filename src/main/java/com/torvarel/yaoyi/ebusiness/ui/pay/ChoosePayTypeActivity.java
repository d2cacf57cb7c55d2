/*
 * Shows the payment-type screen for an order and forwards the user's choice to a shared payment
 * fragment. setUpData reads the terminal name, order id and a serialized PayApplyBean from the
 * launching Intent, shows the amount and the minutes left before the order closes, then places a
 * ChoosePayTypeFragment configured by configNormalPayArgument. The fragment reports back through
 * the PayStatusCallback methods: order details refresh the total, argument errors become toasts,
 * and success opens PaySuccessActivity. initView must run before setUpData and the callbacks,
 * because they write to the text views it looks up.
 */
package com.torvarel.yaoyi.ebusiness.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torvarel.pay.ChoosePayTypeFragment;
import com.torvarel.pay.PayStatusCallback;
import com.torvarel.pay.db.OrderDetailBean;
import com.torvarel.pay.db.PayApplyBean;
import com.torvarel.pay.db.PaySuccessBean;
import com.torvarel.pay.utils.EnvironmentEnum;
import com.torvarel.pay.utils.ErrorCode;
import com.torvarel.tools.L;
import com.torvarel.tools.PreferenceUtil;
import com.torvarel.yaoyi.ebusiness.R;
import com.torvarel.yaoyi.ebusiness.model.PaySuccessModel;
import com.torvarel.yaoyi.ebusiness.ui.webview.util.BaseStockActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.util.Constants;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * ChoosePayTypeActivity
 * 选择 支付类型
 */
public class ChoosePayTypeActivity extends BaseStockActivity implements PayStatusCallback {

    /**
     * Intent key for the serialized PayApplyBean that supplies the amount, close time and order
     * ids.
     */
    public static final String TAG_EXTRA_APPLY_BEAN = "pay_apply_bean";

    /**
     * Intent key for the order id string; it is used only when no PayApplyBean with pay params
     * arrives.
     */
    public static final String TAG_EXTRA_ORDERIDS = "orderIds";

    private TextView mCurrentTerminalPlace;

    private TextView mTotalMoneyView;
    //倒计时提示
    private TextView mTimeTipView;

    @Override
    public int setUpView() {
        return R.layout.activity_ebusiness_choose_pay_type;
    }

    @Override
    public void initView() {
        setTitleText(R.string.app_ebusiness_choose_pay_type);
        hideTitleMore();
        mCurrentTerminalPlace = (TextView) findViewById(R.id.current_terminal_value);
        mTotalMoneyView = (TextView) findViewById(R.id.app_ebusiness_tv_total_money);
        mTimeTipView = (TextView) findViewById(R.id.time_tip);

    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        if (getIntent() != null) {

            // An empty or missing terminal extra falls back to the stored default organization
            // name.
            if (TextUtils.isEmpty(getIntent().getStringExtra("current_terminal_value"))) {
                mCurrentTerminalPlace.setText(PreferenceUtil.getString("defaultOrganizationName", ""));
            } else {
                mCurrentTerminalPlace.setText(getIntent().getStringExtra("current_terminal_value"));
            }
            String orderId = getIntent().getStringExtra(TAG_EXTRA_ORDERIDS);
            L.d(getTag(), "orderId:" + orderId);
            PayApplyBean payApplyBean = (PayApplyBean) getIntent().getSerializableExtra(TAG_EXTRA_APPLY_BEAN);

            L.d(getTag(), "payApplyBean:" + payApplyBean);
            if (payApplyBean != null && payApplyBean.getPayParams() != null) {
                if (!TextUtils.isEmpty(payApplyBean.getPayParams().getPaymentAmount())) {
                    // The amount is held in cents and divided exactly by 100, which cannot fail to
                    // terminate: "1999" shows as 19.99, while "100" shows as 1 because the result
                    // keeps scale 0.
                    String paymentCount = String.valueOf(new BigDecimal(payApplyBean.getPayParams()
                            .getPaymentAmount()).divide(new BigDecimal(100)));
                    mTotalMoneyView.setText(paymentCount);
                } else {
                    mTotalMoneyView.setText("0.00");
                }
                // An unparseable close time leaves the millis at 0, so the result is far negative
                // and the tip is hidden like an already closed order.
                long leaveTimeMiniutes = getMiniutes(payApplyBean.getPayParams().getOrderCloseTime());
                if (leaveTimeMiniutes > 0) {
                    mTimeTipView.setText(getString(R.string.app_ebusiness_pay_time_tip, leaveTimeMiniutes));
                } else {
                    mTimeTipView.setVisibility(View.GONE);
                }
                orderId = payApplyBean.getOrderIds();
            } else {
                mTimeTipView.setVisibility(View.GONE);
            }

            // replace swaps out any fragment already in pay_container; commit runs the change
            // asynchronously.
            Fragment fragment = new ChoosePayTypeFragment();
            fragment.setArguments(configNormalPayArgument(orderId, payApplyBean));
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.pay_container, fragment);
            ft.commit();

        }
    }

    /**
     * Builds the arguments the payment fragment reads: fixed app id 15, the inherited area code
     * and uid, the order id, the bean, the request headers and the name of the token header.
     */
    private Bundle configNormalPayArgument(String orderId, PayApplyBean payApplyBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("app_id", 15);
        bundle.putString("area_code", areacode);
        bundle.putString("app_order_uid", orderId);
        bundle.putInt("app_uid", uid);
        bundle.putSerializable("app_pay_apply_bean", payApplyBean);
        HashMap<String, String> headerMap = API.getInstance(this).getRequestHeaders();
        // only the header names are logged, the values may carry the user token
        L.d(getTag(), "headerMap:" + (headerMap != null ? headerMap.keySet() : null));

        bundle.putSerializable("app_request_header", headerMap);
        bundle.putString("app_request_token_name", "user_token");

        // The environment is passed as the enum ordinal; any flavor other than these three leaves
        // app_environment unset.
        switch (Constants.currentFlavor) {
            case "dev":
                bundle.putInt("app_environment", EnvironmentEnum.DEVELOP.ordinal());
                break;
            case "stage":
                bundle.putInt("app_environment", EnvironmentEnum.STAGE.ordinal());
                break;
            case "prod":
                bundle.putInt("app_environment", EnvironmentEnum.PROD.ordinal());
                break;
        }
        return bundle;
    }

    /**
     * 获取 当前时间 到 过期时间间隔多少分钟
     *
     * @param endTime 过期时间
     */
    private long getMiniutes(String endTime) {
        // The trailing offset, +0800 or +08:00, is read as the time zone of the close time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
        // Stays 0 when parsing fails, which makes the computed minutes strongly negative.
        long timeMillis = 0;
        try {
            // The regex removes the colon from a trailing offset, so "+08:00" becomes "+0800", the
            // form the Z pattern accepts; an offset already without a colon passes unchanged.
            timeMillis = formatter.parse(endTime.replaceFirst("([+-]\\d\\d):(\\d\\d)$", "$1$2")).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Integer division truncates toward zero: 150 seconds left gives 2 minutes, while 59
        // seconds gives 0, which hides the tip.
        return (timeMillis - System.currentTimeMillis()) / 1000 / 60;
    }

    @Override
    public void onOrderInfoCallback(List<OrderDetailBean> list) {
        // Only the first order's total is shown; a null or empty list, or a null total, shows "--"
        // instead.
        if (list != null && list.size() > 0 && list.get(0).getTotalmoney() != null) {
            mTotalMoneyView.setText(String.valueOf(list.get(0).getTotalmoney()));
        } else {
            mTotalMoneyView.setText("--");
        }
    }

    @Override
    public void onPayArgumentError(ErrorCode errorCode) {
        L.d(getTag(), "pay argument error ,errorCode:" + errorCode);
        // Error codes not listed here are logged but show no toast.
        switch (errorCode) {
            case NO_INIT_ARGUMENT:
            case INIT_ARGUMENT_ERROR:
            case NO_NEED_PAY:
            case NO_PAY_ITEM_CAN_SELECT:
                makeToast(R.string.str_pay_argument_error);
                break;
            case SELECT_PAY_ITEM_ERROR:
            case SELECT_PAY_ITEM_COUNT_ERROR:
                makeToast(R.string.str_pay_item_select_error);
                break;
            case NO_PAY_ITEM_SELECT:
                makeToast(R.string.str_no_pay_item_select);
                break;
            case OPERATE_REJECT:
                makeToast(R.string.str_pay_operate_reject);
                break;
        }
    }

    @Override
    public void onPayNetworkError(String msg) {
        // Network errors are only logged; the user sees no message from this screen.
        L.d(getTag(), "pay network error ,msg:" + msg);
    }

    @Override
    public void onPaySuccess(PaySuccessBean paySuccessBean) {
        L.d(getTag(), "pay success ,paySuccessBean:" + paySuccessBean);
        // Copies the library's success data into the app's own model, which is handed to
        // PaySuccessActivity under the key pay_success_model.
        PaySuccessModel paySuccessModel = new PaySuccessModel();
        paySuccessModel.paymentAmount = paySuccessBean.getPaymentAmount();
        paySuccessModel.orderNo = paySuccessBean.getOrderNo();
        paySuccessModel.payTime = paySuccessBean.getPayTime();
        paySuccessModel.tradeType = paySuccessBean.getTradeType();
        paySuccessModel.torvarelBillCode = paySuccessBean.getTorvarelBillCode();
        paySuccessModel.payVerify = paySuccessBean.isPayVerify();
        Intent intent = new Intent();
        intent.putExtra("pay_success_model", paySuccessModel);
        ToActivity(intent, PaySuccessActivity.class, true);
    }


}
