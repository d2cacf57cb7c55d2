package com.torvarel.task.view;

import com.torvarel.appbase.presenter.IBaseView;

/**
 * The screen of a task list: told whether the list loaded.
 */
public interface ITaskListView extends IBaseView {
    void showTaskLoadSuccessView();

    void showTaskLoadFailedView();
}
