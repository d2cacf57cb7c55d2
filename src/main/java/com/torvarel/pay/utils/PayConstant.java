/*
 * Process-wide values shared by the pay package. These are fixed keys and codes, fields the caller
 * sets such as the token key name, app id, uid and order id, and base URLs.
 * BaseUtils.initEnvironment overwrites those URLs. HeaderUtils reads sTokenName and
 * APP_VERSION_ZDB when it builds headers.
 */
package com.torvarel.pay.utils;

public class PayConstant {
    public static final String TAG = "sample-pay";

    public static final int APPID_ZDB = 15;
    public static final int RESPONSE_SUCCESS = 0; //服务器返回正确

    public static final String APP_ENVIRONMENT = "app_environment";


    public static final String APP_REQUEST_TOKEN_NAME = "app_request_token_name";
    public static final String APP_PAY_APPLY_BEAN = "app_pay_apply_bean";
    public static final String APP_REQUEST_HEADER = "app_request_header";
    public static final String APP_ORDER_TAG="app_order_uid";
    public static final String APP_UID_TAG="app_uid";
    public static final String APP_ID_TAG ="app_id";
    public static final String WX_PAY_RESULT_TAG = "wx_pay_result";
    public static final String AREA_CODE_TAG ="area_code";
    public static final String WX_PAY_RESULT_BROADCAST = "com.yslei.wx.pay.broadcast"; //微信支付结果广播

    public static  final int sOsType = 3;   //设备类型


    public static String sAreaCode;
    /**
     * This is the preference key under which the token is stored, not the token itself. If it is
     * empty, HeaderUtils sends an empty Cookie.
     */
    public static String sTokenName;
    public static  int  sAppId;
    public static String sPayCode;
    public static int  sUid ;
    public static  String sOrderId;

    /**
     * These initial values apply until initEnvironment runs, and any valid environment replaces
     * all five.
     */
    public static String API_BS_BASE_URL = "https://soa2.prod.example"; // 商城接口
    public static String API_NEW_BASE_PAY_URL = "https://pay.prod.example"; // 支付接口
    public static String API_BASE_ZDW_URL = "https://mall.prod.example";
    public static String API_BASE_CHECK_URL = "https://partner.dev.example"; // 检查
    public static String API_BASE_PAY_URL = "https://payment.prod.example";
    /**
     * Sent as the "version" header value. No environment switch changes it.
     */
    public static String APP_VERSION_ZDB = "1.10";



    public static final String ZDB_VERSION_PREFIX="";
    public static final String ZDB_VERSION_SUFFIX="bind";

    public static boolean isArgumentsOk=false;

}
