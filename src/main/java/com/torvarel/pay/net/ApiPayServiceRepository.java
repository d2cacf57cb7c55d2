/*
 * Builds and starts the payment app's HTTP requests as RxJava Observables. Each method turns its
 * arguments into a JSON body, a Method/Format/Args/Token parameter map, or plain fields, and sends
 * them through one of five service instances bound to different base URLs. It then subscribes the
 * caller's observer with work on the IO scheduler, results on the Android main thread, and the
 * caller's LifecycleTransformer applied. The method name captured at the start of each call is
 * reported to the observer's doUnSubscribe when the subscription ends. Callers reach it through
 * getInstance, which keeps one shared instance and recreates it when the header token changes.
 */
package com.torvarel.pay.net;

import com.google.gson.Gson;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.torvarel.pay.db.EResult;
import com.torvarel.pay.db.OrderConfirmPayResult;
import com.torvarel.pay.db.OrderDetailBean;
import com.torvarel.pay.db.PayResult;
import com.torvarel.pay.db.PayStatus;
import com.torvarel.pay.db.PaymentChannels;
import com.torvarel.pay.db.Result;
import com.torvarel.pay.db.ResultECommercePay;
import com.torvarel.pay.db.ResultWxPay;
import com.torvarel.pay.model.PayStatusBean;
import com.torvarel.pay.utils.HeaderUtils;
import com.torvarel.pay.utils.PayConstant;
import com.torvarel.pay.utils.Utils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * <p/>
 * 支付服务器请求Repository
 */
public class ApiPayServiceRepository {

    /**
     * Shared instance handed out by getInstance and replaced whenever the current token no longer
     * matches SverifyToken.
     */
    private static ApiPayServiceRepository INSTANCE = null;
    /**
     * Sent as the Format parameter by getOrderDetail, getPayStatusAndOrderDetail and
     * payZDBWithZFB.
     */
    private final String FORMAT = "json";       // 数据格式,默认为json
    /**
     * Only submitPay sends paymentType, while terminalType is sent by both wakeUpPay and
     * submitPay.
     */
    private final String paymentType = "1";    // 支付类型的编码
    private final String terminalType = "2";    // 终端编码
    /**
     * Used for channel status and WeChat pay. The next four serve, in order: order detail and
     * balance/Alipay pay; account checks; order status checks; the wake-up and submit calls.
     */
    private IApiService mNewPayService;
    private IApiService mSOAPayApiService;      // Api服务对象
    private IApiService mZDBApiService;         // Api账号校验服务对象
    private IApiService mCheckApiService;       // Api校验对象
    private IApiService mPaymentService;        // Api支付服务

    /**
     * Token read at the most recent construction. It is static so getInstance can compare against
     * it.
     */
    private static String SverifyToken = null;  // app token

    /**
     * The token is recorded here, not in getInstance, so any construction, direct calls included,
     * resets the value getInstance compares against.
     */
    public ApiPayServiceRepository() {
        mNewPayService = ServiceGenerator.createService(IApiService.class,
                PayConstant.API_NEW_BASE_PAY_URL, HeaderUtils.getHeaders());
        mSOAPayApiService = ServiceGenerator.createService(IApiService.class,
                PayConstant.API_BS_BASE_URL, HeaderUtils.getHeaders());
        mZDBApiService = ServiceGenerator.createService(IApiService.class,
                PayConstant.API_BASE_ZDW_URL, HeaderUtils.getHeaders());
        mCheckApiService = ServiceGenerator.createService(IApiService.class,
                PayConstant.API_BASE_CHECK_URL, HeaderUtils.getHeaders());
        mPaymentService = ServiceGenerator.createService(IApiService.class,
                PayConstant.API_BASE_PAY_URL, HeaderUtils.getHeaders());
        SverifyToken = HeaderUtils.getToken();  // app token
    }

    /**
     * Rebuilds when no instance exists, or when the token differs from the one captured at
     * construction. If the token was null at construction, the instance is rebuilt once a token
     * appears. Synchronized so concurrent callers share one rebuild.
     */
    public static synchronized ApiPayServiceRepository getInstance() {
        String token = HeaderUtils.getToken();
        if (INSTANCE == null || (SverifyToken == null ? token != null : !SverifyToken.equals(token))) {
            INSTANCE = new ApiPayServiceRepository();
        }
        return INSTANCE;
    }

