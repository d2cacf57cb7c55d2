/*
 * Builds the app's HTTP calls, sends them through one shared request queue, and turns each reply
 * into a result object for a listener supplied by the caller. Each public endpoint method builds a
 * relative path or a full URL, plus form fields or a JSON body, and passes it to one of several
 * private senders. getRequestUrl puts mUrl in front of relative paths and leaves absolute URLs as
 * they are. The authenticated senders first check that the stored user token is non-empty, then
 * attach it as a Cookie header and tag the request with the singleton so it can be cancelled in
 * bulk. Each sender passes the reply to a handler for one reply shape: code/data/message,
 * Data/Status/Message, ENTITY/STATUS/ERROR_MSG, status/data/error, or the raw body. Every reply
 * and error also dismisses the one shared progress dialog.
 */
package com.torvarel.yaoyibaseLib.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.torvarel.tools.L;
import com.torvarel.yaoyibaseLib.net.volley.ImageRequest;
import com.torvarel.yaoyibaseLib.net.volley.JsonObjectRequest;
import com.torvarel.yaoyibaseLib.net.volley.RequestQueue;
import com.torvarel.yaoyibaseLib.net.volley.Response;
import com.torvarel.yaoyibaseLib.net.volley.StringRequest;
import com.torvarel.yaoyibaseLib.net.volley.Volley;
import com.torvarel.yaoyibaseLib.net.volley.VolleyError;
import com.torvarel.yaoyibaseLib.util.LogUtil;
import com.torvarel.yaoyibaseLib.util.PreferenceUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;
import com.torvarel.yaoyibaseLib.util.UploadUtil;
import com.torvarel.yaoyibaseLib.util.VersionManagementUtil;
import com.torvarel.ywuser.YWUser;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Used as one process-wide instance from getInstance. Every endpoint method returns that instance,
 * so calls can be chained on one line, such as
 * getInstance(ctx).user_getUserInfo(a).bind_getMyBinding(b). Each call only queues its request;
 * replies arrive later through the listener.
 */
public class API {

    /**
     * Instance-level log tag, used by the image loader and by the push-binding log line.
     */
    private final String TAG = "API";

    public static String BASE_TORVAREL_URL = "http://www.pharmacy.example/";
    /**
     * appId and osType are copied into the args JSON of most SOA e-commerce calls below. Both are
     * compile-time constants, so every call that includes them sends the same pair of numbers.
     */
    public static final int appId = 15;
    public static final int osType = 3;
    /**
     * Sent as the version header on every request. The private constructor overwrites this default
     * before any request can be built, because all request builders are instance methods.
     */
    public static String api_Version = "1.10";

    //maker地址
    private static String mMakerBaseUrl = "https://maker.pharmacy.example";
    //crm地址
    private static String mCrmBaseUrl = "https://crm.pharmacy.example";
    //soa地址
    private static String mSoaECommerceBaseUrl = "https://soa.pharmacy.example";
    /**
     * mUrl is derived from mBaseURL. A relative path from an endpoint method therefore ends up as
     * mBaseURL, then /api, then the path.
     */
    public static String mBaseURL = "https://app.pharmacy.example";
    /**
     * Used only by the passport_ methods. They build absolute URLs from it, so mUrl is never put
     * in front of them.
     */
    public static String mPassportURL = "https://passport.pharmacy.example";
    //电子商务支付地址
    public static String mECommercePayBaseUrl = "https://pay.pharmacy.example";
    //电子商务上传图片接口
    private static String mECommerceImageUploadUrl = "https://upload.pharmacy.example/handler/MogoDBFileHandler.ashx?type=add";
    //电子商务图片显示
    public static String mECommerceImageViewUrl = "https://static.pharmacy.example/Handler/FileHandler.ashx?fid=";
    //电子商务
    public static String mECommerceBaseUrl = "https://rest.pharmacy.example";
    //发票地址
    public static String mInvoiceUrl = "https://invoice.pharmacy.example";

    /**
     * Prefix for every request path that does not start with http. For example, /user/login
     * becomes mBaseURL followed by /api/user/login. setUrls recomputes this field; nothing else
     * writes it.
     */
    private static String mUrl = mBaseURL + "/api";

    /**
     * Created on the first getInstance call and returned by every endpoint method.
     */
    private static API mAPI;
    /**
     * The context from the first getInstance call. It is used for MobclickAgent error reports, the
     * local broadcast and starting the token-invalid screen. dismissDialog also checks it is
     * non-null before dismissing.
     */
    private Context mContext;

    /**
     * Empty, so each path starts directly with its module prefix, such as /user. It is still added
     * to every call, including the maker and CRM ones. A non-empty value would therefore appear
     * right after each base URL, before any module path.
     */
    private String versionPrex = "";
    /**
     * Each endpoint method joins versionPrex, one of these module prefixes and an action name,
     * such as /bind/getMyBinding.
     */
    private String userPrex = "/user";
    private String messagePrex = "/message";
    private String bindPrex = "/bind";
    private String reportPrex = "/report";
    private String agreementPrex ="/agreement";
    private String prescriptionPrex = "/prescription";
    /**
     * Used only with mInvoiceUrl, giving /web/invoice/... on the invoice host. The plain /invoice
     * prefix on the next line goes to the main host through mUrl.
     */
    private String newInvoicePrex = "/web/invoice";
    private String invoicePrex = "/invoice";
    private String remotePharmacy ="/remotePharmacy";
    private String aptitudePrex ="/aptitude";
    private String uploadPrex ="/upload";
    private String configPrex = "/config";
    private String workPrex ="/work";
    private String taskPrex = "/task";
    private String scanPrex = "/scan";
    private String walletPrex = "/wallet";
    private String CommonPrex ="/common";
    private String IMPrex ="/im";
    /**
     * Used together with the next prefix: im_organization_accounts builds
     * /medicinebean/organizationImAccounts/ followed by the id.
     */
    private String medicineBeanPrex ="/medicinebean";
    private String organizationImAccountsPrex = "/organizationImAccounts";
    private String invitationPrex = "/invitation";
    private String unifiedResourcePrex = "/unifiedResource";
    /**
     * Chained on the CRM host. The anniversary draw calls use /marketing/special/anniversary, and
     * the lottery code calls use /marketing/lottery.
     */
    private String marketingPrex = "/marketing";
    private String specialPrex = "/special";
    private String lotteryPrex = "/lottery";
    private String anniversaryPrex = "/anniversary";
    private String makerPrex = "/maker";



    /**
     * Volley queue created in getInstance. All string, JSON and image requests go through it, and
     * clearAllRequest cancels on it by tag. The UploadUtil uploads do not use it.
     */
    private RequestQueue mQueue;
    /**
     * Only one dialog is tracked. Each showDialog call replaces this reference. Every reply and
     * error path calls dismissDialog on whichever dialog was stored last.
     */
    private ProgressDialog progressDialog;

    /**
     * Form-field names of the SOA e-commerce envelope: the remote method name, the reply format, a
     * token and the JSON args. printParams reads Method and Args back out of the same map for
     * logging.
     */
    private final String METHOD = "Method";
    private final String FORMAT = "Format";
    private final String TOKEN = "Token";
    private final String ARGS = "Args";

    /**
     * Private, so instances come only from getInstance. It replaces the static api_Version, which
     * every later request header reads.
     */
    private API(Context context, RequestQueue queue) {
        mQueue = queue;
        mContext = context;
        api_Version = VersionManagementUtil.getVersion(mContext);
    }

    /**
     * The lazy creation keeps the context and queue of the very first call. Later calls ignore
     * their context argument and return the same object. That first context is the one used for
     * broadcasts, error reports and starting activities.
     */
    public static API getInstance(Context context) {
        if(mAPI == null) {
            mAPI = new API(context, Volley.newRequestQueue(context));
        }
        return mAPI;
    }

    /**
     * mUrl has to be rebuilt here because it is computed from mBaseURL only once, when the class
     * loads. Assigning mBaseURL alone would leave every relative request on the old host. The new
     * values only affect requests built after this call; requests already queued keep their URL.
     * BASE_TORVAREL_URL and api_Version are not changed here.
     */
    public void setUrls(String baseURL, String eCommerceBaseUrl, String soaECommerceBaseUrl, String eCommerceImageUploadUrl, String eCommerceImageViewUrl
            , String eCommercePayBaseUrl, String crmBaseUrl, String makerBaseUrl, String passportUrl, String invoiceUrl){
        mBaseURL = baseURL;
        mECommerceBaseUrl = eCommerceBaseUrl;
        mSoaECommerceBaseUrl = soaECommerceBaseUrl;
        mECommerceImageUploadUrl = eCommerceImageUploadUrl;
        mECommerceImageViewUrl = eCommerceImageViewUrl;
        mECommercePayBaseUrl = eCommercePayBaseUrl;
        mCrmBaseUrl = crmBaseUrl;
        mMakerBaseUrl = makerBaseUrl;
        mUrl = mBaseURL + "/api";
        mPassportURL = passportUrl;
        mInvoiceUrl = invoiceUrl;
    }

    /**
     * Returns the base with /api appended that relative paths are joined to. It reflects the most
     * recent setUrls call.
     */
    public String getCurrentURL() {
        return mUrl;
    }

    /**
     * Cancelable shortcuts. Both delegate to the three-argument overloads with cancelable set to
     * true.
     */
    public void showDialog(Context ctx, int presser) {
        showDialog(ctx, presser, true);
    }

    public void showDialog(Context ctx, String text) {
        showDialog(ctx, text, true);
    }

    /**
     * Creates a new dialog on every call and stores it, so an earlier dialog that is still showing
     * is no longer the one dismissDialog sees. With null text the dialog is created and stored but
     * never shown.
     */
    public void showDialog(Context ctx, String text, boolean cancelable) {
        progressDialog = new ProgressDialog(ctx);
        progressDialog.setCancelable(cancelable);
        if (text != null) {
            progressDialog.setMessage(text);
            progressDialog.show();
        }
    }

