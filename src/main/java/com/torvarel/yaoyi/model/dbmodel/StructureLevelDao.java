/*
 * Maps StructureLevel objects to the ten-column STRUCTURE_LEVEL table. bindValues copies fields
 * into greenDAO's statement, the readEntity methods rebuild an object from a cursor row, and
 * updateKeyAfterInsert stores the new row id back on it. All fields are boxed and every column but
 * _id is nullable, so each one is bound and read behind a null check. Property ordinals 0–9, bind
 * indexes 1–10 and cursor offsets offset+0 to offset+9 name the same columns and must be edited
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
 * DAO for table "STRUCTURE_LEVEL" of the legacy database. LEVEL_ID is unique, so inserting a level that exists throws and the caller updates it instead.
 */
public class StructureLevelDao extends AbstractDao<StructureLevel, Long> {

    public static final String TABLENAME = "STRUCTURE_LEVEL";

    /**
     * Properties of entity StructureLevel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position after offset in a cursor; its bind index in
         * bindValues is one higher, e.g. ParentId, ordinal 3, binds at 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LevelId = new Property(1, String.class, "levelId", false, "LEVEL_ID");
        public final static Property AvatarUrl = new Property(2, String.class, "avatarUrl", false, "AVATAR_URL");
        /**
         * ParentId is a plain text column with no foreign key, so the database does not check that
         * it names an existing level.
         */
        public final static Property ParentId = new Property(3, String.class, "parentId", false, "PARENT_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property SubTitle = new Property(5, String.class, "subTitle", false, "SUB_TITLE");
        /**
         * SentDate is stored as INTEGER and, unlike Message's sentDate, is nullable.
         */
        public final static Property SentDate = new Property(6, Long.class, "sentDate", false, "SENT_DATE");
        public final static Property UnReadCount = new Property(7, Integer.class, "unReadCount", false, "UN_READ_COUNT");
        public final static Property Ext1 = new Property(8, String.class, "ext1", false, "EXT1");
        public final static Property Ext2 = new Property(9, String.class, "ext2", false, "EXT2");
    }

    public StructureLevelDao(DaoConfig config) {
        super(config);
    }

    public StructureLevelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // true makes a repeat call harmless; false makes CREATE TABLE fail if the table already
        // exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // UNIQUE on LEVEL_ID rejects a second row with the same non-null value, while rows with a
        // NULL LEVEL_ID never collide in SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"STRUCTURE_LEVEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LEVEL_ID\" TEXT UNIQUE ," + // 1: levelId
                "\"AVATAR_URL\" TEXT ," + // 2: avatarUrl
                "\"PARENT_ID\" TEXT ," + // 3: parentId
                "\"NAME\" TEXT ," + // 4: name
                "\"SUB_TITLE\" TEXT ," + // 5: subTitle
                "\"SENT_DATE\" INTEGER ," + // 6: sentDate
                "\"UN_READ_COUNT\" INTEGER ," + // 7: unReadCount
                "\"EXT1\" TEXT ," + // 8: ext1
                "\"EXT2\" TEXT );");  // 9: ext2
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STRUCTURE_LEVEL\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, StructureLevel entity) {
        // Clearing first matters because greenDAO reuses the statement; every parameter skipped
        // for a null field is then NULL instead of the previous entity's value.
        stmt.clearBindings();

        // Without an id, _id stays unbound and AUTOINCREMENT assigns one.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String levelId = entity.getLevelId();
        if (levelId != null) {
            stmt.bindString(2, levelId);
        }

        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(3, avatarUrl);
        }

        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(4, parentId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String subTitle = entity.getSubTitle();
        if (subTitle != null) {
            stmt.bindString(6, subTitle);
        }

        // Boxed Long, so a missing date is stored as NULL rather than 0.
        Long sentDate = entity.getSentDate();
        if (sentDate != null) {
            stmt.bindLong(7, sentDate);
        }

        Integer unReadCount = entity.getUnReadCount();
        if (unReadCount != null) {
            stmt.bindLong(8, unReadCount);
        }

        String ext1 = entity.getExt1();
        if (ext1 != null) {
            stmt.bindString(9, ext1);
        }

        String ext2 = entity.getExt2();
        if (ext2 != null) {
            stmt.bindString(10, ext2);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected StructureLevel readEntity(Cursor cursor, int offset) {
        // Every column is read behind isNull so a NULL column comes back as a null field, e.g. a
        // NULL UN_READ_COUNT gives a null unReadCount.
        StructureLevel entity = new StructureLevel( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // levelId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // avatarUrl
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // parentId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // subTitle
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // sentDate
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // unReadCount
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ext1
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // ext2
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, StructureLevel entity, int offset) {
        // Overwrites every field of an existing object in place, nulls included, in the same order
        // as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLevelId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatarUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParentId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSubTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSentDate(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setUnReadCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setExt1(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExt2(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected Long updateKeyAfterInsert(StructureLevel entity, long rowId) {
        // rowId is SQLite's id for the row just inserted; the entity keeps it so later updates and
        // deletes hit this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(StructureLevel entity) {
        // A null entity, or one never inserted, gives a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true allows update calls on this table in addition to inserts and reads.
        return true;
    }
}
