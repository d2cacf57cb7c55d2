/*
 * Base list fragment that loads the structure levels of one message-flow entry into a
 * DragListView. A subclass sets the entry, the list view and an adapter class, then calls
 * refreshListView. Each call fetches levels for the entry's level id from MessageFlowManager,
 * appends them to the shared mDatas list, builds the adapter by reflection on first use, advances
 * the page counter and notifies an optional finish listener. reloadData resets the page and the
 * list before fetching again; onUpdate, the fold-sync broadcast and load-more all lead into these
 * two methods.
 */
package com.torvarel.yaoyi.ui.conversion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.torvarel.messageflow.MessageFlowManager;
import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflow.db.dao.StructureLevel;
import com.torvarel.messageflow.model.StructureLevelListResult;
import com.torvarel.yaoyi.adapter.YaoyiBaseAdapter;
import com.torvarel.yaoyi.ui.BaseFragment;
import com.torvarel.yaoyibaseLib.util.LogUtil;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class MessageFoldBaseFragment extends BaseFragment {
    private static final String TAG = "MessageFoldBaseFragment";

    DragListView mListView;
    YaoyiBaseAdapter adapter = null;
    /**
     * Adapter class instantiated by reflection in refreshListView; it needs a public (Context,
     * List) constructor, or no adapter is created.
     */
    Class<? extends YaoyiBaseAdapter> clazz;

    MessageFlowEntry messageFlowEntry;
    /**
     * One list is shared with the adapter through its constructor and setData, so clearing or
     * appending here changes what the adapter shows at the next notify.
     */
    private List<StructureLevel> mDatas = new ArrayList<>();
    /**
     * Page counter starting at 1; refreshListView increments it after each load and turns
     * load-more off once it passes totalPage.
     */
    private int page = 1;
    private int pageSize = 15;
    LoadDataFinishListener loadDataFinishListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on the fragment's context here and unregistered in onDestroyView.
        mMyReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("yaoyi_broadcast_action_syn_message_fold_no_completed");
        getContext().registerReceiver(mMyReceiver, filter);
    }

    /**
     * Returns 0; the concrete fragments supply their own layouts.
     */
    @Override
    public int setUpView() {
        return 0;
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {

    }

    MyReceiver mMyReceiver;
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String str = intent.getAction();
            // With the constant first, a null action just fails the test.
            if("yaoyi_broadcast_action_syn_message_fold_no_completed".equals(str)){
                reloadData();
            }
        }
    };

    public void onUpdate() {
        reloadData();
    }

    public void setAdapter(Class<? extends YaoyiBaseAdapter> clazz){
        this.clazz = clazz;
    }

    /**
     * Pull-to-refresh is switched off, so only the load-more callback does work; it calls
     * refreshListView for the next fetch.
     */
    public void setListView(DragListView mListView) {
        this.mListView = mListView;
        this.mListView.setListener(new DragListView.IDragListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                refreshListView();
            }
        });
        this.mListView.setPullRefreshEnable(false);
    }

    public void setMessageFlowEntry(MessageFlowEntry messageFlowEntry) {
        this.messageFlowEntry = messageFlowEntry;
    }

    public void refreshListView(){
        // messageFlowEntry and mListView must be set before this runs; the fetch is passed only
        // the level id and runs on the calling thread.
        StructureLevelListResult sl = MessageFlowManager.getInstance().loadStructureLevelList(messageFlowEntry.getLevelId());

        int totalPage = sl.totalPage;
        // A totalPage of 0 empties the list and stops load-more, then whatever the result holds is
        // still appended.
        if (totalPage == 0){
            mDatas.clear();
            mListView.setPullLoadEnable(false);
        }
        // The store gives the levels newest first, so the first row (opened by a push's order
        // jump) is the latest one.
        mDatas.addAll(sl.structureLevelList);
        // The adapter is built on the first call that has a class set. Each reflection failure is
        // only logged, which leaves adapter null and the list without an adapter until a later
        // call succeeds.
        if (adapter == null && clazz != null){
            try {
                adapter = clazz.getConstructor(Context.class, List.class).newInstance(mActivity, mDatas);
            } catch (java.lang.InstantiationException e) {
                LogUtil.i(TAG, "refreshListView InstantiationException "+e);
            } catch (IllegalAccessException e) {
                LogUtil.i(TAG, "refreshListView IllegalAccessException "+e);
            } catch (InvocationTargetException e) {
                LogUtil.i(TAG, "refreshListView InvocationTargetException "+e);
            } catch (NoSuchMethodException e) {
                LogUtil.i(TAG, "refreshListView NoSuchMethodException "+e);
            }
            if (adapter != null){
                adapter.setData(mDatas);
                mListView.setAdapter(adapter);
            }
        }else{
            // Later loads pass the same list again and notify, so the view redraws from mDatas.
            if (adapter != null){
                adapter.setData(mDatas);
                adapter.notifyDataSetChanged();
            }
        }

        // Example: with totalPage 2, the first call moves page to 2 and load-more stays on; the
        // second moves it to 3 and turns load-more off.
        page ++;
        if (page > totalPage){
            mListView.setPullLoadEnable(false);
        }
        mListView.stopLoadMore();

        // The listener gets the live mDatas list itself.
        if (loadDataFinishListener != null)
            loadDataFinishListener.loadFinish(mDatas);
    }

    public void reloadData(){
        // Resetting the page and clearing the list makes the following load replace the rows
        // instead of appending; the notify clears the view before the fetch.
        page = 1;
        mDatas.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        refreshListView();
    }

    public interface LoadDataFinishListener {
        void loadFinish(List<StructureLevel> structureLevelList);
    }

    @Override
    public void onDestroyView() {
        // The listener is dropped first, so no later refreshListView call reaches the subclass
        // callback.
        unRegisterLoadDataFinishListener();
        if (mMyReceiver != null)
            getContext().unregisterReceiver(mMyReceiver);
        super.onDestroyView();
    }

    public void registerLoadDataFinishListener(LoadDataFinishListener loadDataFinishListener) {
        this.loadDataFinishListener = loadDataFinishListener;
    }

    public void unRegisterLoadDataFinishListener() {
        this.loadDataFinishListener = null;
    }
}
