/*
 * Confirms a successful task submission; TaskSubmitActivity opens it after an OK reply, and its
 * continue button leads back to the award task list.
 */
package com.torvarel.task.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torvarel.appbase.DefaultBaseActivity;
import com.torvarel.task.R;

/**
 * 任务提交成功页面
 */
public class TaskSubmitSuccessActivity extends DefaultBaseActivity {
    TextView tvMakeMoney;

    @Override
    public int setUpView() {
        return R.layout.app_task_activity_submit_task_success;
    }

    @Override
    public void initView() {
        setTitleText(R.string.app_task_text_task_submit_success);
        hideTitleMore();
        tvMakeMoney = (TextView) findViewById(R.id.tv_continue_make_money);
        tvMakeMoney.setOnClickListener(this);
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks on any other view are left to the base class's onClick.
        if (v.getId() == R.id.tv_continue_make_money){
            ToActivity(TaskListActivity.class,  true);
        }
    }
}
