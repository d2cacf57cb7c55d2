package com.torvarel.yaoyibaseLib.util;

import java.util.regex.Pattern;

public class StringUtil {

    /** 11 digits starting with 1 (mainland mobile numbers). */
    private static final Pattern MOBILE_PHONE = Pattern.compile("^1\\d{10}$");
    /** Letters and digits only. */
    private static final Pattern INVITATION_CODE = Pattern.compile("^[A-Za-z0-9]+$");

    /** True for null, "" and text of blanks only. */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isMobilePhone(String phone) {
        return phone != null && MOBILE_PHONE.matcher(phone.trim()).matches();
    }

    public static boolean isValidInvitationCode(String code) {
        return code != null && INVITATION_CODE.matcher(code.trim()).matches();
    }
}
