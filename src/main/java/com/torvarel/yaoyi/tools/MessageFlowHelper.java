/*
 * Sets up the message-flow subscription service and keeps the app's message store in line with it.
 * init wires the theme and event callbacks, registers which template class parses each numeric
 * template id, then starts the MessageFlowManager singleton with the user id and token from
 * AppUtil. The other static helpers act on that same singleton: a one-time migration copies
 * messages from MessageController into it, and a one-time purge removes IM entries by template id.
 * synYWIMRecentContacts and the task it posts share the static counter fields to throttle
 * recent-contact queries.
 */
package com.torvarel.yaoyi.tools;

import android.content.Context;
import android.os.Handler;

import com.torvarel.messageflow.MessageFlowConfig;
import com.torvarel.messageflow.MessageFlowManager;
import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflow.model.BaseTemplate;
import com.torvarel.messageflow.model.MessageModel;
import com.torvarel.messageflow.pullcore.net.ReqEvn;
import com.torvarel.messageflowservice.component.MessageFlowServcie;
import com.torvarel.messageflowservice.component.model.Article;
import com.torvarel.messageflowservice.component.subscription.EventHandler;
import com.torvarel.messageflowservice.component.subscription.ThemeConfig;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.tools.L;
import com.torvarel.yaoyi.message.MessageController;
import com.torvarel.yaoyi.model.ArticleTemplateYaoyi;
import com.torvarel.yaoyi.model.AuditNoticeTemplateYaoyi;
import com.torvarel.yaoyi.model.BuyerMoneyTemplateYaoyi;
import com.torvarel.yaoyi.model.BuyerOrderTemplateYaoyi;
import com.torvarel.yaoyi.model.CouponTemplateYaoyi;
import com.torvarel.yaoyi.model.CredentialNotifyTemplate;
import com.torvarel.yaoyi.model.InvoiceTemplateYaoyi;
import com.torvarel.yaoyi.model.MemberSpecialSupply;
import com.torvarel.yaoyi.model.PointsTemplateYaoyi;
import com.torvarel.yaoyi.model.PromotionTemplateYaoyi;
import com.torvarel.yaoyi.model.SellerMoneyTemplateYaoyi;
import com.torvarel.yaoyi.model.SellerOrderTemplateYaoyi;
import com.torvarel.yaoyi.model.ServiceNotifyTemplateYaoyi;
import com.torvarel.yaoyi.model.TaskTemplateYaoyi;
import com.torvarel.yaoyi.model.Template5Yaoyi;
import com.torvarel.yaoyi.model.WalletTemplateYaoyi;
import com.torvarel.yaoyi.utils.ArticleUtil;
import com.torvarel.yaoyibaseLib.util.LogUtil;
import com.torvarel.yaoyibaseLib.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 消息流帮助类
 */
public class MessageFlowHelper {
    /**
     * Template ids that mark instant-messaging entries in the flow. deleteIMMessage removes
     * entries carrying any of these four, and none of them is registered in the parse map built by
     * init.
     */
    private static final int IM_TEMPLATE_NONE_ID = 1301;
    private static final int IM_TEMPLATE_P2P_ID = 1302;
    private static final int IM_TEMPLATE_SYSTEM_ID = 1303;
    private static final int IM_TEMPLATE_TEAM_ID = 13;

