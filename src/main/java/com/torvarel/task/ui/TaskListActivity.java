/*
 * Shows the award task list by handing the DragListView to a TaskPresenter built with the API
 * client. The presenter is given the adapter class and then asked to fetch. A statistics event is
 * also recorded under the "makeMoney" key when data setup runs.
 */
package com.torvarel.task.ui;

import android.content.Intent;
import android.os.Bundle;

import com.torvarel.appbase.DefaultBaseActivity;
import com.torvarel.appbase.presenter.IDragListViewPagePresenter;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.task.R;
import com.torvarel.task.adapter.TaskListAdapter;
import com.torvarel.task.presenter.TaskPresenter;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

/**
 * 活动列表页面
 */
public class TaskListActivity extends DefaultBaseActivity {
    DragListView listView;

    IDragListViewPagePresenter taskPresenter;

    @Override
    public int setUpView() {
        return R.layout.app_task_activity_task_list;
    }

    @Override
    public void initView() {
        listView = (DragListView) findViewById(R.id.listView);
        setTitleText(R.string.app_task_text_award_task);
        hideTitleMore();
    }


    @Override
    public void setUpData(Bundle savedInstanceState) {
        // The list view and adapter are set before fetchData, so both are in place when the data
        // arrives.
        taskPresenter = new TaskPresenter(this, API.getInstance(this), 0);
        taskPresenter.setListView(listView);
        taskPresenter.setAdapter(TaskListAdapter.class);
        taskPresenter.fetchData();
        StatisticsManager.onResume(mContext, "makeMoney", "", "");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
