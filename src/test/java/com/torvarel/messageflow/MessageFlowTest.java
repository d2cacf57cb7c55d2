/*
 * Tests MessageFlowManager against the backend from Backend.get(): page-by-page pulls, stored
 * entries with unread counts and fold lists, paged reads, deletion, clear, token kick-out and
 * template parsing. setUp initialises the manager for user u1 and records every broadcast of five
 * actions so tests can check the latest one of each. The static helpers build the manager, level
 * trees and pull-shaped messages and pump the main looper, and SubscriptionPresenterTest reuses
 * them.
 */
package com.torvarel.messageflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflow.model.BaseTemplate;
import com.torvarel.messageflow.model.MessageListResult;
import com.torvarel.messageflow.model.MessageModel;
import com.torvarel.messageflow.model.MyBaseTemplate;
import com.torvarel.messageflow.model.StructureLevelListResult;
import com.torvarel.messageflow.parser.MessageParserService;
import com.torvarel.messageflow.pullcore.IndexService;
import com.torvarel.messageflow.pullcore.net.ReqEvn;
import com.torvarel.messageflowservice.component.model.ArticleTemplate;
import com.torvarel.stub.BackendStub;
import com.torvarel.stub.MessageRoutes;
import com.torvarel.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageFlowTest {
    /**
     * This level id is in the dot config set by init, so its unread messages are counted in the
     * dot map rather than in the total.
     */
    static final String ORDERS = "YWKJ_DD_201610200000";
    /**
     * Filled in delivery order by the receivers from setUp; last() returns the newest match.
     */
    private final List<Intent> broadcasts = new ArrayList<>();
    private Application app;
    private MessageFlowManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = init(app, "u1");
        for (String action : Arrays.asList("yaoyi_broadcast_action_syn_data_completed", "yaoyi_broadcast_action_syn_conversation_change",
                "yaoyi_broadcast_action_syn_conversion_no_completed", "yaoyi_broadcast_action_syn_message_fold_no_completed", "message_flow_kick_out")) {
            // One receiver per action, each appending to broadcasts; delivery happens on the main
            // looper, so tests idle it before reading the list.
            app.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    broadcasts.add(intent);
                }
            }, new IntentFilter(action));
        }
    }

    /** As the app's MessageFlowHelper.init does: parser map, dot config, user, URL and token. */
    public static MessageFlowManager init(Context context, String userId) {
        // Maps template ids to parser classes: templateId 2 parses as MyBaseTemplate and 8 as
        // ArticleTemplate.
        Map<Integer, Class<? extends BaseTemplate>> parse = new HashMap<>();
        parse.put(2, MyBaseTemplate.class);
        parse.put(8, ArticleTemplate.class);
        MessageFlowConfig config = new MessageFlowConfig();
        config.setParseConfig(parse);
        config.setDotConfig(Arrays.asList(ORDERS));
        // Returned already set up with the DEV request URL and token t1, so a caller can still
        // change the token before start, as the kick-out test does.
        return MessageFlowManager.getInstance().init(context, "zdb", userId, config)
                .setBaseRequestURL(ReqEvn.DEV).setToken("t1");
    }

    public static JSONObject level(String levelId, String name, JSONObject child) {
        JSONObject o = new JSONObject();
        o.put("levelId", levelId);
        o.put("name", name);
        // A null child marks a leaf level; a nested level gives its parent children, which makes
        // it a fold (hasChild).
        o.put("childLevel", child);
        return o;
    }

    public static String article(String title) {
        return "{\"articleList\":[{\"id\":1,\"title\":\"" + title + "\",\"url\":\"http://mp.platform-dev.example/a/1\"}]}";
    }

    /** A message as the pull answers it. */
    public static MessageModel model(int index, int templateId, String conversationId, String sentDate, String content, JSONObject levels) {
        JSONObject o = new JSONObject();
        o.put("index", index);
        o.put("templateId", templateId);
        o.put("conversationId", conversationId);
        o.put("sentDate", sentDate);
        o.put("content", content);
        o.put("structureLevels", levels);
        // Round-tripping through a JSON string lets fastjson map the fields by name into
        // MessageModel, including the nested structureLevels object.
        return JSON.parseObject(o.toJSONString(), MessageModel.class);
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls for at most 500 rounds of 20 ms, about 10 s, idling the main looper each round so
        // posted callbacks and broadcasts run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle followed by a real assertion makes a timeout fail the test instead of
        // passing silently.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private Intent last(String action) {
        Intent found = null;
        for (Intent intent : broadcasts) {
            if (action.equals(intent.getAction())) found = intent;
        }
        return found;
    }

    private MessageFlowEntry entry(String levelId) {
        for (MessageFlowEntry e : manager.loadMessageFlowEntryList()) {
            if (levelId.equals(e.getLevelId())) return e;
        }
        return null;
    }

    @Test
    public void startPullsPageByPageStoresCountsAndBroadcasts() throws Exception {
        BackendStub stub = Backend.get();
        int first = MessageRoutes.addMessage(stub, 8, "msg_article_1", "2024-03-01 10:00:00", article("A1"), level("msg_article_1", "行业资讯", null));
        MessageRoutes.addMessage(stub, 2, "order_1", "2024-03-01 11:00:00", "{}", level(ORDERS, "订单", level("order_1", "订单1", null)));
        int lastIndex = MessageRoutes.addMessage(stub, 8, "msg_article_1", "2024-03-01 12:00:00", article("A2"), level("msg_article_1", "行业资讯", null));
        // Starting one below the first added index makes the pull begin at the first message added
        // here; with page size 2 the three messages take two pages.
        manager.setPullIndex(first - 1);
        manager.setReqPageSize(2);

        manager.start();
        // The pull counts as done once the stored index reaches the last added message and the
        // conversation-count broadcast has been sent.
        waitFor(() -> IndexService.getIndex() == lastIndex && last("yaoyi_broadcast_action_syn_conversion_no_completed") != null);

        MessageFlowEntry articles = entry("msg_article_1");
        assertEquals("行业资讯", articles.getTitle());
        // The title comes from the level name and the subtitle from the newest article, A2; both
        // articles count as unread.
        assertEquals("A2", articles.getSubTitle());
        assertEquals(2, (int) articles.getUnReadCount());
        // ORDERS has the child level order_1, so it becomes a fold whose children
        // loadStructureLevelList lists.
        assertTrue(entry(ORDERS).getHasChild());
        assertEquals("order_1", manager.loadStructureLevelList(ORDERS).structureLevelList.get(0).getLevelId());
        assertTrue(Arrays.asList(last("yaoyi_broadcast_action_syn_conversation_change")
                .getStringArrayExtra("key_conversation_changed_ids")).contains("msg_article_1"));
        assertTrue(last("yaoyi_broadcast_action_syn_data_completed") != null);
    }

    @Test
    public void kickedOutTokenStopsThePullAndBroadcastsIt() throws Exception {
        MessageRoutes.kickOut(Backend.get(), "t-old");
        manager.setToken("t-old").start();
        waitFor(() -> last("message_flow_kick_out") != null);
        assertEquals("账号已在其他设备登录", last("message_flow_kick_out").getStringExtra("key_kick_out_msg"));
        assertTrue(manager.loadMessageFlowEntryList().isEmpty());
    }

    @Test
    public void readsEntriesFoldsPagedMessagesUnreadDeleteAndClear() throws Exception {
        List<MessageModel> messages = Arrays.asList(
                model(1, 2, "order_1", "2024-03-01 10:00:00", "{}", level(ORDERS, "订单", level("order_1", "订单1", null))),
                model(2, 2, "order_1", "2024-03-02 10:00:00", "{}", level(ORDERS, "订单", level("order_1", "订单1", null))),
                model(3, 2, "order_2", "2024-03-03 10:00:00", "{}", level(ORDERS, "订单", level("order_2", "订单2", null))),
                model(4, 8, "msg_article_1", "2024-03-04 10:00:00", article("A1"), level("msg_article_1", "行业资讯", null)));
        manager.WriteMessageList(messages);
        manager.WriteMessageList(messages); // the same indexes again are stored once

        // Entries are ordered by their newest message: the article (03-04) comes before ORDERS,
        // whose newest is 03-03.
        assertEquals(Arrays.asList("msg_article_1", ORDERS), Arrays.asList(
                manager.loadMessageFlowEntryList().get(0).getLevelId(), manager.loadMessageFlowEntryList().get(1).getLevelId()));
        // The total is 1, the article alone: the three ORDERS messages are counted under ORDERS in
        // the dot map because of the dot config.
        assertEquals(1, manager.getUnReadCount4MessageFlowEntry().getTotalUnReadCount());
        assertEquals(3, (int) manager.getUnReadCount4MessageFlowEntry().getDotMap().get(ORDERS));

        StructureLevelListResult folds = manager.loadStructureLevelList(ORDERS);
        assertEquals("order_2", folds.structureLevelList.get(0).getLevelId());
        // Folds come newest first, order_2 then order_1, and order_1 holds two unread messages.
        assertEquals(2, (int) folds.structureLevelList.get(1).getUnReadCount());
        // Loading the fold list clears the dot count of ORDERS, while each fold keeps its own
        // unread count.
        assertEquals(0, (int) manager.getUnReadCount4MessageFlowEntry().getDotMap().get(ORDERS));

        // Page 1 of size 1 over the two messages of order_1 gives two pages, with the newest
        // message (03-02) first.
        MessageListResult<MyBaseTemplate> page = manager.loadMessageListByPage(ORDERS, "order_1", 1, 1, MyBaseTemplate.class);
        assertEquals(2, page.totalPage);
        assertEquals(1, page.messageList.size());
        // The expected value is parsed in the default time zone, so msgTime must be the sentDate
        // read the same way, in epoch milliseconds.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-03-02 10:00:00").getTime(), page.messageList.get(0).msgTime);
        // Reading one page clears the unread count of the whole order_1 fold, not only of the
        // message shown.
        assertEquals(0, (int) manager.loadStructureLevelList(ORDERS).structureLevelList.get(1).getUnReadCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("order_1", last("yaoyi_broadcast_action_syn_message_fold_no_completed").getStringExtra("structureLevelId"));

        MessageListResult<ArticleTemplate> articles = manager.loadMessageList("msg_article_1", "msg_article_1", ArticleTemplate.class);
        assertEquals("A1", articles.messageList.get(0).articleList.get(0).title);
        assertEquals(0, manager.getUnReadCount4MessageFlowEntry().getTotalUnReadCount());

        // Deleting an entry also removes its messages but leaves those of other entries.
        manager.deleteMessageFlowEntry(entry(ORDERS));
        assertNull(entry(ORDERS));
        assertTrue(manager.loadMessageList(ORDERS, "order_2", MyBaseTemplate.class).messageList.isEmpty());
        assertFalse(manager.loadMessageList("msg_article_1", "msg_article_1", ArticleTemplate.class).messageList.isEmpty());

        manager.clear();
        assertTrue(manager.loadMessageFlowEntryList().isEmpty());
        assertEquals(0, IndexService.getIndex());
    }

    @Test
    public void parsesContentByTemplateId() {
        // This works only because init in setUp registered the parser map with the shared
        // MessageParserService instance; id 99 is not in that map and yields null.
        BaseTemplate template = MessageParserService.getInstance().getTemplateById(8, article("A9"));
        assertEquals("A9", ((ArticleTemplate) template).articleList.get(0).title);
        assertNull(MessageParserService.getInstance().getTemplateById(99, article("A9")));
    }
}
