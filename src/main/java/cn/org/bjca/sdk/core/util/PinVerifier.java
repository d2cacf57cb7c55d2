/*
 * Rejects a null or empty PIN with -1 without calling the engine; otherwise it returns the
 * container's login result.
 */
package cn.org.bjca.sdk.core.util;

import android.text.TextUtils;

import cn.org.bjca.wsecx.outter.WSecurityEnginePackage;

/**
 * PIN码验证：0 正确（本地密钥已解锁），其他为错误
 */
public class PinVerifier {

	public static int verifyPin(String pin) {
		if (TextUtils.isEmpty(pin)) {
			return -1;
		}
		return WSecurityEnginePackage.getConstainer().login(pin);
	}
}
