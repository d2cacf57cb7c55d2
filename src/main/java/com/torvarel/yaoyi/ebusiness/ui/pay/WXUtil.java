/*
 * Holds the WeChat pay result codes and a shared static status field that starts at
 * WECHAT_PAY_STATUS_NONE and any code can overwrite.
 */
package com.torvarel.yaoyi.ebusiness.ui.pay;

public class WXUtil {
	public static final int WECHAT_PAY_STATUS_ERROR = -1;
	public static final int WECHAT_PAY_STATUS_CANCEL = -2;
	public static final int WECHAT_PAY_STATUS_OK = 0;
	public static final int WECHAT_PAY_STATUS_NONE = 999;

	/**
	 * 微信支付的状态 WECHAT_PAY_STATUS_NONE为初始化状态 WECHAT_PAY_STATUS_ERROR为错误
	 * WECHAT_PAY_STATUS_CANCEL为取消 WECHAT_PAY_STATUS_OK为成功
	 */
	public static int sWechatPayStatus = WECHAT_PAY_STATUS_NONE;  
	
}
