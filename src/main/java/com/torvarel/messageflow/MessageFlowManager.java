/*
 * Singleton entry point that apps call to configure and drive the message flow library. init must
 * run first: it stores the context, saves the app id and user id, sets up the parsers and opens
 * the per-user database. The setters save request settings through PersistUtil and return the
 * instance, so calls can be chained. start hands off to PullManager once a context and token are
 * present. The load, delete, write and clear methods pass straight to the provider or handler that
 * DBManager holds at the time of the call.
 */
package com.torvarel.messageflow;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.torvarel.messageflow.db.DBManager;
import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflow.db.handler.IDataHandler;
import com.torvarel.messageflow.db.provider.IDataProvider;
import com.torvarel.messageflow.model.BaseTemplate;
import com.torvarel.messageflow.model.MessageFlowUnReadCount;
import com.torvarel.messageflow.model.MessageListResult;
import com.torvarel.messageflow.model.MessageModel;
import com.torvarel.messageflow.model.StructureLevelListResult;
import com.torvarel.messageflow.parser.MessageParserService;
import com.torvarel.messageflow.pullcore.IndexService;
import com.torvarel.messageflow.pullcore.PullManager;
import com.torvarel.messageflow.pullcore.net.ReqEvn;
import com.torvarel.messageflow.tools.PersistUtil;
import com.torvarel.messageflow.tools.PreferenceUtil;

import java.util.List;

public class MessageFlowManager {
    private static final String TAG = "MessageFlowManager";
    /**
     * Stays null until init runs; start uses this to detect a missing init.
     */
    public Context mContext;

    /**
     * The holder class is initialised only on first access, and the JVM runs that initialisation
     * once, so every caller gets the same instance.
     */
    public static MessageFlowManager getInstance() {
        return MessageFlowManagerHolder.manager;
    }

    /**
     * 需要提供appId userId
     *
     * @param appId    项目标识 用于数据库名称拼装
     * @param userId   用户id   用于数据库名称拼装
     * @param configs  拉去模板数据和分发相关配置
     */
    public MessageFlowManager init(@NonNull Context context,@NonNull String appId,@NonNull String userId, @NonNull MessageFlowConfig configs) {
        mContext = context;
        // Runs before any of the saves below.
        PreferenceUtil.init(context);
        // The app id and user id must be saved before DBManager.init, because that method builds
        // the database file name from PersistUtil.obtainAppId and obtainUseId.
        this.setAppId(appId);
        this.setUserId(userId);
        MessageParserService.getInstance().init(configs.getParseConfig());
        // Opens the database and replaces DBManager's provider and handler, so calling init again
        // with another user switches all later data calls to that user's database.
        DBManager.getInstance().init(mContext).setDotConfig(configs.getDotConfig());
        return getInstance();
    }

    /**
     * Reads string resources through mContext, so init must have been called first; any enum value
     * without a case leaves the saved URL unchanged.
     */
    public MessageFlowManager setBaseRequestURL(@NonNull ReqEvn reqEvn) {
        switch (reqEvn) {
            case PROD:
                PersistUtil.saveRequestUrl(mContext.getResources().getString(R.string.request_url_prod));
                break;
            case STAGE:
                PersistUtil.saveRequestUrl(mContext.getResources().getString(R.string.request_url_stage));
                break;
            case DEV:
                PersistUtil.saveRequestUrl(mContext.getResources().getString(R.string.request_url_dev));
                break;
            default:
                break;
        }
        return getInstance();
    }

    /**
     * @param requestUrl 拉取数据请求
     */
    public MessageFlowManager setBaseRequestURLString(@NonNull String requestUrl) {
        PersistUtil.saveRequestUrl(requestUrl);
        return getInstance();
    }

    /**
     * @param token 用于拉取模板数据和消息数据使用
     */
    public MessageFlowManager setToken(@NonNull String token) {
        PersistUtil.saveToken(token);
        return getInstance();
    }

    private MessageFlowManager setAppId(@NonNull String appId) {
        PersistUtil.saveAppId(appId);
        return getInstance();
    }

    private MessageFlowManager setUserId(@NonNull String userId) {
        PersistUtil.saveUserId(userId);
        return getInstance();
    }

    /**
     * 配置分页大小
     */
    public MessageFlowManager setReqPageSize(@NonNull int pageSize) {
        PersistUtil.saveReqPageSize(pageSize);
        return getInstance();
    }

