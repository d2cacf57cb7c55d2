// Stand-in for the entry of BJCA's security engine (cn.org.bjca.wsecx): the SDK's jars are closed, handed out by BJCA, and not available here. Key container and PIN encryption (AES-GCM).
package cn.org.bjca.wsecx.outter;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class WSecurityEnginePackage {

    /** The container of this application; set by init. */
    public static WSecXContainer constainer;

    private static Context sAppContext;

    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (constainer == null || sAppContext != app) {
            sAppContext = app;
            constainer = new WSecXContainer(app);
        }
    }

    public static WSecXContainer getConstainer() {
        return constainer;
    }

    /** AES-GCM with a key derived from the given key text; the 12-byte IV leads the result. */
    public static byte[] encryptPin(String key, String pin) {
        try {
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
            c.init(Cipher.ENCRYPT_MODE, pinKey(key), new GCMParameterSpec(128, iv));
            byte[] body = c.doFinal(pin.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, iv.length + body.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return out;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Null when the data was not made by encryptPin with the same key. */
    public static byte[] decryptPin(String key, byte[] data) {
        try {
            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
            c.init(Cipher.DECRYPT_MODE, pinKey(key), new GCMParameterSpec(128, data, 0, 12));
            return c.doFinal(data, 12, data.length - 12);
        } catch (Exception e) {
            return null;
        }
    }

    private static SecretKeySpec pinKey(String key) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(hash, 0, 16, "AES");
    }
}
