/*
 * Stores the app's per-install and per-user state in key-value preferences, and adds helpers that
 * act on that state: login teardown, splash-ad caching, H5 request URLs, version strings and a
 * mailing-address dialog. Most methods are static setter/getter pairs over one fixed key. Some
 * keys also include a user id, a phone number or the new_version prefix, so a setter and its
 * getter meet only when given the same arguments. updateUserInfo fills the stored profile after a
 * server reply, logout and kickOut reset part of it, and the URL builders later read the stored
 * area code and UID. All state is static, and apart from CAN_TRANS and the register password, most
 * values are read from or written to preferences on each call.
 */
package com.torvarel.yaoyi.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvarel.appbase.model.dbmodel.PrescriptionManager;
import com.torvarel.basewebview.webview.WebViewActivityManager;
import com.torvarel.h5.H5Manager;
import com.torvarel.messageflow.MessageFlowManager;
import com.torvarel.messageflowservice.component.MessageFlowActivityManager;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.tools.L;
import com.torvarel.tools.VersionUtil;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.AppConfig;
import com.torvarel.yaoyi.model.MailingAddress;
import com.torvarel.yaoyi.model.UserInfo;
import com.torvarel.yaoyi.ui.splash.SplashActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.DeviceUtil;
import com.torvarel.yaoyibaseLib.util.LogUtil;
import com.torvarel.yaoyibaseLib.util.PictureUtil;
import com.torvarel.yaoyibaseLib.util.PreferenceUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;
import com.torvarel.ywuser.YWUser;
import com.torvarel.ywuser.util.Util;