    /**
     * The resource id is resolved through ctx after the dialog is created. An id that does not
     * exist makes getString throw before the dialog is shown, and the new unshown dialog stays
     * stored in progressDialog.
     */
    public void showDialog(Context ctx, int presser, boolean cancelable) {
        progressDialog = new ProgressDialog(ctx);
        progressDialog.setCancelable(cancelable);
        String text = ctx.getResources().getString(presser);
        if (text != null) {
            progressDialog.setMessage(text);
            progressDialog.show();
        }
    }

    /**
     * Sent through requestPost: there is no token check and no Cookie header, since there is no
     * token before login. The path contains the text login, so a reply with code 3 reaches the
     * listener instead of starting the token-invalid flow.
     */
    public API user_login(String phone, String password, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(userPrex)
                .append("/login").toString();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("password", password);
        requestPost(req, params, responseListener);
        return mAPI;
    }

    /**
     * Authenticated call, so with an empty token nothing is sent and the listener is never called.
     * The path /user/logout does not contain the text login, so a code 3 reply here does start the
     * token-invalid flow.
     */
    public API user_logout(String phone, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(userPrex)
                .append("/logout").toString();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        requestPostWithAuth(req, params, responseListener);
        return mAPI;
    }

    /**
     * Unauthenticated POST. All four values go into the form map as given, including a null
     * invitationCode.
     */
    public API user_register(String phone, String password, String verificationCode, String invitationCode, ResponseListener reponseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(userPrex)
                .append("/register").toString();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("password", password);
        params.put("verificationCode", verificationCode);
        params.put("invitationCode", invitationCode);
        requestPost(req, params, reponseListener);
        return mAPI;
    }

    public enum VerificationCodeType {
        RELATE_CHANNEL_CARD,
    }

    /**
     * Unlike the registration and reset-password code requests, this one goes through the token
     * check, so it only goes out for a signed-in user. apiSecret, phone and type are appended to
     * the query as given.
     */
    public API common_verificationCode(String phone, String type, String apiSecret, ResponseListener reponseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(CommonPrex)
                .append("/verificationCode")
                .append("?apiSecret=").append(apiSecret)
                .append("&phone=").append(phone)
                .append("&type=").append(type)
                .toString();
        requestGetWithAuth(req, reponseListener);
        return mAPI;
    }

    /**
     * No token is needed, so a signed-out user can request a code. Query values are appended
     * without URL encoding, so a phone such as +86 138... would put a raw plus sign in the query.
     */
    public API user_getVerifyCode4Register(String phone, String apiSecret, ResponseListener reponseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(userPrex)
                .append("/getVerificationCodeForRegistration")
                .append("?phone=").append(phone)
                .append("&apiSecret=").append(apiSecret)
                .toString();
        requestGet(req, reponseListener);
        return mAPI;
    }

    public API user_getVerifyCode4ResetPassword(String phone, String apiSecret, ResponseListener reponseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(userPrex)
                .append("/getVerificationCodeForResetPassword")
                .append("?phone=").append(phone)
                .append("&apiSecret=").append(apiSecret)
                .toString();
        requestGet(req, reponseListener);
        return mAPI;
    }

    /**
     * String.valueOf on a String returns it unchanged. A null phone becomes the four-character
     * text null, not a missing field.
     */
    public API user_resetPassword(String phone, String newPassword, String verificationCode, ResponseListener reponseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(userPrex)
                .append("/resetPassword").toString();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", String.valueOf(phone));
        params.put("newPassword", newPassword);
        params.put("verificationCode", verificationCode);
        requestPost(req, params, reponseListener);
        return mAPI;
    }

