/*
 * Lists the user's prescriptions page by page in a pull-to-refresh list. Each request fetches the
 * current page from the remote API, appends the parsed rows to a shared list (cleared when page is
 * 1), advances page and hands the whole list to the adapter. A refresh resets page to 1 before
 * requesting, while load-more requests whatever page is current. Loading more is disabled once a
 * page returns fewer rows than pageSize.
 */
package com.torvarel.yaoyi.ui.airdrugstore;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.tools.L;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.AirDrugStoreListAdapter;
import com.torvarel.yaoyi.model.AirDrugStore;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

import java.util.ArrayList;
import java.util.List;

public class MyAirDrugStoreActivity extends BaseActivity {



    /**
     * 标题显示
     */
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    /**
     * 标题右侧显示
     */
    @Bind(R.id.tv_title_more)
    TextView tvTitleMore;

    @Bind(R.id.listView)
    DragListView listView;
    AirDrugStoreListAdapter adapter;
    /**
     * The next page to request, starting at 1. It is incremented only after a successful response,
     * so a failed request is retried with the same page.
     */
    int page = 1;
    /**
     * Rows requested per page. A shorter page is taken to mean the end of the list.
     */
    int pageSize = 15;
    // The rows of all pages loaded since the last refresh.
    List<AirDrugStore> airDrugStores = new ArrayList<>();


    @Override
    public int setUpView() {
        return R.layout.activity_my_air_drug_store;
    }

    @Override
    public void initView() {
        tvTitleName.setText(getResources().getString(R.string.my_air_drug_strore));
        tvTitleMore.setVisibility(View.INVISIBLE);

    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        StatisticsManager.onResume(mContext,"myAirDrug","","");
        // Loads the first page as soon as setup runs, before the list listeners are attached.
        getPrescriptionList();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        listView.setListener(new DragListView.IDragListViewListener() {
            @Override
            public void onRefresh() {
                resetData();
            }

            @Override
            public void onLoadMore() {
                getPrescriptionList();
            }
        });
    }



    /**
     * 获取处方列表
     */
    private void getPrescriptionList() {
        api.remotePharmacy_getPrescriptionList(page,pageSize,new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                // Both the refresh and load-more indicators are stopped whatever the outcome,
                // because either gesture may have started this request.
                listView.stopRefresh();
                listView.stopLoadMore();
                // Code 0 is treated as success. Any other code shows and logs the server message.
                if (result.code == 0) {

                    List<AirDrugStore> airDrugStoreList= JSONObject.parseArray(result.data,
                            AirDrugStore.class);
                    // Holds the row count of the page just received. With pageSize 15, a page of
                    // 15 rows keeps load-more enabled and a page of 9 disables it.
                    int totalPage = airDrugStoreList.size();
                    // Page 1 comes from the first load or a refresh, so earlier rows are dropped
                    // before the new ones are appended.
                    if (page == 1) {
                        airDrugStores.clear();
                    }
                    airDrugStores.addAll(airDrugStoreList);
                    page++;
                    listView.setPullLoadEnable(true);
                    if (totalPage < pageSize) {
                        listView.setPullLoadEnable(false);
                    } else {
                        listView.setPullLoadEnable(true);
                    }

                    // The adapter is created on the first successful response and reused
                    // afterwards.
                    if (adapter == null) {
                        adapter = new AirDrugStoreListAdapter(mContext);
                        listView.setAdapter(adapter);
                    }
                    // The adapter receives the whole accumulated list each time, not just the new
                    // page.
                    adapter.setData(airDrugStores);
                    adapter.notifyDataSetChanged();

                } else {
                    makeToast(result.message);
                    L.e(getTag(), result.message, result);
                }
            }

            @Override
            public void onErrorResponse(String error) {
                // On a network error the indicators still stop and page stays unchanged, so the
                // next pull asks for the same page again.
                listView.stopRefresh();
                listView.stopLoadMore();
                makeToast(error);
            }
        });
    }


    /**
     * 重置请求数据
     */
    private void resetData() {
        // Rewinding to page 1 makes the next successful response clear the accumulated rows.
        page = 1;
        getPrescriptionList();
    }


}
