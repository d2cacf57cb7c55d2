/*
 * Lets the user withdraw small change from the wallet balance to a chosen account. The balance and
 * account come from the intent, either as a WalletAccount parcel or as separate cardNumber and
 * cardId extras, and both are reloaded when a new intent arrives. A text watcher trims the input
 * to two decimals. It enables the submit button only for a nonzero number that is not above the
 * balance. Tapping submit, or pressing the keyboard's done action, sends wallet_withDraw. On
 * success the user moves to SubmitTaskCashSuccessActivity with the server's creation time. Tapping
 * the account row opens ChooseCashWayActivity and passes it the balance.
 */
package com.torvarel.wallet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.appbase.DefaultBaseActivity;
import com.torvarel.wallet.R;
import com.torvarel.wallet.model.WalletAccount;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.StringUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.math.BigDecimal;

/**
 * 零钱提现
 */
public class TaskCashActivity extends DefaultBaseActivity implements TextView.OnEditorActionListener {
    SimpleDraweeView ivWalletAccount;
    TextView tvAccountName;
    TextView tvAccount;
    TextView tvAccountRemain;
    EditText edCashNumber;
    AutoRelativeLayout layoutAccount;
    TextView tvTakeAllCash;
    TextView tvTakeCash;

    /**
     * Read from the "balance" extra in initDataFromIntent. The watcher compares the input against
     * it, and the take-all action copies it into the field.
     */
    BigDecimal balance;
    String cardNumber;
    /**
     * Stays 0 when neither a WalletAccount nor a "cardId" extra is present.
     */
    int cardId;

    @Override
    public int setUpView() {
        return R.layout.app_wallet_activity_task_cash;
    }

