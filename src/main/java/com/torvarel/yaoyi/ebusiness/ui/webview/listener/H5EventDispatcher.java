/*
 * Handles calls that a web page makes into the native app. dispatchEvent matches the method string
 * sent from JavaScript against the constants below and passes the JSON parameter text to a
 * handler. A handler may edit the locally stored medicine list, return JSON text to the page, open
 * a native screen by class name or by route, share content, or record statistics. Most handlers
 * that open screens first pass the activity through checkActivity, so they do nothing for a null
 * or finishing activity. The PrescriptionManager instance captured in the constructor is shared by
 * every medicine handler, and method strings with no matching case fall through to the Router.
 */
package com.torvarel.yaoyi.ebusiness.ui.webview.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chenenyu.router.Router;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.torvarel.appbase.model.dbmodel.Medicine;
import com.torvarel.appbase.model.dbmodel.PrescriptionManager;
import com.torvarel.appbase.tools.CopyToClipBoardUtil;
import com.torvarel.basewebview.interaction.Js2NativeEventDispatcher;
import com.torvarel.onekeyshare.ShareData;
import com.torvarel.onekeyshare.ShareManager;
import com.torvarel.pay.db.PayApplyBean;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.tools.L;
import com.torvarel.yaoyi.ebusiness.R;
import com.torvarel.yaoyi.ebusiness.model.H5UserInfo;
import com.torvarel.yaoyi.ebusiness.model.InvoiceResult;
import com.torvarel.yaoyi.ebusiness.model.ShareModel;
import com.torvarel.yaoyi.ebusiness.model.StatisticLogModel;
import com.torvarel.yaoyi.ebusiness.ui.pay.ChoosePayTypeActivity;
import com.torvarel.yaoyi.ebusiness.ui.scan.ScanResultActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.PreferenceUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;
import com.torvarel.ywuser.YWUser;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

/**
 * H5 通用接口方法类
 */
public class H5EventDispatcher implements Js2NativeEventDispatcher {

    /**
     * Log tag for getParamsFromUrl; it resolves to the runtime class's simple name, so a subclass
     * logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Set by the constructor; every handler works from the activity passed to its call instead.
     */
    Context mContext;

    /**
     * Shared medicine store that the add, update and delete handlers write and getMedicineList
     * reads, so a change made by one page call shows up in the next list request.
     */
    PrescriptionManager prescriptionManager;

    /**
     * Used both to read incoming add and update payloads and to build the getMedicineList reply,
     * so the page sends and receives the same shape, {"medicineList":[...]}.
     */
    private static final String KEY_FOR_MEDICINE_LIST = "medicineList";

    /**
     * Method strings sent by the page. ACTION constants name work done in place or data returned
     * to the page; HOP constants mostly name jumps to other screens. The androidCallback method
     * carries a nested function name that parseAndroidCallBackEvent inspects.
     */
    public static final String METHOD_ACTION_ANDROID_CALLBACK = "JS2Native/ACTION/androidCallback";
    public static final String METHOD_ACTION_GET_USER_INFO = "JS2Native/ACTION/userInfo";           //获取用户信息
    public static final String METHOD_COPY_TO_CLIP_BOARD = "JS2Native/ACTION/copyToClipBoard";
    public static final String METHOD_ADD_MEDICINE = "JS2Native/ACTION/addMedicine";
    public static final String METHOD_MEDICINE_LIST = "JS2Native/ACTION/medicineList";              //获取限时购药品列表
    public static final String METHOD_GET_ORGANIZATION_NAME = "JS2Native/ACTION/organizationName";             //获取默认机构名称
    public static final String METHOD_SHARE_CONTENT = "JS2Native/ACTION/shareContent";          //分享消息
    /**
     * Not matched by dispatchEvent directly; parseAndroidCallBackEvent compares it against the
     * fnName inside an androidCallback payload.
     */
    public static final String METHOD_NATIVE_2_JS_REQUEST_SHARE_CONTENT = "Native2JS/ACTION/requestShareContent";          //通过js /native 交互调起分享事件

