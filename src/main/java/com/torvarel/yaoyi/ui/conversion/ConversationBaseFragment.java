/*
 * Shows one conversation's messages in a DragListView, loading them page by page from
 * MessageController. The host must call setConversation, setListView and setAdapter before the
 * first load. updateListView fetches the current page, appends it to mDatas, builds the adapter by
 * reflection on first use and then advances page. A pull to load more calls updateListView again,
 * and onUpdate or reloadData start over from page one.
 */
package com.torvarel.yaoyi.ui.conversion;

import android.content.Context;
import android.os.Bundle;

import com.torvarel.yaoyi.adapter.YaoyiBaseAdapter;
import com.torvarel.yaoyi.model.LoadResultModel;
import com.torvarel.yaoyi.model.YaoyiBaseTemplate;
import com.torvarel.yaoyi.model.dbmodel.Conversion;
import com.torvarel.yaoyi.message.MessageController;
import com.torvarel.yaoyi.ui.BaseFragment;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class ConversationBaseFragment extends BaseFragment{
    YaoyiBaseAdapter adapter = null;
    DragListView mListView;
    /**
     * Shared with the adapter, which is built around this same list and is later given it again
     * through setData.
     */
    private List<YaoyiBaseTemplate> mDatas = new ArrayList<>();
    private int page = 1;
    private int pageSize = 15;
    Conversion conversion;

    /**
     * Adapter type to build; it needs a public constructor taking (Context, List).
     */
    Class<? extends YaoyiBaseAdapter> clazz;

    @Override
    public int setUpView() {
        return  0 ;
    }

    @Override
    public void setUpData(Bundle saveInstanceState) {
    }

    public void onUpdate(){
        reloadData();
    }

    public void setAdapter(Class<? extends YaoyiBaseAdapter> clazz){
        this.clazz = clazz;
    }

    public void setListView(DragListView listView) {
        this.mListView = listView;
        mListView.setListener(new DragListView.IDragListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                updateListView();
            }
        });
        mListView.setPullRefreshEnable(false);
    }

    public void setConversation(Conversion conversion) {
        this.conversion = conversion;
    }

    public void updateListView() {
        LoadResultModel resultModel = MessageController.getInstance()
                .loadConversationDataByPage(page, pageSize, conversion.getConversationId(), conversion.getConversationId(), conversion.getTemplateId());
        int totalPage = resultModel.totalPage;
        // With one page or fewer, earlier items are dropped, so the list holds just this result.
        if(totalPage<=1){
            mDatas.clear();
            mListView.setPullLoadEnable(false);
        }else{
            mListView.setPullLoadEnable(true);
        }
        mDatas.addAll(resultModel.resultData);
        if (adapter == null && clazz!=null) {
            try {
                // If reflection fails, the trace is printed and adapter stays null, so nothing is
                // attached and the next call tries again.
                adapter = clazz.getConstructor(Context.class, List.class).newInstance(
                                                                                        mActivity, mDatas);
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            if(adapter!=null){
                mListView.setAdapter(adapter);
            }
        } else {
            adapter.setData(mDatas);
            adapter.notifyDataSetChanged();
        }
        // Example with totalPage 3 and pageSize 15: calls load pages 1, 2 and 3; after the third,
        // page is 4, which is above 3, so load-more is switched off.
        page = page+1;
        if(page>totalPage){
            mListView.setPullLoadEnable(false);
        }
        mListView.stopLoadMore();
    }

    /**
     * page and mDatas are reset before the load so that page one is not appended to stale items.
     */
    public void reloadData(){
        page = 1;
        mDatas.clear();
        updateListView();
    }

}
