/*
 * Records analytics events as rows in a content provider table, with shared static state
 * describing the app, the device and the logged-in user. init must run first: it builds the device
 * string, reads the app version, stores the platform code and starts FileTask. Without the
 * platform code, every report is dropped. The phone number and organization id setters fill user
 * fields that are warned about but not required. onResume, onClick, onShowDialog and the JSON
 * report overload all funnel into one private report method. That method inserts a row, remembers
 * the page as the next row's referrer, and periodically restarts FileTask.
 */
package com.torvarel.statistics;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.torvarel.statistics.db.Statistics;
import com.torvarel.statistics.model.LogModel;
import com.torvarel.statistics.session.SessionGenerator;
import com.torvarel.statistics.task.FileTask;
import com.torvarel.statistics.util.Utils;
import com.torvarel.tools.L;
import com.torvarel.tools.VersionUtil;

/** 
 * 统计 工具类 
 */
public class StatisticsManager {

	/**
	 * Public and reassigned by setDebug, which switches it between the test and production hosts.
	 */
	public static String API_BASE_URL = "https://gatherlog.example/"; // 线上地址
	private static String DEVICE; // 设备信息，系统版本&机型

	private static String APP_VERSION = ""; // app版本号
	private static String mAppCodeName = ""; // 平台代码，在init的时候进行初始化

	private static String mPhoneNum = "0"; // 登录用户的电话号码
	private static String mOrganizationId = "0"; // 登录用户的组织Id
	private static String mLastPage = ""; // 上一个页面
	
	private static int mCurReportCount; // 当前上报日志条数（超过30条主动上报一次）

	/**
	 * 统计模块控制器初始化
	 * 
	 * @param appCodeName 调用方的平台代号
	 */
	public static void init(Context context, String appCodeName) {
		// Returning here leaves mAppCodeName empty, so every later report is rejected until init
		// succeeds.
		if(context == null){
			Log.e("APP_STATISTICS", "StatisticsManager.init -> context is null");
			return;
		}
		String MODEL = Utils.getDeviceModel();
		String DEVICE_RELEASE = Utils.getDeviceRelease();
		String DEVICE_VENDOR = Utils.getDeviceVendor();
		// For example, release 10, vendor V and model M give "system=Android 10&model=V M".
		DEVICE = "system=Android " + DEVICE_RELEASE + "&model=" + DEVICE_VENDOR + " " + MODEL;

		APP_VERSION = VersionUtil.getPackageVersion(context);
		mAppCodeName = appCodeName;
		Log.i("APP_STATISTICS", "DEVICE = " + DEVICE + ", APP_VERSION = " + APP_VERSION + ", appCodeName = "
				+ mAppCodeName);

		FileTask.start(context);
	}
	
	/**
	 * 设置APP版本号
	 */
	public static void setAppVersion(String appVersion){
		Log.d("APP_STATISTICS", "setAppVersion -> " + appVersion);
		// A null argument keeps the previous value, but an empty string is accepted and stored.
		if(appVersion != null){
			APP_VERSION = appVersion;
		}
	}

	/**
	 * 设置登录用户的电话号码
	 * @param phoneNum 手机号
	 */
	public static void setPhoneNum(String phoneNum) {
		Log.d("APP_STATISTICS", "setPhoneNum -> " + phoneNum);
		// Null is ignored. An empty string or "0" is stored but triggers a warning on each report.
		if (phoneNum != null) {
			mPhoneNum = phoneNum;
		}
	}

	/**
	 * 设置登录用户的组织Id
	 * @param organizationId 组织id
	 */
	public static void setOrganizationId(String organizationId) {
		Log.d("APP_STATISTICS", "setOrganizationId -> " + organizationId);
		if (organizationId != null) {
			mOrganizationId = organizationId;
		}
	}

	public static void onResume(Context context, String pn, String ots, String cpas) {
		// A page load records event type "onload" with an empty event code.
		report(context, pn, ots, ActionType.ONLOAD, "", cpas);
	}

	public static void onClick(Context context, String pn, String ots, String en, String cpas) {
		report(context, pn, ots, ActionType.CLICK, en, cpas);
	}

	public static void onShowDialog(Context context, String pn, String ots, String en, String cpas) {
		report(context, pn, ots, ActionType.POPUP, en, cpas);
	}

	public static void setDebug(boolean debug) {
		if (debug) {
			API_BASE_URL = "http://gatherlog-test.example/"; // 测试地址
		} else {
			API_BASE_URL = "https://gatherlog.example/"; // 线上地址
		}
	}