    private static final String METHOD_JUMP_2_SEARCH_AIR_DRUG_STORE = "JS2Native/HOP/airDrugstore";
    public static final String METHOD_JUMP_2_EINVOICE_DETAIL = "JS2Native/HOP/eInvoice";              //进入E块组合发票
    public static final String METHOD_JUMP_2_SCAN_CODE_PAGE = "JS2Native/HOP/scanCode";                //进入扫码页
    public static final String METHOD_JUMP_2_CUSTOMER_SERVICE_SESSION_PAGE = "JS2Native/HOP/customerServiceSession";    //进入客服会话页面
    public static final String METHOD_JUMP_2_SKU_LIST_PAGE = "JS2Native/HOP/skuList";                //进入sku页
    public static final String METHOD_JUMP_2_ARTICLE_DETAIL_PAGE = "JS2Native/HOP/articleDetail";        //进入文章详情页
    public static final String METHOD_JUMP_2_PAY_PAGE = "JS2Native/HOP/pay";                        //进入支付页面
    public static final String METHOD_JUMP_2_PAYMENT = "JS2Native/HOP/YWPay";                       //进入支付页面
    public static final String METHOD_JUMP_2_MAIN_PURCHASE_PAGE = "JS2Native/HOP/purchaseRoot";      //进入主页面的采购界面
    public static final String METHOD_JUMP_2_UN_RECEIVE_ORDER_DETAIL = "JS2Native/HOP/unReceiveOrderDetail";
    private static final String METHOD_JUMP_2_IM = "JS2Native/HOP/imSession";                //进入即时聊天
    private static final String METHOD_JUMP_2_TASK_LIST = "JS2Native/HOP/taskList";         //app任务列表
    private static final String METHOD_JUMP_2_SEARCH_INVOICE = "JS2Native/HOP/searchInvoice";          //查询发票
    public static final String METHOD_JUMP_2_IM_WAITER = "JS2Native/HOP/assistant";                //进入即时聊天小客宝
    private static final String METHOD_JUMP_2_QUALIFICATION_EXCHANGE = "JS2Native/HOP/qualificationExchange";  //资质交换
    private static final String METHOD_JUMP_2_RX_DRUG_LIST_UPLOAD = "JS2Native/HOP/rxDurgListUpload";          //大处方清单上传
    private static final String METHOD_JUMP_2_MAKER_PAGE = "JS2Native/HOP/sendOrderToMaker";
    public static final String METHOD_JUMP_2_PUBLIC_SUBSCRIPTION = "JS2Native/HOP/publicSubscription";
    private static final String METHOD_OPEN_NEW_WEB_VIEW = "JS2Native/HOP/newWebView";

    public static final String METHOD_UPDATE_MEDICINE = "JS2Native/ACTION/updateMedicine";
    public static final String METHOD_DELETE_MEDICINE = "JS2Native/ACTION/deleteMedicine";

    public static final String METHOD_STATISTIC_LOG = "JS2Native/ACTION/statisticLog";                //统计日志
    public static final String METHOD_GOTO_XUNFEI_VOICE = "JS2Native/ACTION/voiceSearch";    //讯飞语音

    /**
     * Substrings that dispatchPageJump searches for in the raw newWebView payload text; shopIndex
     * is tested before details.
     */
    private static final String PAGES_NEED_DISPATCH_SHOP_INDEX = "shopIndex";
    private static final String PAGES_NEED_DISPATCH_PRODUCT_DETAILS = "details";
    private static final String PAGES_NEED_DISPATCH_CART_DETAILS = "cart";
    private static final String PAGES_NEED_DISPATCH_CONFIRM_ORDER = "confirmOrder";

    /**
     * Looks up the PrescriptionManager singleton once, so every call on this dispatcher uses the
     * same store.
     */
    public H5EventDispatcher(Context context) {
        mContext = context;
        prescriptionManager = PrescriptionManager.getInstance();
    }

