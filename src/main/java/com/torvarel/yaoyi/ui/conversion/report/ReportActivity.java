/*
 * Shows the reports of one category as a paged, pull-to-refresh list. The category comes from the
 * "category" extra; setUpData loads page 1, sends both refresh and load-more through
 * requestReportList, and opens ReportDetailActivity with the tapped row. Each successful response
 * appends to mPreviewModels, which the adapter is given, and advances pageIndex; reLoadData resets
 * both. The more button opens a bottom dialog whose read-all action marks the category read and
 * reloads.
 */
package com.torvarel.yaoyi.ui.conversion.report;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.ReportListAdapter;
import com.torvarel.yaoyi.model.GetReportPreviewResult;
import com.torvarel.yaoyi.model.ReportCategoryModel;
import com.torvarel.yaoyi.model.ReportPreviewModel;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity {
	@Bind(R.id.tv_title_back)
	TextView tvTitleBack;
	@Bind(R.id.tv_title_name)
	TextView tvTitleName;
	@Bind(R.id.tv_title_more)
	TextView tvTitleMore;

	@Bind(R.id.listview)
	DragListView listview;

	/**
	 * pageIndex is the next page to request, starting at 1; each request asks for pageSize rows.
	 */
	int pageIndex = 1;
	int pageSize = 10;

	ReportCategoryModel categoryModel;

	/**
	 * Holds the rows of all pages loaded so far, in order.
	 */
	List<ReportPreviewModel> mPreviewModels;
	ReportListAdapter adapter;

	@Override
	public int setUpView() {
		return R.layout.activity_report;
	}

	@Override
	public void initView() {
		categoryModel = getIntent().getParcelableExtra("category");
		if (categoryModel != null) {
			tvTitleName.setText(categoryModel.name);
		}
		// setCompoundDrawables draws within the drawable's bounds, so they are set to its minimum
		// size first; with the default empty bounds the icon would draw at zero size.
		Drawable drawable = getResources().getDrawable(R.mipmap.ic_title_share_more);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tvTitleMore.setCompoundDrawables(null, null, drawable, null);

	}

	@Override
	public void setUpData(Bundle savedInstanceState) {
		// The list must exist before the first request, because the response handler adds to it.
		mPreviewModels = new ArrayList<ReportPreviewModel>();

		// Only this first load passes a message to showDialog; refresh and load-more pass null.
		requestReportList(getResources().getString(R.string.requesting));
		listview.setListener(new DragListView.IDragListViewListener() {

			@Override
			public void onRefresh() {
				reLoadData();
			}

			@Override
			public void onLoadMore() {
				requestReportList(null);
			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ReportPreviewModel reportPreviewModel = (ReportPreviewModel) parent.getAdapter().getItem(position);
				Intent intent = new Intent();
				intent.putExtra("reportPreviewModel", reportPreviewModel);
				ToActivity(intent, ReportDetailActivity.class, false);
			}
		});

	}

	/**
	 * Restarts paging: with pageIndex back at 1 and the list emptied, the next response rebuilds
	 * the list from the first page.
	 */
	private void reLoadData() {
		pageIndex = 1;
		mPreviewModels.clear();
		requestReportList(null);

	}

	private void requestReportList(String message) {
		// Requests page pageIndex of pageSize rows for the category; message is handed to
		// showDialog.
		api.report_getReportPreviewList(categoryModel.id, pageIndex, pageSize, new API.ResponseListener() {

			@Override
			public void onResponse(Result result) {
				// Both indicators stop on every response, whatever its code, so neither stays on
				// after a failed request.
				listview.stopRefresh();
				listview.stopLoadMore();
				// Any code other than 0 leaves the list, pageIndex and load-more state as they
				// were.
				if (result.code == 0) {
					GetReportPreviewResult getReportPreviewsResult = JSONObject.parseObject(result.data, GetReportPreviewResult.class);
					List<ReportPreviewModel> list = getReportPreviewsResult.previewModelList;
					int totalPage = getReportPreviewsResult.pageInfo.totalPage;
					// Page 1 drops earlier rows. Load-more stays on while there is more than one
					// page.
					if (pageIndex == 1) {
						mPreviewModels.clear();
					}
					listview.setPullLoadEnable(totalPage > 1);

					// Every page is appended to mPreviewModels and advances pageIndex; the first
					// response builds the adapter on that list. For example, with totalPage 3,
					// appending page 3 makes pageIndex 4, and load-more is switched off.
					mPreviewModels.addAll(list);
					if (adapter == null) {
						adapter = new ReportListAdapter(mContext, (ArrayList<ReportPreviewModel>) mPreviewModels);
						listview.setAdapter(adapter);
					} else {
						adapter.setData((ArrayList<ReportPreviewModel>) mPreviewModels);
						adapter.notifyDataSetChanged();
					}
					// pageIndex advances only after a successful page, so a failed load-more asks
					// for the same page again.
					pageIndex++;
					if (pageIndex > totalPage) {
						listview.setPullLoadEnable(false);
					}
				}

			}

			@Override
			public void onErrorResponse(String msg) {
				listview.stopRefresh();
				listview.stopLoadMore();

			}
		}).showDialog(ReportActivity.this, message);
	}

	@OnClick(R.id.tv_title_more)
	void showPopView() {
		// The content view is set after show, because showing the AlertDialog installs its own
		// layout, which would otherwise replace this one.
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.layout_report_list_more);
		window.setGravity(Gravity.BOTTOM);
		// This screen hides the add-person entry and its divider from the shared more layout.
		window.findViewById(R.id.tv_add_person).setVisibility(View.GONE);
		window.findViewById(R.id.line_add_person).setVisibility(View.GONE);
		window.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.cancel();
			}
		});
		window.findViewById(R.id.tv_read_all).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Marks every report of the category as read; on code 0 the list reloads from page
				// 1, and errors are ignored.
				api.report_markAllReportAsRead(categoryModel.id, new API.ResponseListener() {

					@Override
					public void onResponse(Result result) {
						if (result.code == 0) {
							reLoadData();
						}

					}

					@Override
					public void onErrorResponse(String msg) {
					}
				});
				// The dialog closes as soon as the request is sent, without waiting for its
				// answer.
				dlg.cancel();
			}
		});
	}
}
