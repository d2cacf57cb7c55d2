/*
 * Serves every call from one SQLite table, whatever the Uri: the helper creates the table on first
 * open, and query, insert, update and delete pass their selection straight to SQLite.
 */
package com.torvarel.statistics.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * 统计事件的存储，表为 Statistics.Item
 */
public class StatisticsProvider extends ContentProvider {

	private DBHelper mHelper;

	@Override
	public boolean onCreate() {
		mHelper = new DBHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return mHelper.getReadableDatabase().query(Statistics.Item.TABLE_NAME, projection, selection, selectionArgs,
				null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		// The same directory type for every Uri, including the row Uris that insert returns.
		return "vnd.android.cursor.dir/" + Statistics.Item.TABLE_NAME;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = mHelper.getWritableDatabase().insert(Statistics.Item.TABLE_NAME, null, values);
		// SQLite returns -1 when the row is not inserted, and then the caller gets null; otherwise
		// the row id is appended, e.g. .../statistics_item/42.
		return id < 0 ? null : ContentUris.withAppendedId(Statistics.Item.CONTENT_URI, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return mHelper.getWritableDatabase().delete(Statistics.Item.TABLE_NAME, selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return mHelper.getWritableDatabase().update(Statistics.Item.TABLE_NAME, values, selection, selectionArgs);
	}

	private static class DBHelper extends SQLiteOpenHelper {

		DBHelper(Context context) {
			super(context, "statistics.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Builds _id plus one TEXT column per entry of COLUMNS, so tb_del holds strings and
			// selections compare it with "0" or "1".
			StringBuilder sql = new StringBuilder("CREATE TABLE " + Statistics.Item.TABLE_NAME + " ("
					+ Statistics.Item._ID + " INTEGER PRIMARY KEY AUTOINCREMENT");
			for (String column : Statistics.Item.COLUMNS) {
				sql.append(", ").append(column).append(" TEXT");
			}
			db.execSQL(sql.append(")").toString());
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
