/*
 * Reads the app's version name and compares dotted version strings number by number. Both public
 * compare methods call compare, which strips a leading v, splits on dots and reads each part
 * through number. The parts argument caps how many parts count.
 */
package com.torvarel.tools;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtil {
    /** The app's versionName, or "" when unknown. */
    public static String getPackageVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Compares dotted versions ("v1.2.3" or "1.2"): negative, zero or positive. */
    public static int compareVersion(String v1, String v2) {
        return compare(v1, v2, Integer.MAX_VALUE);
    }

    /** Compares only the major and minor parts of two versions. */
    public static int compareVersionWithinMinor(String v1, String v2) {
        return compare(v1, v2, 2);
    }

    private static int compare(String v1, String v2, int parts) {
        String[] a = clean(v1).split("\\.");
        String[] b = clean(v2).split("\\.");
        // Missing parts count as 0, so "1.2" equals "1.2.0". With parts 2, "1.2.9" equals "1.2.1".
        int n = Math.min(parts, Math.max(a.length, b.length));
        for (int i = 0; i < n; i++) {
            int x = i < a.length ? number(a[i]) : 0;
            int y = i < b.length ? number(b[i]) : 0;
            if (x != y) return x < y ? -1 : 1;
        }
        return 0;
    }

    private static String clean(String v) {
        // Null reads as empty, which splits into one empty part and so compares as 0.
        return v == null ? "" : v.trim().replaceAll("^[vV]", "");
    }

    private static int number(String part) {
        // Only the leading digits count: "3-beta" gives 3, and "rc1" gives 0.
        String digits = part.replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
