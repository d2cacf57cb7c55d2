/*
 * Loads one page of the user's task items through the API and feeds it to the paging list logic of
 * BaseListPagePresenter, then tells the attached view whether loading worked. fetchData uses the
 * inherited page and pageSize and parses the JSON reply into TaskItemListModel. It then copies
 * that model's page info and item list into a ResultPageModel for updateListView. The view arrives
 * separately through setIBaseView. Until it is set, the list still updates, but no success or
 * failure view is shown.
 */
package com.torvarel.task.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.torvarel.appbase.model.ResultPageModel;
import com.torvarel.appbase.presenter.BaseListPagePresenter;
import com.torvarel.appbase.presenter.IBaseView;
import com.torvarel.task.model.TaskItemListModel;
import com.torvarel.task.view.ITaskListView;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;

public class MyTaskPresenter extends BaseListPagePresenter {

    /**
     * Set only by setIBaseView, and every use checks it for null first.
     */
    ITaskListView taskListView;

    public MyTaskPresenter(Context mContext, API api, Object... requestParams) {
        super(mContext, api, requestParams);
    }

    @Override
    public void setIBaseView(IBaseView view) {
        // The cast throws ClassCastException if the view does not implement ITaskListView.
        taskListView = (ITaskListView) view;
    }

    @Override
    public void fetchData() {
        api.task_getTaskItemList(page, pageSize, new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                if (result.code == result.OK) {
                    TaskItemListModel taskItemListModel = JSONObject.parseObject(result.data, TaskItemListModel.class);
                    ResultPageModel resultPageModel = new ResultPageModel();
                    resultPageModel.pageInfo = taskItemListModel.pageInfo;
                    resultPageModel.resultData = taskItemListModel.taskItemList;
                    updateListView(resultPageModel);
                    if (taskListView != null) {
                        taskListView.showTaskLoadSuccessView();
                    }
                } else if (taskListView != null) {
                    taskListView.showTaskLoadFailedView();
                }
            }

            @Override
            public void onErrorResponse(String error) {
                if (taskListView != null) {
                    taskListView.showTaskLoadFailedView();
                }
            }
        });
    }
}