    /**
     * 初始化消息流服务
     *
     * @param context       上下文
     * @param requestParams 请求链接参数
     */
    public static void init(Context context, ReqEvn requestParams) {
        ThemeConfig config = new ThemeConfig();
        config.setTitleColor(ThemeConfig.DEFAULT_TITLE_COLOR);
        config.setTitleMoreIcon(ThemeConfig.DEFAULT_TITLE_MORE_ICON);
        config.setTitleMoreEnable(false);
        // Callbacks the subscription UI calls: article taps open the detail screen, statistics
        // events go to recordStatistics, and card taps are ignored.
        MessageFlowServcie.initSubscription(config, new EventHandler() {
            @Override
            public void handleContentDetailAction(Context context, MessageFlowEntry entry, Article article) {
                jump2ArticleDetailActivity(context, entry, article);
            }

            @Override
            public void handleCardAction(Context context, String levelId) {

            }

            @Override
            public void handleStatisticsAction(Context context, MessageFlowEntry entry) {
                recordStatistics(context, entry);
            }
        });
        //fixme:根据需求设置messageFlowConfig相关参数
        MessageFlowConfig messageFlowConfig = new MessageFlowConfig();
        //注册订阅推送模版
        Map<Integer, Class<? extends BaseTemplate>> parseConfig = new HashMap<>();
        // Keys are the template ids carried by messages, and each maps to the class the manager
        // uses to parse that template. Ids not listed here, such as 13, 15 or 18 to 22, get no
        // class from this map.
        parseConfig.put(1, ServiceNotifyTemplateYaoyi.class);
        parseConfig.put(2, BuyerOrderTemplateYaoyi.class);
        parseConfig.put(3, BuyerMoneyTemplateYaoyi.class);
        parseConfig.put(4, SellerOrderTemplateYaoyi.class);
        parseConfig.put(5, Template5Yaoyi.class);
        parseConfig.put(6, SellerMoneyTemplateYaoyi.class);
        parseConfig.put(7, AuditNoticeTemplateYaoyi.class);
        parseConfig.put(8, ArticleTemplateYaoyi.class);
        parseConfig.put(9, PointsTemplateYaoyi.class);
        parseConfig.put(10, TaskTemplateYaoyi.class);
        parseConfig.put(11, PromotionTemplateYaoyi.class);
        parseConfig.put(12, WalletTemplateYaoyi.class);
        parseConfig.put(14, CouponTemplateYaoyi.class);
        parseConfig.put(16, InvoiceTemplateYaoyi.class);
        parseConfig.put(17, CredentialNotifyTemplate.class);
        parseConfig.put(23, MemberSpecialSupply.class);
        messageFlowConfig.setParseConfig(parseConfig);
        // Passed to the manager as its dot configuration, with a single entry.
        List<String> dotconfig = new ArrayList<String>();
        dotconfig.add("YWKJ_DD_201610200000");
        messageFlowConfig.setDotConfig(dotconfig);
        //开始初始化MessageFlowManager
        MessageFlowManager.getInstance().init(context, "zdb", AppUtil.getUserId(),messageFlowConfig)
                .setBaseRequestURL(requestParams)
                .setToken(AppUtil.getToken())
                .start();
    }

    /**
     * Throttle state shared by synYWIMRecentContacts and the Runnable it posts. count tallies
     * calls since the last query, countTime holds when a throttle window opened, and the flag
     * tells the delayed task whether a query has already run.
     */
    public static int count = 1;
    public static long countTime = 0;
    public static boolean requestRecentContactExecuted = false;//标志：是否已经执行了查询最近联系人的请求

