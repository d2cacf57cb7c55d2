/*
 * Implements IDragListViewPagePresenter with empty bodies throughout. Every call, fetchData and
 * reLoadData included, returns without loading data, touching views or keeping state.
 */
package com.torvarel.task.presenter;

import android.widget.ListView;

import com.torvarel.appbase.DefaultBaseAdapter;
import com.torvarel.appbase.model.ResultPageModel;
import com.torvarel.appbase.presenter.IBaseView;
import com.torvarel.appbase.presenter.IDragListViewPagePresenter;

public class TaskDefinePresenter implements IDragListViewPagePresenter {
    @Override
    public void setListView(ListView listView) {

    }

    @Override
    public void setAdapter(Class<? extends DefaultBaseAdapter> cls) {

    }

    @Override
    public void setIBaseView(IBaseView view) {

    }

    @Override
    public void onUpdate() {

    }

    @Override
    public void setViews(Object... requestParams) {

    }

    @Override
    public void fetchData() {

    }

    /**
     * Nothing passed here is kept or shown, so a screen driven by this presenter never gets list
     * updates.
     */
    @Override
    public void updateListView(ResultPageModel resultPageModel) {

    }

    @Override
    public void reLoadData() {

    }
}
