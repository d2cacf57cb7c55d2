/*
 * Maps MessageFlowEntry objects to the twelve-column MESSAGE_FLOW_ENTRY table. bindValues writes
 * fields into greenDAO's statement, the readEntity methods rebuild an entry from a cursor row
 * starting at a given offset, and updateKeyAfterInsert records the new row id. Every column except
 * _id may be NULL and every field is a boxed type, so each is bound and read behind a null check.
 * Property ordinals 0–11, bind indexes 1–12 and cursor offsets offset+0 to offset+11 name the same
 * columns and must move together.
 */
package com.torvarel.yaoyi.model.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_FLOW_ENTRY" of the legacy database. LEVEL_ID is unique, so inserting an entry that exists throws and the caller updates it instead.
 */
public class MessageFlowEntryDao extends AbstractDao<MessageFlowEntry, Long> {

    public static final String TABLENAME = "MESSAGE_FLOW_ENTRY";

    /**
     * Properties of entity MessageFlowEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals are cursor positions relative to offset; the bind index for each is its ordinal
         * plus one, e.g. HasChild, ordinal 9, is bound at 10.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LevelId = new Property(1, String.class, "levelId", false, "LEVEL_ID");
        public final static Property ConversationId = new Property(2, String.class, "conversationId", false, "CONVERSATION_ID");
        /**
         * TemplateId is a boxed Integer with a nullable column here, unlike in Message and
         * Conversion, where it is a NOT NULL int.
         */
        public final static Property TemplateId = new Property(3, Integer.class, "templateId", false, "TEMPLATE_ID");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property Time = new Property(6, Long.class, "time", false, "TIME");
        public final static Property UnReadCount = new Property(7, Integer.class, "unReadCount", false, "UN_READ_COUNT");
        public final static Property IconUrl = new Property(8, String.class, "iconUrl", false, "ICON_URL");
        /**
         * SQLite has no boolean type, so HasChild is stored as INTEGER 1 or 0, or NULL when unset.
         */
        public final static Property HasChild = new Property(9, Boolean.class, "hasChild", false, "HAS_CHILD");
        public final static Property Ext1 = new Property(10, String.class, "ext1", false, "EXT1");
        public final static Property Ext2 = new Property(11, String.class, "ext2", false, "EXT2");
    }

    public MessageFlowEntryDao(DaoConfig config) {
        super(config);
    }

    public MessageFlowEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing; false makes it fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SQLite lets several rows have a NULL LEVEL_ID despite UNIQUE, because NULLs never count
        // as equal.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_FLOW_ENTRY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LEVEL_ID\" TEXT UNIQUE ," + // 1: levelId
                "\"CONVERSATION_ID\" TEXT ," + // 2: conversationId
                "\"TEMPLATE_ID\" INTEGER ," + // 3: templateId
                "\"TITLE\" TEXT ," + // 4: title
                "\"CONTENT\" TEXT ," + // 5: content
                "\"TIME\" INTEGER ," + // 6: time
                "\"UN_READ_COUNT\" INTEGER ," + // 7: unReadCount
                "\"ICON_URL\" TEXT ," + // 8: iconUrl
                "\"HAS_CHILD\" INTEGER ," + // 9: hasChild
                "\"EXT1\" TEXT ," + // 10: ext1
                "\"EXT2\" TEXT );");  // 11: ext2
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_FLOW_ENTRY\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MessageFlowEntry entity) {
        // The statement is reused, so clearing it first is what turns each skipped null field into
        // a NULL column.
        stmt.clearBindings();

        // A null id leaves _id unbound and lets AUTOINCREMENT choose the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Two entries with the same non-null levelId cannot both be inserted; the second insert
        // fails on the UNIQUE column.
        String levelId = entity.getLevelId();
        if (levelId != null) {
            stmt.bindString(2, levelId);
        }

        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(3, conversationId);
        }

        Integer templateId = entity.getTemplateId();
        if (templateId != null) {
            stmt.bindLong(4, templateId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(7, time);
        }

        Integer unReadCount = entity.getUnReadCount();
        if (unReadCount != null) {
            stmt.bindLong(8, unReadCount);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(9, iconUrl);
        }

        // Three states: true binds 1, false binds 0, null leaves the column NULL.
        Boolean hasChild = entity.hasChild();
        if (hasChild != null) {
            stmt.bindLong(10, hasChild ? 1L : 0L);
        }

        String ext1 = entity.getExt1();
        if (ext1 != null) {
            stmt.bindString(11, ext1);
        }

        String ext2 = entity.getExt2();
        if (ext2 != null) {
            stmt.bindString(12, ext2);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset+0; a NULL there yields a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected MessageFlowEntry readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before it is read, so a NULL comes back as a null
        // field rather than a number or a string.
        MessageFlowEntry entity = new MessageFlowEntry( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // levelId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // conversationId
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // templateId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // time
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // unReadCount
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // iconUrl
                cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // hasChild
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ext1
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // ext2
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, MessageFlowEntry entity, int offset) {
        // Refreshes an existing entry in place, in the same order and with the same null handling
        // as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLevelId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setConversationId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTemplateId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setUnReadCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setIconUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Any non-zero stored value reads as true, so 1 gives true, 0 gives false and NULL gives
        // null.
        entity.setHasChild(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setExt1(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExt2(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected Long updateKeyAfterInsert(MessageFlowEntry entity, long rowId) {
        // Copies SQLite's new row id into the entry so later updates and deletes of this object
        // find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(MessageFlowEntry entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true permits update calls on this table, not only inserts and reads.
        return true;
    }
}
