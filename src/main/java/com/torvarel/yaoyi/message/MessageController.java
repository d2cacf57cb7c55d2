package com.torvarel.yaoyi.message;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvarel.messageflow.model.MessageModel;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.YaoyiApplication;
import com.torvarel.yaoyi.model.BuyerOrderTemplateYaoyi;
import com.torvarel.yaoyi.model.LoadResultModel;
import com.torvarel.yaoyi.model.LoadStructureLevelResultModel;
import com.torvarel.yaoyi.model.NewMessageModel;
import com.torvarel.yaoyi.model.PushMessage;
import com.torvarel.yaoyi.model.ServiceNotifyTemplateYaoyi;
import com.torvarel.yaoyi.model.YaoyiBaseTemplate;
import com.torvarel.yaoyi.model.dbmodel.Conversion;
import com.torvarel.yaoyi.model.dbmodel.ConversionDao;
import com.torvarel.yaoyi.model.dbmodel.Message;
import com.torvarel.yaoyi.model.dbmodel.MessageDao;
import com.torvarel.yaoyi.model.dbmodel.MessageFlowEntry;
import com.torvarel.yaoyi.model.dbmodel.MessageFlowEntryDao;
import com.torvarel.yaoyi.model.dbmodel.StructureLevel;
import com.torvarel.yaoyi.model.dbmodel.StructureLevelDao;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.LogUtil;
import com.torvarel.yaoyibaseLib.util.PreferenceUtil;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.Query;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MessageController {

    private final String TAG = this.getClass().getName();
    private static final String DB_HAS_UPDATE = "key_db_has_update_v08";
    private Context mContext;
    public int count;
    public long countTime;
    public boolean requestRecentContactExecuted;
    private int pageSize = 100;
    private List<MessageFlowEntry> messageFlowEntryList;
    private Map<String, Integer> messageFlowCountMap;
    private String[] changedMessageFlowEntryIds;

    public static final String MESSAGE_FLOW_ORDER_ID = "YWKJ_DD_201610200000";

    private Map<String, ArrayList<Integer>> notifyIndexes;

    private int cpuNums;

    private ExecutorService executorService;

    private MessageController() {
        mContext = YaoyiApplication.getInstance();
        messageFlowEntryList = new ArrayList<>();
        messageFlowCountMap = new HashMap<>();
        notifyIndexes = new HashMap<>();
        cpuNums = Runtime.getRuntime().availableProcessors();
        executorService = Executors.newFixedThreadPool(cpuNums * 10);
        count = 1;
        countTime = 0;
        requestRecentContactExecuted = false;
    }

    public static final MessageController getInstance() {
        return MessageControllerHolder.INSTANCE;
    }

    public static class MessageControllerHolder {
        private static final MessageController INSTANCE = new MessageController();
    }

    private String getTag() {
        return "messageController";
    }

    public void init() {
        int localIndex = AppUtil.getLoadMsgIndex(AppUtil.getUserId());
        if (AppUtil.isLoggedin()) {
            pullMessage(localIndex);
        }
    }

    public List<MessageFlowEntry> getConversions() {
        Collections.sort(messageFlowEntryList);
        return messageFlowEntryList;
    }

    public void pullMessage(int index) {
        executorService.submit(new PullMessageRunnable(index));
    }

    private class PullMessageRunnable implements Runnable {

        int index;

        public PullMessageRunnable(int index) {
            this.index = index;
        }

        @Override
        public void run() {
            upgradeUserData();
            LogUtil.i(getTag(), "开始拉取数据，index-->" + index);
            LogUtil.i("ThreadInfo", "PullMessageRunnable thread:" + Thread.currentThread().getName());
            YaoyiApplication.api.msg_getNewMessageList(index, pageSize, new API.ResponseListener() {
                @Override
                public void onResponse(Result result) {
                    if (result.code == 0) {
                        doLoadSuccessAction(result);
                    } else {
                        updateMessageFlowData(result.message);
                    }
                }

                @Override
                public void onErrorResponse(String error) {
                    updateMessageFlowData(error);
                }
            });
        }
    }


    public List<YaoyiBaseTemplate> loadConversionData(final String levelId, final String conversationId, final int templateId) {
        updateMessageFlowNo(levelId, false);
        updateStructureLevelNumber(conversationId);
        MessageDao messageDao = YaoyiApplication.getInstance().daoSession.getMessageDao();
        Query<Message> query = messageDao.queryBuilder().where(MessageDao.Properties.ConversationId.eq(conversationId))
                .orderDesc(MessageDao.Properties.SentDate)
                .build();
        List<Message> messages = query.list();
        List<YaoyiBaseTemplate> templates = new ArrayList<YaoyiBaseTemplate>();
        for (Message msg : messages) {
            YaoyiBaseTemplate template = MessageParserHelper.getTemplateById(templateId, msg);
            if (template != null) {
                template.msgTime = msg.getSentDate();
                templates.add(template);
            }
        }
        return templates;
    }

    public void loadConversionDataAsyn(final String levelId, final String conversationId, final int templateId, final MessageLoadConversationDataCallBack callBack) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                callBack.onDataBack(loadConversionData(levelId, conversationId, templateId));
            }
        });
    }

    public interface MessageLoadConversationDataCallBack {
        void onDataBack(List<YaoyiBaseTemplate> templates);
    }

    public void loadMessageFlowEntriesAsyn(final MessageLoadConversationCallBack callBack) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(getTag(), "loadMessageFlowEntriesAsyn-->");
                MessageFlowEntryDao messageFlowEntryDao = YaoyiApplication.getInstance().daoSession.getMessageFlowEntryDao();
                List<MessageFlowEntry> messageFlowEntries = messageFlowEntryDao.loadAll();
                Collections.sort(messageFlowEntries);
                callBack.onDataBack(messageFlowEntries);
            }
        });
    }

    public interface MessageLoadConversationCallBack {
        void onDataBack(List<MessageFlowEntry> messageFlowEntries);
    }

    public StructureLevel getStructureLevelByLevelId(String levelId) {
        StructureLevelDao structureLevelDao = YaoyiApplication.getInstance().daoSession.getStructureLevelDao();
        List<StructureLevel> structureLevels = structureLevelDao.queryBuilder().where(StructureLevelDao.Properties.LevelId.eq(levelId)).build().list();
        if (null != structureLevels && !structureLevels.isEmpty()) {
            return structureLevels.get(0);
        }
        return null;
    }

    public void loadStructureLevelDataAsyn(final String parentId, final int page, final int pageSize, final MessageStructureLevelDataCallBack callBack) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                updateMessageFlowNo(parentId, false);
                StructureLevelDao structureLevelDao = YaoyiApplication.getInstance().daoSession.getStructureLevelDao();
                LoadStructureLevelResultModel resultModel = new LoadStructureLevelResultModel();
                long count = structureLevelDao.queryBuilder().where(StructureLevelDao.Properties.ParentId.eq(parentId)).count();
                long totalPage = count % pageSize == 0 ? count / pageSize : count / pageSize + 1;
                resultModel.totalPage = Integer.parseInt(String.valueOf(totalPage));
                Query<StructureLevel> query = structureLevelDao.queryBuilder().where(StructureLevelDao.Properties.ParentId.eq(parentId))
                        .offset((page - 1) * pageSize)
                        .limit(pageSize)
                        .orderDesc(StructureLevelDao.Properties.SentDate)
                        .build();
                List<StructureLevel> structureLevels = query.list();
                resultModel.resultData = structureLevels;
                callBack.onDataBack(resultModel);
            }
        });
    }

    public interface MessageStructureLevelDataCallBack {
        void onDataBack(LoadStructureLevelResultModel resultModel);
    }

    public void loadStructureLevelData() {

    }

    public LoadResultModel loadConversationDataByPage(int page, int pageSize, final String levelId, final String conversationId, final int templateId) {
        updateMessageFlowNo(levelId, false);
        updateStructureLevelNumber(conversationId);
        LoadResultModel resultModel = new LoadResultModel();
        MessageDao messageDao = YaoyiApplication.getInstance().daoSession.getMessageDao();
        long count = messageDao.queryBuilder().where(MessageDao.Properties.ConversationId.eq(conversationId)).count();
        long totalPage = count % pageSize == 0 ? count / pageSize : count / pageSize + 1;
        resultModel.totalPage = Integer.parseInt(String.valueOf(totalPage));
        Query<Message> query = messageDao.queryBuilder().where(MessageDao.Properties.ConversationId.eq(conversationId))
                .offset((page - 1) * pageSize)
                .limit(pageSize)
                .orderDesc(MessageDao.Properties.SentDate)
                .build();
        List<Message> messages = query.list();
        List<YaoyiBaseTemplate> templates = new ArrayList<YaoyiBaseTemplate>();
        for (Message msg : messages) {
            YaoyiBaseTemplate template = MessageParserHelper.getTemplateById(templateId, msg);
            if (template != null) {
                template.msgTime = msg.getSentDate();
                templates.add(template);
            }
        }
        resultModel.resultData = templates;
        return resultModel;
    }

    public void loadConversationDataByPageAsyn(final int page, final int pageSize, final String levelId, final String conversationId, final int templateId, final MessageLoadConversationDataByPageCallBack callBack) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                callBack.onDataBack(loadConversationDataByPage(page, pageSize, levelId, conversationId, templateId));
            }
        });
    }

    public interface MessageLoadConversationDataByPageCallBack {
        void onDataBack(LoadResultModel resultModel);
    }

    public int[] getUnReadCount() {
        int[] unReads = new int[2];
        List<MessageFlowEntry> messageFlowEntries = getConversions();
        int unReadCount = 0;
        int unReadDotCount = 0;
        for (MessageFlowEntry messageFlowEntry : messageFlowEntries) {
            Integer itemCount = messageFlowEntry.getUnReadCount();
            if (itemCount != null) {
                if (messageFlowEntry.getLevelId().equals(MESSAGE_FLOW_ORDER_ID)) {
                    unReadDotCount += itemCount;
                } else {
                    unReadCount += itemCount;
                }
            }
        }
        unReads[0] = unReadCount;
        unReads[1] = unReadDotCount;
        return unReads;
    }

    public void getUnReadCountAsyn(final MessageGetUnReadCountCallBack callBack) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                callBack.onDataBack(getUnReadCount());
            }
        });
    }

    public interface MessageGetUnReadCountCallBack {
        void onDataBack(int[] unReads);
    }

    public void deleteMessageEntry(final MessageFlowEntry messageFlowEntry) {
        updateMessageFlowNumber4Del(messageFlowEntry.getLevelId());
        MessageDao messageDao = YaoyiApplication.getInstance().daoSession.getMessageDao();
        DeleteQuery<Message> query = messageDao.queryBuilder().where(MessageDao.Properties.ConversationId.eq(messageFlowEntry.getConversationId())).buildDelete();
        LogUtil.i(getTag(), "query:" + query);
        query.executeDeleteWithoutDetachingEntities();
        sendSynDataCompleteMsg();
    }

    public void clear() {
        messageFlowEntryList.clear();
        messageFlowCountMap.clear();
        YaoyiApplication.getInstance().daoSession.clear();
    }

    private final int IM_TEMPLATE_TEAM_ID = 13;
    private final int IM_TEMPLATE_NONE_ID = 1301;
    private final int IM_TEMPLATE_P2P_ID = 1302;
    private final int IM_TEMPLATE_SYSTEM_ID = 1303;

    private void updateMessageFlowNo(String levelId, boolean delete) {

        MessageFlowEntryDao messageFlowEntryDao = YaoyiApplication.getInstance().daoSession.getMessageFlowEntryDao();

        Query<MessageFlowEntry> query = messageFlowEntryDao.queryBuilder().where(MessageFlowEntryDao.Properties.LevelId.eq(levelId)).build();

        List<MessageFlowEntry> messageFlowEntries = query.list();

        if (null != messageFlowEntries && !messageFlowEntries.isEmpty()) {

            MessageFlowEntry messageFlowEntry = messageFlowEntries.get(0);

            if (delete) {
                messageFlowEntryDao.delete(messageFlowEntry);
            } else {
                if (messageFlowEntry.getUnReadCount() != null && 0 == messageFlowEntry.getUnReadCount()) {
                    return;
                } else {
                    messageFlowEntry.setUnReadCount(0);
                    messageFlowEntryDao.update(messageFlowEntry);
                }
            }

            this.messageFlowEntryList = messageFlowEntryDao.loadAll();

            LogUtil.i("updateConversionNo", "messageFlowEntryList:" + messageFlowEntryList);

            sendSynMessageFlowNoCompleteMsg();
        }
    }

    private void updateMessageFlowNumber4Del(String levelId) {
        MessageFlowEntryDao messageFlowEntryDao = YaoyiApplication.getInstance().daoSession.getMessageFlowEntryDao();
        Query<MessageFlowEntry> query = messageFlowEntryDao.queryBuilder().where(MessageFlowEntryDao.Properties.LevelId.eq(levelId)).build();
        List<MessageFlowEntry> messageFlowEntries = query.list();
        if (null != messageFlowEntries && !messageFlowEntries.isEmpty()) {
            MessageFlowEntry messageFlowEntry = messageFlowEntries.get(0);
            messageFlowEntryDao.delete(messageFlowEntry);
            this.messageFlowEntryList = messageFlowEntryDao.loadAll();
            LogUtil.i("updateConversionNo", "messageFlowEntryList:" + messageFlowEntryList);
        }
    }

    private boolean isBindMsg(ServiceNotifyTemplateYaoyi serviceNotifyTemplate) {
        return serviceNotifyTemplate.eventType == 2;
    }

    private void doLoadSuccessAction(final Result result) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                LogUtil.i("ThreadInfo", "doLoadSuccessAction thread:" + Thread.currentThread().getName());
                List<NewMessageModel> msgList = JSON.parseArray(result.data, NewMessageModel.class);
                if (null != msgList && !msgList.isEmpty()) {
                    try {
                        synData2DB(msgList);
                    } catch (Exception e) {
                        LogUtil.e(TAG, "同步到数据库发生错误！ e:" + e.getStackTrace().toString());
                    }
                    updateMessageFlowData(result.message);
                    int lastIndex = msgList.get(msgList.size() - 1).getIndex();
                    if (msgList.size() < pageSize && lastIndex >= AppUtil.getLastPushMsgIndex(AppUtil.getUserId())) {
                        AppUtil.setLoadMsgIndex(AppUtil.getUserId(), lastIndex);
                    } else {
                        AppUtil.setLoadMsgIndex(AppUtil.getUserId(), lastIndex);
                        pullMessage(lastIndex);
                    }
                } else {
                    updateMessageFlowData(result.message);
                }
            }
        });
    }


    private void updateMessageFlowData(final String msg) {
        LogUtil.i(getTag(), "开始同步数据--> 服务接口返回msg:" + msg);
        MessageFlowEntryDao messageFlowEntryDao = YaoyiApplication.getInstance().daoSession.getMessageFlowEntryDao();
        List<MessageFlowEntry> messageFlowEntries = messageFlowEntryDao.loadAll();
        LogUtil.i(getTag(), "messageFlow表中数据-->" + messageFlowEntries);
        for (MessageFlowEntry messageFlowEntry : messageFlowEntries) {
            int unReadCount = 0;
            try {
                unReadCount = messageFlowEntry.getUnReadCount();
            } catch (Exception e) {
                LogUtil.e(getTag(), "updateMessageFlowData getUnReadCount 发生错误 -> " + e.getMessage());
            }
            if (messageFlowCountMap.containsKey(messageFlowEntry.getConversationId())) {
                messageFlowEntry.setUnReadCount(unReadCount + messageFlowCountMap.get(messageFlowEntry.getConversationId()));
            }
            try {
                messageFlowEntryDao.update(messageFlowEntry);
            } catch (Exception e) {
                LogUtil.e(getTag(), "updateMessageFlowData 会话更新失败--> " + messageFlowEntry + "，失败信息：" + e.getMessage());
            }
        }
        this.messageFlowEntryList = messageFlowEntries;
        this.changedMessageFlowEntryIds = messageFlowCountMap.keySet().toArray(new String[0]);
        messageFlowCountMap.clear();
        sendSynMessageFlowNoCompleteMsg();
        sendSynCompleteChangedConversationMsg(changedMessageFlowEntryIds);
        LogUtil.i(getTag(), "同步数据完成，发送完成广播-->");
    }

    private void updateStructureLevelNumber(String levelId) {
        StructureLevelDao structureLevelDao = YaoyiApplication.getInstance().daoSession.getStructureLevelDao();
        Query<StructureLevel> query = structureLevelDao.queryBuilder().where(StructureLevelDao.Properties.LevelId.eq(levelId)).build();
        List<StructureLevel> structureLevels = query.list();
        if (null != structureLevels && !structureLevels.isEmpty()) {
            StructureLevel structureLevel = structureLevels.get(0);
            structureLevel.setUnReadCount(0);
            structureLevelDao.update(structureLevel);
        }
        sendSynStructureLevelNoCompleteMsg();
    }


    private void sendSynDataCompleteMsg() {
        if (null != mContext) {
            Intent intent = new Intent();
            intent.setAction("yaoyi_broadcast_action_syn_data_completed");
            mContext.sendBroadcast(intent);
        }
    }

    private void sendSynMessageFlowNoCompleteMsg() {
        if (null != mContext) {
            Intent intent = new Intent();
            intent.setAction("yaoyi_broadcast_action_syn_conversion_no_completed");
            mContext.sendBroadcast(intent);
        }
    }

    private void sendSynStructureLevelNoCompleteMsg() {
        if (null != mContext) {
            Intent intent = new Intent();
            intent.setAction("yaoyi_broadcast_action_syn_message_fold_no_completed");
            mContext.sendBroadcast(intent);
        }
    }

    private void sendSynCompleteChangedConversationMsg(String[] changedIds) {
        if (null != mContext) {
            Intent intent = new Intent();
            intent.putExtra("key_conversation_changed_ids", changedIds);
            intent.setAction("yaoyi_broadcast_action_syn_conversation_change");
            mContext.sendBroadcast(intent);
        }
    }

    private void sendBindStateChangeBroadCast() {
        Intent intent = new Intent();
        intent.setAction("yaoyi_broadcast_action_bind_state_change");
        YaoyiApplication.getInstance().sendBroadcast(intent);
    }

    private void synData2DB(List<NewMessageModel> msgList) throws Exception {
        LogUtil.i(getTag(), "开始同步数据到数据库，数据条数：" + msgList.size());
        MessageDao messageDao = YaoyiApplication.getInstance().daoSession.getMessageDao();
        MessageFlowEntryDao messageFlowEntryDao = YaoyiApplication.getInstance().daoSession.getMessageFlowEntryDao();
        StructureLevelDao structureLevelDao = YaoyiApplication.getInstance().daoSession.getStructureLevelDao();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (NewMessageModel newMsg : msgList) {
            StructureLevel structureLevel = newMsg.getStructureLevels();
            if (structureLevel == null) break;
            Message msg = writeMessage2DB(newMsg, sdf, messageDao);
            MessageFlowEntry messageFlowEntry = writeMessageFlow2DB(newMsg, msg, messageFlowEntryDao);
            if (messageFlowEntry != null) {
                writeStructureLevel2DB(newMsg, structureLevel.getLevelId(), messageFlowEntry.getContent(), msg.getSentDate(), structureLevel.getChildLevel(), structureLevelDao);
            }
        }
    }

    private Message writeMessage2DB(NewMessageModel newMsg, SimpleDateFormat sdf, MessageDao messageDao) {
        Message msg = new Message();
        String sendDate = newMsg.getSentDate();
        Date date = null;
        long sendDateSeconds = 0;
        try {
            date = sdf.parse(sendDate);
        } catch (ParseException e) {
            LogUtil.d(getTag(), "解析消息流时间出错！" + e.getMessage());
        }
        if (null != date) {
            sendDateSeconds = date.getTime();
        }
        msg.setSentDate(sendDateSeconds);
        msg.setContent(newMsg.getContent());
        msg.setConversationId(newMsg.getConversationId());
        msg.setIndex(newMsg.getIndex());
        msg.setTemplateId(newMsg.getTemplateId());
        int count;
        try {
            messageDao.insert(msg);
            if (messageFlowCountMap.containsKey(msg.getConversationId())) {
                count = messageFlowCountMap.get(msg.getConversationId());
                messageFlowCountMap.put(msg.getConversationId(), count + 1);
            } else {
                messageFlowCountMap.put(msg.getConversationId(), 1);
            }
        } catch (Exception e) {
        }
        return msg;
    }

    private MessageFlowEntry writeMessageFlow2DB(NewMessageModel newMsg, Message msg, MessageFlowEntryDao messageFlowEntryDao) {
        String title = getMessageFlowTitle(newMsg.getStructureLevels());
        String content = "";
        String iconUrl = TextUtils.isEmpty(getMessageFlowAvatarUrl(newMsg.getStructureLevels())) ? "" : getMessageFlowAvatarUrl(newMsg.getStructureLevels());
        BaseTemplateModel4Parse baseTemplateModel4Parse = MessageParserHelper.parse(mContext, msg, title, iconUrl);
        if (null != baseTemplateModel4Parse) {
            title = baseTemplateModel4Parse.title;
            content = baseTemplateModel4Parse.content;
            iconUrl = baseTemplateModel4Parse.iconUrl;
        }
        /**
         * 写入MessageEntry
         */
        MessageFlowEntry messageFlowEntry = new MessageFlowEntry();
        messageFlowEntry.setConversationId(msg.getConversationId());
        messageFlowEntry.setTemplateId(msg.getTemplateId());
        messageFlowEntry.setContent(content);
        messageFlowEntry.setTitle(title);
        messageFlowEntry.setTime(msg.getSentDate());
        messageFlowEntry.setIconUrl(iconUrl);
        messageFlowEntry.setHasChild((newMsg.getStructureLevels() != null && newMsg.getStructureLevels().getChildLevel() != null));
        String levelId = newMsg.getStructureLevels() != null ? newMsg.getStructureLevels().getLevelId() : msg.getConversationId();
        messageFlowEntry.setLevelId(levelId);
        boolean insertOK = true;
        try {
            messageFlowEntryDao.insert(messageFlowEntry);
        } catch (Exception e) {
            insertOK = false;
        }
        if (!insertOK) {
            List<MessageFlowEntry> existMessageFlowEntries = messageFlowEntryDao.queryBuilder().where(MessageFlowEntryDao.Properties.LevelId.eq(levelId)).build().list();
            LogUtil.i(getTag(), "existMessageFlowEntries:" + existMessageFlowEntries);
            messageFlowEntry = existMessageFlowEntries.get(0);
            if (null != messageFlowEntry) {
                messageFlowEntry.setTitle(title);
                messageFlowEntry.setContent(content);
                messageFlowEntry.setTemplateId(msg.getTemplateId());
                messageFlowEntry.setConversationId(msg.getConversationId());
                messageFlowEntry.setTime(msg.getSentDate());
                messageFlowEntry.setIconUrl(iconUrl);
                messageFlowEntry.setHasChild((newMsg.getStructureLevels() != null && newMsg.getStructureLevels().getChildLevel() != null));
                try {
                    messageFlowEntryDao.update(messageFlowEntry);
                } catch (Exception e) {
                    LogUtil.e(getTag(), "消息流entry更新失败--> LevelId:" + newMsg.getStructureLevels().getId() + "，失败信息：" + e.getMessage());
                }
            }
        }
        return messageFlowEntry;
    }

    public void upgradeUserData() {
        if (!PreferenceUtil.getBoolean(DB_HAS_UPDATE, false)) {
            LogUtil.i(TAG, "upgradeUserData -- begin -->");
            ConversionDao conversionDao = YaoyiApplication.getInstance().daoSession.getConversionDao();
            StructureLevelDao structureLevelDao = YaoyiApplication.getInstance().daoSession.getStructureLevelDao();
            MessageFlowEntryDao messageFlowEntryDao = YaoyiApplication.getInstance().daoSession.getMessageFlowEntryDao();
            List<Conversion> conversionList = conversionDao.loadAll();
            LogUtil.i(TAG, "upgradeUserData conversionList:" + conversionList);
            for (Conversion conversion : conversionList) {
                MessageFlowEntry messageFlowEntry = new MessageFlowEntry();
                messageFlowEntry.setConversationId(conversion.getConversationId());
                messageFlowEntry.setIconUrl(conversion.getIconUrl());
                messageFlowEntry.setContent(conversion.getContent());
                messageFlowEntry.setUnReadCount(conversion.getUnReadCount());
                messageFlowEntry.setTemplateId(conversion.getTemplateId());
                messageFlowEntry.setTime(conversion.getTime());
                messageFlowEntry.setTitle(conversion.getTitle());
                if (conversion.getTemplateId() == 2) {
                    StructureLevel structureLevel = new StructureLevel();
                    structureLevel.setAvatarUrl(conversion.getIconUrl());
                    structureLevel.setName(conversion.getTitle());
                    structureLevel.setLevelId(conversion.getConversationId());
                    structureLevel.setParentId(MESSAGE_FLOW_ORDER_ID);
                    structureLevel.setSubTitle(conversion.getContent());
                    structureLevel.setSentDate(conversion.getTime());
                    structureLevel.setUnReadCount(conversion.getUnReadCount());
                    LogUtil.i(TAG, "upgradeUserData StructureLevel:" + structureLevel);
                    try {
                        structureLevelDao.insert(structureLevel);
                    } catch (Exception e) {
                        LogUtil.e(TAG, "upgradeUserData insert structureLevel error e:" + e.getMessage());
                    }
                    if (null != mContext) {
                        messageFlowEntry.setTitle(mContext.getResources().getString(R.string.order_message));
                    }
                    messageFlowEntry.setLevelId(MESSAGE_FLOW_ORDER_ID);
                    messageFlowEntry.setHasChild(true);
                } else {
                    messageFlowEntry.setLevelId(conversion.getConversationId());
                    messageFlowEntry.setHasChild(false);
                }
                LogUtil.i(TAG, "upgradeUserData messageFlowEntry:" + messageFlowEntry);
                try {
                    messageFlowEntryDao.insert(messageFlowEntry);
                } catch (Exception e) {
                    LogUtil.e(TAG, "upgradeUserData insert messageFlowEntry error e:" + e.getMessage());
                }
            }
            PreferenceUtil.commitBoolean(DB_HAS_UPDATE, true);
        }
    }

    private String getMessageFlowTitle(StructureLevel structureLevel) {
        return null != structureLevel ? structureLevel.getName() : "";
    }

    private String getMessageFlowAvatarUrl(StructureLevel structureLevel) {
        return null != structureLevel ? structureLevel.getAvatarUrl() : "";
    }

    /**
     * 写入到数据库折叠层级
     *
     * @param newMessage
     * @param parentId
     * @param subTitle
     * @param sendDate
     * @param structureLevel
     * @param structureLevelDao
     */
    private void writeStructureLevel2DB(NewMessageModel newMessage, String parentId, String subTitle, long sendDate, StructureLevel structureLevel, StructureLevelDao structureLevelDao) {
        if (newMessage.getTemplateId() == 2) {
        }
        if (null != structureLevel) {
            StructureLevel mStructureLevel = new StructureLevel();
            mStructureLevel.setAvatarUrl(structureLevel.getAvatarUrl());
            mStructureLevel.setParentId(parentId);
            mStructureLevel.setLevelId(structureLevel.getLevelId());
            mStructureLevel.setName(structureLevel.getName());
            mStructureLevel.setSubTitle(subTitle);
            mStructureLevel.setSentDate(sendDate);
            mStructureLevel.setUnReadCount(1);
            fitOrderMessageDataForStructureLevel(newMessage, mStructureLevel);
            boolean insertOK = true;
            try {
                structureLevelDao.insert(mStructureLevel);
            } catch (Exception e) {
                insertOK = false;
                LogUtil.e(TAG, "writeStructureLevel2DB insert failed e:" + e.getMessage());
            }
            if (!insertOK) {
                List<StructureLevel> structureLevels = structureLevelDao.queryBuilder().where(StructureLevelDao.Properties.LevelId.eq(structureLevel.getLevelId())).build().list();
                LogUtil.i(getTag(), "structureLevels:" + structureLevels);
                StructureLevel existStructureLevel = structureLevels.get(0);
                existStructureLevel.setAvatarUrl(mStructureLevel.getAvatarUrl());
                existStructureLevel.setParentId(parentId);
                existStructureLevel.setSubTitle(mStructureLevel.getSubTitle());
                existStructureLevel.setName(mStructureLevel.getName());
                existStructureLevel.setSentDate(sendDate);
                int unReadCount = existStructureLevel.getUnReadCount();
                existStructureLevel.setUnReadCount(unReadCount + 1);
                fitOrderMessageDataForStructureLevel(newMessage, existStructureLevel);
                try {
                    structureLevelDao.update(existStructureLevel);
                } catch (Exception e) {
                    LogUtil.e(TAG, "writeStructureLevel2DB update failed e:" + e.getMessage() + ", existStructureLevel" + existStructureLevel);
                }
            }
            writeStructureLevel2DB(newMessage, structureLevel.getLevelId(), subTitle, sendDate, structureLevel.getChildLevel(), structureLevelDao);
        }
    }

    private void fitOrderMessageDataForStructureLevel(NewMessageModel newMessageModel, StructureLevel mStructureLevel) {
        if (newMessageModel.getTemplateId() == 2) {
            BuyerOrderTemplateYaoyi buyerOrderTemplate = JSON.parseObject(newMessageModel.getContent(), BuyerOrderTemplateYaoyi.class);
            mStructureLevel.setName(buyerOrderTemplate.title);
            mStructureLevel.setSubTitle(buyerOrderTemplate.vendorName);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("drugString", buyerOrderTemplate.drugString);
            jsonObject.put("orderNumber", buyerOrderTemplate.orderNumber);
            mStructureLevel.setExt1(jsonObject.toJSONString());
        }
    }

    public List<MessageModel> getAllMessage() {
        if (!AppUtil.isLoggedin()) {
            return null;
        }
        List<Message> messages = YaoyiApplication.getInstance().daoSession.getMessageDao().loadAll();
        List<MessageModel> messageModels = new ArrayList<>();
        for (Message message : messages) {
            MessageModel messageModel = new MessageModel();
            messageModel.setContent(message.getContent());
            messageModel.setConversationId(message.getConversationId());
            messageModel.setIndex(message.getIndex());
            messageModel.setSentDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(message.getSentDate())));
            messageModel.setStructureLevels(getStructureLevels4Migrate(message.getConversationId()));
            messageModel.setTemplateId(message.getTemplateId());
            messageModels.add(messageModel);
        }
        return messageModels;
    }

    /**
     * A message's place in the flow, rebuilt from the legacy tables: a message belongs to the
     * level named by its conversation id, which is either a fold level (an order) under its entry
     * or the entry itself.
     */
    private com.torvarel.messageflow.db.dao.StructureLevel getStructureLevels4Migrate(String conversationId) {
        StructureLevel foldLevel = getStructureLevelByLevelId(conversationId);
        String levelId = foldLevel != null ? foldLevel.getParentId() : conversationId;
        com.torvarel.messageflow.db.dao.StructureLevel level = new com.torvarel.messageflow.db.dao.StructureLevel();
        level.setLevelId(levelId);
        List<MessageFlowEntry> entries = YaoyiApplication.getInstance().daoSession.getMessageFlowEntryDao().queryBuilder()
                .where(MessageFlowEntryDao.Properties.LevelId.eq(levelId)).build().list();
        if (!entries.isEmpty()) {
            level.setName(entries.get(0).getTitle());
            level.setAvatarUrl(entries.get(0).getIconUrl());
        }
        if (foldLevel != null) {
            com.torvarel.messageflow.db.dao.StructureLevel childLevel = new com.torvarel.messageflow.db.dao.StructureLevel();
            childLevel.setLevelId(foldLevel.getLevelId());
            childLevel.setName(foldLevel.getName());
            childLevel.setAvatarUrl(foldLevel.getAvatarUrl());
            level.setChildLevel(childLevel);
        }
        return level;
    }

    public void saveNotifyIndexes(PushMessage pushMessage) {
        if (notifyIndexes.containsKey(pushMessage.conversationId)) {
            ArrayList<Integer> indexes = notifyIndexes.get(pushMessage.conversationId);
            if (!indexes.contains(pushMessage.index)) {
                indexes.add(pushMessage.index);
            }
            notifyIndexes.put(pushMessage.conversationId, indexes);
        } else {
            ArrayList<Integer> indexes = new ArrayList<Integer>();
            indexes.add(pushMessage.index);
            notifyIndexes.put(pushMessage.conversationId, indexes);
        }
    }

    public void clearNotify(String conversationId, Context context) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notifyIndexes.containsKey(conversationId)) {
            ArrayList<Integer> indexes = notifyIndexes.get(conversationId);
            if (!indexes.isEmpty()) {
                for (Integer index : indexes) {
                    LogUtil.i("PushReceiver", "messageIndex:" + index);
                    mNotificationManager.cancel(index);
                }
            }
            indexes.clear();
        }
    }

}
