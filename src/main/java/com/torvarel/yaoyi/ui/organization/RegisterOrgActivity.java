/*
 * Registers an organization in two steps: registerOrg checks the trimmed inputs, creates the
 * account through e_commerce_register, and then submits the invitation code for the returned uid
 * through invitation_commitInvitationCode. If the code step answers 0, the uid is stored and
 * CompleteOrgInformationActivity opens. If it answers 1, the uid is also stored, the account,
 * password and mobile fields are locked, the code field is cleared and isFirstRegist is set to
 * false, so the next tap only resubmits a code. When the completion screen returns RESULT_OK, its
 * intent is passed on as this activity's result.
 */
package com.torvarel.yaoyi.ui.organization;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.org.RegisterInfo;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.EResult;
import com.torvarel.yaoyibaseLib.common.EResultStatus;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.StringUtil;

/**
 * Describe:机构注册
 */
public class RegisterOrgActivity extends BaseActivity {
    /**
     * Marks the CompleteOrgInformationActivity result so that onActivityResult can recognise it.
     */
    private static final int REQUEST_CODE = 0x23;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.edt_org_account)
    EditText edtOrgAccount;
    @Bind(R.id.edt_password)
    EditText edtPassword;
    @Bind(R.id.edt_mobile)
    EditText mEdtMobile;
    @Bind(R.id.edt_terminal_invitationCode)
    EditText edtTerminalInvitationCode;
    /**
     * Request body shared by both paths; put overwrites invitationCode and uid each time, so the
     * body holds only the latest values.
     */
    private JSONObject request = new JSONObject();
    /**
     * Starts true and becomes false only after a code-1 response from the invitation step; from
     * then on registerOrg skips account creation and uses the uid saved in AppUtil.
     */
    boolean isFirstRegist = true;

    @Override
    public int setUpView() {
        return R.layout.activity_register_org;
    }

    @Override
    public void initView() {
        tvTitleName.setText(getResources().getString(R.string.register_org));
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        StatisticsManager.onResume(mContext,"register", "", "");
    }

    @OnClick(R.id.btn_register)
    void registerOrg() {
        // All four values are trimmed, so leading and trailing spaces never count toward the
        // length checks in checkInput.
        final String mobileNum = mEdtMobile.getText().toString().trim();
        final String orgAccount = edtOrgAccount.getText().toString().trim();
        final String password = edtPassword.getText().toString().trim();
        final String invitationCode = edtTerminalInvitationCode.getText().toString().trim();

        if (checkInput(mobileNum, orgAccount, password, invitationCode)) {

            if(isFirstRegist){
                // Only the mobile number, account and password go to this call; the invitation
                // code follows in a separate request that uses the new uid.
                api.e_commerce_register(mobileNum, orgAccount, password, new API.ResponseListener() {
                        @Override
                        public void onResponse(Result result) {
                            // The server message is shown whatever the status is.
                            makeToast(result.message);
                            // The result is cast to EResult and its Status string is compared with
                            // Success; any other status only records the resultCode=0 statistics
                            // event.
                            if (EResultStatus.Success.toString().equals(((EResult) result).Status)) {
                                JSONArray jsonArray = JSON.parseArray(result.data);
                                if (EResultStatus.Success.toString().equals(((EResult) result).Status)) {
                                    // If the data array is null or empty, no code is submitted,
                                    // but the resultCode=-1 event is still recorded.
                                    if(jsonArray !=null && jsonArray.size() >0){
                                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                                        // Only the first array element is read; it is turned back
                                        // into a string and parsed with Gson into RegisterInfo to
                                        // get the uid.
                                        final RegisterInfo registerInfo = new Gson().fromJson(jsonObject.toString(),RegisterInfo.class);
                                        request.put("invitationCode", invitationCode);
                                        request.put("uid", String .valueOf(registerInfo.getUid()));
                                        api.invitation_commitInvitationCode(request.toJSONString(), new API.ResponseListener() {
                                            @Override
                                            public void onResponse(Result result) {
                                                makeToast(result.message);
                                                if (0 == result.code) {
                                                    // The uid is stored only when the code step answers
                                                    // 0 or 1; for any other code nothing is stored and
                                                    // isFirstRegist stays true.
                                                    AppUtil.setYPZDWUID(registerInfo.getUid());
                                                    ToActivityForResult(CompleteOrgInformationActivity.class,REQUEST_CODE);

                                                }else if(1 == result.code){
                                                    AppUtil.setYPZDWUID(registerInfo.getUid());
                                                    // Later taps no longer send these values, so the
                                                    // fields are locked to keep them matching the uid
                                                    // that is already saved.
                                                    mEdtMobile.setEnabled(false);
                                                    edtOrgAccount.setEnabled(false);
                                                    edtPassword.setEnabled(false);
                                                    edtTerminalInvitationCode.setText("");
                                                    isFirstRegist =false;
                                                }
                                            }

                                            @Override
                                            public void onErrorResponse(String err) {
                                                makeToast(err);
                                            }
                                        });                                    }
                                    StatisticsManager.onClick(mContext, "register", "", "clickSubmitRegister", "resultCode=-1");
                                }

                            }else{
                                StatisticsManager.onClick(mContext, "register", "", "clickSubmitRegister", "resultCode=0");

                            }
                        }

                        @Override
                        public void onErrorResponse(String err) {
                            makeToast(err);
                        }
                    }).showDialog(this, getResources().getString(R.string.registting));
            }else{
                // Second-step path: there is no registration call and no progress dialog, and the
                // uid saved by the earlier code-1 response is reused.
                request.put("invitationCode", invitationCode);
                request.put("uid", AppUtil.getYPZDWUID());
                api.invitation_commitInvitationCode(request.toJSONString(), new API.ResponseListener() {
                    @Override
                    public void onResponse(Result result) {
                        makeToast(result.message);
                        if (0 == result.code) {
                            ToActivityForResult(CompleteOrgInformationActivity.class,REQUEST_CODE);

                        }else if(1 == result.code){

                            // On code 1 only the code field is cleared, so the user can enter
                            // another code and tap again.
                            edtTerminalInvitationCode.setText("");

                        }
                    }

                    @Override
                    public void onErrorResponse(String err) {
                        makeToast(err);
                    }
                });

            }
        }
    }

    /**
     * 检查输入的内容合法性
     */
    private boolean checkInput(String phoneNo, String orgAccount, String password, String invitationCode) {
        boolean result = false;

        // An empty invitation code skips both code checks, so the code is optional here. A
        // non-empty code must have at least 6 characters and pass isValidInvitationCode; a failure
        // clears the field and returns before the other fields are checked.
        if (!StringUtil.isEmpty(invitationCode)) {
            if (invitationCode.length() < 6) {
                makeToast(getResources().getString(R.string.text_invalid_invititionCode));
                edtTerminalInvitationCode.setText("");
                return result;
            }

            if (!StringUtil.isValidInvitationCode(invitationCode)) {
                makeToast(getResources().getString(R.string.text_invalid_invititionCode));
                edtTerminalInvitationCode.setText("");
                return result;
            }
        }

        // The checks run in a fixed order and only the first failure is shown: account (non-empty,
        // at least 5 characters), then mobile (non-empty, passes isMobilePhone), then password
        // (non-empty, at least 6 characters). For example, the account abcd with an empty phone
        // reports only the account length.
        if (StringUtil.isEmpty(orgAccount)) {
            makeToast(getString(R.string.please) + getString(R.string.input) + getString(R.string.org_account));
        } else if (orgAccount.length() < 5) {
            makeToast(getString(R.string.org_account) + getString(R.string.length_at_least_num, 5));
        } else if (StringUtil.isEmpty(phoneNo)) {
            makeToast(getResources().getString(R.string.text_enter_phone_no));
        } else if (!StringUtil.isMobilePhone(phoneNo)) {
            makeToast(getResources().getString(R.string.text_enter_right_phone_no));
        } else if (StringUtil.isEmpty(password)) {
            makeToast(getResources().getString(R.string.text_enter_password));
        } else if (password.length() < 6) {
            makeToast(getResources().getString(R.string.text_password_min_length));
        } else {
            result = true;
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return with this request code is handled. The completion screen's
        // intent, which carries organId, organName and contactName, is passed unchanged to this
        // activity's caller before it finishes.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            String organId = data.getStringExtra("organId");
            String organName = data.getStringExtra("organName");
            String contactName = data.getStringExtra("contactName");
            Log.d("xp", "organId = " + organId + " ,organName = " + organName + " ,contactName = " + contactName);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
