/*
 * Collects a real name and at least one job role, then submits a direct binding to an organization
 * whose id, account and password arrive as intent extras. The position row opens
 * AddBindChooseActivity with request code 1, and onActivityResult fills roleIds and the position
 * label from the returned jobs. Submit validates the name and roleIds, disables the button, posts
 * the JSON built by getParameters, and on success goes to the login screen when entered from
 * registration or to the main screen otherwise. The button is re-enabled on every response path
 * and in onResume.
 */
package com.torvarel.yaoyi.ui.bind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.Job;
import com.torvarel.yaoyi.model.LocationInfo;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyi.ui.login.LoginActivity;
import com.torvarel.yaoyi.ui.main.MainActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.LogUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**SubmitBindInfoActivity
 * @description 提交绑定信息
 */
public class SubmitBindInfoActivity extends BaseActivity {
	@Bind(R.id.tv_title_name)       TextView tvTitleName;
	@Bind(R.id.tv_title_more)       TextView tvTitleMore;
	@Bind(R.id.edt_real_name)       EditText edtRealName;
	@Bind(R.id.tv_organ_name)       TextView tvOrganName;
	@Bind(R.id.tv_choose_position)        TextView tvChoosePosition;//选择职位
	@Bind(R.id.tv_choose_position_detail) TextView tvChoosePositionDetail;
	@Bind(R.id.btn_submit)          Button   btnSubmit;
	/**
	 * Role ids sent with the request; they are filled only from a job selection result, and
	 * isInputOK rejects submission while the list is empty.
	 */
	List<String> roleIds = new ArrayList<>();
	/**
	 * Sent to the chooser as the organTypeId extra; nothing in this class changes it from 1.
	 */
	int organTypeId = 1;//机构类型

	/**
	 * Serves as both the "type" extra passed to the chooser and the result code that
	 * onActivityResult accepts back.
	 */
	static final int TYPE_JOB = 2;//职位
	private List<Job> jobs;
	/**
	 * Set in setUpData from the "isFromRegister" extra, defaulting to false when the extra is
	 * absent.
	 */
	boolean isFromRegister; //是否是注册进入的

	@Override
	public int setUpView() {
		return R.layout.activity_bind_info;
	}

	@Override
	public void initView() {
		tvTitleMore.setVisibility(View.INVISIBLE);
		tvTitleName.setText(getResources().getString(R.string.text_personal_info));
		String organName = getIntent().getStringExtra("orgName");
		// When the orgName extra is empty or missing, the label keeps whatever text the layout
		// gives it.
		if (StringUtil.isNotEmpty(organName)) {
			tvOrganName.setText(getResources().getString(R.string.text_hello_fast_bind_register, organName));
		}
	}

	@OnClick(R.id.btn_submit)
	void bind() {
		if (isInputOK()) {
			// The button is disabled before the request so further taps do nothing while it is
			// pending; each callback branch enables it again.
			btnSubmit.setEnabled(false);
			API.getInstance(this).bind_directlyBindOrganization(getParameters(), new API.ResponseListener() {
				@Override
				public void onResponse(Result result) {
					if (result.code == result.OK) {
						LogUtil.i(getTag(), getResources().getString(R.string.text_terminal_fast_bind) + result.message);
						if (isFromRegister) { //注册入口进入的，绑定成功跳转到登陆页面
							Intent intent = new Intent();
							intent.putExtra("phone", AppUtil.getRegisterPhone());
							intent.putExtra("password", AppUtil.getRegisterPassword());
							ToActivity(intent, LoginActivity.class, true);
							btnSubmit.setEnabled(true);
							btnSubmit.setClickable(true);
						} else { //跳转到APP主页
							ToActivity(MainActivity.class, true);
							btnSubmit.setEnabled(true);
							btnSubmit.setClickable(true);
						}
					} else {
						btnSubmit.setEnabled(true);
						btnSubmit.setClickable(true);
					}
					// The server message is toasted for both OK and non-OK codes, after any
					// navigation has started.
					makeToast(result.message);
				}

				@Override
				public void onErrorResponse(String error) {
					makeToast(error);
					btnSubmit.setEnabled(true);
					btnSubmit.setClickable(true);
				}
			});
		}
	}

