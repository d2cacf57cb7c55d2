package com.torvarel.yaoyibaseLib.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The apiSecret sent with verification-code requests: the MD5 of the phone number and the day
 * ("dd-MM-yyyy"), in lower-case hex, so the server can check it for the same day.
 */
public class SecretUtil {

    public static String getApiSecret(String phone, String date) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest((phone + date).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
