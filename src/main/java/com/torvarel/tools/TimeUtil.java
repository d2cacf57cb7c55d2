/*
 * Formats and parses dates with SimpleDateFormat in the default locale and time zone, and gives
 * today's bounds in epoch milliseconds. formatDateString sends long digit strings to formatDate,
 * tries its input patterns in order, and otherwise returns the input. getStartTime and getEndTime
 * each set the clock fields of a fresh Calendar for now.
 */
package com.torvarel.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    public static String formatDate(long timeMillis, String pattern) {
        // A new formatter on each call means no instance is shared between threads;
        // SimpleDateFormat instances are not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    /**
     * Reformats a date string ("yyyy-MM-dd HH:mm:ss", ISO 8601 or milliseconds) with the pattern;
     * returns the input when it cannot be read.
     */
    public static String formatDateString(String date, String pattern) {
        if (date == null || date.length() == 0) return "";
        // Ten or more digits are read as epoch milliseconds; shorter digit strings go on to the
        // patterns.
        if (date.matches("\\d{10,}")) return formatDate(Long.parseLong(date), pattern);
        String[] inputs = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        // A trailing Z becomes +0000 because the Z pattern letter reads a numeric offset, so
        // "…:05Z" is parsed as "…:05+0000".
        String value = date.endsWith("Z") ? date.substring(0, date.length() - 1) + "+0000" : date;
        // parse reads only a prefix of the text, so a short pattern tried first would accept a
        // full timestamp and lose its time; the list therefore runs from most to least specific.
        for (String input : inputs) {
            try {
                Date d = new SimpleDateFormat(input, Locale.getDefault()).parse(value);
                return new SimpleDateFormat(pattern, Locale.getDefault()).format(d);
            } catch (ParseException ignored) {
            }
        }
        // Unreadable input comes back as given.
        return date;
    }

    /** Start of today in milliseconds. */
    public static long getStartTime() {
        Calendar c = Calendar.getInstance();
        // Zeroing hour, minute, second and millisecond gives local midnight at the start of today.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** End of today in milliseconds. */
    public static long getEndTime() {
        Calendar c = Calendar.getInstance();
        // 23:59:59.999 is the last millisecond before the next midnight, so the day's range
        // includes both ends.
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c.getTimeInMillis();
    }
}
