/*
 * Provides a stable device id and the current time formatted by a pattern.
 */
package cn.org.bjca.sdk.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceInfo {

	/**
	 * 设备标识：ANDROID_ID，取不到时为本机保存的随机标识
	 */
	public static String getDeviceId(Context context) {
		// Prefers ANDROID_ID. When that is null or empty, a random UUID is created once, saved in
		// the bjca_device preferences, and reused on later calls.
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (!TextUtils.isEmpty(id)) {
			return id;
		}
		SharedPreferences prefs = context.getSharedPreferences("bjca_device", Context.MODE_PRIVATE);
		id = prefs.getString("deviceId", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString("deviceId", id).apply();
		}
		return id;
	}

	public static String formatDate(String pattern) {
		// Formats the current time using the Chinese locale for month and day names.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
	}
}
