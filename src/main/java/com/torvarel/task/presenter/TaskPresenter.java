/*
 * Loads one page of task definitions and hands it to the paging list logic of
 * BaseListPagePresenter, reporting success or failure to an attached task list view. The first
 * extra constructor argument is passed on every fetch as the first argument of
 * task_getTaskDefineList. The inherited page and pageSize select the page. The reply's JSON
 * becomes a TaskDefineListModel, whose page info and definition list are copied into a
 * ResultPageModel for updateListView.
 */
package com.torvarel.task.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.torvarel.appbase.model.ResultPageModel;
import com.torvarel.appbase.presenter.BaseListPagePresenter;
import com.torvarel.appbase.presenter.IBaseView;
import com.torvarel.task.model.TaskDefineListModel;
import com.torvarel.task.view.ITaskListView;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;

public class TaskPresenter extends BaseListPagePresenter {

    ITaskListView taskListView;

    public TaskPresenter(Context mContext, API api, Object... requestParams) {
        super(mContext, api, requestParams);
    }

    @Override
    public void setIBaseView(IBaseView view) {
        taskListView = (ITaskListView) view;
    }

    @Override
    public void fetchData() {
        // requestParams[0] must be an Integer. With no extra constructor argument this throws
        // ArrayIndexOutOfBoundsException, and with another type it throws ClassCastException.
        api.task_getTaskDefineList((Integer) requestParams[0], page, pageSize, new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                if (result.code == result.OK) {
                    TaskDefineListModel taskDefineListModel = JSONObject.parseObject(result.data,
                            TaskDefineListModel.class);
                    ResultPageModel resultPageModel = new ResultPageModel();
                    resultPageModel.pageInfo = taskDefineListModel.pageInfo;
                    resultPageModel.resultData = taskDefineListModel.taskDefineList;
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