import java.io.File;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtil {

    private static final String TAG = "AppUtil";

    /**
     * Prefix for the per-user "first use" keys built below. Changing it makes every such key new,
     * so flags written under the old prefix are no longer read.
     */
    private static final String new_version = "1.12";

    public static boolean CAN_TRANS = false;

    /**
     * Starts with '&', so it fits only after a URL that already has a query part.
     */
    public static final String SHARE_YAOYI_TARGET = "&target=ZhongDuanBao";

    /**
     * Evaluated once, when the class loads, from the external storage directory at that moment.
     * The ad cache folder below hangs off it.
     */
    private static final String APP_BASE_PATH = Environment
            .getExternalStorageDirectory().getPath() + File.separator + "yaodou";
    /**
     * Folder that loadSplashAdImg both checks and prunes, so it should hold only cached splash
     * images.
     */
    private static final String AD_PATH = APP_BASE_PATH + File.separator + "ad";
    private static final String SHARE_PATH = APP_BASE_PATH + File.separator
            + "share";

    /**
     * The order matters: local state is cleared first, then in-process listeners hear about the
     * invalid token, and last the splash screen is started with the tokenInvalid extra.
     */
    public static void kickOut(Context context, API api) {
        logout(context, api);
        sendTokenInvalidBroadcast(context);
        sendTokenInvalidIntent(context);
    }

    /**
     * Resets the login-bound preferences, caches and notifications. Organization id and type, real
     * name, phone and the last login account are not touched here.
     */
    public static void logout(Context ctx, API api) {

        // The IM token, bind flag, UIDs, organization name and maker flag below go back to their
        // defaults, and the first-login flag becomes true again.
        YWUser.logout();

        AppUtil.setIMToken("");
        AppUtil.setUserBinded(false);
        AppUtil.setFirstLogin(true);
        AppUtil.setYPZDWUID(0);
        AppUtil.setTORVARELResidenceCode(0);
        AppUtil.setOrganizationName("");
        // The message index is reset under whatever id getUserId returns at this point.
        AppUtil.setLoadMsgIndex(AppUtil.getUserId(), 0);
        AppUtil.setMaker(false);

        // Passing null alias and callback to JPush clears the push alias, so this device stops
        // getting pushes aimed at the old user.
        JPushInterface.setAlias(ctx, null, null);
        // api may be null; in that case pending requests are left alone.
        if (api != null) {
            api.clearAllRequest();
        }
        MessageFlowManager.getInstance().clear();
        PrescriptionManager.getInstance().clear();
        WebViewActivityManager.getInstance().removeAll();
        MessageFlowActivityManager.getInstance().removeAll();
        cancelAllNotify(ctx);
    }

    /**
     * 取消所有通知
     */
    public static void cancelAllNotify(Context ctx) {

        // NotificationManager.cancelAll removes only notifications posted by this app.
        NotificationManager mNotificationManager = (NotificationManager) ctx
                .getSystemService(Context.NOTIFICATION_SERVICE);

        mNotificationManager.cancelAll();
    }


    /**
     * Only ever writes true. Once set, a tag stays true until the preference is cleared elsewhere.
     */
    public static void setTagType(String key) {
        PreferenceUtil.commitBoolean(key, true);
    }

    public static Boolean getTagType(String key) {
        return PreferenceUtil.getBoolean(key, false);
    }

    /**
     * Stores false under new_version + login, for example "1.12" + "42" gives key "1.1242".
     * isFirstUserLogin then stops returning its default of true.
     */
    public static void setUserLogin(String login) {
        PreferenceUtil.commitBoolean(new_version + login, false);
    }

    public static Boolean isFirstUserLogin(String login) {
        return PreferenceUtil.getBoolean(new_version + login, true);
    }

    /**
     * 根据templeteId获取消息是不是第一次使用
     *
     * @param login 当前登录用户ID
     */
    public static boolean isFirstNewMessageStatus(String login, int templeteId, String conversionId) {
        // Key layout: new_version, login, this prefix, template id and, for template 8 only, the
        // conversation id.
        String newUsePrex = "isFirstMessageNewUse";
        StringBuilder sb = new StringBuilder();
        // Template 8 counts only for conversation "msg_article_6" and needs a non-null
        // conversionId, or equals throws. Any other template, or template 8 with another
        // conversation, appends nothing, so all those calls share one key.
        switch (templeteId) {
            case 8:     // 锦囊消息
                if ( conversionId.equals("msg_article_6")) {
                    sb.append(new_version).append(login).append(newUsePrex).append(templeteId).append(conversionId);
                }
                break;
            case 16:   // 共享处方消息
                sb.append(new_version).append(login).append(newUsePrex).append(templeteId);
                break;
            default:
                break;
        }

        // Defaults to false, so a message counts as first use only after setFirstNewMessageStatus
        // has written true.
        return PreferenceUtil.getBoolean(sb.toString(), false);
    }

    /**
     * 根据templeteId设置消息是不是第一次使用
     *
     * @param login 当前登录用户ID
     * @param status 是否第一次使用
     * @param conversionId pos消息的发送方id
     */
    public static void setFirstNewMessageStatus(String login, int templeteId, String conversionId, boolean status) {
        // Builds exactly the same key as isFirstNewMessageStatus. Both switches must stay in step,
        // or the reader and writer stop meeting.
        String newUsePrex = "isFirstMessageNewUse";
        StringBuilder sb = new StringBuilder();
        switch (templeteId) {
            case 8:     // 锦囊消息
                if ( conversionId.equals("msg_article_6")) {
                    sb.append(new_version).append(login).append(newUsePrex).append(templeteId).append(conversionId);
                }
                break;
            case 16:   // 共享处方消息
                sb.append(new_version).append(login).append(newUsePrex).append(templeteId);
                break;
            default:
                break;
        }

        PreferenceUtil.commitBoolean(sb.toString(), status);
    }

    public static void setFirstNewUseStatus(String login, int function, boolean val) {
        String newUsePrex = "isFirstNewUse";
        String toolsPrex = "tools";
        StringBuilder sb = new StringBuilder();
        // Function codes 1 to 6 map to fixed feature names. For example, login "42" with code 2
        // gives "1.1242isFirstNewUsetoolsorganwallet". Any other code appends nothing, so all
        // unknown codes share one key.
        switch (function) {
            case 1: // 验证
                sb.append(new_version).append(login).append(newUsePrex)
                        .append(toolsPrex).append("searchInvoice");
                break;
            case 2: // 小金库
                sb.append(new_version).append(login).append(newUsePrex)
                        .append(toolsPrex).append("organwallet");
                break;
            case 3: // 门店单位管理
                sb.append(new_version).append(login).append(newUsePrex)
                        .append(toolsPrex).append("manageOrgan");
                break;
            case 4: // 兑换信息
                sb.append(new_version).append(login).append(newUsePrex)
                        .append(toolsPrex).append("exchangeInfo");
                break;
            case 5: // 发票管理
                sb.append(new_version).append(login).append(newUsePrex)
                        .append(toolsPrex).append("manageInvoice");
                break;
            case 6: // 门店资料
                sb.append(new_version).append(login).append(newUsePrex)
                        .append(toolsPrex).append("organMaterial");
                break;
        }
        // Writes under the key from the switch, which must match the one isFirstNewUse builds for
        // the same login and code.
        PreferenceUtil.commitBoolean(sb.toString(), val);
    }

    /**
     * 用户第一次使用该功能
     *
     * @param function 功能标识
     */
    public static boolean isFirstNewUse(String login, int function) {
        String newUsePrex = "isFirstNewUse";
        String toolsPrex = "tools";
        StringBuilder sb = new StringBuilder();
        // This must mirror the switch in setFirstNewUseStatus character for character, or the flag
        // is written to one key and read from another.
        switch (function) {
            case 1: // 验证
                sb.append(new_version).append(login).append(newUsePrex)
                        .append(toolsPrex).append("searchInvoice");
                break;
            case 2: // 小金库
                sb.append(new_version).append(login).append(newUsePrex)
                        .append(toolsPrex).append("organwallet");
                break;
            case 3: // 门店单位管理
                sb.append(new_version).append(login).append(newUsePrex)
                        .append(toolsPrex).append("manageOrgan");
                break;
            case 4: // 兑换信息
                sb.append(new_version).append(login).append(newUsePrex)
                        .append(toolsPrex).append("exchangeInfo");
                break;
            case 5: // 发票管理
                sb.append(new_version).append(login).append(newUsePrex)
                        .append(toolsPrex).append("manageInvoice");
                break;
            case 6: // 门店资料
                sb.append(new_version).append(login).append(newUsePrex)
                        .append(toolsPrex).append("organMaterial");
                break;
        }
        // Defaults to false: a feature reads as new only after setFirstNewUseStatus has stored
        // true for it.
        return PreferenceUtil.getBoolean(sb.toString(), false);
    }

    /**
     * 设置IM服务器生成的Token
     *
     * @param imToken
     */
    public static void setIMToken(String imToken) {
        PreferenceUtil.commitString("imToken", imToken);
    }

    public static String getIMToken() {
        return PreferenceUtil.getString("imToken", "");
    }

    /**
     * 获取上次登录账号
     *
     * @return
     */
    public static String getLastLoginAccount() {
        return PreferenceUtil.getString("last_login_phone", "");
    }

    // 设置上次登录账号
    public static void setLastLoginAccount(String phone) {
        PreferenceUtil.commitString("last_login_phone", phone);
    }

    /**
     * 修改保存的用户信息
     *
     * @param mUserInfo
     */
    public static void updateUserInfo(UserInfo mUserInfo) {
        // mUserInfo must be non-null. Each field is copied to its own preference key, which the
        // getters in this class read back.
        setUserBinded(mUserInfo.isBinded);
        setRealName(mUserInfo.realName);
        setOrganizationType(mUserInfo.defaultOrganizationType);
        setOrganizationId(mUserInfo.defaultOrganizationId);
        setOrganizationName(mUserInfo.defaultOrganizationName);
        setTORVARELResidenceCode(mUserInfo.torvarelResidenceCode);
        setYPZDWUID(mUserInfo.torvarelUID);
        setMaker(mUserInfo.makerAccess);

        // Called last, so the statistics pick up the UID that was stored just above.
        setStatisticsParams();
    }

    /**
     * 缓存当前机构信息
     *
     * @param name
     */
    public static void setOrganizationName(String name) {
        PreferenceUtil.commitString("defaultOrganizationName", name);
    }

    public static String getOrganizationName() {
        return PreferenceUtil.getString("defaultOrganizationName", "");
    }

    /**
     * 设置统计信息
     */
    public static void setStatisticsParams() {
        // getPhone is read through Util, not through PreferenceUtil.
        StatisticsManager.setPhoneNum(getPhone());
        // The stored TORVAREL UID is what gets reported as the organization id.
        StatisticsManager.setOrganizationId(getYPZDWUID() + "");
    }

    /**
     * 判断用户是否已登录
     *
     * @return
     */
    public static boolean isLoggedin() {

        return YWUser.isLogined();
    }

    /**
     * 获取用户手机号
     *
     * @return
     */
    public static String getPhone() {
        return Util.getUserPhoneNum();
    }

    /**
     * 设置用户手机号
     *
     * @param phone
     */
    public static void setPhone(String phone) {
        Util.persistUserPhoneNum(phone);
    }

    /**
     * 获取用户Id
     *
     * @return
     */
    public static String getUserId() {
        return Util.getUserId();
    }

    /**
     * The user id as a number (0 when logged out).
     */
    public static int getAccountId() {
        String userId = getUserId();
        // A non-numeric id, or one outside the int range, makes Integer.parseInt throw
        // NumberFormatException.
        return TextUtils.isEmpty(userId) ? 0 : Integer.parseInt(userId);
    }

    /**
     * 设置Token
     *
     * @param token
     */
    public static void setToken(String token) {
        // Written through com.torvarel.tools.PreferenceUtil, not the yaoyibaseLib helper used by the
        // other setters in this class.
        com.torvarel.tools.PreferenceUtil.putString("user_token", token);
    }

    /**
     * 获取Token
     *
     * @return
     */
    public static String getToken() {
        // Read through Util.getUserToken, not from the key setToken writes to directly.
        return Util.getUserToken();
    }

    /**
     * 是否是第一次登录
     *
     * @return
     */
    public static boolean isFirstLogin() {
        return PreferenceUtil.getBoolean("isFirstLogin", true);
    }

    /**
     * 设置是否是第一次登录
     *
     * @param isFirstLogin
     */
    public static void setFirstLogin(boolean isFirstLogin) {
        PreferenceUtil.commitBoolean("isFirstLogin", isFirstLogin);
    }


    public static AppConfig parseAppConfig(String appConfigJson) {
        // Maps the JSON text onto AppConfig with fastjson; malformed JSON makes fastjson throw.
        return JSONObject.parseObject(appConfigJson, AppConfig.class);
    }

    /**
     * 设置H5线上版本
     */
    public static void setH5OnLineVersion(String appConfig) {

        // Parses first and hands off to the AppConfig overload, which does the checks.
        AppConfig acg = parseAppConfig(appConfig);
        setH5OnLineVersion(acg);
    }

    public static void setH5OnLineVersion(AppConfig acg) {

        // acg.html5Resource itself must be non-null; only the config and the version string are
        // checked.
        if (acg == null || StringUtil.isEmpty(acg.html5Resource.version))
            return;

        // Versions shorter than three characters are ignored and leave the stored value unchanged.
        if (acg.html5Resource.version.length() < 3) {
            return;
        }

        String h5OnlineVersion = null;
        // Keeps only major.minor: "2.3.15" is stored as "2.3". A version with no dot, such as
        // "203", is stored as it is.
        if (acg.html5Resource.version.contains(".")) {

            String[] versionArray = acg.html5Resource.version.split("\\.");
            h5OnlineVersion = versionArray[0] + "." + versionArray[1];
        } else {
            h5OnlineVersion = acg.html5Resource.version;
        }
        LogUtil.i(TAG, "h5OnlineVersion:" + h5OnlineVersion);
        PreferenceUtil.commitString("h5OnlineVersion", h5OnlineVersion);
    }

    public static String getH5OnlineVersion() {

        return PreferenceUtil.getString("h5OnlineVersion", "");
    }

    public static void setAppUpdateInfo(AppConfig appConfig) {

        // Only the appInfo part is serialized back to JSON and stored; a null config leaves the
        // old value in place.
        if (appConfig != null)
            PreferenceUtil.commitString("appUpdateInfo", JSONObject.toJSONString(appConfig.appInfo));
    }

    public static void setAppUpdateInfo(String appConfigJson) {

        AppConfig appConfig = parseAppConfig(appConfigJson);

        setAppUpdateInfo(appConfig);
    }

    public static String getAppUpdateInfo() {

        return PreferenceUtil.getString("appUpdateInfo", "");
    }


    /**
     * 是否已绑定药德
     *
     * @return
     */
    public static boolean isUserBinded() {
        return PreferenceUtil.getBoolean("isBind", false);
    }

    /**
     * 设置否已绑定药德
     */
    public static void setUserBinded(boolean isBinded) {
        PreferenceUtil.commitBoolean("isBind", isBinded);
    }

    /**
     * 判断用户是否是造册用户
     *
     * @return
     */
    public static boolean isUserMaker() {
        return PreferenceUtil.getBoolean("isUserMaker", false);
    }

    public static void setMaker(boolean maker) {
        PreferenceUtil.commitBoolean("isUserMaker", maker);
    }

    /**
     * 设置真实姓名
     *
     * @param realName
     */
    public static void setRealName(String realName) {
        PreferenceUtil.commitString("realName", realName);
    }


    /**
     * 批量拉取消息记录的开始位置 根据index来标识拉取位置，首次为0，后面看根据消息记录拉取到的index来确定； 另外用于标识拉取的消息属于那个用户
     * （userId）
     */
    public static void setLoadMsgIndex(String userId, int index) {
        // The key is the user id plus "_index", for example "42_index", so each user keeps their
        // own position. It is 0 until set.
        PreferenceUtil.commitInt(userId + "_index", index);
    }

    public static int getLoadMsgIndex(String userId) {
        return PreferenceUtil.getInt(userId + "_index", 0);
    }

    /**
     * 拉取后台中心注册消息后，新的消息需要从哪里取回的标识
     */
    public static void setLastPushMsgIndex(String userId, int index) {
        // Works like the message index but under userId + "_lastPushMsgIndex"; it also defaults to
        // 0.
        PreferenceUtil.commitInt(userId + "_lastPushMsgIndex", index);
    }

    public static int getLastPushMsgIndex(String userId) {
        return PreferenceUtil.getInt(userId + "_lastPushMsgIndex", 0);
    }


    /**
     * 缓存App线上配置
     *
     * @param configJson
     */
    public static void setAppConfig(String configJson) {
        // Stores the raw JSON text; callers turn it into AppConfig with parseAppConfig.
        PreferenceUtil.commitString("AppConfig_v2", configJson);
    }

    /**
     * 获取App线上config
     *
     * @return
     */
    public static String getAppConfig() {
        return PreferenceUtil.getString("AppConfig_v2", "");
    }


    public static String getDBName() {

        // Falls back to "yaoyi.db" when nothing is stored under db_name.
        return PreferenceUtil.getString("db_name", "yaoyi.db");
    }

    /**
     * 是否需要显示导航图
     */
    public static boolean isShowGuide() {
        // Defaults to true, so the guide shows until setShowGuide(false) is stored.
        return PreferenceUtil.getBoolean("key_show_guide_v06", true);
    }

    /**
     * 设置导航图显示与否
     */
    public static void setShowGuide(boolean isShow) {
        PreferenceUtil.commitBoolean("key_show_guide_v06", isShow);
    }

    /**
     * 获取当前机构类型
     *
     * @return
     */
    public static int getOrganizationType() {
        return PreferenceUtil.getInt("defaultOrganizationType", 0);
    }


    /**
     * 获取当前机构Id
     *
     * @return
     */
    public static String getOrganizationId() {
        return PreferenceUtil.getString("defaultOrganizationId", "");
    }

    public static void setOrganizationId(String defaultOrganizationId) {
        PreferenceUtil.commitString("defaultOrganizationId", defaultOrganizationId);
    }

    /**
     * 设置当前机构类型
     */
    public static void setOrganizationType(int type) {
        PreferenceUtil.commitInt("defaultOrganizationType", type);
    }

    /**
     * 获取当前医药云地区码
     *
     * @return
     */
    public static int getTORVARELResidenceCode() {
        return PreferenceUtil.getInt("torvarelResidenceCode", 0);
    }

    /**
     * 设置当前医药云地区码
     */
    public static void setTORVARELResidenceCode(int code) {
        PreferenceUtil.commitInt("torvarelResidenceCode", code);
    }

    /**
     * 获取当前医药云用户Id
     *
     * @return
     */
    public static int getYPZDWUID() {
        return PreferenceUtil.getInt("torvarelUID", 0);
    }

    /**
     * 设置当前医药云用户Id
     */
    public static void setYPZDWUID(int uid) {
        PreferenceUtil.commitInt("torvarelUID", uid);
    }

    /**
     * 是否检查过系统消息
     */
    public static boolean isCheckedSystemMessage() {
        // The key includes the current user id, read at call time, so each account has its own
        // flag.
        return PreferenceUtil.getBoolean("is_checked_system_message_" + getUserId(), false);
    }

    /**
     * 系统消息已检查过
     */
    public static void setCheckedSystemMessage(boolean isChecked) {
        PreferenceUtil.commitBoolean("is_checked_system_message_" + getUserId(), isChecked);
    }


    public static String getRegisterPhone() {
        return PreferenceUtil.getString("register_phone", "");
    }

    // 设置注册手机号
    public static void setRegisterPhone(String phone) {
        PreferenceUtil.commitString("register_phone", phone);
    }

    // The register password is kept in memory only, never in the preferences.
    private static String registerPassword = "";

    public static String getRegisterPassword() {
        return registerPassword;
    }

    // 设置注册密码
    public static void setRegisterPassword(String phone) {
        registerPassword = phone;
    }

    public static String getRealName() {
        String realName = PreferenceUtil.getString("realName", "");
        return realName;

    }

    /**
     * @param context
     * @param api
     * @param url     加载广告页面处理
     */
    public static void loadSplashAdImg(Context context, API api, final String url) {
        // Nothing is fetched without an api or a URL.
        if (api == null || TextUtils.isEmpty(url)) {
            LogUtil.e(TAG, "api == null or url is empty");
            return;
        }
        LogUtil.d(TAG, "The url: " + url);

        // The cache file name is the uppercase MD5 hex of the URL plus ".jpg", so the same URL
        // always maps to the same file and a new URL to a new one.
        final String fileName = AppUtil.getMD5(url) + ".jpg";
        File oldFile = new File(AD_PATH, fileName);
        // An image already on disk for this URL means no download.
        if (oldFile.exists()) {
            LogUtil.d(TAG, "The url is already downloaded, the path is: " + oldFile.getAbsolutePath());
            return;
        }

        // 加载图片
        int[] widthHeight = DeviceUtil.getDeviceSize(context);
        // The device width and height are passed to the loader.
        api.loadSplashAdImg(url, new API.ImageResponseListener() {

            @Override
            public void onSuccess(final Bitmap bmp) {
                LogUtil.d(TAG, "Load url " + url + " success");
                // Saving and pruning run on a new thread, off the callback thread.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        LogUtil.d(TAG, "Begin to save file " + AD_PATH + File.separator + fileName);
                        File destFile = PictureUtil.saveBitmap2File(bmp,
                                AD_PATH, fileName);
                        if (destFile != null && destFile.exists()) {
                            LogUtil.d(TAG, "Save image: " + url + " success, the path is: " + destFile
                                    .getAbsolutePath());
                            // After a good save, every file in the ad folder whose name does not
                            // end with this file name is deleted, so only the latest ad stays
                            // cached.
                            File parent = destFile.getParentFile();
                            File[] files = parent.listFiles();
                            for (File f : files) {
                                if (!f.getName().endsWith(
                                        fileName)) {
                                    f.delete();
                                }
                            }
                        } else {
                            // A failed save only logs; the old files stay.
                            LogUtil.e(TAG, "Save file Failed");
                        }
                    }
                }).start();
            }

            @Override
            public void onError(String errMsg) {
                // A failed load only logs, and no file is written.
                LogUtil.e(TAG, "Load url " + url + " failed, errMsg = " + errMsg);
            }
        }, widthHeight[0], widthHeight[1]);
    }

    public static String getMD5(String url) {
        // String.getBytes uses the platform default charset, so non-ASCII URLs hash according to
        // that charset.
        return getMD5(url.getBytes());
    }


    /**
     * Returns the digest as 32 uppercase hex characters, or null if MessageDigest throws.
     */
    public static String getMD5(byte[] source) {
        String s = null;
        char hexDigits[] = { // 用来将字节转换成 16 进制表示的字符
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B',
                'C', 'D', 'E', 'F', };
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(source);
            byte tmp[] = md.digest(); // MD5 的计算结果是一个 128 位的长整数，
            // 用字节表示就是 16 个字节
            char str[] = new char[16 * 2]; // 每个字节用 16 进制表示的话，使用两个字符，
            // 所以表示成 16 进制需要 32 个字符
            int k = 0; // 表示转换结果中对应的字符位置
            for (int i = 0; i < 16; i++) { // 从第一个字节开始，对 MD5 的每一个字节
                // 转换成 16 进制字符的转换
                byte byte0 = tmp[i]; // 取第 i 个字节
                // The shift binds tighter than &, so this is (byte0 >>> 4) & 0xf. The mask is
                // needed because byte0 is sign-extended to int: 0xF0 (-16) becomes 0xFFFFFFF0, and
                // after the shift and mask gives 0xF, that is 'F'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf]; // 取字节中高 4 位的数字转换,
                // >>>
                // 为逻辑右移，将符号位一起右移
                str[k++] = hexDigits[byte0 & 0xf]; // 取字节中低 4 位的数字转换
            }
            s = new String(str); // 换后的结果转换为字符串

        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    public static String getRequestUrl(Context ctx, API api, String suffix) {
        // A null context or api gives an empty string, not null, so callers must check for "".
        if (ctx == null) {
            LogUtil.e(TAG, "getRequestUrl ctx is null");
            return "";
        }

        if (api == null) {
            LogUtil.e(TAG, "getRequestUrl api is null");
            return "";
        }

        String url = null;
        url = buildFullRequestUrl(ctx, api, suffix);
        return url;
    }

    private static String buildFullRequestUrl(Context ctx, API api, String suffix) {

        String url = null;

        StringBuilder sb = getH5Dir(ctx, api, suffix);

        // Appends "?areacode=...&uid=..." from the stored profile. For example, area code 110000
        // and UID 42 give "<h5 path>?areacode=110000&uid=42". Since "?" is added unconditionally,
        // suffix should not already carry a query.
        sb.append("?areacode=")
                .append(getTORVARELResidenceCode())
                .append("&uid=")
                .append(getYPZDWUID());

        url = sb.toString();
        return url;
    }

    public static StringBuilder getH5Dir(Context ctx, API api, String suffix) {

        StringBuilder sb = new StringBuilder();
        // Only suffix is used; ctx and api do not affect the result.
        sb.append(H5Manager.getFullH5Path(suffix));
        return sb;
    }

    /**
     * 给链接加上分享参数
     *
     * @param url
     */
    public static String getShareUrl(String url) {

        // An empty url is returned unchanged.
        if (!StringUtil.isEmpty(url)) {

            // Picks the separator by whether a query is already present: "a?x=1" becomes
            // "a?x=1&share=1", and "a" becomes "a?share=1".
            if (url.contains("?")) {
                url = url.concat("&share=1");
            } else {
                url = url.concat("?share=1");
            }
        }

        return url;
    }

    /**
     * 切换账号后清理缓存
     */
    public static void clearCACache(Context context, String currentAccount) {
        // The first call with nothing stored only records the account.
        if ("".equals(getLastLoginAccount())) {
            setLastLoginAccount(currentAccount);
        } else {
            // The comparison is case-sensitive. Signing in again with the same account keeps the
            // three caches; only a different account clears them, and only then is the new account
            // recorded.
            if (!getLastLoginAccount().equals(currentAccount)) {
                String appRecordFile = "app_record_file";
                String bindFile = "bind_file";
                String userFile = "user_file";
                SharedPreferences appRecordFileShare = context.getSharedPreferences(appRecordFile,
                        Context.MODE_PRIVATE);
                SharedPreferences bindFileShare = context.getSharedPreferences(bindFile,
                        Context.MODE_PRIVATE);
                SharedPreferences userFileShare = context.getSharedPreferences(userFile, Context.MODE_PRIVATE);
                appRecordFileShare.edit().clear().commit();
                bindFileShare.edit().clear().commit();
                userFileShare.edit().clear().commit();
                setLastLoginAccount(currentAccount);
            }
        }
    }


    /**
     * 判断当前时间是否在开始时间和结束时间之间
     *
     * @param startTimeStr 开始时间
     * @param endTimeStr   结束时间
     * @return
     */
    public static boolean isCurrentTimeInRange(String startTimeStr, String endTimeStr) {
        return isTimeInRange(startTimeStr, endTimeStr, System.currentTimeMillis());
    }

    public static boolean isTimeInRange(String startTimeStr, String endTimeStr, long time) {
        // A new SimpleDateFormat is made on each call because the class is not thread-safe. Times
        // are parsed in the device's default time zone at minute precision.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        boolean state = false;

        try {
            Date startDate = sdf.parse(startTimeStr);
            L.d("yslei", "startDate:" + startDate.getTime());
            Date endDate = sdf.parse(endTimeStr);
            L.d("yslei", "endDate:" + endDate.getTime());
            L.d("yslei", "curDate:" + time);
            // The range is half-open: a time equal to the start counts as inside, and a time equal
            // to the end does not. A string that cannot be parsed makes the result false.
            if (time < endDate.getTime() && time >= startDate.getTime()) {
                state = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return state;
    }

    public static boolean isForUser() {
        // True when no flavor is stored or the stored flavor equals "prod", ignoring case.
        return com.torvarel.tools.PreferenceUtil.getString("pref_cur_flavor", "prod").equalsIgnoreCase("prod");
    }


    public static boolean isProd() {
        // Same test and key as isForUser, so the two always agree.
        return com.torvarel.tools.PreferenceUtil.getString("pref_cur_flavor", "prod").equalsIgnoreCase("prod");
    }


    /**
     * 保存CA印章
     */
    public static void setBJCAStamp(String imageName) {
        PreferenceUtil.commitString("bj_ca_stamp", imageName);
    }

    public static String getBJCAStamp() {
        return PreferenceUtil.getString("bj_ca_stamp", "");
    }

    /**
     * 设置是否已加入了造册
     */
    public static void setHasJoinMaker(boolean isJoin) {
        PreferenceUtil.commitBoolean("hasJoinMaker", isJoin);
    }

    public static boolean getHasJoinMaker() {
        return PreferenceUtil.getBoolean("hasJoinMaker", false);
    }

    /**
     * 是否是造册用户
     *
     * @param phone
     * @param isMaker
     */
    public static void setUserMakerForRegister(String phone, boolean isMaker) {
        // The key is "key_is_maker" plus the phone number, so each registering phone has its own
        // flag.
        PreferenceUtil
                .commitBoolean("key_is_maker" + phone, isMaker);
    }

    private static void sendTokenInvalidBroadcast(Context context) {
        // LocalBroadcastManager reaches only receivers in this process that are registered for
        // this action.
        final Intent intent = new Intent();
        intent.setAction("yaoyi_login_token_invalid");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private static void sendTokenInvalidIntent(Context context) {
        final Intent intent = new Intent();
		/* 设置该标志位以判断token失效 */
        intent.putExtra("tokenInvalid", true);

        // FLAG_ACTIVITY_NEW_TASK lets this start work from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, SplashActivity.class);
        context.startActivity(intent);
    }

    public static void showMailQualificationDialog(final Activity context, final API api,  final View.OnClickListener btnOkClickListener) {
        // The area code is read once, when the method is called, and sent with the mailing-address
        // request.
        final String areaCode = String.valueOf(AppUtil.getTORVARELResidenceCode());

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View viewRoot = context.getLayoutInflater().inflate(R.layout.dialog_paper_quality_post, null);

        final TextView tvPostAddress = (TextView) viewRoot.findViewById(R.id.tv_post_address);
        final TextView tvAddressValue = (TextView) viewRoot.findViewById(R.id.tv_address_value);
        final TextView tvRecipientsValue = (TextView) viewRoot.findViewById(R.id.tv_recipients_value);
        final TextView tvPostcodesValue = (TextView) viewRoot.findViewById(R.id.tv_postcodes_value);
        final TextView tvTelValue = (TextView) viewRoot.findViewById(R.id.tv_tel_value);

        final Button btnKnow = (Button) viewRoot.findViewById(R.id.btn_know);

        builder.setView(viewRoot);

        final AlertDialog dlg = builder.create();

        // The button closes the dialog first, then passes itself to the optional listener.
        btnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
                if (btnOkClickListener != null)
                    btnOkClickListener.onClick(btnKnow);
            }
        });

        // api must be non-null. The request runs while the dialog is already on screen, and the
        // captured views are filled in when the reply arrives.
        api.aptitude_getMailingAddress(areaCode, new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                // Only code 0 fills the views. Any other code, or a transport error, shows a toast
                // and leaves the dialog with its layout defaults.
                if (result.code == 0) {
                    MailingAddress mailingAddress = JSON.parseObject(result.data, MailingAddress.class);
                    tvPostAddress.setText(context.getResources().getString(R.string.text_please_post_address, mailingAddress.aptitudeNum));
                    // Empty fields from the server keep the layout's default text.
                    if (StringUtil.isNotEmpty(mailingAddress.address))
                        tvAddressValue.setText(mailingAddress.address);
                    if (StringUtil.isNotEmpty(mailingAddress.post))
                        tvPostcodesValue.setText(mailingAddress.post);
                    if (StringUtil.isNotEmpty(mailingAddress.linkMan))
                        tvRecipientsValue.setText(mailingAddress.linkMan);
                    if (StringUtil.isNotEmpty(mailingAddress.phone))
                        tvTelValue.setText(mailingAddress.phone);

                } else {
                    Toast.makeText(context, result.message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onErrorResponse(String volleyError) {
                Toast.makeText(context, volleyError, Toast.LENGTH_SHORT).show();
            }
        });

        dlg.show();
    }
    
    
    public static Uri constructImageUri(String imgUri) {
        String newUri = imgUri;
        // A string with "http" anywhere in it is taken as absolute; anything else gets the image
        // base URL prepended. imgUri must be non-null.
        if (!imgUri.contains("http")) {
            StringBuffer bf = new StringBuffer();
            bf.append(ProductFlavorsManager.CUR_E_COMMERCE_IMAGE_VIEW_URL);
            bf.append(imgUri);
            newUri = bf.toString();
        }

        L.d(TAG, "image url:" + newUri);
        return Uri.parse(newUri);
    }
    
    public static void setRNVersion(String version) {
        PreferenceUtil.commitString("key_react_native_version", version);
    }
    


    public static String getRNVersion() {
        return PreferenceUtil.getString("key_react_native_version", "");
    }
    
    public static String getAppConcatH5VersionAndRNVersion(Context context){
    	// Adds "_" plus the RN version only when one is stored.
    	String rnVersion = getRNVersion().isEmpty()? "":"_"+getRNVersion();
        // For example, package "3.2.0", H5 "1.5" and RN "7" give "3.2.0(1.5_7)", or "3.2.0(1.5)"
        // when no RN version is stored.
        return VersionUtil.getPackageVersion(context).concat("(").concat(H5Manager.getH5CurrentVersion()).concat(rnVersion).concat(")");
    }
    
    public static String getAppConcatH5VersionAndRNVersion4Statistics(Context context){
    	String rnVersion = getRNVersion().isEmpty()? "":"_"+getRNVersion();
        // With the same inputs this gives "3.2.0_1.5_7_android", an underscore-joined form with a
        // platform suffix.
        return VersionUtil.getPackageVersion(context).concat("_").concat(H5Manager.getH5CurrentVersion()).concat(rnVersion).concat("_android");
    }
    
    public static void saveProvince(String province) {
        PreferenceUtil.commitString("key_current_province", province);
    }

    public static String getCurrentProvince() {
        return PreferenceUtil.getString("key_current_province", "");
    }
    
    
    /**
	 * 标识IM消息是否已删除。
	 * @param hasDeleted
	 */
	public static void setHasDeleteIMMessage(boolean hasDeleted){
		PreferenceUtil.commitBoolean("key_has_delete_im_message", hasDeleted);
	}
	
	/**
	 * IM消息是否已删除过
	 * @return
	 */
	public static boolean isIMMessageDeleted(){
		return PreferenceUtil.getBoolean("key_has_delete_im_message", false);
	}
	
	/**
	 * 获取购物车npm版本开关 true是npm版本购物车
	 * @return
	 */
	public static boolean isEnableNewCart(){
		// Defaults to true, so the npm cart is used until false is stored.
		return PreferenceUtil.getBoolean("key_enable_new_cart", true);
	}
	
	/**
	 * 设置购物车npm版本开关 true是npm版本购物车
	 * @param enableNewCart
	 */
	public static void setEnableNewCart(boolean enableNewCart) {
		PreferenceUtil.commitBoolean("key_enable_new_cart", enableNewCart);
	}
	
	/**
	 * 获取react natvie 版本开关 true是新版本
	 * @return
	 */
	public static boolean isEnableRNConfirmOrder(){
		// Defaults to true, so the React Native confirm-order page is used until false is stored.
		return PreferenceUtil.getBoolean("key_enable_new_confirm_order", true);
	}
	
	/**
	 * 设置react native确认订单开关 true是新版本
	 * @param enableRNConfirmOrder
	 */
	public static void setEnableRNConfirmOrder(boolean enableRNConfirmOrder) {
		PreferenceUtil.commitBoolean("key_enable_new_confirm_order", enableRNConfirmOrder);
	}
}
