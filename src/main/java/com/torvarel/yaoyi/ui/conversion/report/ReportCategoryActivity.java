/*
 * Lists report categories: initView sets the title and hides the more button, and setUpData loads
 * the category list from the server and opens ReportActivity for the tapped category.
 */
package com.torvarel.yaoyi.ui.conversion.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.ReportCategoryListAdapter;
import com.torvarel.yaoyi.model.ReportCategoryModel;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;

import java.util.ArrayList;
import java.util.List;

public class ReportCategoryActivity extends BaseActivity {
	@Bind(R.id.tv_title_back)
	TextView tvTitleBack;
	@Bind(R.id.tv_title_name)
	TextView tvTitleName;
	@Bind(R.id.tv_title_more)
	TextView tvTitleMore;
	@Bind(R.id.listview)
	ListView listview;

	/**
	 * Created from the first successful response; any later response only swaps its data and
	 * refreshes.
	 */
	ReportCategoryListAdapter adapter;

	@Override
	public int setUpView() {
		return R.layout.activity_report_category;
	}

	@Override
	public void initView() {
		tvTitleName.setText(getResources().getString(R.string.report));
		tvTitleMore.setVisibility(View.GONE);
	}

	@Override
	public void setUpData(Bundle savedInstanceState) {
		api.report_getReportCategoryList(new API.ResponseListener() {

			@Override
			public void onResponse(Result result) {
				if (result.code == 0) {
					// The data is parsed as a JSON array of categories; the casts below need the
					// parsed list to be an ArrayList.
					List<ReportCategoryModel> list = JSON.parseArray(result.data, ReportCategoryModel.class);
					if (adapter == null) {
						adapter = new ReportCategoryListAdapter(mContext, (ArrayList<ReportCategoryModel>) list);
						listview.setAdapter(adapter);
					} else {
						adapter.setData((ArrayList<ReportCategoryModel>) list);
						adapter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public void onErrorResponse(String msg) {
				// Errors are shown as a toast with the given message, while a non-zero code in
				// onResponse shows nothing.
				makeToast(msg);
			}
		}).showDialog(ReportCategoryActivity.this, getResources().getString(R.string.requesting));
		
		// The click listener is attached right after the request is sent, before any data arrives.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ReportCategoryModel categoryModel = (ReportCategoryModel) parent.getAdapter().getItem(position);
				Intent intent = new Intent();
				// ReportActivity reads this model back from the "category" extra to title its
				// screen and to request that category's reports.
				intent.putExtra("category", categoryModel);
				ToActivity(intent, ReportActivity.class, false);
				
			}
		});
	}

}
