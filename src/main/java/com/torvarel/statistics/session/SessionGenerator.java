/*
 * Creates a random 32-hex-character id on the first call, synchronized so racing callers share it,
 * and returns that id afterwards.
 */
package com.torvarel.statistics.session;

import java.util.UUID;

/**
 * 会话标识：进程启动后生成一次，同一次运行的事件共用
 */
public class SessionGenerator {

	private static String sSession;

	public static synchronized String getSession() {
		if (sSession == null) {
			sSession = UUID.randomUUID().toString().replace("-", "");
		}
		return sSession;
	}
}
