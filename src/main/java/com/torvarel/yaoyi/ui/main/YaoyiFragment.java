/*
 * Main tab that lists message flow entries and shows a banner while the push connection is down.
 * setUpData sets the banner, builds MainAdapter over an empty list, shows any entries saved in the
 * bundle and then reloads from MessageFlowManager. conversions is saved into the instance state
 * and replaced wholesale on each updateListView; tapping the banner opens wireless settings.
 */
package com.torvarel.yaoyi.ui.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.torvarel.messageflow.MessageFlowManager;
import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.MainAdapter;
import com.torvarel.yaoyi.ui.BaseFragment;
import com.torvarel.yaoyibaseLib.util.LogUtil;
import com.torvarel.yaoyibaseLib.views.ExpandableHeightListView;

import java.util.ArrayList;
import java.util.List;

public class YaoyiFragment extends BaseFragment {
    @Bind(R.id.tv_net_state)
    TextView tvNetState;
    @Bind(R.id.mainListView)
    ExpandableHeightListView mainListView;
    MainAdapter mainAdapter;
    /**
     * Replaced, not mutated, by restore and reload; the adapter gets each new list through
     * setData.
     */
    List<MessageFlowEntry> conversions = new ArrayList<>();
    public static YaoyiFragment newInstance() {
        YaoyiFragment fragment = new YaoyiFragment();
        return fragment;
    }

    @OnClick(R.id.tv_net_state)
    void jump2NetWorkSet() {
        Intent intent;
        // Above API level 10 the public settings action is used; older systems get an explicit
        // Settings component.
        if(Build.VERSION.SDK_INT > 10 ){
            intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
        }else{
            intent = new Intent();
            intent.setClassName("com.android.settings","com.android.settings.WirelessSettings");
        }
       ToActivity(intent,false);
    }

    @Override
    public int setUpView() {
        return R.layout.fragment_yaoyi;
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        changeNetStateView();
            mainListView.setExpanded(true);
            mainAdapter = new MainAdapter(mActivity, conversions);
            mainListView.setAdapter(mainAdapter);
            // The restored list is shown first, then updateListView replaces it with the
            // message flow's current entries.
            if(savedInstanceState != null){
                conversions = savedInstanceState.getParcelableArrayList("conversions");
                mainAdapter.setData(conversions);
            }
            updateListView();
    }

    public void updateListView(){
        // conversions is replaced, not merged; the message flow store is its source.
        conversions = MessageFlowManager.getInstance().loadMessageFlowEntryList();
        LogUtil.i(getTag(), "updateListView--> conversions:" + conversions);
        // Creates the adapter only when setUpData has not yet done so and the list view is bound;
        // otherwise the existing adapter is refreshed.
        if (mainAdapter == null && mainListView != null) {
            mainAdapter = new MainAdapter(mActivity, conversions);
            mainListView.setAdapter(mainAdapter);
        } else {
            mainAdapter.setData(conversions);
            mainAdapter.notifyDataSetChanged();
        }
    }

    public void changeNetStateView() {
            // JPush's connection state is read at call time; the banner changes again only when
            // this method is called again.
            boolean isConnected = JPushInterface.getConnectionState(mActivity);
            if (isConnected) {
                tvNetState.setVisibility(View.GONE);
            }else{
                tvNetState.setVisibility(View.VISIBLE);
            }
        }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only a non-empty list is saved; the cast needs the entry list to be an ArrayList at
        // runtime.
        if(conversions!=null && conversions.size()>0){
            outState.putParcelableArrayList("conversions", (ArrayList)conversions);
        }
        super.onSaveInstanceState(outState);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
     }
}
