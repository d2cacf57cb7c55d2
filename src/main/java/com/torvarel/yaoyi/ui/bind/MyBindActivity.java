/*
 * Shows the user's organizations as loaded from the server and keeps two derived values for later
 * screens: the bound-only list and the default organization. setUpData registers a receiver for
 * the bind-state broadcast and starts the first load. Each load runs requestBindInfo and then
 * setListResultState, which sorts the list and toggles the title action, switch text, list and
 * empty layout. The list reloads when the broadcast arrives and when the switch screen returns
 * RESULT_OK. The receiver registered in setUpData is unregistered in onDestroy, so the two must
 * stay paired.
 */
package com.torvarel.yaoyi.ui.bind;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.MyBindAdapter;
import com.torvarel.yaoyi.model.BindOrgan;
import com.torvarel.yaoyi.model.OrganBindInfo;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyi.views.NoDataLayout;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.StringUtil;
import com.torvarel.yaoyibaseLib.views.ExpandableHeightListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyBindActivity extends BaseActivity {

    @Bind(R.id.tv_title_back)
    TextView tvTitleBack;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_title_more)
    TextView tvTitleMore;
    @Bind(R.id.tv_switch_bind)
    TextView tvSwitchBind;
    @Bind(R.id.list_result)
    ExpandableHeightListView listResult;
    @Bind(R.id.no_data_layout)
    NoDataLayout noDataLayout;

    //已绑定的机构列表
    public ArrayList<OrganBindInfo> bindOrganList;

    /**
     * Created on the first non-empty load, then reused with setData for later loads.
     */
    MyBindAdapter myBindAdapter;
    MyBindStateChangeReceiver receiver;

    //当前默认选中的机构信息
    public OrganBindInfo currentOrgan;

    /**
     * Request code used to start the switch screen and checked in onActivityResult.
     */
    public final int REQ_CODE = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setUpView() {
        return R.layout.activity_my_bind;
    }

    @Override
    public void initView() {
        tvTitleName.setText(getResources().getString(R.string.my_bind));
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        listResult.setExpanded(true);
        noDataLayout.setImageRes(R.mipmap.ic_no_bind);
        receiver = new MyBindStateChangeReceiver();
        // Hidden until a response decides from canBind whether binding more is allowed.
        tvTitleMore.setVisibility(View.INVISIBLE);
        IntentFilter filter = new IntentFilter("yaoyi_broadcast_action_bind_state_change");
        // This registration is undone in onDestroy.
        registerReceiver(receiver, filter);
        requestBindInfo(getResources().getString(R.string.requesting));
    }

    //获取需要的绑定机构信息
    private void requestBindInfo(String dialogMsg) {
        // The receiver passes null as the dialog message, while the first load and the return from
        // the switch screen pass the "requesting" text.
        api.bind_getMyBindOrganizations(new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                // Only code 0 with non-empty data updates the screen; otherwise the server message
                // is shown and the current state is left as it is.
                if(result.code == 0 && !StringUtil.isEmpty(result.data)) {
                    BindOrgan bindOrgan = JSONObject.parseObject(result.data, BindOrgan.class);
                    setListResultState(bindOrgan);
                } else {
                    makeToast(result.message);
                }
            }

            @Override
            public void onErrorResponse(String error) {
                makeToast(error);
            }
        }).showDialog(this, dialogMsg);
    }


    private void setListResultState(BindOrgan bindOrgan) {
        List<OrganBindInfo> organBindInfoList = bindOrgan .Organizations;
        if(organBindInfoList != null) {
            // Sorting happens in place using OrganBindInfo's natural order, so the adapter
            // receives the sorted list.
            Collections.sort(organBindInfoList);
        }
        // Only canBind equal to 0 shows the action; any other value removes it with GONE.
        if(bindOrgan.canBind == 0){
            tvTitleMore.setVisibility(View.VISIBLE);
        }else {
            tvTitleMore.setVisibility(View.GONE);
        }

        // On an empty result the default is dropped and the bound list is cleared, so the bind and
        // switch screens receive no stale entries.
        if(organBindInfoList == null || organBindInfoList.isEmpty()){
            currentOrgan = null;
            if(bindOrganList != null) {
                bindOrganList.clear();
            }
            listResult.setVisibility(View.GONE);
            tvSwitchBind.setVisibility(View.GONE);
            noDataLayout.show(getResources().getString(R.string.text_no_bind_info),
                    getResources().getString(R.string.text_no_bind_action));
        }else {
            // This must run before setSwitchViewState, because it replaces bindOrganList.
            // Visibility is then based on bound entries only, while the adapter shows every entry.
            buildBindOrganList(organBindInfoList);
            setSwitchViewState(bindOrganList);
            listResult.setVisibility(View.VISIBLE);
            noDataLayout.hide();
            if(myBindAdapter == null) {
                myBindAdapter = new MyBindAdapter(mContext, (ArrayList<OrganBindInfo>) organBindInfoList);
                listResult.setAdapter(myBindAdapter);
            } else {
                myBindAdapter.setData((ArrayList<OrganBindInfo>) organBindInfoList);
                myBindAdapter.notifyDataSetChanged();
            }
        }
    }

    //筛选已绑定的机构并记录默认机构
    private void buildBindOrganList(List<OrganBindInfo> organBindInfoList) {
        // A fresh list is built each load. currentOrgan is only overwritten when an entry is
        // marked default, so with no default it keeps the earlier value.
        bindOrganList = new ArrayList<>();
        for(OrganBindInfo organBindInfo : organBindInfoList){
            // Null checks come first, since these are boxed values that may be absent.
            if(organBindInfo.isDefaultOrg != null && organBindInfo.isDefaultOrg == 1){
                currentOrgan = organBindInfo;
                organBindInfo.checked = true;
            }
            if(organBindInfo.isBinded != null && organBindInfo.isBinded == 1){
                bindOrganList.add(organBindInfo);
            }
        }
        if(!bindOrganList.isEmpty()){
            // This only ever sets the flag to true; an empty result does not reset it here.
            AppUtil.setUserBinded(true);
        }
    }


    private void setSwitchViewState(List<OrganBindInfo> organBindInfoList){
        // Switching needs at least two bound organizations: 2 shows the text, while 1 or 0 hides
        // it.
        if(organBindInfoList.size() > 1){
             tvSwitchBind.setVisibility(View.VISIBLE);
        }else {
            tvSwitchBind.setVisibility(View.GONE);
        }
    }

    //进入绑定页面
    @OnClick(R.id.tv_title_more)
    void toBind(){
        Intent intent = new Intent();
        // Before the first successful load this extra is null.
        intent.putExtra("bindOrganList", bindOrganList);
        ToActivity(intent, BindChooseActivity.class, false);
    }

    //切换绑定角色
    @OnClick(R.id.tv_switch_bind)
    void toSwitchBindActivity(){
        Intent intent = new Intent();
        intent.putExtra("currentOrgan", currentOrgan);
        intent.putExtra("bindOrganList", bindOrganList);
        // Started for a result, so onActivityResult can reload after a successful switch.
        ToActivityForResult(intent, SwitchBindActivity.class, REQ_CODE);
    }

    private class MyBindStateChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again although the filter already limits delivery to this
            // action.
            if(intent.getAction().equals("yaoyi_broadcast_action_bind_state_change")){
                requestBindInfo(null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super matches the registration made in setUpData.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results leave the list unchanged.
        if(requestCode == REQ_CODE && resultCode == RESULT_OK){
            requestBindInfo(getResources().getString(R.string.requesting));
        }
    }
}
