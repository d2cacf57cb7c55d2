/*
 * Edits one value for PersonalInfoActivity: the intent's type chooses between name entry (0) and
 * gender choice (any other value, including a missing extra, which reads as -1). saveMsg returns
 * the name text plus "m" or "w" with result code 2, then closes.
 */
package com.torvarel.yaoyi.ui.user;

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
 * 真实姓名和性别设置界面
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
    public void initView() {
        int type = getIntent().getIntExtra("type", -1);
        if (type == 0) {// 修改真实姓名
            radioGroup.setVisibility(View.GONE);
            tvTitleName.setText(getResources().getString(R.string.text_enter_name));
        } else {
            edtRealName.setVisibility(View.GONE);
            tvTitleName.setText(getResources().getString(R.string.text_choose_sex));
        }

        // Both prefills run in either mode, so the hidden control still holds a value; in gender
        // mode there is no realName extra, and the editor text ends up empty.
        String realName = getIntent().getStringExtra("realName");
        int sex = getIntent().getIntExtra("sex", 0);
        if (1 == sex) {
            radioGroup.check(R.id.radio_btn_man);
        } else if (2 == sex) {
            radioGroup.check(R.id.radio_btn_woman);
        }
        edtRealName.setText(realName);
        // Removes the more view's icons so it shows only the save text.
        tvTitleMore.setCompoundDrawables(null, null, null, null);
        tvTitleMore.setText(getResources().getString(R.string.save));

    }


    @Override
    public void setUpData(Bundle savedInstanceState) {

    }

    /**
     * 保存真实姓名和性别
     */
    @OnClick(R.id.tv_title_more)
    void saveMsg() {
        Intent intent = new Intent();
        intent.putExtra("realName", edtRealName.getText().toString().trim());
        // When no radio button is checked, as in name mode, no sex extra is added and the caller
        // keeps its gender text.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.radio_btn_man:
                intent.putExtra("sex", "m");
                break;
            case R.id.radio_btn_woman:
                intent.putExtra("sex", "w");
                break;
        }

        // Code 2 is the result code PersonalInfoActivity checks before it applies the values.
        PersonalInfoModifyActivity.this.setResult(2, intent);

        finish();
    }
}
