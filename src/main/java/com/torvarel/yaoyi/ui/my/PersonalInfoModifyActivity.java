/*
 * Edits either the user's real name or sex, as picked by the launching intent's type extra, and
 * hands the values back to the caller. setTitleText hides the unused input and pre-fills both
 * inputs from the extras. saveMsg runs from the title's right-hand view, packs the values into the
 * result and finishes.
 */
package com.torvarel.yaoyi.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.ui.BaseActivity;

/**
 * 个人信息内容修改界面
 */
public class PersonalInfoModifyActivity extends BaseActivity {
	
	@Bind(R.id.tv_title_name)
	TextView tvTitleName;
	
	@Bind(R.id.tv_title_more)
	TextView tvTitleMore;
	
	@Bind(R.id.edt_real_name)
	EditText edtRealName;
	
	@Bind(R.id.radio_group)
	RadioGroup radioGroup;

	@Override
	public int setUpView() {
		return R.layout.activity_personal_info_modify;
	}

	@Override
	public void setUpData(Bundle savedInstanceState) {
		
	}

	@Override
	public void setTitleText() {
		
		// type 0 edits the real name, anything else edits the sex
		int flag = getIntent().getIntExtra("type", -1);
		if (flag == 0) {
			radioGroup.setVisibility(View.GONE);
			tvTitleName.setText(getResources().getString(R.string.text_enter_name));
		} else {
			edtRealName.setVisibility(View.GONE);
			tvTitleName.setText(getResources().getString(R.string.text_choose_sex));
		}
		// Both inputs are pre-filled whatever the type, so the hidden one still carries its
		// incoming value. Sex 1 checks man, 2 checks woman, and any other value leaves no button
		// checked.
		String realName = getIntent().getStringExtra("realName");
		int sex = getIntent().getIntExtra("sex", 0);
		if (1 == sex) {
			radioGroup.check(R.id.radio_btn_man);
		} else if (2 == sex) {
			radioGroup.check(R.id.radio_btn_woman);
		}
		edtRealName.setText(realName);
		
		tvTitleMore.setCompoundDrawables(null, null, null, null);
		tvTitleMore.setText(getResources().getString(R.string.save));
		
	}
	
	@OnClick(R.id.tv_title_more)
	void saveMsg() {
		Intent mIntent = new Intent();
		mIntent.putExtra("realName", edtRealName.getText().toString().trim());
		// realName is always sent, trimmed. Sex goes in as "m" or "w" only when a button is
		// checked.
		switch (radioGroup.getCheckedRadioButtonId()) {
		case R.id.radio_btn_man:
			mIntent.putExtra("sex", "m");
			break;
		case R.id.radio_btn_woman:
			mIntent.putExtra("sex", "w");
			break;
		default:
			break;
		}

		// Result code 2 is used for both edit types.
		setResult(2, mIntent);
		finish();
	}

}
