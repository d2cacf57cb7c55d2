/*
 * Drives a paged list view by accumulating loaded models in mDatas, creating the adapter
 * reflectively on the first result, and advancing page after each one. On a DragListView,
 * pull-to-refresh calls reLoadData, which resets to page 1 and calls fetchData, while load-more
 * calls fetchData directly. fetchData is empty here, so results arrive only when an override
 * passes a ResultPageModel to updateListView. The hasNext flag in that result turns load-more on
 * or off.
 */
package com.torvarel.appbase.presenter;

import android.content.Context;
import android.widget.ListView;
import android.widget.Toast;

import com.torvarel.appbase.DefaultBaseActivity;
import com.torvarel.appbase.DefaultBaseAdapter;
import com.torvarel.appbase.model.BaseModel;
import com.torvarel.appbase.model.PageInfo;
import com.torvarel.appbase.model.ResultPageModel;
import com.torvarel.appbase.tools.BaseConstants;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class BaseListPagePresenter implements IDragListViewPagePresenter {

    public ResultPageModel resultPageModel;
    public List<BaseModel> mDatas = new ArrayList<BaseModel>();
    /**
     * The page to request next. It starts at 1 and goes up by one for each result applied in
     * updateListView.
     */
    public int page = 1;
    public int pageSize = BaseConstants.LOAD_PAGE_SIZE;
    public Context mContext;
    public ListView mListView;
    public DefaultBaseAdapter adapter;
    public Class<? extends DefaultBaseAdapter> clazz;
    public Object[] views;
    public API api;
    public Object[] requestParams;

    public BaseListPagePresenter(Context context,API api,Object... params){
        this.mContext = context;
        this.api = api;
        this.requestParams = params;
    }

    @Override
    public void onUpdate() {
        reLoadData();
    }

    @Override
    public void setAdapter(Class<? extends DefaultBaseAdapter> clazz) {
            this.clazz = clazz;
    }

    public DefaultBaseAdapter getAdapter(){
        return adapter;
    }

    @Override
    public void setListView(ListView dragListView) {
        this.mListView = dragListView;
        // A plain ListView gets no listener, so refresh and load-more are never triggered for it
        // here.
        if(mListView instanceof DragListView){
            ((DragListView)mListView).setListener(new DragListView.IDragListViewListener() {
                @Override
                public void onRefresh() {
                    reLoadData();
                }

                @Override
                public void onLoadMore() {
                    fetchData();
                }
            }) ;
        }
    }

    @Override
    public void setIBaseView(IBaseView iBaseView) {

    }

    @Override
    public void setViews(Object... views) {
        this.views = views;
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void updateListView(ResultPageModel resultModel) {
        if(resultModel != null){
            PageInfo pageInfo = resultModel.pageInfo;
            if(mListView instanceof DragListView){
                // Load-more is enabled only while the result reports another page.
                if(pageInfo.hasNext){
                    ((DragListView)mListView).setPullLoadEnable(true);
                }else{
                    ((DragListView)mListView).setPullLoadEnable(false);
                }
            }

            // Appends rather than replaces, so after reLoadData's clear the list rebuilds from
            // page 1.
            mDatas.addAll(resultModel.resultData);

            if(adapter == null && clazz != null){
                try {
                    // Needs a (Context, List) constructor. The adapter shares mDatas, so later
                    // appends reach it.
                    adapter = clazz.getConstructor(Context.class,List.class).newInstance(mContext,mDatas);
                } catch (InvocationTargetException e) {
                    // The cause is unwrapped so that the adapter constructor's own exception is
                    // the one reported.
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

            // Example: after reLoadData, page is 1. Applying that page's result makes it 2, the
            // page a load-more would ask for next.
            page ++;
            //数据加载完，将状态设置为刷新完成
            if(mListView instanceof DragListView){
                ((DragListView)mListView).stopLoadMore();
            }

            // Both stops are called so the list leaves whichever loading state started this load.
            if(mListView instanceof DragListView){
                ((DragListView)mListView).stopRefresh();
            }
        }
    }

    @Override
    public void reLoadData() {
        page = 1;
        mDatas.clear();
        // Notifies the adapter of the cleared list at once, so the view empties before new data
        // arrives.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
        fetchData();
    }

    public void showToast(String msg){
        if(mContext != null){
            if (mContext instanceof DefaultBaseActivity) {
                DefaultBaseActivity activity = (DefaultBaseActivity)mContext;
                // Skips the toast when the activity is finishing.
                if(!activity.isFinishing()){
                    activity.makeToast(msg);
                }
            }else{
                Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
            }
        }
    }
}
