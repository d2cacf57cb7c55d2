/*
 * Holds app-wide constants: device description strings read from android.os.Build when the class
 * is initialised, broadcast action names, preference and intent keys, request and result codes,
 * tab titles, work-tool keys and module ids, and two JSON arrays that hold default local data for
 * the tool grid and the order-status row. None of these values has behaviour of its own. Keys and
 * action strings are matched as exact text, so changing one makes anything stored or registered
 * under the old text unreachable.
 */
package com.torvarel.yaoyi.tools;

public class AppConstants {
    public static final String DEVICE_SYSTEM = "android";
    /**
     * Joined with no separator, so a release of 9 gives "android9"; like DEVICE_TYPE it is
     * computed once, at class initialisation.
     */
    public static final String DEVICE_SYSTEM_VERSION = DEVICE_SYSTEM + android.os.Build.VERSION.RELEASE;
    /**
     * Manufacturer and model joined by a single space.
     */
    public static final String DEVICE_TYPE = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
    public static final int USER_TAG_DOCTOR = 1;
    public static final int ORGANIZATION_TYPE_FOR_SELLER = 2;

    public static final String XIAO_MI_APP_ID = "YOUR_XIAOMI_APP_ID";
    public static final String XIAO_MI_APP_KEY = "YOUR_XIAOMI_APP_KEY";

    public static final String KEY_CONVERSATION_CHANGED_IDS = "key_conversation_changed_ids";

    //应用跳转类型
    public static class H5TypeConstants {
        public static final String ARTICLE = "ARTICLE";
        public static final String TUIKE = "TUIKE";
        public static final String PRODUCT = "PRODUCT";
    }

    //状态栏通知自定义广播
    public static final String BROADCAST_ACTION_MEDICINE = "yaoyi_broadcast_action_medicine";
    /**
     * Intent actions are matched as exact strings, so each value must stay unique. Most use the
     * yaoyi_broadcast_action_ prefix, but BROADCAST_ACTION_IM_KICK_OUT does not.
     */
    public static final String BROADCAST_ACTION_CLEAR_NOTIFICATION = "yaoyi_broadcast_action_clear_notification";
    public static final String BROADCAST_ACTION_GET_YAO_DOU = "yaoyi_broadcast_action_get_yao_dou";

    public static final String BROADCAST_ACTION_PERSONAL_INFO_CHANGE = "yaoyi_broadcast_action_personal_info_change";
    public static final String BROADCAST_ACTION_APP_UPDATE_AVAILABLE = "yaoyi_broadcast_action_app_update_available";
    public static final String BROADCAST_ACTION_NETWORK_CHANGE = "yaoyi_broadcast_action_network_change";
    public static final String BROADCAST_ACTION_BIND_STATE_CHANGE = "yaoyi_broadcast_action_bind_state_change";
    public static final String BROADCAST_ACTION_LOAD_USER_INFO_COMPLETE = "yaoyi_broadcast_action_load_user_info_complete";

    public static final String BROADCAST_ACTION_IM_KICK_OUT = "yaoyi_im_kick_out";
    public static final String BROADCAST_ACTION_SWITCH_BIND_SUCCESS = "yaoyi_broadcast_action_switch_bind_success";
    public static final String BROADCAST_ACTION_SYN_MESSAGE_FLOD_NO_COMPLETED = "yaoyi_broadcast_action_syn_message_fold_no_completed";
    public static final String BROADCAST_ACTION_SYN_COMPLETED_CONVERSATION_CHANGED_MSG = "yaoyi_broadcast_action_syn_conversation_change";
    public static final String BROADCAST_ACTION_SYN_CONVERSION_NO_COMPLETED = "yaoyi_broadcast_action_syn_conversion_no_completed";
    public static final String BROADCAST_ACTION_SYN_DATA_COMPLETED = "yaoyi_broadcast_action_syn_data_completed";


    public static final String DB_NAME = "db_name";
    public static final String BASE_DB_NAME_PREX = "yaoyi";
    public static final String BASE_DB_NAME_PRESCRIPTION_PREX = "prescription_yaoyi";

