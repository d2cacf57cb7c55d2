/*
 * Maps Conversion objects to rows of the CONVERSION table through greenDAO. createTable and
 * dropTable issue the DDL, bindValues writes an entity's fields into the insert or update
 * statement, and the two readEntity methods turn a cursor row back into an object. All three share
 * one column order: Properties ordinals 0–7, SQL bind indexes 1–8 and cursor offsets offset+0 to
 * offset+7 name the same columns, so adding or moving a column means changing every one of them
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
 * DAO for table "CONVERSION" of the legacy database: the conversations kept before the message flow; read once by the upgrade.
 */
public class ConversionDao extends AbstractDao<Conversion, Long> {

    public static final String TABLENAME = "CONVERSION";

    /**
     * Properties of entity Conversion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals are 0-based cursor positions, and each column's bind index in bindValues is its
         * ordinal plus one. Only Id is the primary key (fourth argument true), mapped to SQLite's
         * conventional _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ConversationId = new Property(1, String.class, "conversationId", false, "CONVERSATION_ID");
        /**
         * TemplateId is a primitive int and its column is NOT NULL, unlike the boxed fields, so it
         * is always bound and always read without a null check.
         */
        public final static Property TemplateId = new Property(2, int.class, "templateId", false, "TEMPLATE_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property IconUrl = new Property(5, String.class, "iconUrl", false, "ICON_URL");
        public final static Property UnReadCount = new Property(6, Integer.class, "unReadCount", false, "UN_READ_COUNT");
        public final static Property Time = new Property(7, Long.class, "time", false, "TIME");
    }

    public ConversionDao(DaoConfig config) {
        super(config);
    }

    public ConversionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, CREATE TABLE fails when the table already exists; true turns a
        // repeat call into a no-op.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONVERSATION_ID\" TEXT ," + // 1: conversationId
                "\"TEMPLATE_ID\" INTEGER NOT NULL ," + // 2: templateId
                "\"TITLE\" TEXT ," + // 3: title
                "\"CONTENT\" TEXT ," + // 4: content
                "\"ICON_URL\" TEXT ," + // 5: iconUrl
                "\"UN_READ_COUNT\" INTEGER ," + // 6: unReadCount
                "\"TIME\" INTEGER );");  // 7: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSION\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Conversion entity) {
        // The statement is reused, so clearing it first is what leaves each parameter skipped for
        // a null field as NULL instead of the previous entity's value.
        stmt.clearBindings();

        // A null id leaves _id unbound, so SQLite's AUTOINCREMENT picks the next row id, which
        // updateKeyAfterInsert then copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(2, conversationId);
        }
        // No null check: templateId is an int, so an unset one is stored as 0 and satisfies NOT
        // NULL.
        stmt.bindLong(3, entity.getTemplateId());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(6, iconUrl);
        }

        Integer unReadCount = entity.getUnReadCount();
        if (unReadCount != null) {
            stmt.bindLong(7, unReadCount);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(8, time);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; offset lets the row be read when those
        // columns start partway into a wider cursor, e.g. offset 8 reads _id from column 8.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected Conversion readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first so a NULL comes back as a null field
        // rather than as a number, e.g. a NULL UN_READ_COUNT gives a null unReadCount.
        Conversion entity = new Conversion( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // conversationId
                cursor.getInt(offset + 2), // templateId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // iconUrl
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // unReadCount
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // time
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, Conversion entity, int offset) {
        // Fills an existing object in place, in the same column order and with the same null
        // handling as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConversationId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTemplateId(cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIconUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUnReadCount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
    }

    @Override
    protected Long updateKeyAfterInsert(Conversion entity, long rowId) {
        // rowId is the value SQLite assigned on insert; storing it lets later updates and deletes
        // of this same object find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(Conversion entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true lets greenDAO update rows of this table, not only insert and read them.
        return true;
    }
}