    public static void synYWIMRecentContacts() {
        // A call that finds count at 1 opens a window: it stamps the time, clears the flag and
        // posts a task that queries after 5 seconds unless a query has already run. new Handler()
        // binds to the calling thread's Looper, so this must be called from a thread that has one.
        if(count == 1) {
            countTime = System.currentTimeMillis();
            count++;
            requestRecentContactExecuted = false;
            L.i("MessageFlowHelper","synYWIMRecentContacts -- > count:" + count);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!requestRecentContactExecuted) {
                        doQueryRecentContactsAction();
                        count = 1;
                        requestRecentContactExecuted = true;
                    }
                }
            },5 * 1000);
        }
        // Trace from count 1: the window branch raises it to 2 and the else branch raises it to 3,
        // so the first call leaves count at 3. Each later call adds 1 until a call finds exactly
        // 20, which queries at once and resets count to 1. If the delayed task fires first, it
        // also resets count to 1, so the next call opens a new window.
        if(count == 20) {
            doQueryRecentContactsAction();
            count = 1;
            requestRecentContactExecuted = true;
        } else {
            count++;
            L.i("MessageFlowHelper","synYWIMRecentContacts 舍弃更新-- > count:" + count);
        }
    }
    /**
     * Only logs that the query started.
     */
    private static void doQueryRecentContactsAction() {
        L.i("MessageFlowHelper","doQueryRecentContactsAction 开始执行--》");
    }

    public static void updateData2NewDataBase() {
        // getAllMessage runs at once on the calling thread, because Observable.just takes an
        // already computed value; only the callback runs on an io thread.
        Observable.just(MessageController.getInstance().getAllMessage())
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<MessageModel>>() {
                    @Override
                    public void call(List<MessageModel> messageModels) {
                        LogUtil.i("MessageFlowHelper", "messageModels:" + messageModels);
                        // The migration flag is stored before the write, and it is set even when
                        // there is nothing to write.
                        PreferenceUtil.commitBoolean("key_is_already_update_db_v1.7", true);
                        if (messageModels != null && !messageModels.isEmpty()) {
                            MessageFlowManager.getInstance().WriteMessageList(messageModels);
                        }
                    }
                });
    }

    /**
     * 按公共账号记录统计
     */
    private static void recordStatistics(Context context, MessageFlowEntry entry) {
        // A null entry, or a level id other than these three, records nothing. Each known id is
        // reported as a page view through StatisticsManager.onResume, with empty extra fields.
        if (entry != null) {
            if ("msg_article_1".equals(entry.getLevelId())) {//行业资讯
                StatisticsManager.onResume(context, "messageIndustry", "", "");
            } else if ("msg_article_2".equals(entry.getLevelId())) {//员工提升
                StatisticsManager.onResume(context, "messageWorkerArticles", "", "");
            } else if ("msg_article_6".equals(entry.getLevelId())) {//商品推荐
                StatisticsManager.onResume(context, "messageGoodsRecommend", "", "");
            }
        }
    }

    /**
     * 文章
     */
    private static void jump2ArticleDetailActivity(Context context, MessageFlowEntry entry, Article article) {
        ArticleUtil.jump2ArticleDetail(context, entry, article.title, article.url,
                article.coverImageUrl, article.summary, article.id, false);
    }

    /**
     * 删除IM消息
     */
    public static void deleteIMMessage() {
        // Runs at most once per AppUtil flag. The flag is set after the first pass whether or not
        // any IM entries were found, so later calls skip the scan.
        if(!AppUtil.isIMMessageDeleted()) {
            List<MessageFlowEntry> imMessageFlowEntryList = new ArrayList<>();
            List<MessageFlowEntry> messageFlowEntryList = MessageFlowManager.getInstance().loadMessageFlowEntryList();
            // Matching entries are gathered first and deleted after the scan, so no deletion
            // happens inside the loop over the loaded list.
            for (MessageFlowEntry messageFlowEntry : messageFlowEntryList) {
                if(messageFlowEntry.getTemplateId() == IM_TEMPLATE_P2P_ID
                        || messageFlowEntry.getTemplateId() == IM_TEMPLATE_TEAM_ID
                        || messageFlowEntry.getTemplateId() == IM_TEMPLATE_NONE_ID
                        || messageFlowEntry.getTemplateId() == IM_TEMPLATE_SYSTEM_ID) {
                    imMessageFlowEntryList.add(messageFlowEntry);
                }
            }
            //删除IM消息
            if(!imMessageFlowEntryList.isEmpty()) {
                for (MessageFlowEntry idFlowEntry : imMessageFlowEntryList) {
                    MessageFlowManager.getInstance().deleteMessageFlowEntry(idFlowEntry);
                }
            }
            AppUtil.setHasDeleteIMMessage(true);
        }
    }
}
