/*
 * Builds one session over an open SQLite database that owns a DAO for each of the three entity
 * types: Message, MessageFlowEntry and StructureLevel. The constructor takes each DAO's config
 * from the shared map, copies it and gives the copy an identity scope of the requested type. It
 * then builds the DAO on that copy and registers it under its entity class. The getters hand out
 * those DAOs, and clear() empties the caches held by this session.
 */
package com.torvarel.messageflow.db.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig messageDaoConfig;
    private final DaoConfig messageFlowEntryDaoConfig;
    private final DaoConfig structureLevelDaoConfig;

    private final MessageDao messageDao;
    private final MessageFlowEntryDao messageFlowEntryDao;
    private final StructureLevelDao structureLevelDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The shared config is cloned so that the identity scope set up on the next line belongs
        // to this session only. A map with no entry for MessageDao throws NullPointerException
        // here.
        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        messageFlowEntryDaoConfig = daoConfigMap.get(MessageFlowEntryDao.class).clone();
        messageFlowEntryDaoConfig.initIdentityScope(type);

        structureLevelDaoConfig = daoConfigMap.get(StructureLevelDao.class).clone();
        structureLevelDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs carry an identity scope, because each DAO is
        // created on its config.
        messageDao = new MessageDao(messageDaoConfig, this);
        messageFlowEntryDao = new MessageFlowEntryDao(messageFlowEntryDaoConfig, this);
        structureLevelDao = new StructureLevelDao(structureLevelDaoConfig, this);

        registerDao(Message.class, messageDao);
        registerDao(MessageFlowEntry.class, messageFlowEntryDao);
        registerDao(StructureLevel.class, structureLevelDao);
    }
    
    public void clear() {
        messageDaoConfig.getIdentityScope().clear();
        messageFlowEntryDaoConfig.getIdentityScope().clear();
        structureLevelDaoConfig.getIdentityScope().clear();
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public MessageFlowEntryDao getMessageFlowEntryDao() {
        return messageFlowEntryDao;
    }

    public StructureLevelDao getStructureLevelDao() {
        return structureLevelDao;
    }

}
