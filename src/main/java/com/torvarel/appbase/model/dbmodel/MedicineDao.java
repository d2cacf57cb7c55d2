/*
 * Maps Medicine objects to rows of the MEDICINE table for greenDAO. The static methods create and
 * drop the table. The overrides bind an entity's fields to statement parameters 1 to 4 in column
 * order, read them back from a cursor at a given column offset, and copy the generated row id into
 * the entity after insert. Nullable fields stay NULL in the row and null in the entity, while
 * salesNum is always stored.
 */
package com.torvarel.appbase.model.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MEDICINE". MEDICINE_ID is the medicine's own id; _id is the row key.
 */
public class MedicineDao extends AbstractDao<Medicine, Long> {

	public static final String TABLENAME = "MEDICINE";

	/**
	 * Properties of entity Medicine.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Ordinals 0 to 3 match the column order of CREATE TABLE and the cursor offsets used
		 * below, so reordering one means changing the others too.
		 */
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property MedicineId = new Property(1, Integer.class, "medicineId", false, "MEDICINE_ID");
		public final static Property GeneralName = new Property(2, String.class, "generalName", false, "GENERAL_NAME");
		public final static Property SalesNum = new Property(3, int.class, "salesNum", false, "SALES_NUM");
	}

	public MedicineDao(DaoConfig config) {
		super(config);
	}

	public MedicineDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// AUTOINCREMENT on _id means an insert with a null id lets SQLite assign a new key.
		db.execSQL("CREATE TABLE " + constraint + "\"MEDICINE\" (" +
				"\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
				"\"MEDICINE_ID\" INTEGER," + // 1: medicineId
				"\"GENERAL_NAME\" TEXT," + // 2: generalName
				"\"SALES_NUM\" INTEGER NOT NULL );"); // 3: salesNum
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDICINE\"";
		db.execSQL(sql);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, Medicine entity) {
		// Clears the previous entity's values, so a null field that is skipped binds as NULL and
		// not as a stale value.
		stmt.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			// A null id binds nothing, so the insert gets a generated key.
			stmt.bindLong(1, id);
		}

		Integer medicineId = entity.getMedicineId();
		if (medicineId != null) {
			stmt.bindLong(2, medicineId);
		}

		String generalName = entity.getGeneralName();
		if (generalName != null) {
			stmt.bindString(3, generalName);
		}
		// Always bound, since the column is NOT NULL and the field is primitive.
		stmt.bindLong(4, entity.getSalesNum());
	}

	@Override
	protected Long readKey(Cursor cursor, int offset) {
		// offset is where this entity's columns start in the cursor, so the key is column
		// offset+0.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	@Override
	protected Medicine readEntity(Cursor cursor, int offset) {
		// Each nullable column is checked with isNull first, because getLong or getInt would read
		// a NULL as 0.
		Medicine entity = new Medicine( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // medicineId
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // generalName
				cursor.getInt(offset + 3) // salesNum
		);
		return entity;
	}

	@Override
	protected void readEntity(Cursor cursor, Medicine entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setMedicineId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
		entity.setGeneralName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setSalesNum(cursor.getInt(offset + 3));
	}

	@Override
	protected Long updateKeyAfterInsert(Medicine entity, long rowId) {
		// Stores SQLite's new row id in the entity so later updates and deletes find the row.
		entity.setId(rowId);
		return rowId;
	}

	@Override
	protected Long getKey(Medicine entity) {
		// A null entity yields a null key.
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}
}
