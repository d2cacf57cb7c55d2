/*
 * Carries a session string and a numeric user id, both read-only.
 */
package com.torvarel.yaoyi.model.org;

public class RegisterInfo {

	private String session;
	private int uid;

	public String getSession() {
		return session;
	}

	public int getUid() {
		return uid;
	}

}
