/*
 * Pages the user's recent contact makers into a DragListView. getRecentContactMaker fetches page
 * `page` in rows of pageSize, appends them to makers, moves page on, and turns load-more off after
 * a short page. Pull-to-refresh resets page to 1, so the next reply replaces the list; load-more
 * just fetches the following page. Tapping a row sends the order numbers from the starting intent
 * to that maker.
 */
package com.torvarel.yaoyi.ui.maker;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.RecentContactMakerAdapter;
import com.torvarel.yaoyi.model.Maker;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的推客: the user's recent contact makers page by page (H5 event sendOrderToMaker opens it with
 * the extra orderNumbers). Choosing one sends the order numbers to that maker.
 */
public class MyMakerActivity extends BaseActivity {

    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_title_more)
    TextView tvTitleMore;
    @Bind(R.id.listView)
    DragListView listView;
    /**
     * Shares the makers list, so it must be notified after each change to that list.
     */
    RecentContactMakerAdapter adapter;
    /**
     * Next page to request, 1-based; reset to 1 on refresh.
     */
    int page = 1;
    /**
     * A reply with fewer rows than this ends loading more.
     */
    int pageSize = 15;
    // The rows of all pages loaded since the last refresh.
    List<Maker> makers = new ArrayList<>();

    @Override
    public int setUpView() {
        return R.layout.activity_my_maker;
    }

    @Override
    public void initView() {
        tvTitleName.setText(getResources().getString(R.string.my_maker));
        tvTitleMore.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        adapter = new RecentContactMakerAdapter(mContext, makers);
        listView.setAdapter(adapter);
        // The first load requests page 1.
        getRecentContactMaker();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts the list's header row, which has no item.
                Maker maker = (Maker) parent.getAdapter().getItem(position);
                // The header row yields no Maker and is ignored.
                if (maker != null) {
                    sendOrderToMaker(maker);
                }
            }
        });
        listView.setListener(new DragListView.IDragListViewListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getRecentContactMaker();
            }

            @Override
            public void onLoadMore() {
                // Uses the current page, which the last successful reply has already advanced.
                getRecentContactMaker();
            }
        });
    }

    /**
     * 获取最近联系的推客
     */
    private void getRecentContactMaker() {
        api.getRecentContactMaker(page, pageSize, AppUtil.getUserId(), new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                // Both indicators are stopped whichever gesture started the request.
                listView.stopRefresh();
                listView.stopLoadMore();
                // A failed reply leaves page unchanged, so the next pull asks for the same page
                // again.
                if (result.code == 0) {
                    List<Maker> makerList = JSONObject.parseArray(result.data, Maker.class);
                    // Page 1 replaces the list rather than appending to it.
                    if (page == 1) {
                        makers.clear();
                    }
                    makers.addAll(makerList);
                    // For example, after a refresh page is 1; a reply of 15 rows gives 15 makers,
                    // page 2 and load-more on. A following reply of 7 rows gives 22 makers, page 3
                    // and load-more off.
                    page++;
                    // A short page is the last one.
                    listView.setPullLoadEnable(makerList.size() >= pageSize);
                    adapter.notifyDataSetChanged();
                } else {
                    makeToast(result.message);
                }
            }

            @Override
            public void onErrorResponse(String error) {
                listView.stopRefresh();
                listView.stopLoadMore();
                makeToast(error);
            }
        });
    }

    /**
     * 通知推客处理订单: shows the answer, then closes.
     */
    private void sendOrderToMaker(Maker maker) {
        // The screen closes on any server answer, whatever its code; on a network error it stays
        // open so another maker can be chosen.
        api.sendOrderToMaker(maker.phone, getIntent().getStringExtra("orderNumbers"), AppUtil.getUserId(), new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                makeToast(result.message);
                finish();
            }

            @Override
            public void onErrorResponse(String error) {
                makeToast(error);
            }
        });
    }
}
