/*
 * Implements every IDragListViewPagePresenter method as a no-op, so it can stand wherever a
 * presenter is required without loading data or touching views. A subclass can override just the
 * methods it needs.
 */
package com.torvarel.appbase.presenter;

import android.widget.ListView;

import com.torvarel.appbase.DefaultBaseAdapter;
import com.torvarel.appbase.model.ResultPageModel;

public class BasePresenter implements IDragListViewPagePresenter {


    @Override
    public void onUpdate() {

    }

    @Override
    public void setAdapter(Class<? extends DefaultBaseAdapter> clazz) {

    }

    @Override
    public void setListView(ListView dragListView) {

    }

    @Override
    public void setIBaseView(IBaseView iBaseView) {

    }

    @Override
    public void setViews(Object... views) {

    }

    @Override
    public void fetchData() {

    }

    @Override
    public void updateListView(ResultPageModel resultPageModel) {

    }

    @Override
    public void reLoadData() {

    }
}
