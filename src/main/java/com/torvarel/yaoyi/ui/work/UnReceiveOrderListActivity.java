/*
 * Shows a paged list of orders not yet grabbed, under a header with the organization name.
 * setUpData makes the first request once, not on each resume. Pull-to-refresh resets to page 1 and
 * load-more requests the next page. Responses either replace or extend orderList, which
 * OrderListAdapter shares. Tapping a row opens the order's detail page in
 * ReceiveOrderWebViewActivity, and a result code 2 from it reloads the list from page 1.
 */
package com.torvarel.yaoyi.ui.work;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.OrderListAdapter;
import com.torvarel.yaoyi.model.Order;
import com.torvarel.yaoyi.model.UnReceivedOrderResult;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyi.ui.common.ReceiveOrderWebViewActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.PageInfo;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.LogUtil;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

import java.util.ArrayList;
import java.util.List;

/**
 *	未抢单订单列表界面
 */
public class UnReceiveOrderListActivity extends BaseActivity {

	@Bind(R.id.tv_title_name) TextView tvTitleName;
	@Bind(R.id.listView) DragListView listView;
	@Bind(R.id.layout_no_result) FrameLayout layoutNoResult;
	@Bind(R.id.tv_title_more) TextView tvTitleMore;

	OrderListAdapter adapter;
	/**
	 * The 1-based page the next request asks for, advanced after each successful multi-page
	 * response.
	 */
	int page = 1;
	int pageSize = 15;
	List<Order> orderList = new ArrayList<Order>();

	@Override
	public int setUpView() {
		return R.layout.activity_order_list;
	}

	@Override
	public void initView() {
		tvTitleName.setText(getResources().getString(R.string.text_unreceive_order));
		tvTitleMore.setVisibility(View.INVISIBLE);
	    String current_terminal_value = AppUtil.getOrganizationName();
	    View header = LayoutInflater.from(this).inflate(R.layout.terminal_header, null);
	    listView.addHeaderView(header);
	    TextView tv = (TextView) header.findViewById(R.id.current_terminal_value);
	    tv.setText(current_terminal_value);
	}

	@Override
	public void setUpData(Bundle savedInstanceState) {
		// The only automatic load; returning to this screen reloads only through onActivityResult.
		getUnReceivedOrderList();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item comes from the parent's adapter because the header shifts positions;
				// with a header, ListView wraps the adapter and returns null for the header row,
				// which the null check skips.
				Order order = (Order) parent.getAdapter().getItem(position);
				if (order != null) {
					LogUtil.i(getTag(), "order:" + order.orderId);
					Intent intent = new Intent();
					intent.putExtra("url", order.orderDetailUrl);
					intent.putExtra("orderId", order.orderId);
					// The order id doubles as the screen title.
					intent.putExtra("title", order.orderId);
					intent.putExtra("vendorId", String.valueOf(order.vendorId));
					// Request code 1 is the code that onActivityResult checks.
					ToActivityForResult(intent, ReceiveOrderWebViewActivity.class, 1);
				}
			}
		});

		listView.setListener(new DragListView.IDragListViewListener() {
			@Override
			public void onRefresh() {
				resetData();
			}

			@Override
			public void onLoadMore() {
				getUnReceivedOrderList();
			}
		});
		StatisticsManager.onResume(mContext, "prepareReceive", "", "");
	}

	/**
	 * 	获取未抢单订单列表
	 */
	private void getUnReceivedOrderList() {
		api.work_getUnreceivedOrderList(page, pageSize, new API.ResponseListener() {
			@Override
			public void onResponse(Result result) {
				// Both indicators are stopped on every response, whichever gesture started the
				// request.
				listView.stopRefresh();
				listView.stopLoadMore();

				if (result.code == 0) {
					UnReceivedOrderResult orderResult = JSONObject.parseObject(result.data, UnReceivedOrderResult.class);
					PageInfo pageInfo = orderResult.pageInfo;
					int totalPage = pageInfo.totalPage;
					List<Order> orders = orderResult.orderList;
					// On page 1 the old rows are dropped, and the view switches to the empty
					// layout when no orders came back.
					if (page == 1) {
						orderList.clear();
						if(orders == null || orders.isEmpty()) {
							showNoResultView();
						} else {
							showDataView();
						}
					}

					// Example with totalPage 2: the response for page 1 sets page to 2 and enables
					// load-more; the response for page 2 sets page to 3, and 2 < 3 disables it.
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

					if (orders != null) {
						orderList.addAll(orders);
					}
					// The adapter is built on the first success; after that, only its data is
					// replaced and redrawn.
					if (adapter == null) {
						adapter = new OrderListAdapter(mContext, orderList);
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

	private void showNoResultView(){
		listView.setVisibility(View.GONE);
		layoutNoResult.setVisibility(View.VISIBLE);
	}

	private void showDataView(){
		listView.setVisibility(View.VISIBLE);
		layoutNoResult.setVisibility(View.GONE);
	}

	/**
	 * Only the page is reset, since this list keeps no selection state.
	 */
	private void resetData(){
		page = 1;
		getUnReceivedOrderList();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads after the detail screen returns result code 2 for request code 1.
		if (requestCode == 1 && resultCode == 2) {
			resetData();
		}
	}
}
