/*
 * Shows an organization account's cash balance, coupon amount and score for the uid passed in the
 * "torvarelUid" intent extra. setUpData reads that uid and then starts one ebusiness_accountInfo
 * request behind a progress dialog. A successful EResult is parsed as a list of OrganAccount, and
 * only its first entry is shown by doLoadSuccessAction. Tapping the coupon row opens a coupon web
 * view activity by class name. The title's "more" view is registered for clicks but hidden.
 */
package com.torvarel.wallet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.torvarel.appbase.DefaultBaseActivity;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.wallet.R;
import com.torvarel.wallet.model.OrganAccount;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.EResult;
import com.torvarel.yaoyibaseLib.common.EResultStatus;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.LogUtil;

import java.util.List;

/**
 * 机构钱包
 */
public class OrganWalletActivity extends DefaultBaseActivity {
    TextView tvTitleMore;
    TextView tvCashAmount;
    TextView tvShopScores;
    TextView tvShopCoupon;
    View layoutCoupon;
    /**
     * Set in setUpData before the request is made, and getOrganAccountInfo relies on that order;
     * it is null when the extra is absent.
     */
    public String uid;

    @Override
    public int setUpView() {
        return R.layout.app_wallet_activity_organ_wallet;
    }

    @Override
    public void initView() {
        setTitleText(R.string.app_wallet_organ_wallet);

        tvCashAmount = (TextView) findViewById(R.id.tv_cash_amount);
        tvTitleMore = (TextView) findViewById(R.id.tv_title_more);
        tvShopScores = (TextView) findViewById(R.id.shop_scores);
        tvShopCoupon = (TextView) findViewById(R.id.shop_coupon);
        layoutCoupon = findViewById(R.id.layout_coupon);

        tvTitleMore.setOnClickListener(this);
        layoutCoupon.setOnClickListener(this);

        // INVISIBLE rather than GONE, so the view still keeps its space in the title layout.
        tvTitleMore.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        uid = getIntent().getStringExtra("torvarelUid");
        getOrganAccountInfo();
        StatisticsManager.onResume(mContext, "messageCoupon", "", "");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId()==R.id.layout_coupon){
            Intent intent = new Intent();
            // With CLEAR_TOP, if the target activity is already in the task, the activities above
            // it are closed and it is brought forward instead of a new copy being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The target is named by package and class strings, so it is resolved only at runtime;
            // renaming that class breaks this tap without a compile error.
            intent.setClassName("com.torvarel.yaoyi","com.torvarel.yaoyi.ebusiness.ui.webview.CouponWebViewActivity");
            mContext.startActivity(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is not passed to setIntent, so getIntent still returns the original one
        // and the uid is not reloaded.
        LogUtil.i(getTag(), "onNewIntent -- >");
    }

    private void getOrganAccountInfo() {
        API.getInstance(this).ebusiness_accountInfo(uid, new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                // Results that are not an EResult are ignored; success is decided by comparing
                // Status with the string form of EResultStatus.Success.
                if (result instanceof EResult) {
                    final EResult eResult = (EResult) result;
                    if (EResultStatus.Success.toString().equals(eResult.Status)) {
                        // data holds a JSON array; a null or empty list leaves the views
                        // unchanged.
                        List<OrganAccount> organAccounts = JSON.parseArray(eResult.data, OrganAccount.class);
                        if (organAccounts != null && !organAccounts.isEmpty()) {
                            doLoadSuccessAction(organAccounts.get(0));
                        }
                    } else {
                        // Any non-success status shows the server's message instead.
                        makeToast(eResult.message);
                    }
                }
            }

            @Override
            public void onErrorResponse(String error) {

            }
        }).showDialog(this, R.string.app_wallet_text_requesting_zdw_account_info);
    }
    private void doLoadSuccessAction(OrganAccount organAccount) {
        // The response can arrive after the user has left, so views are updated only while the
        // activity is not finishing.
        if (!isFinishing()) {
            // A balance of 12.50 prints as "12.50"; only values that toString would show in
            // exponent form print differently, with an exponent that is a multiple of three.
            tvCashAmount.setText(organAccount.balance.toEngineeringString());
            // coupon is turned into text by string concatenation and inserted into the
            // coupon-amount format string.
            tvShopCoupon.setText(getResources().getString(R.string.app_wallet_coupon_amount,""+organAccount.coupon));
            tvShopScores.setText(organAccount.score);
        }
    }

}
