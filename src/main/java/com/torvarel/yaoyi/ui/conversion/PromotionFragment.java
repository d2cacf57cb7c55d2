/*
 * Promotion message list built on MessageFlowBaseFragment. setUpData reads the entry from the
 * activity intent, passes it with the list view and PromotionAdapter to the base class, and loads
 * through updateListView. A scroll listener pauses Fresco image loading while the list flings and
 * resumes it once the list is idle, and the screen is reported to statistics.
 */
package com.torvarel.yaoyi.ui.conversion;

import android.os.Bundle;
import android.widget.AbsListView;

import butterknife.Bind;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.PromotionAdapter;
import com.torvarel.yaoyi.model.PromotionTemplateYaoyi;
import com.torvarel.yaoyi.model.YaoyiBaseTemplate;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

public class PromotionFragment extends MessageFlowBaseFragment {

    @Bind(R.id.listView)
    DragListView listView;

    /**
     * Sets no arguments; the entry comes from the activity intent in setUpData.
     */
    public static PromotionFragment newInstance(){
        PromotionFragment detailActivity = new PromotionFragment();
        return detailActivity;
    }

    @Override
    public int setUpView() {
        return R.layout.fragment_conversation_base_layout;
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        messageFlowEntry = mActivity.getIntent().getParcelableExtra("messageFlowEntry");
        setMessageFlowEntry(messageFlowEntry);
        setListView(listView);
        setAdapter(PromotionAdapter.class);
        updateListView();

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a fling pauses and only idle resumes; a touch scroll leaves the pipeline in
                // whatever state it was in.
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        Fresco.getImagePipeline().resume();
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        Fresco.getImagePipeline().pause();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view,int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        StatisticsManager.onResume(mActivity, "messagePromotion", "", "");
    }

    /**
     * Supplies PromotionTemplateYaoyi as the template model class for this list.
     */
    @Override
    public Class<? extends YaoyiBaseTemplate> injectClass() {
        return PromotionTemplateYaoyi.class;
    }
}
