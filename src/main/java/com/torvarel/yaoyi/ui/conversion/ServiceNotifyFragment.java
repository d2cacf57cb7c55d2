/*
 * Lists service notifications by filling in the hooks of MessageFlowBaseFragment: the shared
 * conversation layout, the bound list view, ServiceNotifyAdapter and the
 * ServiceNotifyTemplateYaoyi template class. setUpData hands the intent's entry to the base class
 * before the first updateListView call, then reports the "messageService" tag to
 * StatisticsManager.
 */
package com.torvarel.yaoyi.ui.conversion;

import android.os.Bundle;

import butterknife.Bind;

import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.ServiceNotifyAdapter;
import com.torvarel.yaoyi.model.ServiceNotifyTemplateYaoyi;
import com.torvarel.yaoyi.model.YaoyiBaseTemplate;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

/**
 * 服务通知
 */
public class ServiceNotifyFragment extends MessageFlowBaseFragment {

	@Bind(R.id.listView)
	DragListView listView;

	public static ServiceNotifyFragment newInstance() {
		ServiceNotifyFragment fragment = new ServiceNotifyFragment();
		return fragment;
	}

	@Override
	public int setUpView() {
		return R.layout.fragment_conversation_base_layout;
	}

	@Override
	public void setUpData(Bundle savedInstanceState) {

		// getParcelableExtra returns null when the intent has no "messageFlowEntry" extra; the
		// value goes into the inherited field and also through setMessageFlowEntry.
		messageFlowEntry = (MessageFlowEntry) mActivity.getIntent().getParcelableExtra("messageFlowEntry");
		setMessageFlowEntry(messageFlowEntry);
		setListView(listView);
		setAdapter(ServiceNotifyAdapter.class);
		// 初始化数据
		updateListView();
		
		StatisticsManager.onResume(mActivity, "messageService", "", "");
	}
	
	@Override
	public Class<? extends YaoyiBaseTemplate> injectClass() {
		return ServiceNotifyTemplateYaoyi.class;
	}

}