    /**
     * 设置拉取起点 获取相应的index 之后的数据
     */
    public MessageFlowManager setPullIndex(int index) {
        // Sets the index after which data is pulled, passed on to IndexService.recordIndex.
        IndexService.recordIndex(index);
        return getInstance();
    }

    /**
     * Reads DBManager's field on every call instead of caching it, so the provider created by the
     * latest init is always used; before init the field is null.
     */
    public IDataProvider getDataProvider() {
        return DBManager.getInstance().dataProvider;
    }

    public IDataHandler getDataHandler() {
        return DBManager.getInstance().dataHandler;
    }

    /**
     * DBManager keeps only one listener, so registering a new one replaces the previous one, and
     * passing null removes it.
     */
    public void registerMessageDataChangeListener(MessageDataChangeListener dataChangeListener) {
        DBManager.getInstance().addMessageDataChangeListener(dataChangeListener);
    }

    /**
     * 启动拉取
     * 1 未调用init或没有token 打印错误日志 不启动;
     * 2 启动拉取
     */
    public void start() {
        // The checks run in order: a missing init is reported before a missing token, and nothing
        // is pulled unless both are present.
        if (mContext == null) {
            Log.e(TAG, "you should call init first!");

        } else if (TextUtils.isEmpty(PersistUtil.obtainToken())) {
            Log.e(TAG, "you should call setToken() first!");

        } else {
            PullManager.getInstance().start(mContext);
        }
    }

    /**
     * 从数据库获取MessageFlowEntry列表
     */
    public List<MessageFlowEntry> loadMessageFlowEntryList() {
        return getDataProvider().loadMessageFlowEntryList();
    }

    /**
     * 入口对应的第二级分组列表
     */
    public StructureLevelListResult loadStructureLevelList(String primaryLevelId) {
        return getDataProvider().loadStructureLevelList(primaryLevelId);
    }

    /**
     * 入口对应的第二级入口的分组列表分页
     */
    public StructureLevelListResult loadStructureLevelListByPage(String primaryLevelId, int page, int size) {
        // Same query as loadStructureLevelList, but only the page and size given are passed on;
        // how they are read is up to the provider.
        return getDataProvider().loadStructureLevelListByPage(primaryLevelId, page, size);
    }

    /**
     * 入口对应的第二级分组内所有消息列表
     *
     * @param typeOfMessage          消息分组标签Id
     * @param structureLevelId       消息的对应入口Id
     * @param messageTemplateParsent 消息模板
     */
    public <T> MessageListResult<T> loadMessageList(String typeOfMessage, String structureLevelId, Class<? extends BaseTemplate> messageTemplateParsent) {
        // T is decided by the caller; the template class tells the provider how to build each
        // message.
        return getDataProvider().loadMessageList(typeOfMessage, structureLevelId, messageTemplateParsent);
    }

    /**
     * 入口对应的第二级分组内所有消息列表分页
     *
     * @param typeOfMessage          消息分组标签Id
     * @param structureLevelId       消息的对应入口Id
     * @param messageTemplateParsent 消息模板
     */
    public <T> MessageListResult<T> loadMessageListByPage(String typeOfMessage, String structureLevelId, int page, int size, Class<? extends BaseTemplate> messageTemplateParsent) {
        return getDataProvider().loadMessageListByPage(typeOfMessage, structureLevelId, page, size, messageTemplateParsent);
    }

    /**
     * 删除消息流入口
     */
    public void deleteMessageFlowEntry(MessageFlowEntry mark) {
        getDataProvider().deleteMessageFlowEntry(mark);
    }

    /**
     * 获取所有通道的未读
     */
    public MessageFlowUnReadCount getUnReadCount4MessageFlowEntry(){
        return  getDataProvider().getUnReadCount4MessageFlowEntry();
    }

    /**
     * 写入消息流入口列表
     */
    public void WriteMessageFlowEntries(List<MessageFlowEntry> messageFlowEntries) {
        // Writes go through the handler, while reads and deletes go through the provider.
        getDataHandler().handleMessageFlowEntryList(messageFlowEntries);
    }

    /**
     * 写入消息列表
     */
    public void WriteMessageList(List<MessageModel> messageListResults) {
        getDataHandler().handleMessage(messageListResults);
    }

    /**
     * 清空消息流所有数据
     */
    public void clear() {
        // Delegates to the provider; the persisted token, URL and ids are not touched here.
        getDataProvider().clear();
    }

    private static final class MessageFlowManagerHolder {
        private static final MessageFlowManager manager = new MessageFlowManager();
    }
}
