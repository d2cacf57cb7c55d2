/*
 * Shows a conversation of article templates in a drag list view. It takes the entry and structure
 * level from the host activity's intent and hands them, with the list view and adapter class, to
 * the base fragment. It can open the first article straight away, pauses image loading during
 * flings, and records a page-visit statistic for three level ids.
 */
package com.torvarel.yaoyi.ui.conversion;

import android.os.Bundle;
import android.widget.AbsListView;

import butterknife.Bind;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflow.db.dao.StructureLevel;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.ArticleAdapter;
import com.torvarel.yaoyi.model.Article;
import com.torvarel.yaoyi.model.ArticleTemplateYaoyi;
import com.torvarel.yaoyi.model.YaoyiBaseTemplate;
import com.torvarel.yaoyi.utils.ArticleUtil;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

import java.util.List;

public class ArticleFragment extends MessageFlowBaseFragment {
    @Bind(R.id.listView)
    DragListView listView;

    public static ArticleFragment newInstance() {
        ArticleFragment fragment = new ArticleFragment();
        return fragment;
    }

    @Override
    public int setUpView() {
        return R.layout.fragment_conversation_base_layout;
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        // Also stored in the field that the article jump and the statistics check read.
        messageFlowEntry = mActivity.getIntent().getParcelableExtra("messageFlowEntry");
        StructureLevel structureLevel = mActivity.getIntent().getParcelableExtra("structureLevel");
        setMessageFlowEntry(messageFlowEntry);
        setStructureLevel(structureLevel);
        setListView(listView);
        setAdapter(ArticleAdapter.class);
        updateListView();
        boolean needJump2ArticleDetail = mActivity.getIntent().getBooleanExtra("needJump2ArticleDetail", false);
        // With needJump2ArticleDetail set, the article at index 0 of the template at index 0
        // opens. A null or empty template list or article list skips the jump. The first item is
        // cast to ArticleTemplateYaoyi, the class returned by injectClass.
        if(needJump2ArticleDetail){
            List<YaoyiBaseTemplate> data = getData();
            if(data != null && !data.isEmpty()){
                ArticleTemplateYaoyi articleTemplate = (ArticleTemplateYaoyi)getData().get(0);
                List<Article> articles = articleTemplate.articleList;
                if(articles != null && !articles.isEmpty()){
                    Article article = articleTemplate.articleList.get(0);
                    jump2ArticleDetailActivity(article);
                }
            }
        }
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Pauses Fresco's image pipeline while the list flings and resumes it once the
                // list is idle. Touch scrolling leaves the pipeline in whichever state it was.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        Fresco.getImagePipeline().pause();
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

                        Fresco.getImagePipeline().resume();

                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Only these three level ids record a statistics page, one name each; any other id records
        // none.
        if ("msg_article_1".equals(messageFlowEntry.getLevelId())) {
            StatisticsManager.onResume(mActivity, "messageIndustry", "", "");
        } else if ("msg_article_2".equals(messageFlowEntry.getLevelId())) {
            StatisticsManager.onResume(mActivity, "messageWorkerArticles", "", "");
        } else if ("msg_article_6".equals(messageFlowEntry.getLevelId())) {
            StatisticsManager.onResume(mActivity, "messageGoodsRecommend", "", "");
        }
    }

    @Override
    public Class<? extends YaoyiBaseTemplate> injectClass() {
        return ArticleTemplateYaoyi.class;
    }

    /**
     * Passes the entry with the article's title, url, cover image, summary and id, and null as the
     * last argument.
     */
    private void jump2ArticleDetailActivity(Article article) {
        ArticleUtil.jump2ArticleDetail(mActivity, messageFlowEntry, article.title, article.url, article.coverImageUrl, article.summary, article.id, null);
    }
}
