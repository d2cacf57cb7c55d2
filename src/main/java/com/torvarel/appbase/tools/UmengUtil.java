/*
 * Wraps Umeng's MobclickAgent.onEvent to report named custom events, and supplies string event IDs
 * for login, registration, order views, account binding and barcode-scan outcomes.
 */
package com.torvarel.appbase.tools;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UmengUtil {
	
    /***登录***/
    public static final String LOGIN = "login";
   
    /***注册***/
    public static final String REGISTER = "register";  
    
    /***查看待付款订单***/
    public static final String ENTER_UNPAID_ORDERS = "enter_unpaid_orders";  
    
    /***查看待收货订单***/
    public static final String ENTER_UNRECEIVED_ORDERS = "enter_unreceived_orders";  
    
    /***自助绑定***/
    public static final String BIND = "bind";   
    
    /***自助解绑自身账户***/
    public static final String UNBIND_SELF = "unbind_self";   
    
    /***自助解绑其他账户***/
    public static final String UNBIND_OTHERS = "unbind_others"; 
    
    /***扫描条码后条码库查询库存为0***/
    public static final String SCAN_BARCODE_ZERO_STOCK = "scan_barcode_zero_stock"; 
    
    /***扫描条码后未在条码库中找到***/
    public static final String SCAN_BARCODE_NOT_FOUND = "scan_barcode_not_found"; 
    
	/**
	 * A null context is skipped silently, so no event is recorded. eventId is passed to the SDK
	 * unchecked, and any string is accepted, not only the constants above.
	 */
	public static void onEvent(Context mContext, String eventId){
		if (mContext != null) {
			MobclickAgent.onEvent(mContext, eventId);
		}
	}
}
