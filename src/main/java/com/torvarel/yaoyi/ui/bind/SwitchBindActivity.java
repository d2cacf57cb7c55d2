/*
 * Lets the user pick one of the organizations passed in bindOrganList, with currentOrgan
 * preselected in SwitchBindAdapter. Confirm compares the adapter's choice with the current
 * organization and, if they differ, makes two requests in order: passport_switchOrgan, then
 * bind_switchDefaultOrganization, which runs only after the first returns OK. When the second
 * succeeds, the activity returns RESULT_OK, broadcasts a switch-success action and finishes; any
 * failure shows a toast and leaves the screen open.
 */
package com.torvarel.yaoyi.ui.bind;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.SwitchBindAdapter;
import com.torvarel.yaoyi.model.OrganBindInfo;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;

import java.util.ArrayList;

public class SwitchBindActivity extends BaseActivity {
	@Bind(R.id.tv_title_name)
	TextView tvTitleName;
	@Bind(R.id.list_result)
	ListView listResult;

	/**
	 * Taken from the intent extra and handed to the adapter as given.
	 */
	ArrayList<OrganBindInfo> bindOrganList;
	public SwitchBindAdapter switchBindAdapter;
	private OrganBindInfo currentOrgan;
	@Override
	public int setUpView() {
		return R.layout.activity_switch_bind;
	}

	@Override
	public void initView() {
			setTitleText(R.string.switch_org);
			hideTitleMore();
	}


	@Override
	public void setUpData(Bundle savedInstanceState) {
		currentOrgan = getIntent().getParcelableExtra("currentOrgan");
		bindOrganList = getIntent().getParcelableArrayListExtra("bindOrganList");
		switchBindAdapter = new SwitchBindAdapter(this, bindOrganList);
		switchBindAdapter.setChooseOrgan(currentOrgan);
		listResult.setAdapter(switchBindAdapter);
		switchBindAdapter.notifyDataSetChanged();
	}

	@OnClick(R.id.tv_confirm)
	void doConfirmAction(){
		// Without a current organization the tap does nothing and the screen stays open.
		if (currentOrgan == null) {
			return;
		}
		// Having no choice, or choosing the current organization, closes the screen without any
		// request and without setting a result.
		if (switchBindAdapter.getChooseOrgan() == null) {
			finish();
			return;
		}
		// The ids are captured as final so the callbacks can pass them to the second request.
		final String currentOrganId = currentOrgan.orgId;
		final String targetOrganId = switchBindAdapter.getChooseOrgan().orgId;
		if (currentOrganId.equals(targetOrganId)) {
			finish();
			return;
		}

		API.getInstance(this).passport_switchOrgan(targetOrganId,
				new API.ResponseListener(){
					@Override
					public void onResponse(Result result) {
						if (result.code == result.OK) {
							switchOrganYaoyi(currentOrganId, targetOrganId);
						}else{
							makeToast(result.message);
						}
					}

					@Override
					public void onErrorResponse(String error) {
						makeToast(error);
					}
				});
	}

	private void switchOrganYaoyi(String currentOrganId, String targetOrganId) {
		API.getInstance(this).bind_switchDefaultOrganization(currentOrganId, targetOrganId,
				new API.ResponseListener() {
					@Override
					public void onResponse(Result result) {
						if (result.code == result.OK) {
							setResult(RESULT_OK);
							sendSwitchBindSuccessBroadCast();
							finish();
						} else {
							makeToast(result.message);
						}
					}

					@Override
					public void onErrorResponse(String error) {
						makeToast(error);
					}
				}).showDialog(this, getResources().getString(R.string.requesting));
	}

	private void sendSwitchBindSuccessBroadCast() {
		Intent intent = new Intent();
		// Receivers must register this exact action string to learn that the switch succeeded.
		intent.setAction("yaoyi_broadcast_action_switch_bind_success");
		sendBroadcast(intent);
	}

}
