/*
 * Builds one greenDAO session over an open SQLiteDatabase with four DAOs, for messages,
 * conversions, message-flow entries and structure levels. Each DAO receives a cloned copy of its
 * config from the shared map, gets its own identity scope of the requested type, and is registered
 * under its entity class so the base session can route entity operations to it. The getters hand
 * out the same DAO instances for the session's lifetime, and clear() empties the per-session
 * identity caches.
 */
package com.torvarel.yaoyi.model.dbmodel;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig messageDaoConfig;
    private final DaoConfig conversionDaoConfig;
    private final DaoConfig messageFlowEntryDaoConfig;
    private final DaoConfig structureLevelDaoConfig;

    private final MessageDao messageDao;
    private final ConversionDao conversionDao;
    private final MessageFlowEntryDao messageFlowEntryDao;
    private final StructureLevelDao structureLevelDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate from other sessions built from the
        // same map. The map must hold an entry for each of the four DAO classes, or get returns
        // null and the clone call fails.
        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        conversionDaoConfig = daoConfigMap.get(ConversionDao.class).clone();
        conversionDaoConfig.initIdentityScope(type);

        messageFlowEntryDaoConfig = daoConfigMap.get(MessageFlowEntryDao.class).clone();
        messageFlowEntryDaoConfig.initIdentityScope(type);

        structureLevelDaoConfig = daoConfigMap.get(StructureLevelDao.class).clone();
        structureLevelDaoConfig.initIdentityScope(type);

        // The DAOs are created only after every config has its identity scope initialised, so each
        // DAO is built with its scope in place.
        messageDao = new MessageDao(messageDaoConfig, this);
        conversionDao = new ConversionDao(conversionDaoConfig, this);
        messageFlowEntryDao = new MessageFlowEntryDao(messageFlowEntryDaoConfig, this);
        structureLevelDao = new StructureLevelDao(structureLevelDaoConfig, this);

        // Maps each entity class to its DAO so that the session's generic insert, load and delete
        // calls find the right one.
        registerDao(Message.class, messageDao);
        registerDao(Conversion.class, conversionDao);
        registerDao(MessageFlowEntry.class, messageFlowEntryDao);
        registerDao(StructureLevel.class, structureLevelDao);
    }
    
    /**
     * Drops cached entity instances from all four identity scopes, so later loads build new
     * objects from the database instead of returning ones already loaded.
     */
    public void clear() {
        messageDaoConfig.getIdentityScope().clear();
        conversionDaoConfig.getIdentityScope().clear();
        messageFlowEntryDaoConfig.getIdentityScope().clear();
        structureLevelDaoConfig.getIdentityScope().clear();
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public ConversionDao getConversionDao() {
        return conversionDao;
    }

    public MessageFlowEntryDao getMessageFlowEntryDao() {
        return messageFlowEntryDao;
    }

    public StructureLevelDao getStructureLevelDao() {
        return structureLevelDao;
    }

}
