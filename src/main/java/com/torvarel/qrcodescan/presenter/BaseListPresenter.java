/*
 * Pages list results into a DragListView. The list's load-more callback calls fetchData, which a
 * subclass implements to request page number page and pass the reply to updateListView.
 * updateListView appends rows to mDatas, builds the adapter by reflection on the first result and
 * refreshes it afterwards. It then advances page and turns load-more off once the last page is in.
 * reloadData starts over from the first page with no rows.
 */
package com.torvarel.qrcodescan.presenter;

import android.content.Context;

import com.torvarel.appbase.DefaultBaseAdapter;
import com.torvarel.qrcodescan.model.BaseModel;
import com.torvarel.qrcodescan.model.LoadResultModel;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class BaseListPresenter implements IDragListViewPresenter {

    Context mContext;
    LoadResultModel loadResultModel;
    /**
     * Rows from all pages fetched so far; the adapter is built over this same list and is later
     * handed it again through setData.
     */
    List<BaseModel> mDatas = new ArrayList<>();
    API api;
    Object[] requestParams;
    Object[] views;
    /**
     * The 1-based number of the next page to request; it advances only in updateListView.
     */
    int page = 1;
    int pageSize = 10;
    DragListView mListView;
    DefaultBaseAdapter adapter;
    Class<? extends DefaultBaseAdapter> clazz;

    public BaseListPresenter(Context context, API api, Object... params) {
        this.mContext = context;
        this.api = api;
        this.requestParams = params;
    }

    @Override
    public void onUpdate() {
        reloadData();
    }

    @Override
    public void setAdapter(Class<? extends DefaultBaseAdapter> clazz) {
        this.clazz = clazz;
    }

    @Override
    public void setListView(DragListView listView) {
        mListView = listView;
        // Only load-more is handled here; pull-to-refresh does nothing.
        mListView.setListener(new DragListView.IDragListViewListener() {
            @Override
            public void onRefresh() {
            }
            @Override
            public void onLoadMore() {
                fetchData();
            }
        });
    }

    @Override
    public void setViews(Object... views) {
        this.views = views;
    }

    @Override
    public void fetchData() {
    }

    @Override
    public void updateListView(LoadResultModel resultModel) {
        if (resultModel != null) {
            int totalPage = resultModel.totalPage;
            // A single-page result replaces the rows instead of adding to them, and load-more is
            // turned off.
            if (totalPage <= 1) {
                mDatas.clear();
                mListView.setPullLoadEnable(false);
            }else {
                mListView.setPullLoadEnable(true);
            }
            mDatas.addAll(resultModel.resultData);
            // clazz needs a public (Context, List) constructor.
            if (adapter == null && clazz != null) {
                try {
                    Constructor constructor = clazz.getConstructor(Context.class, List.class);
                    adapter = (DefaultBaseAdapter) constructor.newInstance(mContext, mDatas);
                } catch (InvocationTargetException e) {
                    // The constructor's own exception is unwrapped so that it, and not the
                    // reflection wrapper, becomes the cause.
                    throw new IllegalStateException("Cannot create adapter " + clazz.getName(), e.getCause());
                } catch (InstantiationException | IllegalAccessException | NoSuchMethodException e) {
                    throw new IllegalStateException("Cannot create adapter " + clazz.getName(), e);
                }
                if (adapter != null)
                    mListView.setAdapter(adapter);
            }else {
                // 更新adapter.
                adapter.setData(mDatas);
                adapter.notifyDataSetChanged();
            }
            // For example, with totalPage 3, page goes from 1 to 2, then 2 to 3, then 3 to 4, and
            // only the third result turns load-more off.
            page++;
            if (page > totalPage)
                mListView.setPullLoadEnable(false);
            mListView.stopLoadMore();
        }
    }

    /**
     * Paging restarts at page 1 with no rows; updateListView then does nothing if loadResultModel
     * is null.
     */
    public void reloadData() {
        this.page = 1;
        mDatas.clear();
        updateListView(loadResultModel);
    }

}
