package com.torvarel.yaoyibaseLib.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import com.torvarel.tools.TimeUtil;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Sizes, dates, money and process helpers. Dates given as text are read as "yyyy-MM-dd HH:mm:ss",
 * ISO 8601 or milliseconds (the forms com.torvarel.tools.TimeUtil reads).
 */
public class BaseUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /** Milliseconds since the epoch, formatted in local time. */
    public static String formatDate(long timeMillis, String pattern) {
        return TimeUtil.formatDate(timeMillis, pattern);
    }

    public static String formatDate(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatDateMMddHHmm(long timeMillis) {
        return formatDate(timeMillis, "MM-dd HH:mm");
    }

    /** A time stamp in seconds since the epoch. */
    public static String formatDateSecond(long timeSeconds, String pattern) {
        return formatDate(timeSeconds * 1000L, pattern);
    }

    /** A time stamp in milliseconds; null gives "". */
    public static String formatDateMilliSecond(Long timeMillis, String pattern) {
        return timeMillis == null ? "" : formatDate(timeMillis.longValue(), pattern);
    }

    /** A date text in UTC (or milliseconds), formatted in local time. */
    public static String formatUTCDateString(String date, String pattern) {
        if (StringUtil.isEmpty(date)) return "";
        Date d = parse(date, TimeZone.getTimeZone("UTC"));
        return d == null ? date : formatDate(d, pattern);
    }

    public static String formatDateString(String date, String pattern) {
        return TimeUtil.formatDateString(date, pattern);
    }

    /** A date text that holds the day only ("yyyy-MM-dd…"); the time of day is ignored. */
    public static String formatDateWithoutHMSString(String date, String pattern) {
        if (StringUtil.isEmpty(date)) return "";
        try {
            return formatDate(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date), pattern);
        } catch (ParseException e) {
            return date;
        }
    }

    public static String formatISO8601DateString(String date, String pattern) {
        return TimeUtil.formatDateString(date, pattern);
    }

    /** "¥12.50"; null gives "". */
    public static String formatMoney(BigDecimal money) {
        return money == null ? "" : "¥" + money.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** "-¥12.50" for an amount of 12.5 or -12.5; null gives "". */
    public static String formatMinusMoney(BigDecimal money) {
        return money == null ? "" : "-" + formatMoney(money.abs());
    }

    public static long getStartTime() {
        return TimeUtil.getStartTime();
    }

    public static long getEndTime() {
        return TimeUtil.getEndTime();
    }

    /** The time a date text stands for in milliseconds, or 0 when it cannot be read. */
    public static long getTimeMillis(String date) {
        if (StringUtil.isEmpty(date)) return 0;
        Date d = parse(date, TimeZone.getDefault());
        return d == null ? 0 : d.getTime();
    }

    /** A meta-data value of the application in the manifest, or null. */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            return info.metaData == null || info.metaData.get(key) == null ? null : String.valueOf(info.metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** True for a non-empty text of digits only. */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("\\d+");
    }

    /**
     * The name of the process this code runs in, or the package name when the system lists no
     * process for this pid (as under a test runner, which runs the main process).
     */
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }

    private static Date parse(String date, TimeZone zone) {
        if (date.matches("\\d{10,}")) return new Date(Long.parseLong(date));
        String value = date.endsWith("Z") ? date.substring(0, date.length() - 1) + "+0000" : date;
        String[] inputs = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String input : inputs) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(input, Locale.getDefault());
                format.setTimeZone(zone);
                return format.parse(value);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
