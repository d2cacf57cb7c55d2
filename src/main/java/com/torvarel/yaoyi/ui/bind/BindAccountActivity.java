/*
 * Collects an account and password, adds them to a JSON request received in the "requestJson"
 * extra, and sends the request to bind_directlyBindOrganization. Two text watchers keep the submit
 * button enabled only while both trimmed fields are non-empty. A zero result code records a "bind"
 * event and closes the screen, while any other code or a network error is shown as a toast.
 */
package com.torvarel.yaoyi.ui.bind;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.torvarel.appbase.tools.UmengUtil;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.StringUtil;

/**
 * @描述: 绑定账号
 */
public class BindAccountActivity extends BaseActivity {
  @Bind(R.id.tv_title_name) TextView tvTitleName;
  @Bind(R.id.tv_title_more) TextView tvTitleMore;
  @Bind(R.id.edt_bind_account) EditText edtBindAccount;
  @Bind(R.id.edt_bind_password) EditText edtBindPassword;
  @Bind(R.id.btn_bind_submit) Button btnBindSubmit;

  /**
   * Parsed once in setUpData and extended by submit, so repeated submits overwrite the same two
   * keys.
   */
  private JSONObject request;

  @Override
  public int setUpView() {
    return R.layout.activity_bind_account;
  }

  @Override
  public void initView() {
    tvTitleName.setText(getResources().getString(R.string.text_account_bind));
    tvTitleMore.setVisibility(View.INVISIBLE);
  }

  @Override
  public void setUpData(Bundle savedInstanceState) {
    String requestJson = getIntent().getStringExtra("requestJson");
    request = JSONObject.parseObject(requestJson);

    edtBindAccount.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Each watcher checks its own text plus the other field, because an edit to either field
        // can complete or break the pair. Example: account "abc" with password "  " trims to empty
        // and disables the button.
        if (!(StringUtil.isEmpty(s.toString().trim())) && !(
            StringUtil.isEmpty(edtBindPassword.getText().toString().trim()))) {
          btnBindSubmit.setEnabled(true);
        } else {
          btnBindSubmit.setEnabled(false);
        }
      }
    });
    edtBindPassword.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        if (!(StringUtil.isEmpty(s.toString().trim())) && !(
            StringUtil.isEmpty(edtBindAccount.getText().toString().trim()))) {
          btnBindSubmit.setEnabled(true);
        } else {
          btnBindSubmit.setEnabled(false);
        }
      }
    });
    // Watchers fire only on edits, so the button starts disabled until both fields have been typed
    // in.
    btnBindSubmit.setEnabled(false);
  }

  @OnClick(R.id.btn_bind_submit) void submit() {
    // Values are trimmed the same way as in the checks that enabled the button.
    String accountTORVAREL = edtBindAccount.getText().toString().trim();
    String passwordTORVAREL = edtBindPassword.getText().toString().trim();
    request.put("accountTORVAREL", accountTORVAREL);
    request.put("passwordTORVAREL", passwordTORVAREL);

    // Sends the whole request as a JSON string, and only code 0 counts as success.
    api.bind_directlyBindOrganization(request.toJSONString(), new API.ResponseListener() {
      @Override
      public void onResponse(Result result) {
        if (result.code == 0) {
          UmengUtil.onEvent(mContext, "bind");
          finish();
        } else {
          makeToast(result.message);
        }
      }

      @Override public void onErrorResponse(String error) {
        makeToast(error);
      }
    }).showDialog(mContext, R.string.requesting, false);
  }
}
