/*
 * Writes 16 articles into one conversation, then drives MessageConversionBasePresenter against a
 * recording view to check paging: the first load shows the newest 15, the second the remaining
 * one, and the has-more flag turns false on the last page. Each load finishes asynchronously, so
 * the test waits on the view's recorded state.
 */
package com.torvarel.messageflowservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.torvarel.messageflow.MessageFlowManager;
import com.torvarel.messageflow.MessageFlowTest;
import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflow.model.BaseTemplate;
import com.torvarel.messageflow.model.MessageModel;
import com.torvarel.messageflowservice.component.model.ArticleTemplate;
import com.torvarel.messageflowservice.component.ui.IMessageBaseContract;
import com.torvarel.messageflowservice.component.ui.MessageConversionBasePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubscriptionPresenterTest {

    /** Records what the presenter shows. */
    static class View implements IMessageBaseContract.IMessageConversionBaseView {
        /**
         * Rows accumulate across loads, so the second page is appended after the first.
         */
        final List<BaseTemplate> rows = new ArrayList<>();
        /**
         * Gets one value per showLoadMoreStatus call, so its size counts finished loads.
         */
        final List<Boolean> hasMore = new ArrayList<>();
        boolean loading;

        public void showData(List<BaseTemplate> baseTemplates) { rows.addAll(baseTemplates); }
        public void showLoadMoreStatus(boolean more) { hasMore.add(more); }
        public void toastMsg(int resId) { }
        public void toastMsg(String text) { }
        public void setLoadingIndicator(int resId, boolean active) { loading = active; }
    }

    @Test
    public void conversationLoadsArticlesInPagesOf15UntilTheLastPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MessageFlowManager manager = MessageFlowTest.init(app, "u2");
        List<MessageModel> messages = new ArrayList<>();
        // Minutes 01 to 16 give A16 the newest sentDate and A1 the oldest.
        for (int i = 1; i <= 16; i++) {
            messages.add(MessageFlowTest.model(i, 8, "msg_article_2", String.format("2024-03-01 10:%02d:00", i),
                    MessageFlowTest.article("A" + i), MessageFlowTest.level("msg_article_2", "员工提升", null)));
        }
        manager.WriteMessageList(messages);
        MessageFlowEntry entry = manager.loadMessageFlowEntryList().get(0);
        View view = new View();
        MessageConversionBasePresenter<ArticleTemplate> presenter = new MessageConversionBasePresenter<>(app, null, view);

        presenter.loadData(entry, null, ArticleTemplate.class);
        // Also waiting for loading to be false ensures the indicator was switched off after the
        // page was shown.
        MessageFlowTest.waitFor(() -> view.hasMore.size() == 1 && !view.loading);
        assertEquals(15, view.rows.size());
        // Newest first: the first page runs from A16 down to A2.
        assertEquals("A16", ((ArticleTemplate) view.rows.get(0)).articleList.get(0).title);

        presenter.loadData(entry, null, ArticleTemplate.class);
        MessageFlowTest.waitFor(() -> view.hasMore.size() == 2 && !view.loading);
        // The second call carries on where the first stopped and adds only A1, at index 15.
        assertEquals("A1", ((ArticleTemplate) view.rows.get(15)).articleList.get(0).title);
        assertEquals(true, view.hasMore.get(0));
        assertFalse(view.hasMore.get(1));
    }
}