	@OnClick(R.id.layout_choose_position)
	void choosePosition() {
		Intent intent = new Intent();
		intent.putExtra("title", getResources().getString(R.string.job));
		intent.putExtra("organTypeId", organTypeId);
		intent.putExtra("type", TYPE_JOB);
		// Request code 1 is the only code onActivityResult handles.
		ToActivityForResult(intent, AddBindChooseActivity.class, 1);
	}

	private String getParameters() {
		JSONObject jsonRequest = new JSONObject();
		// Account, organization id and password come straight from intent extras, so a missing
		// extra yields a null value here.
		jsonRequest.put("accountTORVAREL", getIntent().getStringExtra("accountTORVAREL"));
		// Location is always sent with an empty description and 0/0 coordinates.
		LocationInfo locationInfo = new LocationInfo();
		locationInfo.description = "";
		locationInfo.latitude = 0;
		locationInfo.longitude = 0;
		jsonRequest.put("location", locationInfo);
		jsonRequest.put("organizationId", getIntent().getStringExtra("orgId"));
		jsonRequest.put("passwordTORVAREL", getIntent().getStringExtra("passwordTORVAREL"));
		jsonRequest.put("realName", edtRealName.getText().toString().trim());
		JSONArray jsonArray = new JSONArray();
		jsonArray.addAll(roleIds);
		jsonRequest.put("roleIds", jsonArray);
		return jsonRequest.toString();
	}

	private boolean isInputOK() {
		boolean isCan;
		// The name is checked before the roles, and only the first failure is toasted; with an
		// empty name and no roles, only the name prompt appears.
		if (StringUtil.isEmpty(edtRealName.getText().toString().trim())) {
			isCan = false;
			makeToast(getResources().getString(R.string.text_please_input_real_name));
		} else if (roleIds == null || roleIds.isEmpty()) {
			isCan = false;
			makeToast(getResources().getString(R.string.text_please_input_job));
		} else {
			isCan = true;
		}
		return isCan;
	}

	@Override
	public void setUpData(Bundle savedInstanceState) {
		isFromRegister = getIntent().getBooleanExtra("isFromRegister",false);
		boolean isBind = AppUtil.isUserBinded();
		String bindName = AppUtil.getRealName();
		// When the user is already bound and a saved real name exists, the name is prefilled and
		// the field is locked.
		if (isBind && StringUtil.isNotEmpty(bindName)) {
			edtRealName.setText(bindName);
			edtRealName.setEnabled(false);
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1:
				// The chooser may return no data, for example when it is cancelled; in that case
				// the current selection is kept.
				if (data != null) {
					switch (resultCode) {
						// Only result code 2 (TYPE_JOB) is processed; any other code is ignored.
						case TYPE_JOB:
							jobs = data.getParcelableArrayListExtra("jobs");
							// An empty or missing list keeps the previous selection, because
							// roleIds is cleared only after this check.
							if (jobs != null && !jobs.isEmpty()) {
								StringBuilder stringBuilder = new StringBuilder();
								// Cleared so that a new pick replaces the earlier roles rather
								// than adding to them.
								roleIds.clear();
								for (Job job : jobs) {
									// Names are joined with a trailing space; jobs A and B give "A
									// B ".
									stringBuilder.append(job.name).append(" ");
									roleIds.add(job.id);
								}
								tvChoosePosition.setText(stringBuilder.toString());
							}
							break;
						default:
							break;
					}
				}
				break;
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Submit is re-enabled each time the screen returns to the foreground, whether or not a
		// request is still pending.
		btnSubmit.setEnabled(true);
	}
}
