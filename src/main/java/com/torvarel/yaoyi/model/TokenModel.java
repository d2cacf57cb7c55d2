/*
 * Holds a token string exposed only through a getter; nothing in the class sets it.
 */
package com.torvarel.yaoyi.model;

public class TokenModel
{
	private String	token;
	
	public String getToken()
	{
		return token;
	}
	
}
