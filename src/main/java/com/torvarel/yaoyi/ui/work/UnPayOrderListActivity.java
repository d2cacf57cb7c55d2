/*
 * Shows a paged list of unpaid orders under a header with the organization name, and lets the user
 * select rows and pay them together. Each onResume and each pull-to-refresh calls resetData, which
 * clears the selection and requests page 1. Each successful response either replaces (page 1) or
 * extends orderList, which the adapter shares, and moves page forward. The select-all checkbox and
 * merge-pay button are given to the adapter so it can update them. Paying passes the adapter's
 * chosen order ids to ChoosePayTypeActivity.
 */
package com.torvarel.yaoyi.ui.work;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.UnPayOrderListAdapter;
import com.torvarel.yaoyi.ebusiness.ui.pay.ChoosePayTypeActivity;
import com.torvarel.yaoyi.model.UnPayOrderModel;
import com.torvarel.yaoyi.model.UnPayOrderResult;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.PageInfo;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

import java.util.ArrayList;
import java.util.List;

public class UnPayOrderListActivity extends BaseActivity {

	@Bind(R.id.tv_title_name) TextView tvTitleName;
	@Bind(R.id.tv_result_tips) TextView tvResultTips;
	@Bind(R.id.tv_merge_pay) TextView tvMergePay;
	@Bind(R.id.listView) DragListView listView;
	@Bind(R.id.cb_pick_all) CheckBox cbPickAll;
	@Bind(R.id.layout_merge_pay) View layoutMergePay;
	@Bind(R.id.layout_no_result) FrameLayout layoutNoResult;
	@Bind(R.id.tv_title_more) TextView tvTitleMore;

	/**
	 * Created on the first successful response and null before it, which is why pickCbChange
	 * checks it.
	 */
	UnPayOrderListAdapter adapter;
	/**
	 * The 1-based page the next request asks for, advanced after each successful response when
	 * there is more than one page.
	 */
	int page = 1;
	int pageSize = 15;
	/**
	 * Accumulates rows across pages and is the list handed to the adapter.
	 */
	List<UnPayOrderModel> orderList = new ArrayList<UnPayOrderModel>();
	String current_terminal;

	@Override
	public int setUpView() {
		return R.layout.activity_unpay_order_list;
	}

	@Override
	public void initView() {
		tvTitleName.setText(getResources().getString(R.string.text_unpay_order));
		tvTitleMore.setVisibility(View.INVISIBLE);
		tvResultTips.setText(getResources().getString(R.string.text_no_pay_order));
	    String current_terminal_value = AppUtil.getOrganizationName();
	    // The header shows the organization name above the rows and is added before any adapter is
	    // set.
	    View header = LayoutInflater.from(this).inflate(R.layout.terminal_header, null, false);
	    listView.addHeaderView(header);
	    TextView tv = (TextView) header.findViewById(R.id.current_terminal_value);
	    tv.setText(current_terminal_value);
	}

	@Override
	public void setUpData(Bundle savedInstanceState) {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});

		listView.setListener(new DragListView.IDragListViewListener() {
			@Override
			public void onRefresh() {
				// Unchecked before reloading so the box doesn't claim that rows arriving from the
				// new request are selected.
				cbPickAll.setChecked(false);
				resetData();
			}

			@Override
			public void onLoadMore() {
				cbPickAll.setChecked(false);
				getUnPayOrderList();
			}
		});
		StatisticsManager.onResume(mContext, "preparePay", "", "");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This also performs the first load, so setUpData doesn't request data itself.
		resetData();
	}

	@OnClick(R.id.cb_pick_all)
	void pickCbChange() {
		// The box's new state is copied to every loaded row, and merge-pay is enabled only when it
		// is checked.
		if (adapter != null) {
			List<UnPayOrderModel> unPayOrderModels = (List<UnPayOrderModel>) adapter.getData();
			for (UnPayOrderModel unPayOrderModel : unPayOrderModels) {
				unPayOrderModel.checked = cbPickAll.isChecked();
			}

			adapter.setData(unPayOrderModels);
			adapter.notifyDataSetChanged();
			tvMergePay.setEnabled(cbPickAll.isChecked());
		}
	}

	@OnClick(R.id.tv_merge_pay)
	void doPayAllAction(){
		// Builds the id string from the adapter's checked rows; its format is set by the adapter.
		String orderIds = adapter.getChooseOrderIds() ;
		Intent intent = new Intent();
		intent.putExtra("orderIds", orderIds);
		ToActivity(intent, ChoosePayTypeActivity.class, false);
	}

	/**
	 * 	获取未付款订单列表
	 */
	private void getUnPayOrderList() {
		api.work_getUnPayOrderList(page, pageSize, new API.ResponseListener() {
			@Override
			public void onResponse(Result result) {
				// Both indicators are stopped on every response because either a refresh or a
				// load-more may have started the request.
				listView.stopRefresh();
				listView.stopLoadMore();

				if (result.code == 0) {
					UnPayOrderResult orderResult = JSONObject.parseObject(result.data, UnPayOrderResult.class);
					PageInfo pageInfo = orderResult.pageInfo;
					int totalPage = pageInfo.totalPage;
					List<UnPayOrderModel> orders = orderResult.orderList;
					// Page 1 means a fresh load: old rows are dropped and the empty view is shown
					// when the server returns none.
					if (page == 1) {
						orderList.clear();
						if(orders == null || orders.isEmpty()) {
							showNoResultView();
						} else {
							showDataView();
						}
					}

					// Example with totalPage 3: the responses for pages 1 and 2 advance page to 2
					// and 3 and keep load-more on; the response for page 3 makes page 4, and 3 < 4
					// turns load-more off.
					if (pageInfo.totalPage == 1) {
						listView.setPullLoadEnable(false);
						orderList.clear();
					} else {
						page++;
						if (totalPage < page) {
							listView.setPullLoadEnable(false);
						} else {
							listView.setPullLoadEnable(true);
						}
					}

					// A null list from the server adds nothing, so orderList stays as it was.
					if (orders != null) {
						orderList.addAll(orders);
					}
					// The adapter and its checkbox and button hookups are made once; later
					// responses only swap in the data and redraw.
					if (adapter == null) {
						adapter = new UnPayOrderListAdapter(mContext, orderList);
						adapter.setPickAllCheckBox(cbPickAll);
						adapter.setTvMergePay(tvMergePay);
						listView.setAdapter(adapter);
					} else {
						adapter.setData(orderList);
						adapter.notifyDataSetChanged();
					}
				} else {
					// A nonzero code leaves the current rows shown and toasts the server message.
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

	public void showNoResultView(){
		listView.setVisibility(View.GONE);
		layoutMergePay.setVisibility(View.GONE);
		layoutNoResult.setVisibility(View.VISIBLE);
	}

	public void showDataView(){
		listView.setVisibility(View.VISIBLE);
		layoutMergePay.setVisibility(View.VISIBLE);
		layoutNoResult.setVisibility(View.GONE);
	}

	private void resetData(){
		// The selection can't carry over to a reloaded list, so it and merge-pay are cleared
		// before page 1 is requested.
		cbPickAll.setChecked(false);
		tvMergePay.setEnabled(false);
		page = 1;
		getUnPayOrderList();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result with request code 1 and result code 2 triggers a reload from page 1.
		if (requestCode == 1 && resultCode == 2) {
			resetData();
		}
	}
}