	/**
	 * Gson returns null for null or empty input, which is logged. Malformed JSON makes Gson throw,
	 * and that is not caught here. The event type string from the JSON is passed on as-is, without
	 * being checked against ActionType.
	 */
	public static void report(Context context, String jsonLog) {
		Gson gson = new Gson();
		LogModel logModel = gson.fromJson(jsonLog, LogModel.class);
		if (logModel != null) {
			StatisticsManager.report(context, logModel.getPn(), logModel.getOts(), logModel.getEt(),
					logModel.getEn(), logModel.getCpas());
		} else {
			L.e("APP_STATISTICS", "Can't convert LogModel from " + jsonLog);
		}
	}

	/**
	 * 上报方法
	 * 
	 * @param pn 样本唯一标示
	 * @param en 事件唯一代码
	 * @param et 事件类型(点击 页面 等)
	 */
	private static void report(Context context, String pn, String ots, ActionType et, String en, String cpas) {
		// The enum is turned into its lowercase code, such as "click", before being stored in
		// "et".
		report(context, pn, ots, et.toString(), en, cpas);
	}

	private static void report(Context context, String pn, String ots, String et, String en, String cpas) {

		Log.d("APP_STATISTICS", "pn = " + pn + ", et = " + et + ", en = " + en
				+ ", cpas = " + cpas + ", lastPage = " + mLastPage);

		// Only the platform code blocks the insert. A missing phone number or organization id just
		// logs warnings and stores "0".
		if(TextUtils.isEmpty(mAppCodeName)){
			Log.e("APP_STATISTICS", "平台代号为空，请检查是否调用了init(Context context, String appCodeName)这个方法");
			return;
		}

		if(TextUtils.isEmpty(mPhoneNum) || "0".equals(mPhoneNum)){
			Log.w("APP_STATISTICS", "电话号码0，请检查是否调用了setPhoneNum(String phoneNum)这个方法");
			Log.w("APP_STATISTICS", "");
		}

		if(TextUtils.isEmpty(mOrganizationId) || "0".equals(mOrganizationId)){
			Log.w("APP_STATISTICS", "组织ID为0，请检查是否调用了setOrganizationId(String organizationId)这个方法");
		}

		if(context != null){
			ContentValues value = new ContentValues();
			value.put("pn", pn);
			value.put("ots", ots);
			value.put("et", et);
			value.put("en", en);
			// Whole seconds since the epoch; for example, 1234567 ms is stored as 1234.
			value.put("time", System.currentTimeMillis() / 1000);
			// Backslashes and double quotes are escaped, for example a"b becomes a\"b. A null or
			// empty cpas is stored as "".
			value.put("cpas", TextUtils.isEmpty(cpas) ? "" : cpas.replace("\\", "\\\\").replace("\"", "\\\""));

			value.put("ci", APP_VERSION); // app版本
			value.put("pf", mAppCodeName); // 平台代号

			value.put("cid", mPhoneNum); // 登录用户的手机号
			value.put("u", mOrganizationId); // 登录用户的组织Id

			value.put("mc", "");
			// ref holds the pn of the previous successful report, or "" for the first one, because
			// mLastPage is updated only after the insert.
			value.put("ref", mLastPage);
			value.put("tid", SessionGenerator.getSession());
			value.put("pas", DEVICE);

			value.put("tb_del", "0");
			context.getContentResolver().insert(Statistics.Item.CONTENT_URI, value);

			// Clicks and popups also update the last page, so the next row's ref is whatever pn
			// they carried.
			mLastPage = pn;

			/*
			 * 交由FileTask任务来进行统一上报
			 */
			if (mCurReportCount >= 30) {
				mCurReportCount = 0;
				FileTask.start(context);
			} else {
				mCurReportCount++;
			}
		}else {
			// With a null context nothing is stored, and neither the counter nor the last page
			// changes.
			Log.e("APP_STATISTICS", "Context is null");
		}
	}

	/**
	 * Each constant's toString returns the lowercase code written to the "et" column.
	 */
	private enum ActionType {
		/* 页面 */
		ONLOAD("onload"),
		/* 点击 */
		CLICK("click"),
		/* 弹框 */
		POPUP("popup");

		private String actionType = "";

		ActionType(String actionType) {
			this.actionType = actionType;
		}
		
		@Override
		public String toString() {
			return actionType;
		}
	}
}
