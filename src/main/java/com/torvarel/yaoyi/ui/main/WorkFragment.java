/*
 * Shows the work modules as a grid. setUpData requests the module list from the API and wires item
 * clicks. Each successful response is parsed as Work items and either creates the WorkAdapter on
 * first arrival or replaces its data. Only the first grid cell opens a screen, the order list.
 */
package com.torvarel.yaoyi.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.WorkAdapter;
import com.torvarel.yaoyi.model.Work;
import com.torvarel.yaoyi.ui.BaseFragment;
import com.torvarel.yaoyi.ui.work.OrderListActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;

import java.util.List;

public class WorkFragment extends BaseFragment {
    @Bind(R.id.gridView)
    GridView gridView;
    WorkAdapter adapter;

    public static WorkFragment newInstance() {
        WorkFragment fragment = new WorkFragment();
        return fragment;
    }

    @Override
    public int setUpView() {
        return R.layout.fragment_work;
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
       updateData();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order of the parsed module list; tapping any other cell
                // does nothing.
                switch (position){
                    case 0:
                        ToActivity(OrderListActivity.class,false);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void updateData(){
        api.work_getWorkModuleList(new API.ResponseListener() {
            @Override
            public void onResponse(Result response) {
                // Only code 0 is handled; other codes and the error callback leave the grid as it
                // is.
                if(response.code == 0){
                    List<Work> works = JSON.parseArray(response.data, Work.class);
                    // The adapter is created on the first successful response and reused
                    // afterwards, so later calls refresh it in place.
                    if (adapter == null) {
                        adapter = new WorkAdapter(mActivity, works);
                        gridView.setAdapter(adapter);
                    } else {
                        adapter.setData(works);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onErrorResponse(String msg) {

            }
        });
    }
}