    /**
     * Returns "" for every method except medicineList, organizationName and userInfo, whose
     * handlers build JSON text for the page. For example, organizationName returns {"name":"..."},
     * and a jump such as scanCode returns "". Exceptions thrown while parsing a payload are not
     * caught here and propagate to the caller.
     */
    @Override
    public String dispatchEvent(Activity activity, String method, String parameter) {
        String result = "";
        switch (method) {
            case METHOD_UPDATE_MEDICINE:
                updateMedicine(activity, parameter);
                break;
            case METHOD_DELETE_MEDICINE:
                deleteMedicine(parameter);
                break;
            case METHOD_COPY_TO_CLIP_BOARD:
                copy2ClipBoard(activity, parameter);
                break;
            case METHOD_ADD_MEDICINE:
                addMedicine(parameter);
                break;
            case METHOD_MEDICINE_LIST:
                result = getMedicineList();
                break;
            case METHOD_GET_ORGANIZATION_NAME:
                result = getOrganizationName();
                break;
            case METHOD_SHARE_CONTENT:
                doShareContent(activity, parameter);
                break;
            case METHOD_JUMP_2_UN_RECEIVE_ORDER_DETAIL:
                jump2UnReceiveOrderDetail(activity, parameter);
                break;
            case METHOD_JUMP_2_CUSTOMER_SERVICE_SESSION_PAGE:
                // The customer service, assistant, imSession and publicSubscription methods only
                // show the "unavailable" string resource in a short toast.
                Toast.makeText(activity, activity.getResources().getString(R.string.str_unavailable), Toast.LENGTH_SHORT).show();
                break;
            case METHOD_JUMP_2_SCAN_CODE_PAGE:
                do2ScanPageAction(activity);
                break;
            case METHOD_JUMP_2_PAY_PAGE:
                do2PayPageAction(activity, parameter);
                break;
            case METHOD_JUMP_2_PAYMENT:
                do2PaymentAction(activity, parameter);
                break;
            case METHOD_JUMP_2_ARTICLE_DETAIL_PAGE:
                jump2ArticleDetailPage(activity, parameter);
                break;
            case METHOD_JUMP_2_SKU_LIST_PAGE:
                do2SKuPageAction(activity, parameter);
                break;
            case METHOD_JUMP_2_EINVOICE_DETAIL:
                jump2EInvoiceResultPage(activity, parameter);
                break;
            case METHOD_JUMP_2_MAIN_PURCHASE_PAGE:
                jump2MainMedicalDiscountPage(activity);
                break;
            case METHOD_STATISTIC_LOG:
                writeStatisticLogs(activity, parameter);
                break;
            case METHOD_JUMP_2_TASK_LIST:
                jump2TaskListPage(activity);
                break;
            case METHOD_JUMP_2_SEARCH_INVOICE:
                jump2SearchInvoicePage(activity);
                break;
            case METHOD_JUMP_2_QUALIFICATION_EXCHANGE:
                jump2QualificationExchangePage(activity);
                break;
            case METHOD_JUMP_2_RX_DRUG_LIST_UPLOAD:
                jump2RxDrugListUploadPage(activity);
                break;
            case METHOD_JUMP_2_SEARCH_AIR_DRUG_STORE:
                jump2SearchAirDrugStorePage(activity);
                break;
            case METHOD_GOTO_XUNFEI_VOICE:
                jump2XunFeiSearchPage(activity);
                break;
            case METHOD_ACTION_GET_USER_INFO:
                result = getUserInfo();
                break;
            case METHOD_ACTION_ANDROID_CALLBACK:
                parseAndroidCallBackEvent(activity, method, parameter);
                break;
            case METHOD_JUMP_2_IM_WAITER:
                Toast.makeText(activity, activity.getResources().getString(R.string.str_unavailable), Toast.LENGTH_SHORT).show();
                break;
            case METHOD_JUMP_2_IM:
                Toast.makeText(activity, activity.getResources().getString(R.string.str_unavailable), Toast.LENGTH_SHORT).show();
                break;
            case METHOD_JUMP_2_PUBLIC_SUBSCRIPTION:
                Toast.makeText(activity, activity.getResources().getString(R.string.str_unavailable), Toast.LENGTH_SHORT).show();
                break;
            case METHOD_JUMP_2_MAKER_PAGE:
                jump2MyMakerPage(activity, parameter);
                break;
            case METHOD_OPEN_NEW_WEB_VIEW:
                dispatchPageJump(activity, parameter);
                break;
            default:
                Bundle bundle = new Bundle();
                bundle.putString("parameter" , parameter);
                Router.build("router://" + method).with(bundle).go(activity);
                break;
        }
        return result;
    }

