/*
 * Loads the list of organization types from the server and shows them for a single choice. The
 * response is parsed into OrganType objects and placed in one ChooseOrganTypeAdapter, created on
 * the first non-empty load and refilled afterwards. The host reads the pick through getOrganTypeId
 * and getOrganTypeName.
 */
package com.torvarel.yaoyi.ui.bind;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.ChooseOrganTypeAdapter;
import com.torvarel.yaoyi.model.OrganType;
import com.torvarel.yaoyi.ui.BaseFragment;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择机构类型的fragment
 */
public class ChooseOrganTypeFragment extends BaseFragment {

    private List<OrganType> organTypes = new ArrayList<>();

    @Bind(R.id.list_result) ListView listResult;

    private ChooseOrganTypeAdapter adapter;

    private String organizationName = "";
    
    private int organizationType;

    public ChooseOrganTypeFragment() {
    }

    public static ChooseOrganTypeFragment newInstance() {
        ChooseOrganTypeFragment fragment = new ChooseOrganTypeFragment();
        return fragment;
    }

    /**
     * Falls back to 0 when nothing is loaded or chosen, so 0 stands for no selection here.
     */
    public int getOrganTypeId() {
        return adapter != null && adapter.getChoosedOrganType() != null ? adapter.getChoosedOrganType().id : 0;
    }

    /**
     * Returns an empty string in the same no-adapter or no-choice cases.
     */
    public String getOrganTypeName() {
        return adapter != null && adapter.getChoosedOrganType() != null ? adapter.getChoosedOrganType().name : "";
    }

    @Override
    public int setUpView() {
        return R.layout.fragment_choose_organ_type;
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        organizationType = getArguments().getInt("organTypeId", 0);
        api.bind_getOrganizationTypes(new API.ResponseListener() {
            @Override public void onResponse(Result result) {
                // The reply can arrive after the activity has gone; returning early avoids
                // touching its resources and views then.
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                // Success needs both the OK code and non-empty data; if either check fails, the
                // server message is shown instead.
                if (result.code == Result.OK && !StringUtil.isEmpty(result.data)) {
                    organTypes = JSONArray.parseArray(result.data, OrganType.class);
                    // A parse that yields no types shows a not-found toast and keeps any earlier
                    // list.
                    if (organTypes == null || organTypes.size() < 1) {
                        makeToast(getResources().getString(R.string.text_no_organ_type_find));
                        return;
                    }

                    if (adapter == null) {
                        adapter = new ChooseOrganTypeAdapter(mActivity,
                            (ArrayList<OrganType>) organTypes);
                        listResult.setAdapter(adapter);
                    } else {
                        adapter.setData((ArrayList<OrganType>) organTypes);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    makeToast(result.message);
                }
            }

            @Override
            public void onErrorResponse(String error) {
                makeToast(error);
            }
        }).showDialog(mActivity, R.string.loading);
    }
}