    //	@get
    public API user_getUserInfo(ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(userPrex)
                .append("/getUserInfo").toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    /**
     * The whole form map is logged before sending. The four device strings are posted as given.
     */
    public API user_bindJPush(String deviceId, String deviceSystem, String deviceSystemVersion, String deviceType, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(userPrex)
                .append("/bindJPush").toString();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("deviceId", deviceId);
        params.put("deviceSystem", deviceSystem);
        params.put("deviceSystemVersion", deviceSystemVersion);
        params.put("deviceType", deviceType);
        L.d(TAG, "bindJPush:" + params);
        requestPostWithAuth(req, params, responseListener);
        return mAPI;
    }

    /**
     *
     * @param avatarUrl
     * @param gender 表示性别
     * @param realName
     * @param responseListener
     * @return
     */
    public API user_modifyUserInfo(String avatarUrl, int gender, String realName, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(userPrex)
                .append("/modifyUserInfo").toString();
        HashMap<String, String> params = new HashMap<String, String>();
        if (!StringUtil.isEmpty(avatarUrl)) {
            params.put("avatarUrl", avatarUrl);
        }
        params.put("gender", String.valueOf(gender));
        params.put("realName", realName);
        requestPostWithAuth(req, params, responseListener);
        return mAPI;
    }

    /**
     * The query is form-encoded as UTF-8 before it goes into the URL. For example, a space becomes
     * + and & becomes %26, so the query cannot split into extra parameters. If encoding throws,
     * the error is reported and the raw text is sent.
     */
    public API user_queryUsers(String queryString, ResponseListener responseListener) {
        try {
            queryString = URLEncoder.encode(queryString, "utf-8");
        } catch (UnsupportedEncodingException e) {
            MobclickAgent.reportError(mContext, "parseResponse: req = user_queryUsers, queryString = " + queryString + ", msg = " + API.getErrorInfoFromException(e));
        }
        String req = new StringBuilder()
                .append(versionPrex)
                .append(userPrex)
                .append("/query")
                .append("?queryString=").append(queryString).toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    /**
     * ids is inserted as one path segment without encoding.
     */
    public API user_getOrganizations(String ids, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(userPrex)
                .append("/organizations")
                        .append("/").append(ids).toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    public API user_getUserTag(ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(userPrex)
                .append("/getUserTag").toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    /**
     * The URL is absolute on the passport host, so getRequestUrl leaves it alone. String.concat
     * throws a NullPointerException for a null targetOrganId before anything is queued. Replies go
     * through parsePassportResponse.
     */
    public API passport_switchOrgan(String targetOrganId, ResponseListener responseListener) {
        String req = mPassportURL.concat("/passport/switchLocation").concat("?id=").concat(targetOrganId);
        requestWithAuthPassport(0, req, null, responseListener);
        return mAPI;
    }

    /**
     * GET with no query on the passport host. The reply is read by parsePassportResponse, which
     * does not fill pageInfo.
     */
    public API passport_queryOrgan(ResponseListener responseListener) {
        String req = mPassportURL.concat("/passport/findLocations");
        requestWithAuthPassport(0, req, null, responseListener);
        return mAPI;
    }

    /**
     * Posted as a form: the int type id as decimal text, and the query text unencoded.
     */
    public API bind_searchOrganization(int organizationTypeId, String queryString, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(bindPrex)
                .append("/searchOrganizations").toString();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("organizationTypeId", String.valueOf(organizationTypeId));
        params.put("queryString", queryString);
        requestPostWithAuth(req, params, responseListener);
        return mAPI;
    }

    /**
     * The doubles are appended with Double.toString. For example, 31.23 gives "31.23", but a very
     * small value such as 0.0001 gives "1.0E-4" in the query.
     */
    public API bind_searchOrganizationWithLbs(double latitude, double longitude, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(bindPrex)
                .append("/lbsOrganizations")
                .append("?latitude=").append(latitude)
                .append("&longitude=").append(longitude).toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    public API bind_getJobList(int organizationType, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(bindPrex)
                .append("/getJobList")
                .append("?organizationType=").append(organizationType).toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    /**
     * 获取组织机构类型的角色列表。
     * @param organizationTypeId
     * @param responseListener
     * @return
     */
    public API bind_getOrganizationTypeRoles(int organizationTypeId, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(bindPrex)
                .append("/getOrganizationTypeRoles")
                .append("?organizationTypeId=").append(organizationTypeId).toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    public API bind_getMyBinding(ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(bindPrex)
                .append("/getMyBinding").toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    public API bind_getMyOrganizationBindingInfos(ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(bindPrex)
                .append("/getMyOrganizationBindingInfos").toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    public API bind_getMyBindOrganizations(ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(bindPrex)
                .append("/getMyBindOrganizations").toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    /**
     * String.valueOf leaves currentOrganId unchanged and only turns null into the text null.
     * targetOrganId is put into the form as it is.
     */
    public API bind_switchDefaultOrganization(String currentOrganId, String targetOrganId, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(bindPrex)
                .append("/switchDefaultOrganization").toString();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("currentOrganId", String.valueOf(currentOrganId));
        params.put("targetOrganId", targetOrganId);
        requestPostWithAuth(req, params, responseListener);
        return mAPI;
    }

    /**
     * The uid argument is sent under the query key userId. Neither value is encoded.
     */
    public API bind_getOrganizationUserBindingInfo(String organizationId, String uid, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(bindPrex)
                .append("/getOrganizationUserBindingInfo")
                .append("?organizationId=").append(organizationId)
                .append("&userId=").append(uid).toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    public API bind_bindOrganization(int jobId, String organizationId, String realName, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(bindPrex)
                .append("/bindOrganization").toString();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("jobId", String.valueOf(jobId));
        params.put("organizationId", organizationId);
        params.put("realName", realName);
        requestPostWithAuth(req, params, responseListener);
        return mAPI;
    }

    public API bind_unbindOrganization(String userId, String organizationId, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(bindPrex)
                .append("/unbindOrganization").toString();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("organizationId", organizationId);
        requestPostWithAuth(req, params, responseListener);
        return mAPI;
    }

    /**
     * jsonParams is posted as the raw JSON body through requestJsonPostWithAuth, so the caller
     * builds the whole object. The reply uses the code/data/message shape.
     */
    public API bind_directlyBindOrganization(String jsonParams, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(bindPrex)
                .append("/directlyBindOrganization").toString();
        requestJsonPostWithAuth(req, jsonParams, responseListener);
        return mAPI;
    }

    public API bind_getOrganizationTypes(ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(bindPrex)
                .append("/getOrganizationTypes").toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    public API bind_approveBindingRequest(String userId, String organizationId, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(bindPrex)
                .append("/approveBindingRequest").toString();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("organizationId", organizationId);
        requestPostWithAuth(req, params, responseListener);
        return mAPI;
    }

    public API bind_rejectBindingRequest(String userId, String organizationId, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(bindPrex)
                .append("/rejectBindingRequest").toString();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("organizationId", organizationId);
        requestPostWithAuth(req, params, responseListener);
        return mAPI;
    }

    public API bind_submitBindingRequest(String jsonParams, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(bindPrex)
                .append("/submitBindingRequest").toString();
        requestJsonPostWithAuth(req, jsonParams, responseListener);
        return mAPI;
    }

    //    @post:
    public API bind_getOrganizationbyTORVARELAccount(String accountTORVAREL, String passwordTORVAREL, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(bindPrex)
                .append("/getOrganizationbyTORVARELAccount").toString();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountTORVAREL", accountTORVAREL);
        params.put("passwordTORVAREL", passwordTORVAREL);
        requestPostWithAuth(req, params, responseListener);
        return mAPI;
    }

    //    @post:
    public API bind_TORVARELAccountVerification(String accountTORVAREL, String passwordTORVAREL, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(bindPrex)
                .append("/TORVARELAccountVerification").toString();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountTORVAREL", accountTORVAREL);
        params.put("passwordTORVAREL", passwordTORVAREL);
        requestPostWithAuth(req, params, responseListener);
        return mAPI;
    }

    public API report_getOrganizationPeople(ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(reportPrex)
                .append("/getOrganizationPeople").toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    public API report_getReportCategoryList(ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(reportPrex)
                .append("/getReportCategoryList").toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    public API report_getReportCommentList(int reportId, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(reportPrex)
                .append("/getReportCommentList")
                .append("?reportId=").append(reportId).toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    public API report_getReportDetail(int reportId, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(reportPrex)
                .append("/getReportDetail")
                .append("?reportId=").append(reportId).toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    public API report_getReportPreviewList(int categoryId, int pageIndex, int pageSize, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(reportPrex)
                .append("/getReportPreviewList")
                .append("?categoryId=").append(categoryId)
                .append("&pageIndex=").append(pageIndex)
                .append("&pageSize=").append(pageSize).toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    /**
     * Posts the caller's JSON text to the addReportParticipantJSON action. The server path differs
     * from the method name.
     */
    public API report_addParticipant(String jsonParams, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(reportPrex)
                .append("/addReportParticipantJSON").toString();
        requestJsonPostWithAuth(req, jsonParams, responseListener);
        return mAPI;
    }

    /**
     * The categoryId argument is sent under the form key organizationId, as decimal text.
     */
    public API report_markAllReportAsRead(int categoryId, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(reportPrex)
                .append("/markAllReportAsRead").toString();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("organizationId", String.valueOf(categoryId));
        requestPostWithAuth(req, params, responseListener);
        return mAPI;
    }

    public API report_addComment(String jsonParams, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(reportPrex)
                .append("/commentReportJSON").toString();
        requestJsonPostWithAuth(req, jsonParams, responseListener);
        return mAPI;
    }

    /**
     * Encodes the order number the same way user_queryUsers encodes its query. If encoding fails,
     * the error report is labelled with user_queryUsers as its req.
     */
    public API invoice_searchInvoice(String orderNumber, ResponseListener responseListener) {
        try {
            orderNumber = URLEncoder.encode(orderNumber, "utf-8");
        } catch (UnsupportedEncodingException e) {
            MobclickAgent.reportError(mContext, "parseResponse: req = user_queryUsers, orderNumber = " + orderNumber + ", msg = " + API.getErrorInfoFromException(e));
        }
        String req = new StringBuilder()
                .append(versionPrex)
                .append(invoicePrex)
                .append("/searchInvoice")
                .append("?orderNumber=").append(orderNumber).toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    /**
     * The three values are appended to the query unencoded, in the order invoiceCode, invoiceNo,
     * orderNumber.
     */
    public API invoice_getInvoiceUrl(
            String invoiceCode,
            String invoiceNo,
            String orderNumber,
            ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(invoicePrex)
                .append("/getInvoiceUrl")
                .append("?invoiceCode=").append(invoiceCode)
                .append("&invoiceNo=").append(invoiceNo)
                .append("&orderNumber=").append(orderNumber).toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    /**
     * Built on the invoice host rather than on mUrl, and sent through requestWithAuthData. The
     * listener therefore receives a DataResult with ENTITY, STATUS and ERROR_MSG instead of the
     * usual code/data/message.
     */
    public API invoice_getInvoicingShops(ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(mInvoiceUrl)
                .append(newInvoicePrex)
                .append("/search-invoice-shops-compatible-old-app")
                .toString();
        requestWithAuthData(0, req, null, responseListener);
        return mAPI;
    }

    /**
     * Same host as invoice_getInvoicingShops, but the reply is read by parseInvoiceData, so the
     * listener gets an InvoiceResult with status, data and error. The ints are appended as decimal
     * text.
     */
    public API invoice_getShopInvoiceList(
            int pageNo, int pageSize, int buyerId, int shopId,
            ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(mInvoiceUrl)
                .append(newInvoicePrex)
                .append("/search-invoice-by-shop")
                .append("?buyerId=").append(buyerId)
                .append("&pageNo=").append(pageNo)
                .append("&pageSize=").append(pageSize)
                .append("&shopId=").append(shopId)
                .toString();
        requestWithInvoiceData(0, req, null, responseListener);
        return mAPI;
    }

    public API aptitude_getMailingAddress(String areaCode, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(aptitudePrex)
                .append("/mailingAddress")
                .append("?areaCode=")
                .append(areaCode).toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    /**
     * recipeId becomes the last path segment, for example /remotePharmacy/recipes/ followed by the
     * id.
     */
    public API remotePharmacy_yunbao_recipes(String recipeId, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(remotePharmacy)
                .append("/recipes")
                .append("/")
                .append(recipeId).toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    public API remotePharmacy_pharmacistStatus(ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(remotePharmacy)
                .append("/pharmacistStatus")
                .toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    public API remotePharmacy_getPrescriptionList(int pageNum, int pageSize, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(remotePharmacy)
                .append("/getPrescriptionList")
                .append("?pageNum=").append(pageNum)
                .append("&pageSize=").append(pageSize).toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    /**
     * amount travels as caller-supplied text, so its decimal format is whatever the caller
     * produced.
     */
    public API remotePharmacy_signedPrescription(String amount, String prescriptionId, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(remotePharmacy)
                .append("/signedPrescription").toString();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("amount", amount);
        params.put("prescriptionId", prescriptionId);
        requestPostWithAuth(req, params, responseListener);
        return mAPI;
    }

    public API remotePharmacy_caAuthorization(String prescriptionId, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(remotePharmacy)
                .append("/caAuthorization")
                .append("?prescriptionId=").append(prescriptionId).toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    /**
     * Goes under the prescription prefix, giving /prescription/searchDoctors. queryString is UTF-8
     * form-encoded like in user_queryUsers.
     */
    public API agreement_searchDoctors(String queryString, ResponseListener responseListener) {
        try {
            queryString = URLEncoder.encode(queryString, "utf-8");
        } catch (UnsupportedEncodingException e) {
            MobclickAgent.reportError(mContext, "parseResponse: req = user_queryUsers, queryString = " + queryString + ", msg = " + API.getErrorInfoFromException(e));
        }
        String req = new StringBuilder()
                .append(versionPrex)
                .append(prescriptionPrex)
                .append("/searchDoctors")
                .append("?queryString=").append(queryString).toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    public API prescription_submitPrescriptions(String jsonString, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(prescriptionPrex)
                .append("/prescriptions").toString();
        requestJsonPostWithAuth(req, jsonString, responseListener);
        return mAPI;
    }

    /**
     * Sends the file at path as the multipart part img through UploadUtil, not through mQueue.
     * Because of that, no token check is made in this method and clearAllRequest cannot cancel it.
     */
    public API upload(final String path, final ResponseListener responseListener) {
        UploadUtil uploadUtil = UploadUtil.getInstance();
        uploadUtil.setOnUploadProcessListener(new UploadUtil.OnUploadProcessListener() {
            public void initUpload(int fileSize) {

            }

            public void onUploadProcess(int uploadSize) {

            }

            // Reads code, message and data from the reply and stores the local path in other, so
            // the caller can tell which file the reply belongs to. A body that is not a JSON
            // object ends in the catch and is passed raw to onErrorResponse. responseCode is not
            // read.
            public void onUploadDone(int responseCode, String message) {
                dismissDialog();
                try {
                    LogUtil.i("onResponse", message);
                    Result result = new Result();
                    JSONObject jsonObject = JSON.parseObject(message);
                    result.code = jsonObject.getIntValue("code");
                    result.message = jsonObject.getString("message");
                    result.data = jsonObject.getString("data");
                    result.other = path;
                    responseListener.onResponse(result);
                } catch (Exception e) {
                    responseListener.onErrorResponse(message);
                }
            }
        });
        // The upload URL is built absolute here because this call never goes through
        // getRequestUrl.
        StringBuffer sb = new StringBuffer();
        sb.append(mUrl).append(versionPrex).append(uploadPrex).append("/uploadImage");

        uploadUtil.uploadFile(path, "img", sb.toString(), null);
        return mAPI;
    }
    /**
     * Puts mUrl in front itself, so getRequestUrl sees an http URL and leaves it unchanged; the
     * result is the same as a relative path would give. The resource code and the format are
     * fixed; only areaCode varies.
     */
    public API getPaySuccessResourceNiche(String areaCode, ResponseListener responseListener){
        String req = new StringBuilder()
                .append(mUrl).append(versionPrex)
                .append(unifiedResourcePrex)
                .append("/resource")
                .append("?code=").append("zdb-shop-page-pay-ad")
                .append("&areaCode=").append(areaCode)
                .append("&format=json")
                .toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }
    //消息接口
    public API msg_getLatestMessageIndex(ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(messagePrex)
                .append("/getLatestMessageIndex").toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    public API msg_getNewMessageList(int index, int pageSize, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(messagePrex)
                .append("/getNewMessageList")
                .append("?index=").append(index)
                .append("&pageSize=").append(pageSize).toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    public API work_getWorkModuleList(ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(workPrex)
                .append("/getWorkModuleList").toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    public API work_getUnreceivedOrderList(int page, int pageSize, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(workPrex)
                .append("/getUnreceivedOrderList")
                .append("?page=").append(page)
                .append("&pageSize=").append(pageSize).toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    public API work_getUnPayOrderList(int page, int pageSize, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(workPrex)
                .append("/getUnpaidOrderList")
                .append("?page=").append(page)
                .append("&pageSize=").append(pageSize).toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    public API work_receiveOrder(String jsonParams, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(workPrex)
                .append("/receiveOrder").toString();
        requestJsonPostWithAuth(req, jsonParams, responseListener);
        return mAPI;
    }

    /**
     * Despite sharing a name with the next overload, this one calls the scan module's scanBarCode
     * action, keyed by barcode. The other overload calls the work module's getSKUList.
     */
    public API work_getSKUList(String barcode, int page, int pageSize, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(scanPrex)
                .append("/scanBarCode")
                .append("?barcode=").append(barcode)
                .append("&page=").append(page)
                .append("&pageSize=").append(pageSize).toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    /**
     * Query order is stringType, page, uniString, pageSize. uniString is appended without
     * encoding.
     */
    public API work_getSKUList(int stringType, String uniString, int page, int pageSize, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(workPrex)
                .append("/getSKUList")
                .append("?stringType=").append(stringType)
                .append("&page=").append(page)
                .append("&uniString=").append(uniString)
                .append("&pageSize=").append(pageSize).toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    public API work_getInvoiceRedReasons(ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(workPrex)
                .append("/invoiceRedReasons").toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    /**
     * Posts an empty form map; only the Cookie token identifies the caller.
     */
    public API work_notifyTorvarelPaymentInfo(ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(workPrex)
                .append("/notifyTorvarelPaymentInfo").toString();
        HashMap<String, String> params = new HashMap<String, String>();
        requestPostWithAuth(req, params, responseListener);
        return mAPI;
    }


    public API invitation_commitInvitationCode(String jsonParams, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(invitationPrex)
                .append("/commitInvitationCode").toString();
        requestJsonPostWithAuth(req, jsonParams, responseListener);
        return mAPI;
    }

    /**
     * 通知Maker处理订单
     * @param makerPhone
     * @param orderNumbers
     * @param userId
     * @param responseListener
     * @return
     */
    public API sendOrderToMaker(String makerPhone, String orderNumbers, String userId, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(mMakerBaseUrl)
                .append(versionPrex)
                .append("/api")
                .append(makerPrex)
                .append("/sendOrderToMaker")
                .append("?makerPhone=").append(makerPhone)
                .append("&orderNumbers=").append(orderNumbers)
                .append("&userId=").append(userId)
                .toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    public API getRecentContactMaker(int page, int pageSize, String userId, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(mMakerBaseUrl)
                .append(versionPrex)
                .append("/api")
                .append(makerPrex)
                .append("/getRecentContactMaker")
                .append("?page=").append(page)
                .append("&pageSize=").append(pageSize)
                .append("&userId=").append(userId)
                .toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    public API task_getTaskList(int lastIndex, int pageSize, int recommendTag, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(taskPrex)
                .append("/getTaskList")
                .append("?lastIndex=").append(lastIndex)
                .append("&pageSize=").append(pageSize)
                .append("&recommendTag=").append(recommendTag)
                .toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    /**
     * 获取任务定义详情
     *
     * @param taskDefineId
     * @param responseListener
     * @return
     */
    public API task_getTaskDefineDetail(String taskDefineId, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(taskPrex)
                .append("/taskDefines")
                .append("/").append(taskDefineId)
                .toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }


    public API task_getTaskItemList(int page, int pageSize, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(taskPrex)
                .append("/getTaskItemList")
                .append("?page=").append(page)
                .append("&pageSize=").append(pageSize)
                .toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    /**
     * 获取任务定义列表
     */
    public API task_getTaskDefineList(int filterTag, int page, int pageSize, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(taskPrex)
                .append("/getTaskDefineList")
                .append("?filterTag=").append(filterTag)
                .append("&page=").append(page)
                .append("&pageSize=").append(pageSize)
                .toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    /**
     * 提交领奖信息
     *
     * @param date
     * @param imageUrl
     * @param quantity
     * @param receiptCode
     * @param taskDefineId
     * @param responseListener
     * @return
     */
    public API task_submitTaskItemSXP(String date, String imageUrl, String quantity, String receiptCode, String taskDefineId, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(taskPrex)
                .append("/submitTaskItemSXP").toString();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("date", date);
        params.put("imageUrl", imageUrl);
        params.put("quantity", quantity);
        params.put("receiptCode", receiptCode);
        params.put("taskDefineId", taskDefineId);
        requestPostWithAuth(req, params, responseListener);
        return mAPI;
    }

    /**
     * 提交领奖信息
     *
     * @param imageUrl
     * @param taskDefineId
     * @param responseListener
     * @return
     */
    public API task_taskItemSPOP(String imageUrl, String taskDefineId, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(taskPrex)
                .append("/taskItemSPOP").toString();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("imageUrl", imageUrl);
        params.put("taskDefineId", taskDefineId);
        requestPostWithAuth(req, params, responseListener);
        return mAPI;
    }

    /**
     * 获取任务项详情
     *
     * @param taskItemId
     * @param responseListener
     * @return
     */
    public API task_getTaskItemDetailSXP(String taskItemId, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(taskPrex)
                .append("/getTaskItemDetailSXP")
                .append("?taskItemId=").append(taskItemId)
                .toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }


    /**
     * 获取任务详情
     */
    public API task_taskItemDetail(String taskItemId, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(taskPrex)
                .append("/taskItemDetail")
                .append("/").append(taskItemId)
                .toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    /**
     * 领取奖励
     *
     * @param quantity
     * @param taskDefineId     任务id
     * @param responseListener
     * @return
     */
    public API task_taskAwardSXP(int quantity, String taskDefineId, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(taskPrex)
                .append("/taskAwardSXP")
                .append("?quantity=").append(quantity)
                .append("&taskDefineId=").append(taskDefineId).toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    /**
     * 任务领取奖励
     */
    public API task_taskAward(int quantity, String taskDefineId, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(taskPrex)
                .append("/taskAward")
                .append("/").append(taskDefineId)
                .append("?quantity=").append(quantity).toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    public API wallet_bankCards(int page, int pageSize, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(walletPrex)
                .append("/bankCards")
                .append("?page=").append(page)
                .append("&pageSize=").append(pageSize).toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    /**
     * Same /wallet/bankCards path as wallet_bankCards; that call lists with GET, while this one
     * posts a form to add a card.
     */
    public API wallet_AddBankCard(String cardNumber, String channelType, String fullName, String verificationCode, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(walletPrex)
                .append("/bankCards").toString();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("cardNumber", cardNumber);
        params.put("channelType", channelType);
        params.put("fullName", fullName);
        params.put("verificationCode", verificationCode);
        requestPostWithAuth(req, params, responseListener);
        return mAPI;
    }

    /**
     * Uses method 2 (PUT) through requestPutWithAuth, with the card id in the path. channelType is
     * not sent here, unlike wallet_AddBankCard.
     */
    public API wallet_modifyBankCard(int id, String cardNumber, String fullName, String verificationCode, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(walletPrex)
                .append("/bankCards/").append(id).toString();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("cardNumber", cardNumber);
        params.put("fullName", fullName);
        params.put("verificationCode", verificationCode);
        requestPutWithAuth(req, params, responseListener);
        return mAPI;
    }

    public API wallet_walletInfo(ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(walletPrex)
                .append("/walletInfo").toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    public API wallet_balanceDetails(int page, int pageSize, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(walletPrex)
                .append("/balanceDetails")
                .append("?page=").append(page)
                .append("&pageSize=").append(pageSize).toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    /**
     * The float amount is turned into text with String.valueOf. For example, 12.5f gives "12.5"
     * and 100f gives "100.0", so whole amounts always carry a trailing .0.
     */
    public API wallet_withDraw(float amount, int cardId, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(walletPrex)
                .append("/withdraw").toString();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("amount", String.valueOf(amount));
        params.put("cardId", String.valueOf(cardId));
        requestPostWithAuth(req, params, responseListener);
        return mAPI;
    }

    /**
     * The path is written out literally; its /aptitude part matches aptitudePrex. The id goes in
     * as the ecommerceId query value.
     */
    public API getQualifications(int torvarelID, ResponseListener reponseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append("/aptitude/aptitudes?ecommerceId=")
                .append(torvarelID).toString();
        requestGetWithAuth(req, reponseListener);
        return mAPI;
    }

    /**
     * The id is a path segment and the caller's JSON text is the POST body. addCredentials below
     * follows the same pattern on a different action.
     */
    public API modifyCredentials(int torvarelID, String jsonParams, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append("/aptitude/modifyCredentials/")
                .append(torvarelID).toString();
        requestJsonPostWithAuth(req, jsonParams, responseListener);
        return mAPI;
    }

    public API addCredentials(int torvarelID, String jsonParams, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append("/aptitude/addCredentials/")
                .append(torvarelID).toString();
        requestJsonPostWithAuth(req, jsonParams, responseListener);
        return mAPI;
    }

    /**
     * Unauthenticated GET, so it goes out before login and carries no Cookie header.
     */
    public API config_getAppConfig(ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(configPrex)
                .append("/getAppConfig").toString();
        requestGet(req, responseListener);
        return mAPI;
    }

    /**
     * The uid comes from preferences, with 0 when nothing is stored, not from an argument. The SOA
     * envelope is the method name, json format, the args JSON and an empty Token field. The reply
     * is read by parseEBusinessResponse.
     */
    public API ebusiness_organMaterial(ResponseListener responseListener) {
        JSONObject object = new JSONObject();
        object.put("uid", PreferenceUtil.getInt("torvarelUID", 0));
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(METHOD, "members.info.get");
        params.put(FORMAT, "json");
        params.put(ARGS, object.toJSONString());
        params.put(TOKEN, "");
        // concat produces an absolute SOA URL, so getRequestUrl leaves it alone. Method 1 makes
        // the envelope a POST form.
        requestWithAuthEBusiness(1, mSoaECommerceBaseUrl.concat("/member/rest"), params, responseListener);
        return mAPI;
    }

    //    @post
    public API ebusiness_updateCart(int goodsid, int num,
                                    ResponseListener responseListener) {
        JSONObject object = new JSONObject();
        object.put("appId", appId);
        object.put("osType", osType);
        object.put("goodsid", goodsid);
        object.put("num", num);
        object.put("systemtype", 2);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(METHOD, "torvarel.cart.add");
        params.put(FORMAT, "json");
        params.put(ARGS, object.toJSONString());
        requestWithAuthEBusiness(1, mSoaECommerceBaseUrl.concat("/cart/rest")
                , params, responseListener);
        return mAPI;
    }

    //    @post
    public API ebusiness_addToCart(String area, String goodsid, int num,
                                   int uid,
                                   ResponseListener responseListener) {
        JSONObject object = new JSONObject();
        object.put("appId", appId);
        object.put("osType", osType);
        object.put("area", area);
        object.put("app", 2);
        object.put("goodsid", goodsid);
        object.put("num", num);
        object.put("systemtype", 4);
        object.put("uid", uid);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put(ARGS, object.toJSONString());
        params.put(FORMAT, "json");
        params.put(METHOD, "cart.cart.addcart");
        params.put(TOKEN, "");
        requestWithAuthEBusiness(1, mSoaECommerceBaseUrl.concat("/Cart/rest")
                , params, responseListener);
        return mAPI;
    }

    public API ebusiness_cartCount(int torvarelUid,
                                   ResponseListener responseListener) {
        JSONObject object = new JSONObject();
        object.put("appId", appId);
        object.put("osType", osType);
        object.put("uid", torvarelUid);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(ARGS, object.toJSONString());
        params.put(FORMAT, "json");
        params.put(METHOD, "cart.cart.count");
        params.put(TOKEN, "");
        requestWithAuthEBusiness(1, mSoaECommerceBaseUrl.concat("/Cart/rest")
                , params, responseListener);
        return mAPI;
    }


    //电子商城获取支付方式
    public API ebusiness_payStatus(ResponseListener responseListener) {
        requestEBusinessDirectCallback(0, mECommercePayBaseUrl.concat("/PayApi/GetPayChannelStatus"), null, responseListener);
        return mAPI;
    }

    //电子商城订单信息
    public API ebusiness_orderView(String areacode,
                                   int uid,
                                   String orders,
                                   ResponseListener responseListener) {
        // orders is passed through as one string value inside the args JSON.
        JSONObject object = new JSONObject();
        object.put("appId", appId);
        object.put("osType", osType);
        object.put("orders", orders);
        object.put("areacode", areacode);
        object.put("uid", uid);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(ARGS, object.toJSONString());
        params.put(FORMAT, "json");
        params.put(METHOD, "pay.payorder.payview");
        params.put(TOKEN, "");
        requestWithAuthEBusiness(1, mSoaECommerceBaseUrl.concat("/Pay/rest")
                , params, responseListener);
        return mAPI;
    }

    //电子商城支付
    public API ebusiness_confirmPay(String areacode,
                                    int onlinetype,
                                    String orders,
                                    int payterminal,
                                    int uid,
                                    int useaccount,
                                    int useonline,
                                    ResponseListener responseListener) {
        JSONObject object = new JSONObject();
        object.put("appId", appId);
        object.put("osType", osType);
        object.put("areacode", areacode);
        object.put("onlinetype", onlinetype);
        object.put("orders", orders);
        object.put("payterminal", payterminal);
        object.put("uid", uid);
        object.put("useaccount", useaccount);
        object.put("useonline", useonline);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(ARGS, object.toJSONString());
        params.put(FORMAT, "json");
        params.put(METHOD, "pay.payorder.orderpay");
        params.put(TOKEN, "");
        requestWithAuthEBusiness(1, mSoaECommerceBaseUrl.concat("/Pay/rest")
                , params, responseListener);
        return mAPI;
    }

    //电子商城支付请求
    public API e_commerce_confirmPay(
            int IsAccountPay,
            int PayChannel,
            int PayType,
            String SerialNumber,
            String Sub_AppId,
            String UserId,
            ResponseListener responseListener) {
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("IsAccountPay", IsAccountPay + "");
        params.put("PayChannel", PayChannel + "");
        params.put("PayType", PayType + "");
        params.put("SerialNumber", SerialNumber);
        params.put("Sub_AppId", Sub_AppId);
        params.put("UserId", UserId);

        requestWithAuthECommerce(1, mECommercePayBaseUrl.concat("/PayApi/SubmitPay"),
                params, responseListener);
        return mAPI;
    }


    //电子商城支付状态查询
    public API ebusiness_billStatus(String billcode,
                                    ResponseListener responseListener) {
        JSONObject object = new JSONObject();
        object.put("appId", appId);
        object.put("osType", osType);
        object.put("billcode", billcode);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(METHOD, "torvarel.pay.billstatus");
        params.put(FORMAT, "json");
        params.put(ARGS, object.toJSONString());
        requestWithAuthEBusiness(1, mSoaECommerceBaseUrl.concat("/Pay/rest")
                , params, responseListener);
        return mAPI;
    }

    /**
     * The args hold only uid and a fixed onlyWithIsReceipt value of 1, with no appId or osType. No
     * Token field is sent.
     */
    public API ebusiness_orderUnreadCount(int uid,
                                          ResponseListener responseListener) {
        JSONObject object = new JSONObject();
        object.put("onlyWithIsReceipt", 1);
        object.put("uid", uid);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(METHOD, "order.ordermain.getorderstatuscount");
        params.put(FORMAT, "json");
        params.put(ARGS, object.toJSONString());
        requestWithAuthEBusiness(1, mSoaECommerceBaseUrl.concat("/Order/rest")
                , params, responseListener);
        return mAPI;
    }

    //    @post
    public API ebusiness_cancelOrder(String areaCode,
                                     String orderCode,
                                     String uid,
                                     ResponseListener responseListener) {
        JSONObject object = new JSONObject();
        object.put("appId", appId);
        object.put("osType", osType);
        object.put("areacode", areaCode);
        object.put("ordercode", orderCode);
        object.put("uid", uid);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(METHOD, "order.ordermain.closeorder");
        params.put(FORMAT, "json");
        params.put(ARGS, object.toJSONString());
        requestWithAuthEBusiness(1, mSoaECommerceBaseUrl.concat("/Order/rest")
                , params, responseListener);
        return mAPI;
    }

    //    @post
    public API ebusiness_acquireCoupon(int coupon_id,
                                       int userid,
                                       ResponseListener responseListener) {
        JSONObject object = new JSONObject();
        object.put("appId", appId);
        object.put("osType", osType);
        object.put("coupon_id", coupon_id);
        object.put("userid", userid);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(METHOD, "coupon.coupon.acquireshopcoupon");
        params.put(FORMAT, "json");
        params.put(ARGS, object.toJSONString());
        requestWithAuthEBusiness(1, mSoaECommerceBaseUrl.concat("/coupon/rest")
                , params, responseListener);
        return mAPI;
    }


    //    @post
    public API ebusiness_accountInfo(String uid,
                                     ResponseListener responseListener) {
        JSONObject object = new JSONObject();
        object.put("uid", uid);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(METHOD, "members.userbasic.getaccount");
        params.put(FORMAT, "json");
        params.put(ARGS, object.toJSONString());
        requestWithAuthEBusiness(1, mSoaECommerceBaseUrl.concat("/Member/rest")
                , params, responseListener);
        return mAPI;
    }

    //    @post
    public API e_commerce_register(String phone, String uname, String upwd, ResponseListener responseListeners) {
        JSONObject object = new JSONObject();
        object.put("entrance", "2");
        object.put("phone", phone);
        object.put("key", "1");
        object.put("uname", uname);
        object.put("upwd", upwd);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put(METHOD, "members.passport.register");
        params.put(FORMAT, "json");
        params.put(TOKEN, "");
        params.put(ARGS, object.toJSONString());
        requestWithAuthEBusiness(1, mSoaECommerceBaseUrl.concat("/member/rest")
                , params, responseListeners);
        return mAPI;
    }

    //    @post
    public API e_commerce_register_complete_info(String areacode, String orgName, String contactName, int torvarelId, int orgType, ResponseListener responseListener) {
        JSONObject object = new JSONObject();
        object.put("areacode", areacode);
        object.put("company", orgName);
        object.put("linkman", contactName);
        object.put("uid", torvarelId);
        object.put("utype", orgType);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(METHOD, "members.passport.completeuserdata");
        params.put(FORMAT, "json");
        params.put(TOKEN, "");
        params.put(ARGS, object.toJSONString());
        requestWithAuthEBusiness(1, mSoaECommerceBaseUrl.concat("/member/rest")
                , params, responseListener);
        return mAPI;
    }

    //    @post
    public API sync_e_commerce_register_info_2_server(String areacode, String orgName, String contactName, String torvarelId, String uType, ResponseListener responseListener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("areaCode", areacode);
        params.put("areaName", "");
        params.put("ecommerceId", torvarelId);
        params.put("orgName", orgName);
        params.put("personCharge", contactName);
        params.put("utype", uType);
        requestPostWithAuth(versionPrex + "/aptitude/orgInfo",
                params, responseListener);
        return mAPI;
    }

    //    @post
    public API e_commerce_upload_file(final String path,
                                      final ResponseListener responseListener) {
        UploadUtil uploadUtil = UploadUtil.getInstance();
        uploadUtil.setOnUploadProcessListener(new UploadUtil.OnUploadProcessListener() {
            public void initUpload(int fileSize) {

            }

            public void onUploadProcess(int uploadSize) {

            }

            // status is mapped to code: equal to success in any letter case gives 0, anything else
            // gives 1. For example, "SUCCESS" gives 0 and "fail" gives 1. A reply with no status
            // makes equalsIgnoreCase run on null; that lands in the catch and reaches
            // onErrorResponse with the raw text.
            public void onUploadDone(int responseCode, String message) {
                dismissDialog();
                try {
                    Result result = new Result();
                    JSONObject jsonObject = JSON.parseObject(message);
                    result.code = jsonObject.getString("status").equalsIgnoreCase("success") ? 0 : 1;
                    result.message = jsonObject.getString("msg");
                    result.data = jsonObject.getString("path");
                    result.other = jsonObject.getString("src");
                    responseListener.onResponse(result);
                } catch (Exception e) {
                    responseListener.onErrorResponse(message);
                }
            }
        });
        uploadUtil.uploadFile(path, "Filedata", mECommerceImageUploadUrl,null);
        return mAPI;
    }

    //    @post
    public API e_commerce_get_invoice_list(int torvarelId,
                                           ResponseListener responseListener) {
        JSONObject object = new JSONObject();
        object.put("organizationId", torvarelId);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(METHOD, "invoice.getInvoiceList");
        params.put(FORMAT, "json");
        params.put(TOKEN, "");
        params.put(ARGS, object.toJSONString());
        requestWithAuthEBusiness(1, mSoaECommerceBaseUrl.concat("/invoice/rest")
                , params, responseListener);
        return mAPI;
    }

    //    @post
    public API e_commerce_switch_invoice_type(int torvarelId, int taxType, ResponseListener responseListener) {
        JSONObject object = new JSONObject();
        object.put("organizationId", torvarelId);
        object.put("taxType", taxType);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(METHOD, "invoice.switchInvoice");
        params.put(FORMAT, "json");
        params.put(TOKEN, "");
        params.put(ARGS, object.toJSONString());
        requestWithAuthEBusiness(1, mSoaECommerceBaseUrl.concat("/invoice/rest")
                , params, responseListener);
        return mAPI;
    }

    //    @post
    public API e_commerce_modify_invoice(String args, ResponseListener responseListener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(METHOD, "invoice.saveinvoice");
        params.put(FORMAT, "json");
        params.put(TOKEN, "");
        params.put(ARGS, args);
        requestWithAuthEBusiness(1, mSoaECommerceBaseUrl.concat("/invoice/rest")
                , params, responseListener);
        return mAPI;
    }

    //    @post
    public API e_commerce_get_aptitude_info(int torvarelId, int shopId,
                                            ResponseListener responseListener) {
        JSONObject object = new JSONObject();
        object.put("uid", torvarelId);
        object.put("shopId", shopId);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(METHOD, "aptitudeInfo");
        params.put(FORMAT, "json");
        params.put(TOKEN, "");
        params.put(ARGS, object.toJSONString());
        requestWithAuthEBusiness(1, mSoaECommerceBaseUrl.concat("/aptitudeExchange/rest"),
                params, responseListener);
        return mAPI;
    }

    public API im_waiter(ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(versionPrex)
                .append(IMPrex)
                .append("/waiter")
                .toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    /**
     * Joins two prefixes, giving /medicinebean/organizationImAccounts/ followed by the id, and
     * sends it to mUrl's host.
     */
    public API im_organization_accounts(String ecommerceId, ResponseListener responseListener) {
        StringBuilder sb = new StringBuilder();
        sb.append(versionPrex)
                .append(medicineBeanPrex)
                .append(organizationImAccountsPrex)
                .append("/")
                .append(ecommerceId);
        requestGetWithAuth(sb.toString(), responseListener);
        return mAPI;
    }

    /**
     * Absolute maker URL with the whole path written out rather than built from makerPrex. payCode
     * is not encoded.
     */
    public API checkMakerProduct(String payCode, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(mMakerBaseUrl)
                .append(versionPrex)
                .append("/api/spread/validGoodsIsSpreadProduct")
                .append("?payCode=").append(payCode)
                .toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    /**
     * areaCode is an int here and is appended as decimal text; buyerId is appended as given.
     */
    public API getStatis(int areaCode, String buyerId, ResponseListener responseListener) {
        String req = new StringBuilder()
                .append(mMakerBaseUrl)
                .append(versionPrex)
                .append("/api/maker/getStatis")
                .append("?areaCode=").append(areaCode)
                .append("&buyerId=").append(buyerId)
                .toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    /**
     * CRM host under /marketing/special/anniversary/drawLottery. The three ids are appended
     * unencoded.
     */
    public API getCouponLotteryDraw(String orgId, String payCode, String personId, ResponseListener responseListener){
        String req = new StringBuilder()
                .append(mCrmBaseUrl)
                .append(versionPrex)
                .append(marketingPrex)
                .append(specialPrex)
                .append(anniversaryPrex)
                .append("/drawLottery")
                .append("?orgId=").append(orgId)
                .append("&payCode=").append(payCode)
                .append("&personId=").append(personId)
                .toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    public API getLotteryDrawChance(String orgId, String payCode, ResponseListener responseListener){
        String req = new StringBuilder()
                .append(mCrmBaseUrl)
                .append(versionPrex)
                .append(marketingPrex)
                .append(specialPrex)
                .append(anniversaryPrex)
                .append("/checkLotteryChance")
                .append("?orgId=").append(orgId)
                .append("&payCode=").append(payCode)
                .toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    /**
     * The boolean is written into the query as true or false, for example joinLotteryCode=true.
     */
    public API getLotteryDrawContent(String couponLotteryId, boolean joinLotteryCode, String lotteryCodeId, String payCode,ResponseListener responseListener){
        String req = new StringBuilder()
                .append(mCrmBaseUrl)
                .append(versionPrex)
                .append(marketingPrex)
                .append(lotteryPrex)
                .append("/getLotteryCodeAndReciveCoupon")
                .append("?couponLotteryId=").append(couponLotteryId)
                .append("&joinLotteryCode=").append(joinLotteryCode)
                .append("&lotteryCodeId=").append(lotteryCodeId)
                .append("&payCode=").append(payCode)
                .toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    public API getLotteryTitle(String payCode, ResponseListener responseListener ){
        String req = new StringBuilder()
                .append(mCrmBaseUrl)
                .append(versionPrex)
                .append(marketingPrex)
                .append(lotteryPrex)
                .append("/getlotteryNumber")
                .append("?payCode=").append(payCode)
                .toString();
        requestGetWithAuth(req, responseListener);
        return mAPI;
    }

    /**
     * Returns this rather than mAPI; once getInstance has run, both refer to the same object. The
     * image is stretched with FIT_XY within the given width and height.
     */
    public API loadSplashAdImg(String url, ImageResponseListener listener, int width, int height) {
        imageRequest(url, listener, width, height, ImageView.ScaleType.FIT_XY);
        return this;
    }


    /**
     * Renders the full stack trace into a string wrapped in CRLF for the error reports. If that
     * fails, it falls back to the exception's message, which may be null.
     */
    public static String getErrorInfoFromException(Exception e) {
        String info= null;
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);

            e.printStackTrace(pw);
            info =  "\r\n" + sw.toString() + "\r\n";
        } catch (Exception e2) {
            return e.getMessage();
        }
        return info;
    }

    /**
     * onResponse receives a Result, or an EResult, DataResult or InvoiceResult depending on which
     * sender handled the call, so callers cast according to the endpoint. Unreadable replies still
     * arrive through onResponse with an error marker. Only transport errors and failed uploads use
     * onErrorResponse.
     */
    public interface ResponseListener {
        public void onErrorResponse(String error);

        public void onResponse(Result result);
    }

    /**
     * onError receives VolleyError.getMessage(), which can be null.
     */
    public interface ImageResponseListener{
        void onSuccess(Bitmap bmp);
        void onError(String errorMsg);
    }

    /**
     * Cancels every queued request whose tag is this instance. Each Volley string and JSON sender
     * sets that tag, but imageRequest does not, and uploads bypass the queue, so neither is
     * cancelled here.
     */
    public void clearAllRequest() {

        mQueue.cancelAll((Object) this);
    }

    /**
     * Only dismisses when a dialog exists, its context and mContext are both non-null, and it is
     * showing. Calling it before any showDialog, or again after a dismiss, does nothing.
     */
    private void dismissDialog() {
        if (progressDialog != null) {
            Context context = progressDialog.getContext();
            if (context != null && mContext != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * The int is the request method the queue receives: 0 for GET, 1 for POST, 2 for PUT, as these
     * wrappers use them. requestGet and requestPost skip the token check; the WithAuth wrappers go
     * through requestWithAuth.
     */
    private void requestGet(String req, ResponseListener responseListener) {
        request(0, req, null, responseListener);

    }

    private void requestGetWithAuth(String req,
                                    ResponseListener responseListener) {
        requestWithAuth(0, req, null, responseListener);

    }

    private void requestPost(String req, HashMap<String, String> params,
                             ResponseListener responseListener) {
        request(1, req, params, responseListener);
    }

    private void requestPostWithAuth(String req,
                                     HashMap<String, String> params,
                                     ResponseListener responseListener) {
        requestWithAuth(1, req, params, responseListener);

    }

    private void requestPutWithAuth(String req,
                                    HashMap<String, String> params,
                                    ResponseListener responseListener) {
        requestWithAuth(2, req, params, responseListener);

    }

    /**
     * An empty or null url returns early, so the listener gets neither callback. Decoding with
     * RGB_565 takes two bytes per pixel, so a 1080 by 1920 image needs about 4 MB rather than
     * about 8 MB in ARGB_8888. A null listener is allowed on both paths.
     */
    private void imageRequest(String url, final ImageResponseListener listener, int maxWith, int maxHeight, ImageView.ScaleType scaleType){
        if (TextUtils.isEmpty(url)) {
            LogUtil.d(TAG, "Image url is missing");
            return;
        }
        LogUtil.d(TAG, "Image url = " + url);
        ImageRequest imageRequest = new ImageRequest(url,new Response
                .Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                LogUtil.d(TAG, "Download Bitmap success");
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        }, maxWith, maxHeight, scaleType, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil.d(TAG, "Download bmp error: " + error.getMessage());
                if (listener != null) {
                    listener.onError(error.getMessage());
                }
            }
        });
        mQueue.add(imageRequest);
    }

    /**
     * Unauthenticated sender: no token check, and headers without a Cookie. A success goes through
     * parseResponse; an error dismisses the dialog and passes errorMsg to onErrorResponse. GET
     * callers pass null params.
     */
    private void request(int requestMethod, final String req,
                         final Map<String, String> params,
                         final ResponseListener responseListener) {
        StringRequest jsObjRequest = new StringRequest(requestMethod,
                getRequestUrl(req),
                params,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        printParams(req, params);
                        parseResponse(req, response, responseListener);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissDialog();
                LogUtil.i("Error", volleyError.errorMsg());
                responseListener.onErrorResponse(volleyError.errorMsg());
            }
        }) {
            // The same header set as getRequestHeaders except for the Cookie.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("_env", getEvn());
                headers.put("accept", "application/json");
                headers.put("version", api_Version);
                headers.put("x-wap-profile", "");
                return headers;
            }
        };
        // This tag is what lets clearAllRequest cancel the request later.
        jsObjRequest.setTag(this);
        mQueue.add(jsObjRequest);
    }

    /**
     * With an empty token the request is never queued: the dialog is dismissed and the listener
     * gets no callback at all. Otherwise it works like request, but with the Cookie header from
     * getRequestHeaders and replies read by parseResponse.
     */
    private void requestWithAuth(int requestMethod, final String req,
                                 final HashMap<String, String> params,
                                 final ResponseListener responseListener) {
        if (!isTokenValid()) {
            dismissDialog();
        } else {
            StringRequest jsObjRequest = new StringRequest(requestMethod,
                    getRequestUrl(req),
                    params,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            printParams(req, params);
                            parseResponse(req, response, responseListener);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    dismissDialog();
                    LogUtil.i("Error", volleyError.errorMsg());
                    responseListener.onErrorResponse(volleyError.errorMsg());
                }
            }
            ) {
                @Override
                public Map<String, String> getHeaders() {
                    return getRequestHeaders();
                }
            };
            jsObjRequest.setTag(this);
            mQueue.add(jsObjRequest);

        }
    }

    /**
     * Same token gate, headers and tag as requestWithAuth. The body is passed unparsed to
     * directResponseCallback, so no code 3 check happens on this path.
     */
    private void requestEBusinessDirectCallback(int requestMethod, final String
            req,
                                                final HashMap<String, String> params,
                                                final ResponseListener responseListener) {
        if (!isTokenValid()) {
            dismissDialog();
        } else {
            StringRequest jsObjRequest = new StringRequest(requestMethod,
                    getRequestUrl(req),
                    params,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            printParams(req, params);
                            directResponseCallback(req, response, responseListener);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    dismissDialog();
                    LogUtil.i("Error", volleyError.errorMsg());
                    responseListener.onErrorResponse(volleyError.errorMsg());
                }
            }
            ) {
                @Override
                public Map<String, String> getHeaders() {
                    return getRequestHeaders();
                }
            };
            jsObjRequest.setTag(this);
            mQueue.add(jsObjRequest);

        }
    }

    /**
     * Every SOA envelope call uses this with method 1, posting the Method, Format, Args and Token
     * fields as form data. Replies go through parseEBusinessResponse, which has no code 3 token
     * handling.
     */
    private void requestWithAuthEBusiness(int requestMethod, final String
            req,
                                          final HashMap<String, String> params,
                                          final ResponseListener responseListener) {
        if (!isTokenValid()) {
            dismissDialog();
        } else {
            StringRequest jsObjRequest = new StringRequest(requestMethod,
                    getRequestUrl(req),
                    params,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            printParams(req, params);
                            parseEBusinessResponse(req, response, responseListener);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    dismissDialog();
                    LogUtil.i("Error", volleyError.errorMsg());
                    responseListener.onErrorResponse(volleyError.errorMsg());
                }
            }
            ) {
                @Override
                public Map<String, String> getHeaders() {
                    return getRequestHeaders();
                }
            };
            jsObjRequest.setTag(this);
            mQueue.add(jsObjRequest);

        }
    }
    /**
     * A success skips JSON parsing: a fresh Result gets the raw body in data, and code and message
     * are not set here. The dialog is dismissed in this callback because no parser runs to do it.
     */
    private void requestWithAuthECommerce(int requestMethod, final String
            req,
                                          final HashMap<String, String> params,
                                          final ResponseListener responseListener) {
        if (!isTokenValid()) {
            dismissDialog();
        } else {
            StringRequest jsObjRequest = new StringRequest(requestMethod,
                    getRequestUrl(req),
                    params,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            dismissDialog();
                            printParams(req, params);
                            Log.d("API", "req = " + req);
                            Log.d("API", "response = " + response);
                            Result result = new Result();
                            result.data = response;
                            responseListener.onResponse(result);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    dismissDialog();
                    LogUtil.i("Error", volleyError.errorMsg());
                    responseListener.onErrorResponse(volleyError.errorMsg());
                }
            }
            ) {
                @Override
                public Map<String, String> getHeaders() {
                    return getRequestHeaders();
                }
            };
            jsObjRequest.setTag(this);
            mQueue.add(jsObjRequest);

        }
    }

    /**
     * The dialog is dismissed here and again in parsePassportResponse. The second call does
     * nothing once the dialog is no longer showing.
     */
    private void requestWithAuthPassport(int requestMethod, final String
            req,
                                         final HashMap<String, String> params,
                                         final ResponseListener responseListener) {
        if (!isTokenValid()) {
            dismissDialog();
        } else {
            StringRequest jsObjRequest = new StringRequest(requestMethod,
                    getRequestUrl(req),
                    params,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            dismissDialog();
                            printParams(req, params);
                            parsePassportResponse(req, response, responseListener);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    dismissDialog();
                    LogUtil.i("Error", volleyError.errorMsg());
                    responseListener.onErrorResponse(volleyError.errorMsg());
                }
            }
            ) {
                @Override
                public Map<String, String> getHeaders() {
                    return getRequestHeaders();
                }
            };
            jsObjRequest.setTag(this);
            mQueue.add(jsObjRequest);

        }
    }

    /**
     * Used by invoice_getInvoicingShops; same gate and headers, with the reply read by
     * parseDataResponse into a DataResult.
     */
    private void requestWithAuthData(int method, final String
            req,
                                     final HashMap<String, String> params,
                                     final ResponseListener responseListener) {
        if (!isTokenValid()) {
            dismissDialog();
        } else {
            StringRequest jsObjRequest = new StringRequest(method,
                    getRequestUrl(req),
                    params,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            printParams(req, params);
                            parseDataResponse(req, response, responseListener);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    dismissDialog();
                    LogUtil.i("Error", volleyError.errorMsg());
                    responseListener.onErrorResponse(volleyError.errorMsg());
                }
            }
            ) {
                @Override
                public Map<String, String> getHeaders() {
                    return getRequestHeaders();
                }
            };
            jsObjRequest.setTag(this);
            mQueue.add(jsObjRequest);

        }
    }

    /**
     * Used by invoice_getShopInvoiceList; same gate and headers, with the reply read by
     * parseInvoiceData into an InvoiceResult.
     */
    private void requestWithInvoiceData(int method, final String
            req,
                                        final HashMap<String, String> params,
                                        final ResponseListener responseListener) {
        if (!isTokenValid()) {
            dismissDialog();
        } else {
            StringRequest jsObjRequest = new StringRequest(method,
                    getRequestUrl(req),
                    params,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            printParams(req, params);
                            parseInvoiceData(req, response, responseListener);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    dismissDialog();
                    LogUtil.i("Error", volleyError.errorMsg());
                    responseListener.onErrorResponse(volleyError.errorMsg());
                }
            }
            ) {
                @Override
                public Map<String, String> getHeaders() {
                    return getRequestHeaders();
                }
            };
            jsObjRequest.setTag(this);
            mQueue.add(jsObjRequest);

        }
    }

    /**
     * Always POSTs (method 1) with params as the JSON body text. The parameter named method is the
     * request path and goes through getRequestUrl. It logs the raw JSON, and replies use the
     * code/data/message shape through parseResponse.
     */
    private void requestJsonPostWithAuth(final String method, final String params,
                                         final ResponseListener responseListener) {
        if (!isTokenValid()) {
            dismissDialog();
        } else {
            JsonObjectRequest jsonRequest = new JsonObjectRequest(1,
                    getRequestUrl(method),
                    params,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            LogUtil.i("Args", params);
                            parseResponse(method, response, responseListener);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    LogUtil.i("Error", volleyError.errorMsg());
                    dismissDialog();
                    responseListener.onErrorResponse(volleyError.errorMsg());
                }
            }
            ) {
                @Override
                public Map<String, String> getHeaders() {
                    return getRequestHeaders();
                }
            };
            jsonRequest.setTag(this);
            mQueue.add(jsonRequest);
        }
    }

    /**
     * Cookie carries the token=<token> text from getAuth, _env the empty JSON from getEvn, and
     * version the current api_Version. accept asks for JSON, and x-wap-profile is sent empty.
     */
    public HashMap<String, String> getRequestHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Cookie", getAuth());
        headers.put("_env", getEvn());
        headers.put("version", api_Version);
        headers.put("accept", "application/json");
        headers.put("x-wap-profile", "");
        return headers;
    }

    /**
     * Every sender, printParams and the parsers' log lines pass req through here, so the logged
     * URL matches the sent one.
     */
    private String getRequestUrl(String method) {
        // Only a string that starts with "http" is taken as a full URL. A relative path whose query
        // carries that text, such as "/user/query?queryString=http", still gets the mUrl prefix.
        if (!method.startsWith("http"))
            return mUrl.concat(method);
        else
            return method;
    }

    /**
     * Only checks that the stored token is non-empty, so any non-empty token passes. The server's
     * judgement arrives later as reply code 3, which parseResponse and parsePassportResponse act
     * on.
     */
    private boolean isTokenValid() {
        if (StringUtil.isEmpty(YWUser.getUserToken())) {
            LogUtil.i("Api", "token不可用不发出请求！");
            return false;
        }

        return true;
    }

    /**
     * Logs the final URL and, when a form map exists, its Method, Args and Status entries. For
     * non-envelope forms, those entries are simply absent from the map.
     */
    private void printParams(String req, Map<String, String> params) {
        LogUtil.i("mUrl", getRequestUrl(req));

        if (params != null) {
            LogUtil.i("Method", params.get(METHOD));
            LogUtil.i("Args", params.get(ARGS));
            LogUtil.i("Status", params.get("Status"));
        }

    }

    /**
     * Same flow as parseResponse, except that reqUrl is req as passed (already the full passport
     * URL) and pageInfo is not read.
     */
    private void parsePassportResponse(String req, String response, ResponseListener responseListener) {
        L.d("net", getRequestUrl(req) + " --> " + response);
        dismissDialog();
        Result result = new Result();
        result.reqUrl = req;
        try {
            JSONObject jsonObject = JSON.parseObject(response);
            result.code = jsonObject.getIntValue("code");
            // Same code 3 rule as parseResponse: outside login paths the listener is skipped and
            // the token-invalid flow runs instead.
            if (result.code == 3 && !req.contains("login")) {
                sendTokenInvalidBroadcast();
                sendTokenInvalidIntent();
                clearAllRequest();
            } else {
                result.data = jsonObject.getString("data");
                result.message = jsonObject.getString("message");
                LogUtil.i("Message", result.message);
                LogUtil.i("Data", result.data);
                responseListener.onResponse(result);
            }
        } catch (Exception e) {
            LogUtil.i("Api", "Exception:" + e.getMessage());
            e.printStackTrace();
            // -200 marks a reply that could not be read. The listener still gets onResponse rather
            // than onErrorResponse, so callers must check code. The body and stack trace go to
            // MobclickAgent.
            result.code = -200;
            result.message = "返回数据异常";
            responseListener.onResponse(result);
            MobclickAgent.reportError(mContext, "parseResponse: req = " + req + ", response = " + response + ", msg = " + API.getErrorInfoFromException(e));
        }
    }

    /**
     * Shared reader for the code/data/message shape, used by request, requestWithAuth and
     * requestJsonPostWithAuth. reqUrl holds the full URL, so a listener can tell which call a
     * result belongs to.
     */
    private void parseResponse(String req, String response, ResponseListener responseListener) {
        L.d("net", getRequestUrl(req) + " --> " + response);
        dismissDialog();
        Result result = new Result();
        result.reqUrl = getRequestUrl(req);
        try {
            JSONObject jsonObject = JSON.parseObject(response);
            // getIntValue gives 0 when the code key is missing, so a body without code is treated
            // like code 0.
            result.code = jsonObject.getIntValue("code");
            // A code of 3 on any path not containing login, for example /user/logout, runs three
            // steps in order: broadcast, open the splash screen, then cancel all pending tagged
            // requests so no more replies arrive. The listener is not called. /user/login contains
            // login, so its code 3 goes to the listener.
            if (result.code == 3 && !req.contains("login")) {
                sendTokenInvalidBroadcast();
                sendTokenInvalidIntent();
                clearAllRequest();
            } else {
                result.data = jsonObject.getString("data");
                result.message = jsonObject.getString("message");
                // pageInfo is mapped into PageInfo only for this reply shape; paged list calls
                // read it from the result.
                result.pageInfo = jsonObject.getObject("pageInfo", PageInfo.class);
                LogUtil.i("Message", result.message);
                LogUtil.i("Data", result.data);
                responseListener.onResponse(result);
            }
        } catch (Exception e) {
            LogUtil.i("Api", "Exception:" + e.getMessage());
            e.printStackTrace();
            result.code = -200;
            result.message = "返回数据异常";
            responseListener.onResponse(result);
            MobclickAgent.reportError(mContext, "parseResponse: req = " + req + ", response = " + response + ", msg = " + API.getErrorInfoFromException(e));
        }
    }

    /**
     * Reads the capitalised Data, Status and Message keys. Status is not inspected here, so a
     * failed SOA call still reaches onResponse carrying the server's Status text. A body that is
     * not a JSON object sets Status to Error with a fixed message.
     */
    private void parseEBusinessResponse(String req, String response,
                                        ResponseListener responseListener) {
        L.d("net", getRequestUrl(req) + " --> " + response);
        dismissDialog();
        EResult eResult = new EResult();
        try {
            JSONObject jsonObject = JSON.parseObject(response);
            eResult.data = jsonObject.getString("Data");
            eResult.Status = jsonObject.getString("Status");
            eResult.message = jsonObject.getString("Message");
            LogUtil.i("Message", eResult.message);
            LogUtil.i("Data", eResult.data);
            responseListener.onResponse(eResult);
        } catch (Exception e) {
            LogUtil.i("Api", "Exception:" + e.getMessage());
            eResult.Status = "Error";
            eResult.message = "返回数据异常";
            responseListener.onResponse(eResult);
            MobclickAgent.reportError(mContext, "parseEBuisinessResponse: req = " + req + ", response = " + response + ", msg = " + API.getErrorInfoFromException(e));
        }
    }

    /**
     * Wraps the raw body, unparsed, with status Success and an empty message. Any reply that
     * arrives as a successful HTTP response is therefore reported to the caller as Success.
     */
    private void directResponseCallback(String req, String response,
                                        ResponseListener responseListener) {
        dismissDialog();
        EResult eResult = new EResult();
        eResult.data = response;
        eResult.Status = EResultStatus.Success.toString();
        eResult.message = "";
        LogUtil.i("Message", eResult.message);
        LogUtil.i("Data", eResult.data);
        responseListener.onResponse(eResult);
    }

    /**
     * STATUS is read with getInteger, so it stays null when the key is missing. On an exception,
     * fields read before the failure keep their values. For example, a non-numeric STATUS leaves
     * ENTITY and ERROR_MSG filled, and the catch then overwrites ERROR_MSG.
     */
    private void parseDataResponse(String req, String response, ResponseListener responseListener) {
        L.d("net", getRequestUrl(req) + " --> " + response);
        dismissDialog();
        DataResult eResult = new DataResult();
        try {
            JSONObject jsonObject = JSON.parseObject(response);
            eResult.ENTITY = jsonObject.getString("ENTITY");
            eResult.ERROR_MSG = jsonObject.getString("ERROR_MSG");
            eResult.STATUS = jsonObject.getInteger("STATUS");
            LogUtil.i("STATUS", eResult.STATUS);
            LogUtil.i("ENTITY", eResult.ENTITY);
            responseListener.onResponse(eResult);
        } catch (Exception e) {
            LogUtil.i("Api", "Exception:" + e.getMessage());
            eResult.ERROR_MSG = "返回数据异常";
            responseListener.onResponse(eResult);
            MobclickAgent.reportError(mContext, "parseEBuisinessResponse: req = " + req + ", response = " + response + ", msg = " + API.getErrorInfoFromException(e));
        }
    }

    /**
     * Same pattern as parseDataResponse for the lower-case status/data/error shape. status is a
     * nullable Integer, and on failure error is replaced with the fixed message.
     */
    private void parseInvoiceData(String req, String response, ResponseListener responseListener) {
        L.d("net", getRequestUrl(req) + " --> " + response);
        dismissDialog();
        InvoiceResult invoiceResult = new InvoiceResult();
        try {
            JSONObject jsonObject = JSON.parseObject(response);
            invoiceResult.status = jsonObject.getInteger("status");
            invoiceResult.data = jsonObject.getString("data");
            invoiceResult.error = jsonObject.getString("error");
            LogUtil.i("status", invoiceResult.status);
            LogUtil.i("error", invoiceResult.error);
            responseListener.onResponse(invoiceResult);
        } catch (Exception e) {
            LogUtil.i("Api", "Exception:" + e.getMessage());
            invoiceResult.error = "返回数据异常";
            responseListener.onResponse(invoiceResult);
            MobclickAgent.reportError(mContext, "parseEBuisinessResponse: req = " + req + ", response = " + response + ", msg = " + API.getErrorInfoFromException(e));
        }
    }

    /**
     * A broadcast with this action string, sent inside the app only when a context is held.
     */
    private void sendTokenInvalidBroadcast() {
        if (mContext != null) {
            Intent intent = new Intent();
            intent.setAction("yaoyi_login_token_invalid");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }
    }

    /**
     * Starts a screen named by explicit package and class strings, with a tokenInvalid extra set
     * to true. FLAG_ACTIVITY_NEW_TASK is needed because mContext may be a non-Activity context,
     * such as the application.
     */
    private void sendTokenInvalidIntent() {
        if (mContext != null) {
            Intent myIntent = new Intent();
            myIntent.putExtra("tokenInvalid", true);
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            myIntent.setClassName("com.torvarel.yaoyi", "com.torvarel.yaoyi.ui.splash.SplashActivity");
            mContext.startActivity(myIntent);
        }
    }

    /**
     * Builds the Cookie value from the current token; for example, a token abc123 gives
     * token=abc123.
     */
    private String getAuth() {
        StringBuffer sb = new StringBuffer();
        sb.append("token=").append(YWUser.getUserToken());
        return StringUtil.isEmpty(sb.toString()) ? "" : sb.toString();
    }

    /**
     * Serialises a new empty JSONObject, so the _env header is always the two characters {}.
     */
    private String getEvn() {
        JSONObject object = new JSONObject();
        return object.toJSONString();
    }

    /**
     * Computes HMAC-SHA1 of value keyed with secret, with both strings turned into bytes in the
     * platform default charset. The digest is rendered as lowercase hex, so its 20 bytes become 40
     * characters. Errors from the Mac lookup or init propagate to the caller.
     */
    private String getSignature(String value, String secret) throws Exception {
        byte[] keyBytes = secret.getBytes();
        SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(signingKey);
        byte[] rawHmac = mac.doFinal(value.getBytes());
        StringBuilder sb = new StringBuilder();
        for (byte b : rawHmac) {
            sb.append(byteToHexString(b));
        }
        return sb.toString();
    }

    /**
     * Splits a byte into its high and low four bits and maps each to a hex digit; for example,
     * 0x3C becomes 3c. The & 0x0f mask matters for negative bytes: -1 widens to 0xFFFFFFFF, >>> 4
     * gives 0x0FFFFFFF, and masking leaves 15, so -1 becomes ff.
     */
    private String byteToHexString(byte ib) {
        char[] Digit = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'};
        char[] ob = new char[2];
        ob[0] = Digit[(ib >>> 4) & 0X0f];
        ob[1] = Digit[ib & 0X0F];

        String s = new String(ob);
        return s;
    }

}
