/*
 * Lists wallet notifications by filling in the hooks of MessageFlowBaseFragment: the shared
 * conversation layout, the bound list view, WalletNotifyAdapter and the WalletTemplateYaoyi
 * template class. Unlike the service and task fragments, its setUpData reports nothing to
 * StatisticsManager.
 */
package com.torvarel.yaoyi.ui.conversion;

import android.os.Bundle;

import butterknife.Bind;

import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.WalletNotifyAdapter;
import com.torvarel.yaoyi.model.WalletTemplateYaoyi;
import com.torvarel.yaoyi.model.YaoyiBaseTemplate;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

/**
 * 钱包通知
 */
public class WalletNotifyFragment extends MessageFlowBaseFragment {

	@Bind(R.id.listView)
	DragListView listView;

	public static WalletNotifyFragment newInstance() {
		WalletNotifyFragment fragment = new WalletNotifyFragment();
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
		setAdapter(WalletNotifyAdapter.class);
		// 初始化数据
		updateListView();
	}

	@Override
	public Class<? extends YaoyiBaseTemplate> injectClass() {
		return WalletTemplateYaoyi.class;
	}
}
