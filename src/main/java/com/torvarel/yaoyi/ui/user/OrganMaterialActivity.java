/*
 * Shows the organization profile of the current account: company, area, contact name and mobile
 * number. The layout is inflated and bound, then initView starts one API request, and the response
 * listener fills the four value views from the first record returned. setUpData only sets the
 * title bar. The callback writes to bound fields, so binding must be done before the response can
 * arrive.
 */
package com.torvarel.yaoyi.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.OrganMaterial;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.EResult;
import com.torvarel.yaoyibaseLib.common.EResultStatus;
import com.torvarel.yaoyibaseLib.common.Result;

public class OrganMaterialActivity extends BaseActivity{

    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_title_more)
    TextView tvTitleMore;

    @Bind(R.id.tv_company_value)
    TextView tvCompanyValue;
    @Bind(R.id.tv_areaname_value)
    TextView tvAreanameValue;
    @Bind(R.id.tv_linkname_value)
    TextView tvLinknameValue;
    @Bind(R.id.tv_mobile_value)
    TextView tvMobileValue;


    @Override
    public int setUpView() {
        return R.layout.activity_organ_material;
    }

    @Override
    public void initView() {
        // The request takes no arguments of its own; the response listener below decides what is
        // shown.
        API.getInstance(this).ebusiness_organMaterial(new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                // Only EResult responses are handled; any other Result subtype is ignored and the
                // views stay blank.
                if(result instanceof EResult){
                    EResult eResult = (EResult)result;
                    if(eResult.Status.equals(EResultStatus.Success.toString())){
                        // The payload is parsed as a JSON array and only element 0 is used. With
                        // an empty or unparsable array nothing is shown and no message appears.
                        // With three records, for example, the last two are dropped.
                        JSONArray jsonArray = JSON.parseArray(eResult.data);
                        if(jsonArray!=null && jsonArray.size()>0)
                        {
                            OrganMaterial organMaterial = jsonArray.getObject(0,OrganMaterial.class);
                            tvCompanyValue.setText(organMaterial.company);
                            tvAreanameValue.setText(organMaterial.areaname);
                            tvLinknameValue.setText(organMaterial.linkname);
                            tvMobileValue.setText(organMaterial.mobile);
                        }

                    }else{
                        // A non-success status shows the server's message instead of filling the
                        // views.
                        makeToast(((EResult)result).message);
                    }
                }
            }

            @Override
            public void onErrorResponse(String error) {
                makeToast(error);
            }
        });


    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        tvTitleName.setText(getResources().getString(R.string.organ_material));
        // INVISIBLE keeps the space of the title's right-hand item in the layout while hiding it.
        tvTitleMore.setVisibility(View.INVISIBLE);

    }


}
