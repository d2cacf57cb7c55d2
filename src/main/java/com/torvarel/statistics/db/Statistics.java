/*
 * Names the statistics provider's authority, table and columns, shared by the provider and the
 * upload task.
 */
package com.torvarel.statistics.db;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 统计数据库的表和 ContentProvider 地址
 */
public class Statistics {

	public static final String AUTHORITY = "com.torvarel.statistics";

	/**
	 * 一条统计事件；tb_del 为 "1" 表示正在上报
	 */
	public static final class Item implements BaseColumns {
		public static final String TABLE_NAME = "statistics_item";
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);

		/**
		 * tb_del must stay last, because the upload task reads columns by index and leaves out the
		 * final one.
		 */
		public static final String[] COLUMNS = {"pn", "ots", "et", "en", "time", "cpas", "ci", "pf", "cid", "u",
				"mc", "ref", "tid", "pas", "tb_del"};
		public static final String TB_DEL = "tb_del";
	}
}
