/*
 * Contract for a presenter that pages a ListView with ResultPageModel results. Views and the
 * adapter class are supplied before loading, fetchData loads a page, updateListView applies it,
 * and reLoadData starts again from the beginning.
 */
package com.torvarel.appbase.presenter;

import android.widget.ListView;

import com.torvarel.appbase.DefaultBaseAdapter;
import com.torvarel.appbase.model.ResultPageModel;

public interface IDragListViewPagePresenter {

    void onUpdate();

    void setAdapter(Class<? extends DefaultBaseAdapter> clazz);

    void setListView(ListView dragListView);

    void setIBaseView(IBaseView iBaseView);

    void setViews(Object... views);

    /**
     * 获取数据,子classs需要重写
     */
    void fetchData();

    /**
     * 更新页面，和数据
     */
    void updateListView(ResultPageModel resultPageModel);

    /**
     * 重新加载数据
     */
    void reLoadData();

}