    public static final int CODE_KICK_OUT = 3;
    public static final String INTENT_EXTRA_TOKEN_INVALID = "tokenInvalid";

    public static final int MESSAGE_TEMPLATE_MAKER_PLAN = 18;
    public static final int MESSAGE_TEMPLATE_MAKER_MONEY = 20;

    public static final String KEY_COUNT_DOWN_REGISTER = "key_count_down_register";       //注册界面验证码计时器
    public static final String KEY_COUNT_DOWN_FORGETPASSWORD = "key_count_down_forgetpassword";       //忘记密码界面验证码计时器
    public static final int REQ_CODE_REGISTER = 3;         //注册验证码
    public static final int REQ_CODE_FORGET_PASSWORD = 4;  //忘记密码请求码
    /**
     * The v06 suffix is part of the key, so changing the suffix reads as a key that was never set
     * and ignores any value saved under the earlier one.
     */
    public static final String KEY_SHOW_GUIDE = "key_show_guide_v06";
    public static final String KEY_RN_VERSION = "key_react_native_version";
    /**
     * Same rule as KEY_SHOW_GUIDE: the v1.7 suffix is part of the key, so a new suffix starts from
     * no stored value.
     */
    public static final String KEY_IS_ALREADY_UPDATE_DB = "key_is_already_update_db_v1.7";
    public static final String KEY_CURRENT_PROVINCE = "key_current_province";
    // 原生购物车改造灰度标示
    public static final String KEY_ENABLE_NEW_CART = "key_enable_new_cart";
    // 确认订单页新改造标志
    public static final String KEY_ENABLE_RN_CONFIRM_ORDER = "key_enable_new_confirm_order";

    public static final String KEY_HAS_DELETE_IM_IMESSAGE = "key_has_delete_im_message";
    public static final int CONVERSATION_DEFAULT_PAGE_SIZE = 15;
    /**
     * As a java.text.SimpleDateFormat pattern, MM, dd and HH give a two-digit month, day and
     * 24-hour hour. The Chinese characters are not pattern letters, so they are copied literally.
     */
    public static final String PROMOTION_MESSAGE_TIME_FORMAT = "MM月dd日HH点";
    /**
     * These titles are non-ASCII literals, so the source must be compiled as UTF-8 for them to
     * keep their text.
     */
    public static final String FRAGMENT_PAGE_NAME_YAOYI = "消息";
    public static final String FRAGMENT_PAGE_NAME_WORK = "工作";
    public static final String FRAGMENT_PAGE_NAME_PURCHASE = "采购";
    public static final String FRAGMENT_PAGE_NAME_MY = "我的";

    public static final String MESSAGE_FLOW_ORDER_ID = "YWKJ_DD_201610200000";

    public static final String KEY_IS_USER_MAKER = "key_is_maker";

    /****************** 工作功能 toolsJson 标识说明  begin ******************/
    public static final String TOOLS_SEARCHINVOICE = "searchInvoice"; //查询发票
    /**
     * Tool keys are case-sensitive and mix camelCase with all-lower-case (organwallet), so they
     * must be copied exactly.
     */
    public static final String TOOLS_ORGANWALLET = "organwallet"; //组织账户
    public static final String TOOLS_MANAGEORGAN = "manageOrgan"; //资质管理
    public static final String TOOLS_EXCHANGEINFO = "exchangeInfo"; //信息兑返
    public static final String TOOLS_MANAGEINVOICE = "manageInvoice"; //发票管理
    public static final String TOOLS_ORGANMATERIAL = "organMaterial"; //组织资料

    /**
     * Ids 1 to 6 line up by name with the six tool keys above. Ids 7 to 9 have no key string here.
     */
    public static final int MODULE_ID_TOOLS_SEARCHINVOICE = 1; //查询发票
    public static final int MODULE_ID_TOOLS_ORGANWALLET = 2; //组织账户
    public static final int MODULE_ID_TOOLS_MANAGEORGAN = 3; //资质管理
    public static final int MODULE_ID_TOOLS_EXCHANGEINFO = 4; //信息兑返
    public static final int MODULE_ID_TOOLS_MANAGEINVOICE = 5; //发票管理
    public static final int MODULE_ID_TOOLS_ORGANMATERIAL = 6; //组织资料
    public static final int MODULE_ID_TOOLS_PRESCRIPTION_LIST = 7; //我的处方
    public static final int MODULE_ID_TOOLS_PRESCRIPTION = 8; //发展处方
    public static final int MODULE_ID_TOOLS_AIRDRUGSTORE= 9; //航空药店

