/*
 * Contract for a presenter that pages a DragListView with LoadResultModel results. Unlike the page
 * variant, it has no reLoadData or setIBaseView method.
 */
package com.torvarel.appbase.presenter;

import com.torvarel.appbase.DefaultBaseAdapter;
import com.torvarel.appbase.model.LoadResultModel;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

public interface IDragListViewPresenter {

    void onUpdate();

    void setAdapter(Class<? extends DefaultBaseAdapter> clazz);

    void setListView(DragListView dragListView);

    void setViews(Object... views);

    /**
     * 获取数据,子classs需要重写
     */
    void fetchData();

    /**
     * 更新页面，和数据
     */
    void updateListView(LoadResultModel resultModel);
}
