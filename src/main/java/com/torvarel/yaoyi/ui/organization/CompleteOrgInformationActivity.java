/*
 * Collects an organization's type, name, contact name and area, then submits them in two server
 * steps. On commit the input is validated and a registration call is sent. If it succeeds,
 * mIsECommerceSuccessed is set and a sync call follows, whose returned data is kept as mTerminalId
 * before QualificationListActivity is opened for a result. When that screen returns OK, this
 * activity hands the id, name and contact back to its caller and finishes. Because the success
 * flag is saved and restored with the other fields, a later commit skips registration and only
 * syncs.
 */
package com.torvarel.yaoyi.ui.organization;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.Area;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.tools.AreaCodeManager;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.EResult;
import com.torvarel.yaoyibaseLib.common.EResultStatus;
import com.torvarel.yaoyibaseLib.common.Result;

/**
 * 完善机构信息页面
 */
public class CompleteOrgInformationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the qualification list screen; onActivityResult reacts only to results that
     * carry it.
     */
    private static final int REQUEST_CODE = 35;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.org_type_value)
    TextView mTvOrgType;
    @Bind(R.id.org_name_value)
    EditText mEditOrgName;
    @Bind(R.id.contact_name_value)
    EditText mEditContactName;
    @Bind(R.id.manage_area_value)
    TextView tvManageAreaValue;

    private Dialog mDialog;
    /**
     * 1 means pharmacy and 2 means medical institution, as set in onClick; it stays 1 until the
     * user picks a type.
     */
    private int mOrgType = 1;
    private boolean mIsECommerceSuccessed;
    private String areaName = "";
    private String mTerminalId;
    private String mOrgName;
    /**
     * 0 means no area chosen yet, which checkInput rejects; otherwise it holds the code of the
     * deepest picked level.
     */
    private int areaCode = 0;
    OptionsPickerView pickerView;
    String contactName;

    @Override
    public int setUpView() {
        return R.layout.activity_org_information;
    }

    @Override
    public void initView() {
        tvTitleName.setText(R.string.org_info);
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        StatisticsManager.onResume(mContext, "registerInformation", "", "");

        initAreaPickerView();

        // Reads back the keys written in onSaveInstanceState, with the same defaults of 0 for the
        // area and 1 for the type.
        if (savedInstanceState != null) {
            mIsECommerceSuccessed = savedInstanceState.getBoolean("mIsECommerceSuccessed");
            mTerminalId = savedInstanceState.getString("mTerminalId");
            mOrgName = savedInstanceState.getString("mOrgName");
            contactName = savedInstanceState.getString("contactName");
            areaCode = savedInstanceState.getInt("areaCode", 0);
            mOrgType = savedInstanceState.getInt("mOrgType", 1);
        }
    }

    private void initAreaPickerView() {
        pickerView = new OptionsPickerView(this);
        // With area data already loaded the picker is filled at once; otherwise it is filled in
        // the load callback and has no options until then.
        if (AreaCodeManager.getInstance().isLoadDataOK()){
            pickerView.setPicker(AreaCodeManager.getInstance().getProvinces(),AreaCodeManager.getInstance().getCityList(), AreaCodeManager.getInstance().getDistrictList(),true);
        }else {
            AreaCodeManager.getInstance().loadAllData(this, new AreaCodeManager.OnDataLoadListener() {
                @Override
                public void onDataLoadFinish() {
                    pickerView.setPicker(AreaCodeManager.getInstance().getProvinces(), AreaCodeManager.getInstance().getCityList(), AreaCodeManager.getInstance().getDistrictList(),true);
                }
            });
        }
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

            }

            @Override
            public void onOptionsObjSelect(Object p, Object c, Object ct) {
                // The name is rebuilt on every selection from each level that is an Area, and the
                // code keeps the last such level. Example: p is "A" with code 11, c is "B" with
                // code 1101 and ct is not an Area, giving "AB" and 1101.
                areaName = "";
                if (p instanceof Area) {
                    Area area = (Area) p;
                    areaName = areaName.concat(area.getN());
                    areaCode = area.getC();
                }
                if (c instanceof Area) {
                    Area area = (Area) c;
                    areaName = areaName.concat(area.getN());
                    areaCode = area.getC();
                }
                if (ct instanceof Area) {
                    Area area = (Area) ct;
                    areaName = areaName.concat(area.getN());
                    areaCode = area.getC();
                }
                tvManageAreaValue.setText(areaName);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("mIsECommerceSuccessed", mIsECommerceSuccessed);
        outState.putString("mTerminalId", mTerminalId);
        outState.putString("mOrgName", mOrgName);
        outState.putString("contactName", contactName);
        outState.putInt("areaCode", areaCode);
        outState.putInt("mOrgType", mOrgType);
        // Keys here must match the ones read in setUpData.
        super.onSaveInstanceState(outState);
    }

    @OnClick({R.id.org_type_layout, R.id.manage_area_value, R.id.btn_commit})
    void click(View v) {
        // All three ids reach this method through the binder's listeners.
        switch (v.getId()) {
            case R.id.org_type_layout:
                showChooseOrgTypeDialog();
                break;
            case R.id.manage_area_value:
                // Both edit fields drop the soft keyboard so the picker is not shown beneath it.
                hideSoftInput(mEditOrgName);
                hideSoftInput(mEditContactName);
                pickerView.show();
                break;
            case R.id.btn_commit:
                commit();
                break;
        }

    }

    /**
     * Receives clicks from the type dialog's views, which use this activity as their listener;
     * mDialog is the dialog made by the latest showChooseOrgTypeDialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_org_type_pharmacy: // 药房
                mTvOrgType.setText(R.string.org_type_pharmacy);
                mDialog.cancel();
                mOrgType = 1;

                break;

            case R.id.tv_org_type_medical_institutions: // 医疗机构
                mTvOrgType.setText(R.string.org_type_medical_institutions);
                mDialog.cancel();
                mOrgType = 2;
                break;

            case R.id.tv_cancel:
                mDialog.cancel();
                break;
        }
        // Every click is also passed to the base class after the dialog cases.
        super.onClick(v);
    }

    /**
     * 弹出机构类型选择菜单
     */
    private void showChooseOrgTypeDialog() {
        // Each call builds a new dialog and inflates the menu again; mDialog points to the newest
        // one.
        mDialog = new Dialog(this, R.style.PushUpInDialog);
        LinearLayout inflate = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_choose_org_type, null);
        View pharmacy = inflate.findViewById(R.id.tv_org_type_pharmacy);
        View medical = inflate.findViewById(R.id.tv_org_type_medical_institutions);
        View cancel = inflate.findViewById(R.id.tv_cancel);

        pharmacy.setOnClickListener(this);
        medical.setOnClickListener(this);
        cancel.setOnClickListener(this);

        // The large minimum width stretches the menu across the dialog, and bottom gravity places
        // the dialog at the bottom of the screen.
        inflate.setMinimumWidth(10000);
        Window window = mDialog.getWindow();// 将菜单设置显示在底部
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = -1000;
        lp.gravity = Gravity.BOTTOM;
        // The changed layout parameters only take effect once applied to the window here.
        mDialog.onWindowAttributesChanged(lp);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(inflate);
        mDialog.show();
    }

    /**
     * 点击提交
     */
    private void commit() {
        // 机构中文名称
        mOrgName = mEditOrgName.getText().toString().trim();
        // 联系人姓名
        contactName = mEditContactName.getText().toString().trim();
        // Registration runs only if it has not yet succeeded in this activity or in the state
        // restored into it.
        if (!mIsECommerceSuccessed) {
            // 电商注册尚未成功,先提交完善机构信息
            if (checkInput(areaCode, mOrgName, contactName)) {
                String s = String.valueOf(areaCode);
                api.e_commerce_register_complete_info(
                        s
                        ,mOrgName
                        ,contactName
                        ,AppUtil.getYPZDWUID()
                        ,mOrgType
                        , new API.ResponseListener() {
                    @Override
                    public void onResponse(Result result) {
                        // Status Success is success. The sync reads areaCode when the response
                        // arrives, not when the request was sent.
                        if (EResultStatus.Success.toString().equals(((EResult) result).Status)) {
                            mIsECommerceSuccessed = true;
                            syncInfo2Server(String.valueOf(areaCode), mOrgName, contactName);
                            // The statistics event logs resultCode=-1 for a successful submit and
                            // resultCode=0 for a rejected one.
                            StatisticsManager.onClick(mContext, "registerInformation", "", "clickSubmitInformation","resultCode=-1");
                        } else {
                            StatisticsManager.onClick(mContext, "registerInformation", "", "clickSubmitInformation","resultCode=0");
                            makeToast(result.message);
                        }
                    }

                    @Override
                    public void onErrorResponse(String errorMsg) {
                        makeToast(errorMsg);
                    }
                }).showDialog(this, getResources().getString(R.string.submitting));
            }
        } else {
            // 电商注册已成功,直接同步机构信息到服务器
            syncInfo2Server(String.valueOf(areaCode), mOrgName, contactName);
        }
    }

    /**
     * 同步机构信息到服务器
     */
    private void syncInfo2Server(
                                 String areacode
            , String orgname
            , String contactname) {
        // The user id becomes a string by concatenation with an empty string and the type through
        // String.valueOf.
        api.sync_e_commerce_register_info_2_server(
                areacode
                , orgname
                , contactname
                , AppUtil.getYPZDWUID() + ""
                , String.valueOf(mOrgType)
                , new API.ResponseListener() {
                    @Override
                    public void onResponse(Result result) {

                        // Code 0 is success; data becomes mTerminalId, later returned to the
                        // caller as organId.
                        if (result.code == 0) {
                            mTerminalId = result.data;
                            ToActivityForResult(QualificationListActivity.class, REQUEST_CODE);
                        } else {
                            makeToast(result.message);
                        }
                    }

                    @Override
                    public void onErrorResponse(String errorMsg) {
                        makeToast(errorMsg);
                    }
                });
    }

    /**
     * 输入验证
     *
     * @return true if it's ok
     */
    private boolean checkInput(int areacode, String orgname, String contactname) {
        // Name, area and contact are checked in that order and only the first failure is toasted;
        // an empty name with area 0 shows just the name hint.
        boolean flag = false;
        if (TextUtils.isEmpty(orgname)) { // 机构名称
            makeToast(getResources().getString(R.string.input_org_name_hint));
        } else if (areacode == 0) { // 经营地区
            makeToast(getResources().getString(R.string.manage_area_hint));
        } else if (TextUtils.isEmpty(contactname)) {
            makeToast(getResources().getString(R.string.contact_name_hint));
        } else {
            flag = true;
        }
        return flag;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result leaves this screen open, so the user can commit again.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            Intent i = new Intent();
            i.putExtra("organId",mTerminalId);
            i.putExtra("organName",mOrgName);
            i.putExtra("contactName",contactName);
            setResult(RESULT_OK, i);
            finish();
        }
    }
}