    @Override
    public void initView() {
        setTitleText(R.string.app_wallet_take_cash);
        hideTitleMore();

        ivWalletAccount = (SimpleDraweeView) findViewById(R.id.iv_wallet_account);
        tvAccountName = (TextView) findViewById(R.id.tv_account_name);
        tvAccount = (TextView) findViewById(R.id.tv_account);
        layoutAccount = (AutoRelativeLayout) findViewById(R.id.layout_account);
        tvTakeAllCash = (TextView) findViewById(R.id.tv_take_all_cash);
        tvAccountRemain = (TextView) findViewById(R.id.tv_account_remain);
        tvTakeCash = (TextView) findViewById(R.id.tv_take_cash);
        edCashNumber = (EditText) findViewById(R.id.ed_cash_number);

        layoutAccount.setOnClickListener(this);
        tvTakeAllCash.setOnClickListener(this);
        tvTakeCash.setOnClickListener(this);
        // Lets the keyboard's done action submit; see onEditorAction.
        edCashNumber.setOnEditorActionListener(this);
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        edCashNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 限制输入格式
                limitInputDecimalPoint(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input disables submit without any balance check.
                if (StringUtil.isEmpty(s.toString())) {
                    tvTakeCash.setEnabled(false);
                } else {
                    float inputNumber;
                    try {
                        inputNumber = Float.parseFloat(s.toString());
                        // Zero, such as "0" or "0.00", disables submit and returns before the
                        // balance check, so the over-balance warning is left as it was.
                        if (inputNumber == 0) {
                            tvTakeCash.setEnabled(false);
                            return;
                        } else {
                            tvTakeCash.setEnabled(true);
                        }
                    } catch (NumberFormatException e) {
                        tvTakeCash.setEnabled(false);
                        return;
                    }
                    // The check uses BigDecimal rather than the float, so "100.01" against a
                    // balance of 100.00 is compared exactly and shows the invalid view.
                    if (isInputNumberValid(s.toString(), balance)) {
                        showValidView();
                    } else {
                        showInValidView();
                    }
                }
            }
        });

        initDataFromIntent();
    }

    /**
     * The WalletAccount parcel takes precedence; the separate cardNumber and cardId extras are
     * read only when it is absent.
     */
    private void initDataFromIntent() {
        WalletAccount walletAccount = getIntent().getParcelableExtra("walletAccount");
        balance = (java.math.BigDecimal) getIntent().getSerializableExtra("balance");
        if (walletAccount != null) {
            cardNumber = walletAccount.cardNumber;
            cardId = walletAccount.id;
        } else {
            cardNumber = getIntent().getStringExtra("cardNumber");
            cardId = getIntent().getIntExtra("cardId",0);
        }

        tvAccount.setText(getResources().getString(R.string.app_wallet_text_wechat_account, cardNumber));
        // Keeps the shown remainder in step with the balance the watcher checks against.
        tvAccountRemain.setText(getResources().getString(R.string.app_wallet_text_account_remain, balance.toString()));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before initDataFromIntent, which reads getIntent(); in the other
        // order the old extras would be loaded again.
        setIntent(intent);
        initDataFromIntent();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.layout_account) {
            jump2ChooseCardTypeActivity();
        } else if (v.getId() == R.id.tv_take_cash) {
            // The button is enabled only when the watcher's last pass parsed a nonzero value
            // within the balance.
            final float amount = Float.parseFloat(edCashNumber.getText().toString());
            doTaskCashAction(amount, cardId);
        } else if (v.getId() == R.id.tv_take_all_cash) {
            // Fills the field with the balance's string form; the watcher then trims and validates
            // it like typed input.
            edCashNumber.setText(String.valueOf(balance));
        }
    }

    private void doTaskCashAction(final float amount, int cardId) {
        API.getInstance(this).wallet_withDraw(amount, cardId, new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                // Success means code equals OK. data is then a JSON object whose "created" field
                // is passed on as the request time.
                if (result.code == result.OK) {
                    JSONObject jsonObject = JSON.parseObject(result.data);
                    String createTime = jsonObject.getString("created");
                    // The success screen gets String.valueOf(amount), the float that was sent.
                    jump2SubmitSuccessActivity(cardNumber, createTime, String.valueOf(amount));
                } else {
                    makeToast(result.message);
                }
            }

            @Override
            public void onErrorResponse(String error) {
                makeToast(error);
            }
        }).showDialog(mContext,R.string.app_wallet_text_submitting_request);
    }

    private void jump2ChooseCardTypeActivity() {
        Intent intent = new Intent();
        intent.putExtra("balance", balance);
        // Only the balance is passed on to ChooseCashWayActivity.
        ToActivity(intent, ChooseCashWayActivity.class, true);
    }

    private void jump2SubmitSuccessActivity(String cardNumber, String createTime, String cashNumber) {
        Intent intent = new Intent();
        intent.putExtra("cardNumber", cardNumber);
        intent.putExtra("createTime", createTime);
        intent.putExtra("cashNumber", cashNumber);
        ToActivity(intent, SubmitTaskCashSuccessActivity.class, true);
    }

    private boolean isInputNumberValid(String input, BigDecimal balance) {
        BigDecimal inputValue = new BigDecimal(input);
        // Equivalent to compareTo <= 0, so an amount equal to the balance is allowed; "50.00"
        // against 50 passes because compareTo ignores scale.
        return inputValue.compareTo(balance) == -1 || inputValue.compareTo(balance) == 0;
    }

    /**
     * This and showInValidView toggle together: invalid input hides the remainder line and turns
     * the take-all link into a red over-balance message, and valid input restores both.
     */
    private void showValidView() {
        tvAccountRemain.setVisibility(View.VISIBLE);
        tvTakeAllCash.setTextColor(getResources().getColor(R.color.blue));
        tvTakeAllCash.setText(getResources().getString(R.string.app_wallet_text_take_all_cash));
        tvTakeCash.setEnabled(true);
    }

    private void showInValidView() {
        tvAccountRemain.setVisibility(View.GONE);
        tvTakeAllCash.setTextColor(getResources().getColor(R.color.red));
        tvTakeAllCash.setText(getResources().getString(R.string.app_wallet_text_input_number_out_of_account));
        tvTakeCash.setEnabled(false);
    }

    /**
     * 限制输入格式为 小数点后两位
     */
    private void limitInputDecimalPoint(CharSequence s) {
        //限制输入格式为 小数点后两位
        if (s.toString().contains(".")) {
            // Counts the characters after the point. "12.345" has length 6 and the point at index
            // 2, so 6-1-2=3 > 2, and it is cut to index+3, giving "12.34" with the cursor at the
            // end.
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                edCashNumber.setText(s);
                edCashNumber.setSelection(s.length());
            }
        }
        // A lone "." becomes "0." with the cursor placed after the point.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            edCashNumber.setText(s);
            edCashNumber.setSelection(2);
        }

        // A leading zero followed by anything other than a point keeps only the zero, so "05"
        // becomes "0" while "0.5" is left alone.
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                edCashNumber.setText(s.subSequence(0, 1));
                edCashNumber.setSelection(1);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                // Submits only an amount the submit button accepts.
                if (tvTakeCash.isEnabled()) {
                    final float amount = Float.parseFloat(edCashNumber.getText().toString());
                    doTaskCashAction(amount, cardId);
                }
                // Returns true for the done action even when nothing is sent, marking it handled;
                // other actions return false and keep their default handling.
                return true;
            default:
                return false;
        }
    }
}
