/*
 * Shows the user's task list. The layout's DragListView is wired to a MyTaskPresenter using
 * MyTaskListAdapter, and the first page is requested once data setup runs.
 */
package com.torvarel.task.ui;

import android.os.Bundle;

import com.torvarel.appbase.DefaultBaseActivity;
import com.torvarel.appbase.presenter.IDragListViewPagePresenter;
import com.torvarel.task.R;
import com.torvarel.task.adapter.MyTaskListAdapter;
import com.torvarel.task.presenter.MyTaskPresenter;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

public class MyTaskListActivity extends DefaultBaseActivity {

    DragListView listView;

    @Override
    public int setUpView() {
        return R.layout.app_task_activity_task_list;
    }

    @Override
    public void initView() {
        listView = (DragListView) findViewById(R.id.listView);
        setTitleText(R.string.app_task_text_my_task);
        hideTitleMore();
    }

    @Override
    public void setUpData(Bundle bundle) {
        // The trailing 0 fills requestParams, which MyTaskPresenter never reads. setIBaseView is
        // not called, so the presenter's success and failure views are never triggered from here.
        IDragListViewPagePresenter presenter = new MyTaskPresenter(this, API.getInstance(this), 0);
        presenter.setListView(listView);
        presenter.setAdapter(MyTaskListAdapter.class);
        presenter.fetchData();
    }
}
