/*
 * Maps Message objects to the MESSAGE table: bindValues writes the six fields into greenDAO's
 * prepared statement, the readEntity methods rebuild them from a cursor row, and
 * updateKeyAfterInsert copies the new row id back. Property ordinals 0–5, bind indexes 1–6 and
 * cursor offsets offset+0 to offset+5 all refer to the same columns in order and must be changed
 * together.
 */
package com.torvarel.yaoyi.model.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE" of the legacy database. INDEX is unique, so a message pulled twice is stored once (the second insert throws).
 */
public class MessageDao extends AbstractDao<Message, Long> {

    public static final String TABLENAME = "MESSAGE";

    /**
     * Properties of entity Message.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * INDEX is an SQL keyword; it works as a column name in the DDL only because it is quoted
         * there.
         */
        public final static Property Index = new Property(1, int.class, "index", false, "INDEX");
        public final static Property ConversationId = new Property(2, String.class, "conversationId", false, "CONVERSATION_ID");
        public final static Property TemplateId = new Property(3, int.class, "templateId", false, "TEMPLATE_ID");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property SentDate = new Property(5, long.class, "sentDate", false, "SENT_DATE");
    }

    public MessageDao(DaoConfig config) {
        super(config);
    }

    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INDEX, TEMPLATE_ID and SENT_DATE are NOT NULL, matching their primitive fields; the two
        // text columns may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"INDEX\" INTEGER NOT NULL UNIQUE ," + // 1: index
                "\"CONVERSATION_ID\" TEXT ," + // 2: conversationId
                "\"TEMPLATE_ID\" INTEGER NOT NULL ," + // 3: templateId
                "\"CONTENT\" TEXT ," + // 4: content
                "\"SENT_DATE\" INTEGER NOT NULL );");  // 5: sentDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Message entity) {
        // Cleared so that a null conversationId or content ends up NULL rather than the previous
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Always bound: index is an int, and the UNIQUE constraint rejects a second row with the
        // same index.
        stmt.bindLong(2, entity.getIndex());

        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(3, conversationId);
        }
        stmt.bindLong(4, entity.getTemplateId());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getSentDate());
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; _id is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected Message readEntity(Cursor cursor, int offset) {
        // The three NOT NULL columns are read directly; the others are checked with isNull so a
        // NULL comes back as null.
        Message entity = new Message( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // index
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // conversationId
                cursor.getInt(offset + 3), // templateId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
                cursor.getLong(offset + 5) // sentDate
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, Message entity, int offset) {
        // Refreshes an existing object in place with the same column mapping.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIndex(cursor.getInt(offset + 1));
        entity.setConversationId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTemplateId(cursor.getInt(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSentDate(cursor.getLong(offset + 5));
    }

    @Override
    protected Long updateKeyAfterInsert(Message entity, long rowId) {
        // rowId comes from SQLite after the insert; writing it into the entity lets later update
        // or delete calls locate this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(Message entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true allows update calls on this table.
        return true;
    }
}