    /**
     * JSON array of objects with iconUrl, moduleId and name. Its moduleIds are 1, 2, 3, 5 and 6,
     * so ids 4 and 7 to 9 are not in this default list. Unlike most constants here the field is
     * not final, so it can be reassigned while the app runs.
     */
    public static String commonToolsData = "[\n" +
            "    {\n" +
            "        \"iconUrl\": \"https://static.pharma-portal.example/Handler/FileHandler.ashx?fid=5751e0dd-2fdd-486f-95e9-272f8f97b2ac\",\n" +
            "        \"moduleId\": 1,\n" +
            "        \"name\": \"电子发票\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"iconUrl\": \"https://static.pharma-portal.example/Handler/FileHandler.ashx?fid=f5d96bc1-a987-423d-b939-00d65bf459eb\",\n" +
            "        \"moduleId\": 2,\n" +
            "        \"name\": \"组织账户\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"iconUrl\": \"https://static.pharma-portal.example/Handler/FileHandler.ashx?fid=decbbf02-4a8a-4568-826a-6116c4790fda\",\n" +
            "        \"moduleId\": 3,\n" +
            "        \"name\": \"资质管理\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"iconUrl\": \"https://static.pharma-portal.example/Handler/FileHandler.ashx?fid=f06f802d-0a2f-4811-be61-3d698edce0f8\",\n" +
            "        \"moduleId\": 5,\n" +
            "        \"name\": \"发票管理\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"iconUrl\": \"https://static.pharma-portal.example/Handler/FileHandler.ashx?fid=48a5fee9-a36f-447a-bd74-bce2cade6ac2\",\n" +
            "        \"moduleId\": 6,\n" +
            "        \"name\": \"组织资料\"\n" +
            "    }\n" +
            "]";



    /****************** 工作功能 toolsJson 标识说明  end ******************/


    //订单状态
    public static final String myOrderLocalData = "[\n" +
            "          {\n" +
            "            \"iconUrl\": \"\",\n" +
            "            \"method\": \"waitPay\",\n" +
            "            \"moduleId\": 0,\n" +
            "            \"count\": 0,\n" +
            "            \"name\": \"待付款\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"iconUrl\": \"\",\n" +
            "            \"method\": \"waitOutStore\",\n" +
            "            \"moduleId\": 0,\n" +
            "            \"count\": 0,\n" +
            "            \"name\": \"待出库\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"iconUrl\": \"\",\n" +
            "            \"method\": \"waitReceive\",\n" +
            "            \"moduleId\": 0,\n" +
            "            \"count\": 0,\n" +
            "            \"name\": \"待收货\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"iconUrl\": \"\",\n" +
            "            \"method\": \"waitConfirmRed\",\n" +
            "            \"moduleId\": 0,\n" +
            "            \"count\": 0,\n" +
            "            \"name\": \"待确认冲红\"\n" +
            "          }]";

    /**
     * Two trigger ids per array. The final modifier fixes only the array reference, so the
     * elements themselves can still be written.
     */
    public static final int[] UNABLE_RECEIVE_ORDER_TRIGGER_IDs = {1701,1101};
    public static final int[] OUTBOUND_STATE_ORDER_TRIGGER_IDs = {1501,1601};

    public static final int REQ_CODE = 1;
    public static final int RESULT_CODE = 2;

    /**
     * Starts with a slash and has no trailing slash. A base directory must therefore go in front
     * of it, and a file name is appended with its own separator.
     */
    public static final String tempDir = "/yaoyi/pic/temp";

    /**
     * Ends with a slash, so relative paths can be appended directly.
     */
    public static final String LEARN_TAB_LOAD_URL = "https://static.pharma-portal.example/topic/zyys-H5/";

}
