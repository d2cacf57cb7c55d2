// Stand-in for the Base64 codec of BJCA's security engine (cn.org.bjca.wsecx): the SDK's jars are closed, handed out by BJCA, and not available here. On android.util.Base64.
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
