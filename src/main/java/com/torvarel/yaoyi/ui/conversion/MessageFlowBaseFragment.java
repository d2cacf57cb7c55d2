/*
 * Pages a conversation's messages into a list for its subclasses, which set the entry, a drag list
 * view and an adapter class and name the template type to read. updateListView fetches the next
 * page, appends it to one shared list and shows it through an adapter built by reflection.
 * Load-more calls it again, and onUpdate restarts from page 1 through reloadData. The page
 * counter, the data list and the adapter persist across calls.
 */
package com.torvarel.yaoyi.ui.conversion;

import android.content.Context;
import android.os.Bundle;

import com.torvarel.messageflow.MessageFlowManager;
import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflow.db.dao.StructureLevel;
import com.torvarel.messageflow.model.MessageListResult;
import com.torvarel.tools.L;
import com.torvarel.yaoyi.adapter.YaoyiBaseAdapter;
import com.torvarel.yaoyi.model.YaoyiBaseTemplate;
import com.torvarel.yaoyi.ui.BaseFragment;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public abstract class MessageFlowBaseFragment extends BaseFragment {

    YaoyiBaseAdapter adapter = null;
    DragListView mListView;
    MessageFlowEntry messageFlowEntry;
    StructureLevel structureLevel;

    Class<? extends YaoyiBaseAdapter> clazz;

    /**
     * One list that is handed to the adapter's constructor and is then cleared and refilled in
     * place, so the adapter keeps seeing the current data.
     */
    private List<YaoyiBaseTemplate> mDatas = new ArrayList<>();

    private int page = 1;
    /**
     * Pages are 1-based and hold up to 15 messages; page is the next page to fetch.
     */
    private int pageSize = 15;

    @Override
    public int setUpView() {
        return 0;
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
    }

    public void onUpdate() {
        reloadData();
    }

    public void setAdapter(Class<? extends YaoyiBaseAdapter> clazz) {
        this.clazz = clazz;
    }

    public void setListView(DragListView listView) {
        mListView = listView;
        mListView.setListener(new DragListView.IDragListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                updateListView();
            }
        });
        // Pull-to-refresh is off, so onRefresh stays empty and only load-more pulls in data.
        mListView.setPullRefreshEnable(false);
    }

    public void setMessageFlowEntry(MessageFlowEntry messageFlowEntry) {
        this.messageFlowEntry = messageFlowEntry;
    }

    public abstract Class<? extends YaoyiBaseTemplate> injectClass();

    public void setStructureLevel(StructureLevel structureLevel) {
        this.structureLevel = structureLevel;
    }

    public void updateListView() {
        String conversationId;
        if (structureLevel == null) {
            conversationId = messageFlowEntry.getLevelId();
        } else {
            conversationId = structureLevel.getLevelId();
        }
        L.d("jdoe", "get data :messageFlowEntry:" + messageFlowEntry + " / conversationId=:" + conversationId);
        MessageListResult orderListResult = MessageFlowManager.getInstance().loadMessageListByPage(messageFlowEntry.getLevelId(), conversationId, page, pageSize, injectClass());
        int totalPage = orderListResult.totalPage;
        // With one page or none, the list is cleared before the add below, so its contents are
        // exactly that page.
        if (totalPage <= 1) {
            mDatas.clear();
            mListView.setPullLoadEnable(false);
        } else {
            mListView.setPullLoadEnable(true);
        }
        L.d("jdoe", "get data : totalPage=" + totalPage);
        mDatas.addAll(orderListResult.messageList);
        L.d("jdoe", "get data : mDatas=" + mDatas);
        if (adapter == null && clazz != null) {
            try {
                // The adapter class needs a public (Context, List) constructor. Any reflection
                // failure is printed and leaves adapter null, so the next call tries again.
                adapter = clazz.getConstructor(Context.class, List.class).newInstance(mActivity, mDatas);
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            if (adapter != null) {
                mListView.setAdapter(adapter);
            }
        } else {
            adapter.setData(mDatas);
            adapter.notifyDataSetChanged();
        }
        // Example with totalPage 3: three calls fetch pages 1, 2 and 3, page ends at 4, load-more
        // is switched off after the third, and up to 45 messages are kept.
        page++;
        if (page > totalPage) {
            mListView.setPullLoadEnable(false);
        }
        mListView.stopLoadMore();
    }

    /**
     * 重新刷新
     */
    public void reloadData() {
        // Resetting page before clearing and loading makes the next fetch page 1 again, so the
        // list ends up holding only freshly loaded data.
        page = 1;
        mDatas.clear();
        updateListView();
    }

    public List<YaoyiBaseTemplate> getData() {
        return mDatas;
    }

}
