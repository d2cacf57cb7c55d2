// Stand-in for the Base64 codec of BJCA's closed security engine (cn.org.bjca.wsecx, not served), on android.util.Base64.
package cn.org.bjca.wsecx.outter.encoder;

public class Base64 {

    /** Standard alphabet, one line, with padding. */
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    /** Line breaks and other whitespace are ignored. */
    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}
