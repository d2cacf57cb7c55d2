package com.torvarel.messageflow.db.provider;

import com.alibaba.fastjson.JSON;
import com.torvarel.messageflow.NotifyHelper;
import com.torvarel.messageflow.db.DBManager;
import com.torvarel.messageflow.db.dao.DaoSession;
import com.torvarel.messageflow.db.dao.Message;
import com.torvarel.messageflow.db.dao.MessageDao;
import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflow.db.dao.MessageFlowEntryDao;
import com.torvarel.messageflow.db.dao.StructureLevel;
import com.torvarel.messageflow.db.dao.StructureLevelDao;
import com.torvarel.messageflow.model.BaseTemplate;
import com.torvarel.messageflow.model.MessageFlowUnReadCount;
import com.torvarel.messageflow.model.MessageListResult;
import com.torvarel.messageflow.model.StructureLevelListResult;
import com.torvarel.messageflow.pullcore.IndexService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.dao.query.QueryBuilder;

/**
 * 数据读取实现。Loading a fold list or a conversation marks it read: the unread counts of its entry
 * (and structure level) are reset and the new counts are broadcast.
 */
public class DataProviderImpl implements IDataProvider {

    private DaoSession session() {
        return DBManager.getInstance().getDaoSession();
    }

    @Override
    public List<MessageFlowEntry> loadMessageFlowEntryList() {
        List<MessageFlowEntry> messageFlowEntries = session().getMessageFlowEntryDao().loadAll();
        Collections.sort(messageFlowEntries);
        return messageFlowEntries;
    }

    @Override
    public StructureLevelListResult loadStructureLevelList(String parentId) {
        return loadStructureLevelListByPage(parentId, 1, 0);
    }

    @Override
    public StructureLevelListResult loadStructureLevelListByPage(String parentId, int page, int size) {
        resetMessageFlowEntryUnRead(parentId);
        QueryBuilder<StructureLevel> builder = session().getStructureLevelDao().queryBuilder()
                .where(StructureLevelDao.Properties.ParentId.eq(parentId));
        StructureLevelListResult result = new StructureLevelListResult();
        result.totalPage = totalPage(builder.count(), size);
        builder.orderDesc(StructureLevelDao.Properties.SentDate);
        result.structureLevelList = page(builder, page, size).list();
        return result;
    }

    @Override
    public <T> MessageListResult<T> loadMessageList(String typeOfMessage, String structureLevelId, Class<? extends BaseTemplate> clazz) {
        return loadMessageListByPage(typeOfMessage, structureLevelId, 1, 0, clazz);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> MessageListResult<T> loadMessageListByPage(String typeOfMessage, String structureLevelId, int page, int size, Class<? extends BaseTemplate> clazz) {
        resetMessageFlowEntryUnRead(typeOfMessage);
        resetStructureLevelUnRead(structureLevelId);
        QueryBuilder<Message> builder = session().getMessageDao().queryBuilder()
                .where(MessageDao.Properties.ConversationId.eq(structureLevelId));
        MessageListResult<T> result = new MessageListResult<>();
        result.totalPage = totalPage(builder.count(), size);
        builder.orderDesc(MessageDao.Properties.SentDate);
        result.messageList = new ArrayList<>();
        for (Message msg : page(builder, page, size).list()) {
            BaseTemplate template = JSON.parseObject(msg.getContent(), clazz);
            if (template != null) {
                template.msgTime = msg.getSentDate();
                result.messageList.add((T) template);
            }
        }
        return result;
    }

    @Override
    public void deleteMessageFlowEntry(MessageFlowEntry messageFlowEntry) {
        // The entry's own level id and every level below it name the conversations to remove.
        List<String> levelIds = new ArrayList<>();
        levelIds.add(messageFlowEntry.getLevelId());
        StructureLevelDao structureLevelDao = session().getStructureLevelDao();
        for (int i = 0; i < levelIds.size(); i++) {
            for (StructureLevel child : structureLevelDao.queryBuilder()
                    .where(StructureLevelDao.Properties.ParentId.eq(levelIds.get(i))).list()) {
                if (!levelIds.contains(child.getLevelId())) {
                    levelIds.add(child.getLevelId());
                }
            }
        }
        session().getMessageDao().queryBuilder()
                .where(MessageDao.Properties.ConversationId.in(levelIds))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        structureLevelDao.queryBuilder()
                .where(StructureLevelDao.Properties.ParentId.in(levelIds))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        session().getMessageFlowEntryDao().queryBuilder()
                .where(MessageFlowEntryDao.Properties.LevelId.eq(messageFlowEntry.getLevelId()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        session().clear();
        DBManager.getInstance().dataHandler.handleFinish();
    }

    @Override
    public MessageFlowUnReadCount getUnReadCount4MessageFlowEntry() {
        List<String> dotConfig = DBManager.getInstance().getDotConfig();
        int total = 0;
        Map<String, Integer> dotMap = new HashMap<>();
        for (MessageFlowEntry entry : session().getMessageFlowEntryDao().loadAll()) {
            int count = entry.getUnReadCount() == null ? 0 : entry.getUnReadCount();
            if (dotConfig.contains(entry.getLevelId())) {
                dotMap.put(entry.getLevelId(), count);
            } else {
                total += count;
            }
        }
        MessageFlowUnReadCount unReadCount = new MessageFlowUnReadCount();
        unReadCount.setTotalUnReadCount(total);
        unReadCount.setDotMap(dotMap);
        return unReadCount;
    }

    @Override
    public void clear() {
        session().getMessageDao().deleteAll();
        session().getMessageFlowEntryDao().deleteAll();
        session().getStructureLevelDao().deleteAll();
        session().clear();
        // Pull again from the start, so what was cleared can come back.
        IndexService.recordIndex(0);
    }

    private static int totalPage(long count, int size) {
        if (size <= 0) {
            return count == 0 ? 0 : 1;
        }
        return (int) (count % size == 0 ? count / size : count / size + 1);
    }

    /** size 0 means all rows. */
    private static <E> QueryBuilder<E> page(QueryBuilder<E> builder, int page, int size) {
        if (size > 0) {
            builder.limit(size).offset((page - 1) * size);
        }
        return builder;
    }

    private void resetMessageFlowEntryUnRead(String levelId) {
        MessageFlowEntryDao dao = session().getMessageFlowEntryDao();
        List<MessageFlowEntry> entries = dao.queryBuilder().where(MessageFlowEntryDao.Properties.LevelId.eq(levelId)).list();
        if (!entries.isEmpty() && !Integer.valueOf(0).equals(entries.get(0).getUnReadCount())) {
            entries.get(0).setUnReadCount(0);
            dao.update(entries.get(0));
            NotifyHelper.sendSynMessageFlowNumberCompleteMsg(DBManager.getInstance().getContext(), getUnReadCount4MessageFlowEntry());
        }
    }

    private void resetStructureLevelUnRead(String levelId) {
        StructureLevelDao dao = session().getStructureLevelDao();
        List<StructureLevel> levels = dao.queryBuilder().where(StructureLevelDao.Properties.LevelId.eq(levelId)).list();
        if (!levels.isEmpty() && !Integer.valueOf(0).equals(levels.get(0).getUnReadCount())) {
            levels.get(0).setUnReadCount(0);
            dao.update(levels.get(0));
            NotifyHelper.sendSynStructureLevelNoCompleteMsg(DBManager.getInstance().getContext(), levelId);
        }
    }
}
