/*
 * Contract between a screen and a paging list presenter, which receives the list view, the extra
 * views and the adapter class, fetches pages and applies each result.
 */
package com.torvarel.qrcodescan.presenter;

import com.torvarel.appbase.DefaultBaseAdapter;
import com.torvarel.qrcodescan.model.LoadResultModel;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

public interface IDragListViewPresenter {

    void setListView(DragListView listView);

    void setViews(Object... views);

    void fetchData();

    void updateListView(LoadResultModel model);

    void setAdapter(Class<? extends DefaultBaseAdapter> clazz);

    void onUpdate();
}
