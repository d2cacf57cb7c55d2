/*
 * Lets a user fetch an organization by account and password, and forwards it to a submit screen
 * unless it is already bound. setUpData loads the list of bound organizations from the launching
 * intent, or from saved state when the intent has none. onSaveInstanceState writes that list back
 * so it survives recreation. bind validates the input, disables the button and calls the API, and
 * each response path turns the button back on. newUserBind opens the normal bind screen instead,
 * passing the same from-register flag.
 */
package com.torvarel.yaoyi.ui.bind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.OrganBindInfo;
import com.torvarel.yaoyi.model.OrganInfo;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.LogUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;

import java.util.ArrayList;

/**
 * 快速绑定界面 快速通过帐号 密码去获取机构绑定信息
 */

public class FastBindActivity extends BaseActivity {


    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_title_more)
    TextView tvTitleMore;
    @Bind(R.id.edt_account)
    EditText edtAccount;
    @Bind(R.id.edt_password)
    EditText edtPassword;
    @Bind(R.id.btn_bind)
    Button btnBind;
    /**
     * May stay null; isOrganBind then treats nothing as already bound.
     */
    public ArrayList<OrganBindInfo> bindOrganList;

    @Override
    public int setUpView() {
        return R.layout.activity_fast_bind;
    }

    @Override
    public void initView() {
        // INVISIBLE hides the title's extra action but keeps its space in the title bar.
        tvTitleMore.setVisibility(View.INVISIBLE);
        tvTitleName.setText(getResources().getString(R.string.text_title_fast_bind));
    }

    //绑定
    @OnClick(R.id.btn_bind)
    void bind() {
        // Input is trimmed first, so surrounding spaces neither count toward the length limits nor
        // reach the server.
        String accountTORVAREL = edtAccount.getText().toString().trim();
        String passwordTORVAREL = edtPassword.getText().toString().trim();
        if(StringUtil.isEmpty(accountTORVAREL)){
            makeToast(getResources().getString(R.string.text_please_input_accountTORVAREL));
            return ;
        }
        // Bounds are inclusive: a 4-character account is rejected, while 5 and 20 characters pass.
        if(accountTORVAREL.length() < 5 || accountTORVAREL.length() > 20){
            makeToast(getResources().getString(R.string.text_please_input_5to20_account));
            return ;
        }
        if(StringUtil.isEmpty(passwordTORVAREL)){
            makeToast(getResources().getString(R.string.text_please_input_passwordTORVAREL));
            return ;
        }
        // Password must be 6 to 18 characters inclusive; for example, 5 characters fails and 18
        // passes.
        if(passwordTORVAREL.length() < 6 || passwordTORVAREL.length() > 18){
            makeToast(getResources().getString(R.string.text_please_input_6to18_password));
            return ;
        }
        // Disabling prevents a second request while one is pending; the duplicate, success,
        // failure and error paths each re-enable the button.
        btnBind.setEnabled(false);
        API.getInstance(FastBindActivity.this)
                .bind_getOrganizationbyTORVARELAccount(accountTORVAREL, passwordTORVAREL, new API.ResponseListener() {
                    @Override
                    public void onResponse(Result result) {
                        if(result.code == Result.OK){
                            LogUtil.i(getTag(), getResources().getString(R.string.text_terminal_fast_bind) + result.message);
                            // The response data is parsed into an OrganInfo, whose id and name
                            // drive the duplicate check and the next screen.
                            OrganInfo organInfo = JSON.parseObject(result.data, OrganInfo.class);
                            // A match on organizationId against an already bound entry stops the
                            // flow here, before any navigation or broadcast.
                            if (isOrganBind(organInfo.organizationId, bindOrganList)) {
                                //如果绑定的信息和已有绑定的机构有重复
                                makeToast(getResources().getString(R.string.text_can_not_bind_same_organ));
                                btnBind.setEnabled(true);
                                btnBind.setClickable(true);
                                return;
                            }
                            // The fields are read again here, so the extras hold the same trimmed
                            // values that were validated and sent.
                            Intent intent = new Intent();
                            intent.putExtra("orgName", organInfo.organizationName);
                            intent.putExtra("accountTORVAREL", edtAccount.getText().toString().trim());
                            intent.putExtra("passwordTORVAREL", edtPassword.getText().toString().trim());
                            intent.putExtra("orgId", organInfo.organizationId);
                            intent.putExtra("isFromRegister", getIntent().getBooleanExtra("isFromRegister", false));
                            btnBind.setEnabled(true);
                            btnBind.setClickable(true);
                            ToActivity(intent, SubmitBindInfoActivity.class, false);
                            // Success is logged with "resultCode=-1" and a server refusal with
                            // "resultCode=0"; network errors log nothing.
                            StatisticsManager.onClick(mContext, "quickBind", "", "clickSubmitBind", "resultCode=-1");
                            // MyBindActivity's receiver listens for this action and reloads its
                            // bind list.
                            sendBindStateChangeBroadCast();
                        }else{
                            makeToast(result.message);
                            btnBind.setEnabled(true);
                            btnBind.setClickable(true);
                            StatisticsManager.onClick(mContext, "quickBind", "", "clickSubmitBind", "resultCode=0");
                        }
                    }

                    @Override
                    public void onErrorResponse(String error) {
                        makeToast(error);
                        btnBind.setEnabled(true);
                        btnBind.setClickable(true);
                    }
                });
    }

    //发送绑定信息修改的广播
    private void sendBindStateChangeBroadCast() {
        // Without a context, no broadcast is sent and listeners do not refresh.
        if(mContext != null){
            Intent intent = new Intent();
            intent.setAction("yaoyi_broadcast_action_bind_state_change");
            mContext.sendBroadcast(intent);
        }
    }

    //普通绑定
    @OnClick(R.id.tv_new_user_bind)
    void newUserBind() {
        Intent intent = new Intent();
        // The flag defaults to false when the launching intent lacks it.
        intent.putExtra("isFromRegister", getIntent().getBooleanExtra("isFromRegister", false));
        ToActivity(intent, AddBindActivity.class, false);
        StatisticsManager.onClick(mContext, "verifyBindAccount", "", "clickNormalBind", "");
    }


    @Override
    public void setUpData(Bundle savedInstanceState) {
        // The intent extra takes priority; saved state is consulted only when the intent carried
        // no list.
        bindOrganList = getIntent().getParcelableArrayListExtra("bindOrganList");
        if (bindOrganList == null && savedInstanceState != null) {
            bindOrganList = savedInstanceState.getParcelableArrayList("bindOrganList");
        }
        StatisticsManager.onResume(this, "quickBind", "", "");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null list is not written, so restoring falls back to the intent or stays null.
        if (bindOrganList != null) {
            outState.putParcelableArrayList("bindOrganList", bindOrganList);
        }
    }

    /**
     * Returns false for an empty id or a null or empty list; otherwise it scans linearly with
     * equals. For example, with bound ids "a" and "b", orgId "b" returns true and "c" returns
     * false.
     */
    public boolean isOrganBind(String orgId, ArrayList<OrganBindInfo> bindOrganList) {
        if (StringUtil.isEmpty(orgId) || bindOrganList == null || bindOrganList.isEmpty()) {
            return false;
        } else {
            for (OrganBindInfo organBindInfo : bindOrganList) {
                if (organBindInfo.orgId.equals(orgId)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