    /**
     * 获取支付渠道状态
     *
     * @param transformer     LifecycleTransformer
     * @param observerCallback 请求的服务实体
     */
    public void getPayChannelStatus(LifecycleTransformer transformer, final RequestObserverCallback<List<PayStatusBean>> observerCallback) {
        // Same pattern as every request here: the name is taken on the calling thread before
        // subscribing, the unsubscribe hook reports it, and subscribeOn(Schedulers.io()) moves the
        // call off the caller's thread whatever its position in the chain.
        final String methodName = Utils.getMethodName();    // 方法名称
        Observable<List<PayStatusBean>> observable = mNewPayService.getPayChannelStatus().doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                observerCallback.doUnSubscribe(methodName);
            }
        });
        // Results and errors go to the callback. The lifecycle transformer may end the stream
        // before either arrives, and that still runs the doOnUnsubscribe hook.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).compose(transformer).subscribe(observerCallback);
    }

    /**
     * 检查订单支付状态
     *
     * @param transformer        LifecycleTransformer
     * @param payCode             支付code
     * @param requestObserverCall 请求Call
     */
    public void checkOrderPayStatus(LifecycleTransformer transformer, String payCode
            , final RequestObserverCallback<Result<PayStatus>> requestObserverCall) {
        // Goes to the separate check service rather than a pay service, and the result wraps a
        // PayStatus.
        final String methodName = Utils.getMethodName();    // 方法名称
        Observable<Result<PayStatus>> observable = mCheckApiService.
                checkOrderPayStatus(payCode).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                requestObserverCall.doUnSubscribe(methodName);
            }
        });
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).compose(transformer).subscribe(requestObserverCall);
    }


    /**
     * 唤起支付,获取支付渠道
     *
     * @param transformer     LifecycleTransformer
     * @param businessId       业务类型Id
     * @param businessKey      订单编号
     * @param notifyUrl        通知路径
     * @param payeeId          收款商户编号
     * @param payAmount        实付金额
     * @param observerCallback 请求的服务实体
     */
    public void wakeUpPay(LifecycleTransformer transformer, String businessId, String businessKey, String notifyUrl, String payeeId, BigDecimal payAmount, final RequestObserverCallback<Result<PaymentChannels>> observerCallback) {
        final String methodName = Utils.getMethodName();    // 方法名称
        // String.valueOf uses BigDecimal's toString, which keeps the scale: 12.50 is sent as
        // "12.50", not "12.5".
        String paymentAmount;
        paymentAmount = String.valueOf(payAmount);

        JSONObject result = new JSONObject();
        // A JSONException here is only printed, and the body is still built from whatever fields
        // were added.
        try {
            result.put("businessId", businessId);
            result.put("businessKey", businessKey);
            result.put("notifyUrl", notifyUrl);
            result.put("payeeId", payeeId);
            result.put("paymentAmount", paymentAmount);
            result.put("terminalType", terminalType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sent as a JSON request body to the payment service, unlike the Method/Args parameter
        // maps used by the order-detail and order-pay calls.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), result.toString());

        Observable<Result<PaymentChannels>> observable = mPaymentService.
                wakeUpPay(body).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                observerCallback.doUnSubscribe(methodName);
            }
        });
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).compose(transformer).subscribe(observerCallback);
    }

    /**
     * 获取支付订单详情数据
     *
     * @param transformer     LifecycleTransformer
     * @param orders           订单号
     * @param observerCallback 请求的服务实体
     */
    public void getOrderDetail(LifecycleTransformer transformer, String orders, final RequestObserverCallback<EResult<List<OrderDetailBean>>> observerCallback) {
        final String methodName = Utils.getMethodName();    // 方法名称
        try {
            // Args is this object serialized to a string, so all its fields travel inside one
            // parameter. The app id, area code and user id come from PayConstant's static state,
            // not from arguments.
            JSONObject value = new JSONObject();
            value.put("appId", PayConstant.sAppId);     // app的id
            value.put("osType", 3);                     // 系统类型
            value.put("orders", orders);                // 订单
            value.put("areacode", PayConstant.sAreaCode);   // 地区编码
            value.put("uid", PayConstant.sUid);             // 用户id

            Map<String, String> parameters = new HashMap<>();
            // The server picks the operation by Method. This payview query and the orderpay call
            // in payZDBWithZFB share the same map layout.
            parameters.put("Method", "pay.payorder.payview");   // 方法名
            parameters.put("Format", FORMAT);                   // 返回数据格式
            parameters.put("Args", value.toString());           // 参数封装的json串
            parameters.put("Token", "");                        // token

            Observable<EResult<List<OrderDetailBean>>> observable = mSOAPayApiService.getPayOrderDetail(parameters).doOnUnsubscribe(new Action0() {
                @Override
                public void call() {
                    observerCallback.doUnSubscribe(methodName);
                }
            });
            observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).compose(transformer).subscribe(observerCallback);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能:获取支付状态信息和订单详情信息
     */
    public void getPayStatusAndOrderDetail(LifecycleTransformer transformer, final String orders, // 订单id
                                           final CombineSeqRequestObserver combineSeqRequestObserver) {
        final String methodName = Utils.getMethodName();    // 方法名称
        // Both requests are only declared here. concat subscribes to the order-detail request
        // after the status stream completes, so they run one after the other, and the single
        // observer receives the channel status list first and then the order-detail result.
        Observable<List<PayStatusBean>> statusObservable = mNewPayService.getPayChannelStatus().doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                // The suffixes tell the observer which of the two requests was unsubscribed.
                combineSeqRequestObserver.doUnSubscribe(methodName + " getPayChannelStatus");
            }
        });

        Observable<EResult<List<OrderDetailBean>>> orderDetailObservable = null;
        try {
            JSONObject value = new JSONObject();
            value.put("appId", PayConstant.sAppId);     // app的id
            value.put("osType", 3);                     // 系统类型
            value.put("orders", orders);                    // 订单
            value.put("areacode", PayConstant.sAreaCode);   // 地区编码
            value.put("uid", PayConstant.sUid);             // 用户id

            Map<String, String> parameters = new HashMap<>();
            parameters.put("Method", "pay.payorder.payview");   // 方法名
            parameters.put("Format", FORMAT);                   // 返回数据格式
            parameters.put("Args", value.toString());           // 参数封装的json串
            parameters.put("Token", "");                        // token

            orderDetailObservable = mSOAPayApiService.getPayOrderDetail(parameters).doOnUnsubscribe(new Action0() {
                @Override
                public void call() {
                    combineSeqRequestObserver.doUnSubscribe(methodName + " getPayOrderDetail");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // An error from the status request ends the concatenated stream, so the order detail is
        // then never requested. subscribeOn still runs both requests on IO, and observeOn delivers
        // each item on the main thread.
        Observable.concat(statusObservable, orderDetailObservable)
                .compose(transformer)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(combineSeqRequestObserver);
    }

    /**
     * 功能:验证账号是否有效(账号和密码是否有效)
     */
    public void checkZDWInfo(LifecycleTransformer transformer, String account, String password, String versionPrex, String bindPrex,
                             final RequestObserverCallback<Result<PayResult>> observerCallback) {
        // Account and password go to the account-check service as separate arguments next to the
        // two prefixes. PayZDBHandler passes "bind" as the bind prefix.
        final String methodName = Utils.getMethodName();    // 方法名称
        Observable<Result<PayResult>> resultObservable = mZDBApiService.checkZDWInfo(versionPrex, bindPrex, account, password).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                observerCallback.doUnSubscribe(methodName);
            }
        });
        resultObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).compose(transformer).subscribe(observerCallback);
    }

    /**
     * 功能:进行微信支付
     *
     * @param IsAccountPay        是否使用账户余额,1使用,0不使用
     * @param PayChannel          支付渠道
     * @param PayType             支付方式类型
     * @param SerialNumber        订单号
     * @param Sub_AppId           微信支付AppId
     * @param UserId              用户Id
     * @param observerCallback_pay 请求的服务实体
     */
    public void payZDBWithWX(LifecycleTransformer transformer, final int IsAccountPay, final int PayChannel, final int PayType, final String SerialNumber, final String Sub_AppId, final int UserId, final RequestObserverCallback<ResultECommercePay> observerCallback_pay) {
        final String methodName = Utils.getMethodName();    // 方法名称

        // Every field becomes a string by concatenation, so IsAccountPay 1 and PayChannel 10 are
        // sent as "1" and "10".
        mNewPayService.payZDBWithWX(IsAccountPay + "", PayChannel + "", PayType + "", SerialNumber + "", Sub_AppId + "", UserId + "")
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        observerCallback_pay.doUnSubscribe(methodName);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(transformer)
                .subscribe(observerCallback_pay);
    }

    /**
     * 功能:该接口支持余额+支付宝支付
     *
     * @param areacode         地区编码
     * @param onlinetype       在线支付类型
     * @param orders           订单号
     * @param payterminal      支付终端
     * @param uid              用户id
     * @param useaccount       是否使用账户余额
     * @param useonline        是否使用在线支付
     * @param observerCallback 请求的服务实体
     */
    public void payZDBWithZFB(LifecycleTransformer transformer, String areacode, int onlinetype, String orders, int payterminal, int uid, int useaccount, int useonline,
                              final RequestObserverCallback<EResult<List<OrderConfirmPayResult>>> observerCallback) {

        final String methodName = Utils.getMethodName();    // 方法名称

        try {
            // The flags come from the caller. For balance plus Alipay, PayZDBHandler sends
            // useaccount 1, useonline 1, onlinetype 2 and payterminal 2.
            JSONObject value = new JSONObject();
            value.put("appId", PayConstant.sAppId);     // app的id
            value.put("osType", 3);                     // 系统类型
            value.put("areacode", areacode);
            value.put("onlinetype", onlinetype);
            value.put("orders", orders);
            value.put("payterminal", payterminal);
            value.put("uid", uid);
            value.put("useaccount", useaccount);        // 是否使用账户余额
            value.put("useonline", useonline);          // 是否使用在线支付

            Map<String, String> parameters = new HashMap<>();
            // This is order pay rather than the payview query, and its response data is a list of
            // OrderConfirmPayResult.
            parameters.put("Method", "pay.payorder.orderpay");  // 方法名
            parameters.put("Format", FORMAT);                   // 返回数据格式
            parameters.put("Args", value.toString());           // 参数封装的json串
            parameters.put("Token", "");                        // token

            mSOAPayApiService.payZDBWithZFB(parameters)
                    .doOnUnsubscribe(new Action0() {
                        @Override
                        public void call() {
                            observerCallback.doUnSubscribe(methodName);
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .compose(transformer)
                    .subscribe(observerCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交支付
     *
     * @param transformer      LifecycleTransformer
     * @param businessId       业务类型Id
     * @param businessKey      单号
     * @param notifyUrl        回调地址
     * @param payeeId          收款商户ID
     * @param paymentAmount    支付金额
     * @param paymentChannels  支付通道
     * @param observerCallback 请求的服务实体
     */
    public void submitPay(LifecycleTransformer transformer, String businessId, String businessKey, String notifyUrl, String payeeId, String paymentAmount, PaymentChannels paymentChannels, final RequestObserverCallback<Result<ResultWxPay>> observerCallback) {
        final String methodName = Utils.getMethodName();    // 方法名称
        // Gson serializes this map, so the channel list from PaymentChannels goes into the body as
        // a nested JSON value next to the string fields. paymentAmount is sent exactly as the
        // caller formatted it.
        HashMap<String, Object> result = new HashMap<>();
        result.put("businessId", businessId);
        result.put("businessKey", businessKey);
        result.put("notifyUrl", notifyUrl);
        result.put("payeeId", payeeId);
        result.put("paymentAmount", paymentAmount);
        result.put("paymentChannelList", paymentChannels.getPaymentChannels());
        result.put("paymentType", paymentType);
        result.put("terminalType", terminalType);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(result));

        Observable<Result<ResultWxPay>> observable = mPaymentService.
                submitPay(body).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                observerCallback.doUnSubscribe(methodName);
            }
        });

        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).compose(transformer).subscribe(observerCallback);

    }
}
