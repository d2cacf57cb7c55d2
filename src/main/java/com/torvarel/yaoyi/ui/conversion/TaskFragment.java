/*
 * Lists task messages by filling in the hooks of MessageFlowBaseFragment: the shared conversation
 * layout, the bound list view, TaskAdapter and the TaskTemplateYaoyi template class. setUpData
 * hands the intent's entry to the base class before the first updateListView call, then reports
 * the "messageTask" tag to StatisticsManager.
 */
package com.torvarel.yaoyi.ui.conversion;

import android.os.Bundle;

import butterknife.Bind;

import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.TaskAdapter;
import com.torvarel.yaoyi.model.TaskTemplateYaoyi;
import com.torvarel.yaoyi.model.YaoyiBaseTemplate;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

/**
 * 任务消息
 */
public class TaskFragment extends MessageFlowBaseFragment {

	@Bind(R.id.listView)
	DragListView listView;

	public static TaskFragment newInstance() {
		TaskFragment fragment = new TaskFragment();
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
		setAdapter(TaskAdapter.class);
		// 初始化数据
		updateListView();
		
		StatisticsManager.onResume(mActivity, "messageTask", "", "");
	}

	@Override
	public Class<? extends YaoyiBaseTemplate> injectClass() {
		return TaskTemplateYaoyi.class;
	}
	
}
