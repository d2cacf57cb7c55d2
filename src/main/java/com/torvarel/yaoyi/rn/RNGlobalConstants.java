/*
 * Publishes session, user and environment values to JavaScript as constants of the
 * RNGlobalConstants module. getConstants reads each value from AppUtil, YWUser, VersionUtil and
 * the flavor manager, and getNetWorkEnv maps the build flavor to a short environment code.
 */
package com.torvarel.yaoyi.rn;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.torvarel.tools.VersionUtil;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.tools.ProductFlavorsManager;
import com.torvarel.ywuser.YWUser;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * RN公用常量
 */
public class RNGlobalConstants extends ReactContextBaseJavaModule {

    /**
     * These strings are the property names JavaScript reads on the constants object, so renaming
     * one breaks the JS side.
     */
    private static final String HTTP_TOKEN = "httpToken";
    private static final String HTTP_VERSION = "httpVersion";
    private static final String NETWORK_ENV = "networkEnv";
    private static final String AREA_CODE = "areaCode";
    private static final String USER_ID = "userID";//用户ID
    private static final String TORVAREL_UID = "torvarelUID";
    private static final String CURRENT_PROVINCE = "currentProvince";//当前省份
    private static final String PHONE = "phone";//手机号
    private static final String ORGANIZATION_ID = "organizationID";//单位ID
    private static final String ORGANIZATION_NAME = "organizationName";//单位名称

    private static final String ENABLE_NEW_CART = "enableNewCart";//购物车模式切换

    private static final String ENABLE_RN_CONFIRM_ORDER = "enableRNConfirmOrder";//是否启用RN确认下单（订单填写）

    public RNGlobalConstants(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNGlobalConstants";
    }

    /**
     * The map is built anew on each call from the current values, and React Native takes the
     * result as a fixed snapshot of the constants.
     */
    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> map = new HashMap<>();
        map.put(HTTP_TOKEN, AppUtil.getToken());
        // The version lookup uses the application context.
        map.put(HTTP_VERSION, VersionUtil.getPackageVersion(getReactApplicationContext()));
        map.put(NETWORK_ENV, getNetWorkEnv());
        map.put(AREA_CODE, AppUtil.getTORVARELResidenceCode());
        map.put(USER_ID, YWUser.getUserId());
        map.put(TORVAREL_UID, AppUtil.getYPZDWUID());
        map.put(CURRENT_PROVINCE, AppUtil.getCurrentProvince());
        map.put(PHONE, AppUtil.getPhone());
        map.put(ORGANIZATION_ID, AppUtil.getOrganizationId());
        map.put(ORGANIZATION_NAME, AppUtil.getOrganizationName());
        map.put(ENABLE_NEW_CART, AppUtil.isEnableNewCart());
        map.put(ENABLE_RN_CONFIRM_ORDER, AppUtil.isEnableRNConfirmOrder());
        return map;
    }

    private String getNetWorkEnv() {
        String flavor = ProductFlavorsManager.getInstance().getCurFlavor();
        // Any flavor other than "dev" or "stage" keeps "com", so "stage" gives "info" and, for
        // example, "release" gives "com".
        String netWorkEnv = "com";// prod
        switch (flavor) {
            case "dev":
                netWorkEnv = "cn";// dev
                break;
            case "stage":
                netWorkEnv = "info";// stage
                break;
        }
        return netWorkEnv;
    }

}
