/*
 * Drives a paged DragListView using a LoadResultModel's total page count rather than a hasNext
 * flag. Load-more calls fetchData, which is empty here. Each result handed to updateListView is
 * appended to mDatas, shown through an adapter built reflectively on first use, and advances page.
 * Load-more is switched off once page passes totalPage.
 */
package com.torvarel.appbase.presenter;

import android.content.Context;

import com.torvarel.appbase.DefaultBaseAdapter;
import com.torvarel.appbase.model.BaseModel;
import com.torvarel.appbase.model.LoadResultModel;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class BaseListPresenter implements IDragListViewPresenter {

    public LoadResultModel loadResultModel;
    public List<BaseModel> mDatas = new ArrayList<BaseModel>();
    public int page = 1;
    public int pageSize = 10;
    public Context mContext;
    public DragListView mListView;
    public DefaultBaseAdapter adapter;
    public Class<? extends DefaultBaseAdapter> clazz;
    public Object[] views;
    public API api;
    public Object[] requestParams;

    public BaseListPresenter(Context context, API api, Object... params){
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

    public DefaultBaseAdapter getAdapter(){
        return adapter;
    }

    @Override
    public void setListView(DragListView dragListView) {
        this.mListView = dragListView;
        // Requires a non-null DragListView. onRefresh is left empty, so pull-to-refresh does not
        // reload.
        mListView.setListener(new DragListView.IDragListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                fetchData();
            }
        }) ;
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
        if(resultModel != null){

            int totalPage = resultModel.totalPage;
            // A result with one page or fewer replaces the list instead of adding to it.
            if(totalPage<=1){
                mDatas.clear();
                mListView.setPullLoadEnable(false);
            }else{
                mListView.setPullLoadEnable(true);
            }

            mDatas.addAll(resultModel.resultData);

            if(adapter == null && clazz != null){
                try {
                    adapter = clazz.getConstructor(Context.class,List.class).newInstance(mContext,mDatas);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException("Cannot create adapter " + clazz.getName(), e.getCause());
                } catch (InstantiationException | IllegalAccessException | NoSuchMethodException e) {
                    throw new IllegalStateException("Cannot create adapter " + clazz.getName(), e);
                }

                if(adapter != null){
                    mListView.setAdapter(adapter);
                }
            }else{
                adapter.setData(mDatas);
                adapter.notifyDataSetChanged();
            }

            page ++;
            // Example: with totalPage 3, pages 1 and 2 leave page at 2 and then 3. After page 3 it
            // becomes 4, which exceeds 3, so load-more is disabled.
            if(page > totalPage){
                mListView.setPullLoadEnable(false);
            }

            //数据加载完，将状态设置为刷新完成
            mListView.stopLoadMore();
        }
    }

    public void reloadData(){
        page = 1;
        mDatas.clear();
        // Re-applies the stored loadResultModel. When it is null, updateListView does nothing and
        // the list stays empty.
        updateListView(loadResultModel);
    }
}