    /**
     * Appends a target query parameter unless the url is empty or null or already contains
     * "target=" anywhere. For example, "page" becomes "page?target=ZhongDuanBao", and "page?x=1"
     * becomes "page?x=1&target=ZhongDuanBao". A url containing "subtarget=" counts as already
     * tagged because the check is a plain substring test.
     */
    public static String getWebUrlWtihTarget(String url){
        if(!TextUtils.isEmpty(url) && !url.contains("target=")){
            if(url.contains("?")){
                url += "&target=ZhongDuanBao";
            }else{
                url += "?target=ZhongDuanBao";
            }
        }
        return url;
    }

    /**
     * Replaces the stored medicines with the payload's medicineList array and then opens the
     * prescription submit screen by class name in a new task. The list is updated before the
     * screen starts, so that screen reads the new contents.
     */
    public void updateMedicine(Activity activity, String result) {
        if (!checkActivity(activity))
            return ;
        JSONObject jsonObject = JSON.parseObject(result);
        String array = jsonObject.getString(KEY_FOR_MEDICINE_LIST);
        List<Medicine> medicines = JSONArray.parseArray(array, Medicine.class);
        prescriptionManager.updateMedicines(medicines);
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName(activity.getPackageName(), "com.torvarel.yaoyi.ui.prescription.SubmitPrescriptionActivity");
        activity.startActivity(intent);
    }

    /**
     * The id is read as a string and converted with Integer.parseInt. A non-numeric or missing id
     * throws, and the delete is skipped.
     */
    public void deleteMedicine(String result) {
        JSONObject jsonObject = JSONObject.parseObject(result);
        String medicineId = jsonObject.getString("medicineId");
        prescriptionManager.deleteMedicineById(Integer.parseInt(medicineId));
    }

    /**
     * The payload is parsed before the activity is checked, so a null activity still parses the
     * JSON but copies nothing.
     */
    private void copy2ClipBoard(Activity activity, String result) {
        JSONObject jsonObject = JSONObject.parseObject(result);
        String copyInfo = jsonObject.getString("copyInfo");
        if (activity != null)
            CopyToClipBoardUtil.copyToClipBoard(activity, copyInfo);
    }

    /**
     * Acts only when the payload lists exactly one medicine; empty lists and lists of two or more
     * are ignored. If a medicine with the same id is already stored, its count is raised by the
     * payload's salesNum through addMedicineById; otherwise the whole Medicine object is inserted.
     * For example, adding id 7 with salesNum 2 when id 7 is stored adds 2 to the existing entry.
     */
    public void addMedicine(String result) {
        JSONObject jsonObject = JSON.parseObject(result);
        String array = jsonObject.getString(KEY_FOR_MEDICINE_LIST);
        List<Medicine> medicines = JSONArray.parseArray(array, Medicine.class);
        if (medicines.size() == 1) {
            if (prescriptionManager.checkHasSameMedicine(medicines.get(0).getMedicineId().intValue())) {
                prescriptionManager.addMedicineById(medicines.get(0).getMedicineId(), medicines.get(0).getSalesNum());
            } else {
                prescriptionManager.insertMedicine(medicines.get(0));
            }
        }
    }

    /**
     * Serializes the current stored list with fastjson under medicineList; an empty store gives
     * the key with an empty array.
     */
    public String getMedicineList() {

        List<Medicine> medicines = prescriptionManager.getMedicines();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(KEY_FOR_MEDICINE_LIST, medicines);
        return jsonObject.toJSONString();
    }

