/*
 * Lists unreceived orders page by page in a drag list with pull-to-refresh and load-more, and
 * opens an order's detail page on tap. getUnReceivedOrderList requests the current page, advances
 * page on success and appends to orderList, which the adapter displays. resetData sets page back
 * to 1 before requesting, so the response clears the list first. A detail page returning result
 * code 2 triggers a reset.
 */
package com.torvarel.yaoyi.ui.work;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.OrderListAdapter;
import com.torvarel.yaoyi.model.Order;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyi.ui.common.WebViewActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.PageInfo;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.LogUtil;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 未领取的订单
 *
 */
public class OrderListActivity extends BaseActivity {
	@Bind(R.id.tv_title_name)
	TextView tvTitleName;
	
	@Bind(R.id.listView)
	DragListView listView;
	
	@Bind(R.id.tv_title_more)
	TextView tvTitleMore;
	
	OrderListAdapter adapter;
	
	/**
	 * page is the next page to request, starting at 1; refresh, load-more and every response all
	 * share it.
	 */
	int page = 1;
	int pageSize = 15;
	/**
	 * The same list object is given to the adapter, so it is cleared and refilled in place.
	 */
	List<Order> orderList = new ArrayList<Order>();

	@Override
	public int setUpView() {
		return R.layout.activity_order_list;
	}

	@Override
	public void setUpData(Bundle savedInstanceState) {
		getUnReceivedOrderList();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Order order = (Order) parent.getAdapter().getItem(position);
				if(order != null) {
					LogUtil.i(OrderListActivity.this.getTag(), "order:"+order.orderId);
					Intent intent = new Intent();
					intent.putExtra("url", order.orderDetailUrl);
					intent.putExtra("orderId", order.orderId);
					// The order id also serves as the detail page title. Request code 1 is the
					// value onActivityResult checks.
					intent.putExtra("title", order.orderId);
					ToActivityForResult(intent, WebViewActivity.class, 1);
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
	}

	@Override
	public void setTitleText() {
		tvTitleName.setText(getResources().getString(R.string.text_unreceive_order));
		tvTitleMore.setVisibility(View.INVISIBLE);
	}
	
	private void getUnReceivedOrderList() {
        api.work_getUnreceivedOrderList(page, pageSize, new API.ResponseListener() {
        	
        	@Override
        	public void onResponse(Result result) {
        		// Both spinners are stopped on every response, whichever gesture started the
        		// request.
        		listView.stopRefresh();
				listView.stopLoadMore();
        		// A non-zero code leaves both the list and page untouched, so the next load-more
        		// asks for the same page again.
        		if(result.code == 0) {
        			PageInfo pageInfo = result.pageInfo;
                    int totalPage = pageInfo.totalPage;
                    List<Order> orders = JSON.parseArray(result.data, Order.class);
                    if (page == 1) {
                        orderList.clear();
                    }
                    // With one page in total, page is not advanced and the list is cleared again,
                    // so each load replaces the list rather than appending to it.
                    if (pageInfo.totalPage == 1) {
                        listView.setPullLoadEnable(false);
                        orderList.clear();
                    } else {
                        // Example with totalPage 3: loading page 1 sets page to 2 and keeps
                        // load-more on. Page 2 sets page to 3, still on. Page 3 sets page to 4,
                        // and 3 < 4 turns load-more off.
                        page++;
                        if (totalPage < page) {
                            listView.setPullLoadEnable(false);
                        } else {
                            listView.setPullLoadEnable(true);
                        }
                    }
                    orderList.addAll(orders);
                    if (adapter == null) {
                        adapter = new OrderListAdapter(mContext, orderList);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.setData(orderList);
                        adapter.notifyDataSetChanged();
                    }
        		}
        	}
        	
        	@Override
        	public void onErrorResponse(String error) {
        		listView.stopRefresh();
				listView.stopLoadMore();
        	}
        });
    }
	
	 /**
     * reset listview data
     */
    private void resetData() {
        page = 1;
        getUnReceivedOrderList();
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 1) {
			if(resultCode == 2) {
				resetData();
			}
		}
	}
}
