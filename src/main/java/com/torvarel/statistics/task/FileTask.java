/*
 * start queues a task on one shared worker thread, so runs never overlap. Each run marks pending
 * rows, turns them into JSON, then writes and posts a temporary file. It then deletes the rows on
 * success or returns them to pending on failure.
 */
package com.torvarel.statistics.task;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.torvarel.statistics.StatisticsManager;
import com.torvarel.statistics.db.Statistics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上报任务：把未上报的事件写成一个日志文件（JSON 数组）上传到 API_BASE_URL + log/upload，成功后删除这些事件。
 * 任务在一个后台线程上依次执行。
 */
public class FileTask implements Runnable {

	private static final String TAG = "APP_STATISTICS";
	/**
	 * One thread, so runs queue up and one run's marking and cleanup can't interleave with
	 * another's.
	 */
	private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
	private static final OkHttpClient CLIENT = new OkHttpClient();

	private final Context mContext;

	private FileTask(Context context) {
		// Keeps the application context, so a queued task does not hold the calling Activity.
		mContext = context.getApplicationContext();
	}

	public static void start(Context context) {
		EXECUTOR.execute(new FileTask(context));
	}

	@Override
	public void run() {
		ContentResolver resolver = mContext.getContentResolver();
		// 先把新事件标记为上报中，上报期间新增的事件不受影响
		ContentValues sending = new ContentValues();
		sending.put(Statistics.Item.TB_DEL, "1");
		resolver.update(Statistics.Item.CONTENT_URI, sending, Statistics.Item.TB_DEL + "=?", new String[]{"0"});

		String log = readSendingItems(resolver);
		// Null means there are no marked rows, so there is nothing to upload.
		if (log == null) {
			return;
		}
		File file = new File(mContext.getFilesDir(), "statistics_" + System.currentTimeMillis() + ".log");
		boolean uploaded = false;
		try {
			write(file, log);
			uploaded = upload(file);
		} catch (IOException e) {
			Log.e(TAG, "FileTask -> upload failed", e);
		} finally {
			// The file is deleted whether or not the upload worked; the rows stay in the database
			// either way.
			file.delete();
		}
		if (uploaded) {
			resolver.delete(Statistics.Item.CONTENT_URI, Statistics.Item.TB_DEL + "=?", new String[]{"1"});
		} else {
			// Failed or thrown uploads set the rows back to "0", so the next run picks them up
			// again.
			ContentValues retry = new ContentValues();
			retry.put(Statistics.Item.TB_DEL, "0");
			resolver.update(Statistics.Item.CONTENT_URI, retry, Statistics.Item.TB_DEL + "=?", new String[]{"1"});
		}
	}

	/**
	 * 返回上报中事件的 JSON 数组，没有事件时返回 null。cpas 入库时已转义双引号。
	 */
	private String readSendingItems(ContentResolver resolver) {
		Cursor cursor = resolver.query(Statistics.Item.CONTENT_URI, Statistics.Item.COLUMNS,
				Statistics.Item.TB_DEL + "=?", new String[]{"1"}, Statistics.Item._ID);
		if (cursor == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder("[");
		try {
			if (cursor.getCount() == 0) {
				return null;
			}
			while (cursor.moveToNext()) {
				// A length above 1 means an object was already added after "[", so a comma is
				// needed.
				if (sb.length() > 1) {
					sb.append(",");
				}
				sb.append("{");
				// Stops before the last column, so tb_del is left out; each value becomes a quoted
				// string and a null becomes "". One row might look like
				// {"pn":"a","ots":"",...,"pas":"x"}.
				for (int i = 0; i < Statistics.Item.COLUMNS.length - 1; i++) {
					String value = cursor.getString(i);
					if (value != null && !"cpas".equals(Statistics.Item.COLUMNS[i])) {
						value = escape(value);
					}
					sb.append(i == 0 ? "" : ",").append("\"").append(Statistics.Item.COLUMNS[i]).append("\":\"")
							.append(value == null ? "" : value).append("\"");
				}
				sb.append("}");
			}
		} finally {
			cursor.close();
		}
		return sb.append("]").toString();
	}

	private static String escape(String value) {
		StringBuilder out = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '"' || c == '\\') {
				out.append('\\').append(c);
			} else if (c < 0x20) {
				out.append(String.format("\\u%04x", (int) c));
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}

	private static void write(File file, String log) throws IOException {
		OutputStream out = new FileOutputStream(file);
		try {
			out.write(log.getBytes(Charset.forName("UTF-8")));
		} finally {
			out.close();
		}
	}

	private static boolean upload(File file) throws IOException {
		RequestBody body = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/json"), file))
				.build();
		Request request = new Request.Builder().url(StatisticsManager.API_BASE_URL + "log/upload").post(body).build();
		// execute blocks this worker thread; a network error throws IOException into run, which
		// then resets the rows.
		Response response = CLIENT.newCall(request).execute();
		try {
			Log.d(TAG, "FileTask -> upload " + file.getName() + ", code = " + response.code());
			// Any 2xx code counts as uploaded.
			return response.isSuccessful();
		} finally {
			response.close();
		}
	}
}
