/*
 * Collects an organisation, one or more jobs and a real name, and posts them as a binding request.
 * Choosing an organ or jobs opens AddBindChooseActivity for a result, and onActivityResult stores
 * organId and roleIds. submit checks those fields and the name, then getParameters turns them into
 * the JSON body. On success the screen either opens LoginActivity with the registration phone and
 * password, when started from registration, or broadcasts a bind-state change and closes.
 */
package com.torvarel.yaoyi.ui.bind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.Job;
import com.torvarel.yaoyi.model.LocationInfo;
import com.torvarel.yaoyi.model.OrganBindInfo;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyi.ui.login.LoginActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 机构用户绑定：选择机构和岗位，填写姓名，提交绑定申请（由机构审核）
 */
public class AddBindActivity extends BaseActivity {

	/**
	 * These request codes tell the two picker results apart in onActivityResult.
	 */
	static final int REQ_CODE_ORGAN = 1;
	static final int REQ_CODE_JOB = 2;

	TextView tvTitleName;
	TextView tvOrganName;
	TextView tvChoosePosition;
	EditText edtRealName;
	Button btnSubmit;

	String organId;
	/**
	 * Sent unchanged to both pickers; nothing in this class assigns it again.
	 */
	int organTypeId = 1;
	/**
	 * Job ids from the last non-empty job pick, which replaces the whole list; submit refuses to
	 * run while it is empty.
	 */
	List<String> roleIds = new ArrayList<>();
	boolean isFromRegister;
	ArrayList<OrganBindInfo> bindOrganList;

	@Override
	public int setUpView() {
		return R.layout.activity_add_bind;
	}

	/**
	 * Does not call super.initView, so BaseActivity's setTitleText hook does not run here; the
	 * title is set directly instead.
	 */
	@Override
	public void initView() {
		tvTitleName = (TextView) findViewById(R.id.tv_title_name);
		tvOrganName = (TextView) findViewById(R.id.tv_organ_name);
		tvChoosePosition = (TextView) findViewById(R.id.tv_choose_position);
		edtRealName = (EditText) findViewById(R.id.edt_real_name);
		btnSubmit = (Button) findViewById(R.id.btn_submit);
		tvTitleName.setText(R.string.text_build_new_organ);
		findViewById(R.id.tv_title_more).setVisibility(View.INVISIBLE);
		findViewById(R.id.layout_choose_organ).setOnClickListener(this);
		findViewById(R.id.layout_choose_position).setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
	}

	@Override
	public void setUpData(Bundle savedInstanceState) {
		isFromRegister = getIntent().getBooleanExtra("isFromRegister", false);
		// Forwarded to the organ picker as is; it is null when the starting intent lacks the
		// extra.
		bindOrganList = getIntent().getParcelableArrayListExtra("bindOrganList");
		String bindName = AppUtil.getRealName();
		// A bound user with a known name keeps that name: the field is filled in and locked.
		if (AppUtil.isUserBinded() && StringUtil.isNotEmpty(bindName)) {
			edtRealName.setText(bindName);
			edtRealName.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_choose_organ: {
				Intent intent = new Intent();
				intent.putExtra("title", getString(R.string.organ));
				intent.putExtra("type", AddBindChooseActivity.TYPE_ORGLIST);
				intent.putExtra("organTypeId", organTypeId);
				intent.putExtra("locationInfo", new LocationInfo());
				intent.putExtra("bindOrganList", bindOrganList);
				ToActivityForResult(intent, AddBindChooseActivity.class, REQ_CODE_ORGAN);
				break;
			}
			case R.id.layout_choose_position: {
				Intent intent = new Intent();
				intent.putExtra("title", getString(R.string.job));
				intent.putExtra("organTypeId", organTypeId);
				intent.putExtra("type", AddBindChooseActivity.TYPE_JOBS);
				ToActivityForResult(intent, AddBindChooseActivity.class, REQ_CODE_JOB);
				break;
			}
			case R.id.btn_submit:
				submit();
				break;
			default:
				super.onClick(v);
				break;
		}
	}

	private void submit() {
		// Checks run in the order organ, name, jobs; the first one that fails shows its toast and
		// stops the submit.
		if (StringUtil.isEmpty(organId)) {
			makeToast(getString(R.string.text_please_enter_organ_name));
			return;
		}
		if (StringUtil.isEmpty(edtRealName.getText().toString().trim())) {
			makeToast(getString(R.string.text_please_input_real_name));
			return;
		}
		if (roleIds.isEmpty()) {
			makeToast(getString(R.string.text_please_input_job));
			return;
		}
		// Disabling the button stops repeat submits while the request is in flight; both callbacks
		// enable it again.
		btnSubmit.setEnabled(false);
		showProgressDialog(R.string.submitting);
		api.bind_submitBindingRequest(getParameters(), new API.ResponseListener() {
			@Override
			public void onResponse(Result result) {
				dismissDialog();
				btnSubmit.setEnabled(true);
				makeToast(result.message);
				if (result.code == Result.OK) {
					// Only a code of Result.OK leads on to the next screen; any other code just
					// shows the server message and leaves the form as it is.
					if (isFromRegister) {
						Intent intent = new Intent();
						intent.putExtra("phone", AppUtil.getRegisterPhone());
						intent.putExtra("password", AppUtil.getRegisterPassword());
						ToActivity(intent, LoginActivity.class, true);
					} else {
						Intent intent = new Intent();
						// Announces the change under this action before the screen closes.
						intent.setAction("yaoyi_broadcast_action_bind_state_change");
						sendBroadcast(intent);
						finish();
					}
				}
			}

			@Override
			public void onErrorResponse(String error) {
				dismissDialog();
				btnSubmit.setEnabled(true);
				makeToast(error);
			}
		});
	}

	/**
	 * Builds a body shaped like
	 * {"location":{..,"description":""},"organizationId":"7","realName":"Name","roleIds":["3","5"]},
	 * with the name trimmed the same way submit checked it.
	 */
	private String getParameters() {
		JSONObject jsonRequest = new JSONObject();
		LocationInfo locationInfo = new LocationInfo();
		locationInfo.description = "";
		jsonRequest.put("location", locationInfo);
		jsonRequest.put("organizationId", organId);
		jsonRequest.put("realName", edtRealName.getText().toString().trim());
		JSONArray jsonArray = new JSONArray();
		jsonArray.addAll(roleIds);
		jsonRequest.put("roleIds", jsonArray);
		return jsonRequest.toString();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data is null when the picker closes without returning an intent, for example on back;
		// the earlier choices then stay.
		if (data == null) {
			return;
		}
		// AddBindChooseActivity answers with result code 1 for an organ and 2 for jobs.
		if (requestCode == REQ_CODE_ORGAN && resultCode == AddBindChooseActivity.TYPE_ORGLIST) {
			organId = data.getStringExtra("organId");
			tvOrganName.setText(data.getStringExtra("organName"));
		} else if (requestCode == REQ_CODE_JOB && resultCode == AddBindChooseActivity.TYPE_JOBS) {
			ArrayList<Job> jobs = data.getParcelableArrayListExtra("jobs");
			if (jobs != null && !jobs.isEmpty()) {
				StringBuilder names = new StringBuilder();
				// The list is cleared only once a non-empty pick has arrived, so an empty pick
				// keeps the previous jobs.
				roleIds.clear();
				for (Job job : jobs) {
					// Names are joined with a trailing space, so jobs "A" and "B" show as "A B ".
					names.append(job.name).append(" ");
					roleIds.add(job.id);
				}
				tvChoosePosition.setText(names.toString());
			}
		}
	}
}
