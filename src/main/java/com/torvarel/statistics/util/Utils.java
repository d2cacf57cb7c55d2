/*
 * Returns the device model, OS release and manufacturer straight from android.os.Build.
 */
package com.torvarel.statistics.util;

import android.os.Build;

/**
 * 设备信息
 */
public class Utils {

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static String getDeviceRelease() {
		return Build.VERSION.RELEASE;
	}

	public static String getDeviceVendor() {
		return Build.MANUFACTURER;
	}
}
