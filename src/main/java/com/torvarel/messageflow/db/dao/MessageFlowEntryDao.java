/*
 * Maps MessageFlowEntry objects to the MESSAGE_FLOW_ENTRY table, the same way MessageDao maps
 * messages. The differences are that every field is a boxed type and every column except _id
 * accepts NULL. bindValues leaves a null field's parameter unbound, so it is stored as NULL, and
 * both readEntity methods turn a NULL column back into null. Bind position is the property ordinal
 * plus one and cursor column is offset plus the ordinal, both in createTable's column order.
 */
package com.torvarel.messageflow.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_FLOW_ENTRY". LEVEL_ID is unique: one entry per message flow.
 */
public class MessageFlowEntryDao extends AbstractDao<MessageFlowEntry, Long> {

    public static final String TABLENAME = "MESSAGE_FLOW_ENTRY";

    /**
     * Properties of entity MessageFlowEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * levelId identifies the flow. UNIQUE makes a second insert of the same levelId fail,
         * while SQLite still lets several rows have a NULL levelId.
         */
        public final static Property LevelId = new Property(1, String.class, "levelId", false, "LEVEL_ID");
        public final static Property TemplateId = new Property(2, Integer.class, "templateId", false, "TEMPLATE_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property SubTitle = new Property(4, String.class, "subTitle", false, "SUB_TITLE");
        public final static Property Time = new Property(5, Long.class, "time", false, "TIME");
        public final static Property UnReadCount = new Property(6, Integer.class, "unReadCount", false, "UN_READ_COUNT");
        public final static Property AvatarUrl = new Property(7, String.class, "avatarUrl", false, "AVATAR_URL");
        /**
         * Stored as INTEGER: 1 for true, 0 for false, and NULL when unset.
         */
        public final static Property HasChild = new Property(8, Boolean.class, "hasChild", false, "HAS_CHILD");
        public final static Property Ext1 = new Property(9, String.class, "ext1", false, "EXT1");
        public final static Property Ext2 = new Property(10, String.class, "ext2", false, "EXT2");
    }

    public MessageFlowEntryDao(DaoConfig config) {
        super(config);
    }

    public MessageFlowEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Besides the primary key, the only constraint is LEVEL_ID's UNIQUE, so every other column
        // may be left NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_FLOW_ENTRY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LEVEL_ID\" TEXT UNIQUE ," + // 1: levelId
                "\"TEMPLATE_ID\" INTEGER," + // 2: templateId
                "\"TITLE\" TEXT," + // 3: title
                "\"SUB_TITLE\" TEXT," + // 4: subTitle
                "\"TIME\" INTEGER," + // 5: time
                "\"UN_READ_COUNT\" INTEGER," + // 6: unReadCount
                "\"AVATAR_URL\" TEXT," + // 7: avatarUrl
                "\"HAS_CHILD\" INTEGER," + // 8: hasChild
                "\"EXT1\" TEXT," + // 9: ext1
                "\"EXT2\" TEXT);"); // 10: ext2
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_FLOW_ENTRY\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MessageFlowEntry entity) {
        // The statement is reused across entities, so clearing it first makes each skipped bind
        // below NULL rather than the last entity's value. Example: an entity with only levelId set
        // and hasChild=false binds position 2 and position 9 (as 0); positions 1, 3-8, 10 and 11
        // stay NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite assigns the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String levelId = entity.getLevelId();
        if (levelId != null) {
            stmt.bindString(2, levelId);
        }

        // Integer and Long values are unboxed into bindLong, and the null check before each one
        // keeps that unboxing from throwing.
        Integer templateId = entity.getTemplateId();
        if (templateId != null) {
            stmt.bindLong(3, templateId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String subTitle = entity.getSubTitle();
        if (subTitle != null) {
            stmt.bindString(5, subTitle);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(6, time);
        }

        Integer unReadCount = entity.getUnReadCount();
        if (unReadCount != null) {
            stmt.bindLong(7, unReadCount);
        }

        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(8, avatarUrl);
        }

        Boolean hasChild = entity.getHasChild();
        if (hasChild != null) {
            stmt.bindLong(9, hasChild ? 1L : 0L);
        }

        String ext1 = entity.getExt1();
        if (ext1 != null) {
            stmt.bindString(10, ext1);
        }

        String ext2 = entity.getExt2();
        if (ext2 != null) {
            stmt.bindString(11, ext2);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected MessageFlowEntry readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, since the numeric getters can't return null
        // and would give a number for an unset field.
        MessageFlowEntry entity = new MessageFlowEntry( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // levelId
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // templateId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // subTitle
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // time
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // unReadCount
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // avatarUrl
                cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // hasChild
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ext1
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // ext2
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, MessageFlowEntry entity, int offset) {
        // Refreshes the given object in place from the row, in the same column order as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLevelId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTemplateId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSubTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setUnReadCount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setAvatarUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Any non-zero stored value reads as true, so both 1 and 2 give true; NULL stays null.
        entity.setHasChild(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setExt1(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setExt2(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected Long updateKeyAfterInsert(MessageFlowEntry entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY and so the SQLite rowid; the insert's rowId is written
        // back as the entity's id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(MessageFlowEntry entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true lets loaded entries be written back with update, for example after changing
        // unReadCount.
        return true;
    }
}