    /**
     * Reads the saved default organization name, falling back to "" when none is saved, so the
     * reply is {"name":""} in that case.
     */
    public String getOrganizationName() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", PreferenceUtil.getString("defaultOrganizationName", ""));
        return jsonObject.toJSONString();
    }

    /**
     * 分享内容
     */
    public void doShareContent(Activity activity, String data) {
        // Empty data is skipped silently. Otherwise the text is parsed into a ShareModel, its web
        // url is tagged through getWebUrlWtihTarget, and the share panel is opened with message
        // type ARTICLE. Any exception from parsing or sharing is reported through
        // MobclickAgent.reportError together with the full stack trace text.
        if(!checkActivity(activity)){
            return;
        }

        if (!StringUtil.isEmpty(data)) {
            try {
                ShareModel shareModel = JSONObject.parseObject(data, ShareModel.class);
                ShareManager shareManager = new ShareManager(activity, 2);
                ShareData shareData = new ShareData(shareModel.title, shareModel.summary, shareModel.imageUrl, getWebUrlWtihTarget(shareModel.webUrl));
                shareData.setMessageType("ARTICLE");
                shareManager.initShareData(shareData);
                shareManager.openShare();
            } catch (Exception e) {
                MobclickAgent.reportError(activity, "parseJSResult Js2NativeInterface doShareContent, msg = " + getErrorInfoFromException(e) );
            }
        }
    }

    /**
     * Passes orderId and vendorId through as string extras, null when a key is absent. Nothing
     * opens if no JSON object is parsed. NEW_TASK with CLEAR_TOP brings an existing instance of
     * the target screen forward instead of stacking a second one.
     */
    public void jump2UnReceiveOrderDetail(Activity activity, String parameter) {

        if (!checkActivity(activity))
            return;

        JSONObject jsonObject = JSONObject.parseObject(parameter);
        if (jsonObject != null) {
            String orderId = jsonObject.getString("orderId");
            String vendorId = jsonObject.getString("vendorId");

            Intent intent = new Intent();
            intent.putExtra("orderId", orderId);
            intent.putExtra("vendorId", vendorId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClassName(activity.getPackageName(), "com.torvarel.yaoyi.ui.common.ReceiveOrderWebViewActivity");
            activity.startActivity(intent);
        }
    }

    public void jump2CustomerServiceSessionPage(Activity activity, String sessionId) {

        if (!checkActivity(activity)) {
            return;
        }
    }

    /**
     * 进入扫码页
     */
    public void do2ScanPageAction(Activity activity) {
        // Opens ScanResultActivity with action_type "type_scan". do2SKuPageAction opens the same
        // activity with "type_search", and the extra is what tells the two modes apart.
        if (!checkActivity(activity))
            return ;
        Intent intent = new Intent();
        intent.putExtra("action_type", "type_scan");
        intent.setClass(activity, ScanResultActivity.class);
        activity.startActivity(intent);
    }

    /**
     * orderIds is optional in the payload and defaults to "". An empty or missing value shows a
     * toast and opens nothing; otherwise the string goes to ChoosePayTypeActivity as is.
     */
    public void do2PayPageAction(Activity activity, String parameter) {

        if (!checkActivity(activity)) {
            return;
        }
        JSONObject jsonObject = JSONObject.parseObject(parameter);
        String orderIds = "";
        if (jsonObject.containsKey("orderIds")) {
            orderIds = jsonObject.getString("orderIds");
        }
        if (StringUtil.isEmpty(orderIds)) {
            Toast.makeText(activity, "js 返回的 订单号为空~", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("orderIds", orderIds);
        intent.setClass(activity, ChoosePayTypeActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Parses the whole payload into a PayApplyBean and hands it to the same payment screen as
     * do2PayPageAction, under pay_apply_bean instead of orderIds. Only a null parse result shows
     * the empty-order toast.
     */
    public void do2PaymentAction(Activity activity, String parameter) {

        if (!checkActivity(activity)) {
            return;
        }
        PayApplyBean payApplyBean = JSONObject.parseObject(parameter, PayApplyBean.class);
        if (payApplyBean == null) {
            Toast.makeText(activity, "js 返回的 订单号为空~", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("pay_apply_bean", payApplyBean);
        intent.setClass(activity, ChoosePayTypeActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 跳转到文章详情页
     */
    public void jump2ArticleDetailPage(Activity activity, String params) {
        // The params text is forwarded unparsed, so the article screen is responsible for reading
        // it.
        if(!checkActivity(activity)){
            return;
        }
       Intent intent = new Intent();
        intent.putExtra("params", params);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName(activity, "com.torvarel.article.ArticleDetailActivity");
        activity.startActivity(intent);

    }

    /**
     * productId is required: a missing or empty value shows a toast. Otherwise ScanResultActivity
     * opens in "type_search" mode with the id under the same productId key.
     */
    private void do2SKuPageAction(Activity activity ,String parameter) {
        if (!checkActivity(activity))
            return;

        String productIdString = "productId";
        String productId = "";
        JSONObject jsonObject = JSONObject.parseObject(parameter);
        if (jsonObject.containsKey(productIdString)) {
            productId = jsonObject.getString(productIdString);
        }
        if (StringUtil.isEmpty(productId)) {
            Toast.makeText(activity, "产品信息获取失败，无产品id~", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("action_type", "type_search");
        intent.putExtra(productIdString, productId);
        intent.setClass(activity, ScanResultActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 跳转到E块组合发票页
     */
    public void jump2EInvoiceResultPage(Activity activity, String parameter) {
        // The orderNumber key is optional, and when it is absent the invoice search still runs
        // with "".
        if (!checkActivity(activity))
            return;
        String scanCodeString = "orderNumber";
        String scanCode = "";
        JSONObject jsonObject = JSONObject.parseObject(parameter);
        if (jsonObject.containsKey(scanCodeString)) {
            scanCode = jsonObject.getString(scanCodeString);
        }
        doSearchAction(activity, scanCode);
    }

    /**
     * 发票查询
     *
     * @param scanCode 订单号
     */
    private void doSearchAction(final Activity activity, String scanCode) {

        // Sends the invoice search with a progress dialog and handles the reply in a callback
        // after this method returns. On an OK result code, the data is parsed into InvoiceResult
        // and passed as a Parcelable under invoiceResult4H5 to the invoice information screen. Any
        // other code shows the server's message, and a transport error shows the error text. The
        // activity is final so the callback can use it.
        API.getInstance(activity).invoice_searchInvoice(scanCode, new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                if (result.code == result.OK) {
                    InvoiceResult invoiceResult = JSON.parseObject(result.data, InvoiceResult.class);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("invoiceResult4H5", invoiceResult);
                    intent.putExtras(bundle);
                    intent.setClassName(activity.getPackageName(),
                            "com.torvarel.yaoyi.ui.invoice.InvoiceInformationActivity");
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onErrorResponse(String error) {
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
            }
        }).showDialog(activity, R.string.app_ebusiness_requesting);
    }

    /**
     * 跳转到采购直降
     */
    public void jump2MainMedicalDiscountPage(Activity activity) {
        // Opens the main screen with main_medical_discount set to true. CLEAR_TOP returns to an
        // existing main screen and closes the screens above it rather than starting a second copy.
        if (!checkActivity(activity))
            return;
        Intent intent = new Intent();
        intent.putExtra("main_medical_discount", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClassName(activity.getPackageName(), "com.torvarel.yaoyi.ui.main.MainActivity");
        activity.startActivity(intent);
    }

    /**
     * 任务列表
     */
    private void jump2TaskListPage(Activity activity) {
        if (!checkActivity(activity))
            return;
        Intent intent = new Intent();
        // The same NEW_TASK plus CLEAR_TOP pattern is used by the task list, invoice search,
        // qualification exchange, prescription upload, drugstore and voice search jumps below;
        // each opens a fixed class name inside this app's package.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClassName(activity.getPackageName(), "com.torvarel.task.ui.TaskListActivity");
        activity.startActivity(intent);
    }

    /**
     * 发票查询页
     */
    private void jump2SearchInvoicePage(Activity activity) {
        if (!checkActivity(activity))
            return;
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClassName(activity.getPackageName(), "com.torvarel.yaoyi.ui.invoice.SearchInvoiceActivity");
        activity.startActivity(intent);
    }

    /**
     * 资质交换
     */
    private void jump2QualificationExchangePage(Activity activity) {
        if (!checkActivity(activity))
            return;
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClassName(activity.getPackageName(), "com.torvarel.yaoyi.ui.aptitudeexchange.ExchangeInfoActivity");
        activity.startActivity(intent);
    }

    /**
     * 大处方清单上传
     */
    private void jump2RxDrugListUploadPage(Activity activity) {
        if (!checkActivity(activity))
            return;
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Opens the same prescription submit screen as updateMedicine but leaves the stored
        // medicine list unchanged.
        intent.setClassName(activity.getPackageName(), "com.torvarel.yaoyi.ui.prescription.SubmitPrescriptionActivity");
        activity.startActivity(intent);
    }

    private void jump2SearchAirDrugStorePage(Activity activity) {
        if (!checkActivity(activity))
            return;
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClassName(activity.getPackageName(), "com.torvarel.yaoyi.ui.airdrugstore.AirDrugStoreMainActivity");
        activity.startActivity(intent);
    }

    public void jump2XunFeiSearchPage(Activity activity) {
        if (!checkActivity(activity))
            return;
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClassName(activity.getPackageName(), "com.torvarel.yaoyi.xunfei.XunFeiSearchActivity");
        activity.startActivity(intent);
    }

    private void jump2MyMakerPage(Activity activity, String result) {
        if (!checkActivity(activity))
            return;
        // placeOrderTime is read through fastjson getLong and passed as a long extra next to the
        // orderNumbers string.
        JSONObject jsonObject = JSON.parseObject(result);
        String orderNumbers = jsonObject.getString("orderNumbers");
        long placeOrderTime = jsonObject.getLong("placeOrderTime");

        Intent intent = new Intent();
        intent.putExtra("orderNumbers", orderNumbers);
        intent.putExtra("placeOrderTime", placeOrderTime);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClassName(activity.getPackageName(), "com.torvarel.yaoyi.ui.maker.MyMakerActivity");
        activity.startActivity(intent);
    }

    /**
     * Matches on the raw payload text without parsing it. A payload containing "shopIndex" goes to
     * the shop page even if it also contains "details", and a payload containing neither substring
     * does nothing.
     */
    private void dispatchPageJump(Activity activity, String data) {
        if (!StringUtil.isEmpty(data)) {
            if (data.contains(PAGES_NEED_DISPATCH_SHOP_INDEX)) {
                jump2ShopDetail(activity, data);
            } else if (data.contains(PAGES_NEED_DISPATCH_PRODUCT_DETAILS)) {
                jump2ProductDetail(activity, data);
            }

        }
    }

    /**
     * Takes the sid query parameter from the payload's url as sellerId and routes to shopDetail.
     * The nested pageParams bundle carries the page's props, and pageName selects the page. For
     * example, a url ending "shopIndex?sid=12" gives sellerId "12".
     */
    private void jump2ShopDetail(Activity activity, String parameter) {
        if (!checkActivity(activity))
            return;

        JSONObject json = JSON.parseObject(parameter);
        String url = json.getString("url");
        String filterSellerId = getParamsFromUrl(url, "sid");

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        Bundle propsBundle = new Bundle();
        propsBundle.putString("sellerId", filterSellerId);
        propsBundle.putBoolean("shouldShowBackItem", true);

        bundle.putString("pageName", "ShopDetail");
        bundle.putBundle("pageParams", propsBundle);
        intent.putExtras(bundle);
        Router.build("router://shopDetail").with(bundle).go(activity);
    }

    /**
     * Reads sid and gid from the url, for example "details?sid=3&gid=9" gives sellerId "3" and
     * goodsId "9", then routes to goodsDetail with pageName GoodsDetail. A missing query parameter
     * is stored as null.
     */
    private void jump2ProductDetail(Activity activity, String parameter) {
        if (!checkActivity(activity))
            return;

        JSONObject json = JSON.parseObject(parameter);
        String url = json.getString("url");
        String sellerId = getParamsFromUrl(url, "sid");
        String goodsId = getParamsFromUrl(url, "gid");

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        Bundle propsBundle = new Bundle();
        propsBundle.putString("sellerId", sellerId);
        propsBundle.putString("goodsId", goodsId);
        propsBundle.putBoolean("shouldShowBackItem", true);

        bundle.putString("pageName", "GoodsDetail");
        bundle.putBundle("pageParams", propsBundle);
        intent.putExtras(bundle);
        Router.build("router://goodsDetail").with(bundle).go(activity);
    }

    /**
     * Takes nothing from the parameter; the cart page gets only the back-item flag and the
     * pageName Cart.
     */
    private void jump2CartDetail(Activity activity, String parameter) {
        if (!checkActivity(activity))
            return;

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        Bundle propsBundle = new Bundle();
        propsBundle.putBoolean("shouldShowBackItem", true);

        bundle.putString("pageName", "Cart");
        bundle.putBundle("pageParams", propsBundle);
        intent.putExtras(bundle);
        Router.build("router://cart").with(bundle).go(activity);
    }

    /**
     * Forwards the gids query value unsplit as goodsIDString, so a list such as "gids=1,2" reaches
     * the page as the text "1,2".
     */
    private void jump2ConfirmOrder(Activity activity, String parameter) {
        if (!checkActivity(activity))
            return;
        JSONObject json = JSON.parseObject(parameter);
        String url = json.getString("url");
        String goodsIds = getParamsFromUrl(url, "gids");

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        Bundle propsBundle = new Bundle();
        propsBundle.putBoolean("shouldShowBackItem", true);
        propsBundle.putString("goodsIDString", goodsIds);

        bundle.putString("pageName", "ConfirmOrder");
        bundle.putBundle("pageParams", propsBundle);
        intent.putExtras(bundle);
        Router.build("router://confirmOrder").with(bundle).go(activity);
    }

    /**
     * Returns the named query value, or null when the url has no such parameter. If parsing
     * throws, the failure is logged with the url and the method returns "".
     */
    private String getParamsFromUrl(String url, String name) {
        String value = "";
        try {
            Uri uri = Uri.parse(url);
            value = uri.getQueryParameter(name);
        } catch (Exception e) {
            L.e(TAG, "获取h5页面跳转到RN页面参数发生异常，url:" + url);
        }
        return value;
    }

    public void writeStatisticLogs(Activity activity, String parameter) {
        // Requires a live activity and non-empty text. The parsed model's et field chooses the
        // call: "onload" goes to onResume without the en value, "click" goes to onClick, and
        // "popup" goes to onShowDialog. Any other et value records nothing.
        if (checkActivity(activity) && !StringUtil.isEmpty(parameter)) {
            StatisticLogModel json = JSONObject.parseObject(parameter,StatisticLogModel.class);
            if (json != null) {
                switch (json.et) {
                    case "onload":
                        // 记录Activity页面
                        StatisticsManager.onResume(activity, json.pn, json.ots, json.cpas);
                        break;
                    case "click":
                        // 记录Click的日志数据
                        StatisticsManager.onClick(activity, json.pn, json.ots, json.en, json.cpas);
                        break;
                    case "popup":
                        // 记录弹出该视窗次数
                        StatisticsManager.onShowDialog(activity, json.pn, json.ots, json.en, json.cpas);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Builds the page's user profile from saved preferences with defaults of 0 or "", and takes
     * the token and user id from YWUser. Gson, not fastjson, produces the JSON, so the keys follow
     * H5UserInfo's field names.
     */
    private String getUserInfo() {
        H5UserInfo userInfo = new H5UserInfo();

        userInfo.areacode = PreferenceUtil.getInt("torvarelResidenceCode", 0);
        userInfo.organizationid = PreferenceUtil.getString("defaultOrganizationId", "");
        userInfo.organizationname = PreferenceUtil.getString("defaultOrganizationName", "");
        userInfo.phone = PreferenceUtil.getString("phone", "");
        userInfo.token = YWUser.getUserToken();
        userInfo.uid = PreferenceUtil.getInt("torvarelUID", 0);
        userInfo.userid = YWUser.getUserId();
        userInfo.username = PreferenceUtil.getString("realName", "");

        return new Gson().toJson(userInfo);
    }

    private void parseAndroidCallBackEvent(Activity activity, String method, String parameter) {
        // The call is logged before the activity check, so it is recorded even when nothing is
        // done.
        L.i("H5EventDispatcher", "parseAndroidCallBackEvent caller:" + method + ", parameters:" + parameter);
        if(!checkActivity(activity)){
            return;
        }

        // Only the Native2JS share request is acted on. Its data value is forwarded as text to
        // doShareContent, which parses it as a ShareModel; any other fnName is ignored.
        JSONObject json = JSON.parseObject(parameter);
        String fnName = json.getString("fnName");
        if (METHOD_NATIVE_2_JS_REQUEST_SHARE_CONTENT.equals(fnName)) {
            //说明是调起 h5 分享事件
            String data = json.getString("data");
            doShareContent(activity, data);
        }

    }

    /**
     * Returns false for a null activity or one that is finishing, and true otherwise.
     */
    private boolean checkActivity(Activity mActivity){
        if (mActivity == null || mActivity.isFinishing()) {
            return false;
        }
        return true;
    }

    /**
     * 取得当前的EXCEPTION信息
     */
    private String getErrorInfoFromException(Exception e) {
        String s = "";
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            s = "\r\n" + sw.toString() + "\r\n";
        } catch (Exception e2) {
            L.e("H5EventDispatcher", "getErrorInfoFromException error info:" + e2);
            return e2.getMessage();
        }
        return s;
    }

}
