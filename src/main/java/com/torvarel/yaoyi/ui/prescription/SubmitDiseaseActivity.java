/*
 * Shows a patient condition text, pre-filled from the "backDisease" extra, and returns it to the
 * caller when the title's save action is clicked. The bound fields must be set before initView and
 * setUpData use them.
 */
package com.torvarel.yaoyi.ui.prescription;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.util.StringUtil;

public class SubmitDiseaseActivity extends BaseActivity {
	@Bind(R.id.tv_disease)
	TextView tvDisease;
	@Bind(R.id.tv_title_more)
	TextView tvTitleMore;
	@Bind(R.id.tv_title_name)
	TextView tvTitleName;

	@Override
    public int setUpView() {
        return R.layout.activity_submit_disease;
    }

    @Override
    public void initView() {
		tvTitleName.setText(getResources().getString(R.string.title_patient_condition_input));
		tvTitleMore.setCompoundDrawables(null, null, null, null);
		tvTitleMore.setText(getResources().getString(R.string.save));
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
		String backDisease = getIntent().getStringExtra("backDisease");
		// A missing or empty extra leaves the text the layout defines.
		if(StringUtil.isNotEmpty(backDisease)) {
			tvDisease.setText(backDisease);
		}
    }

	@OnClick(R.id.tv_title_more)
	void saveMsg(){
		Intent intent = new Intent();
		// The returned text is trimmed, so surrounding spaces never reach the caller.
		intent.putExtra("disease", tvDisease.getText().toString().trim());
		// Callers must check for result code 2; RESULT_OK is -1, so a check for RESULT_OK would
		// not match this result.
		setResult(2, intent);
		finish();
	}
}
