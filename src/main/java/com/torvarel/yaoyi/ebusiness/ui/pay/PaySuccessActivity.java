/*
 * Shows the payment-success screen and fills the order number, trade type and pay time from the
 * "pay_success_model" intent extra. The current time is checked against fixed date windows in
 * order, and the first window that matches starts one campaign flow: a coupon lottery with a
 * chance check, retries and a draw; a coupon already assigned to the payment; or a lottery-code
 * title. Separately, the screen requests resource-niche entries for the user's province code and
 * shows them in a two-column grid. Every server reply arrives through an API.ResponseListener
 * callback that updates the views. The coupon panel views exist only after initLotteryView
 * inflates their ViewStub.
 */
package com.torvarel.yaoyi.ebusiness.ui.pay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chenenyu.router.Router;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.torvarel.appbase.views.GridItemDecoration;
import com.torvarel.basewebview.webview.WebViewActivityManager;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.tools.DimenUtil;
import com.torvarel.tools.L;
import com.torvarel.tools.PreferenceUtil;
import com.torvarel.tools.TimeUtil;
import com.torvarel.yaoyi.ebusiness.R;
import com.torvarel.yaoyi.ebusiness.model.CheckLotteryChance;
import com.torvarel.yaoyi.ebusiness.model.DrawLottery;
import com.torvarel.yaoyi.ebusiness.model.PaySuccessModel;
import com.torvarel.yaoyi.ebusiness.model.ResourceNicheBean;
import com.torvarel.yaoyi.ebusiness.model.ResourceNicheEntityBean;
import com.torvarel.yaoyi.ebusiness.model.ResourcesNicheContentBean;
import com.torvarel.yaoyi.ebusiness.ui.webview.AppCommonWebViewActivity;
import com.torvarel.yaoyi.ebusiness.ui.webview.util.BaseStockActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.BaseUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;
import com.torvarel.ywuser.YWUser;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PaySuccessActivity extends BaseStockActivity {

    private static final String TAG = "PaySuccessActivity";
    /**
     * Month.day pattern shared by both getTimeString overloads, so every coupon validity date is
     * shown as two-digit month, a dot, then two-digit day.
     */
    private final String TIME_FORMAT = "MM.dd";
    //状态 -1：首次抽取，-2：重试后获得机会，直接抽取
    private final int HASCOUPLECHANCE = 1;
    /**
     * Starts at -1 and is set to -2 only in the retry callback inside setCouponView. When
     * setCouponView runs again and finds a chance, it reads this value to choose between binding
     * the draw button (-1) and drawing at once (-2).
     */
    private int status = -1;

    private RelativeLayout normalPayTitleContainer;
    private RelativeLayout lotteryPayTitleContainer;
    /**
     * This field and the coupon panel fields below it are assigned only by initLotteryView, after
     * the ViewStub is inflated. They stay null until then, so every method that touches them must
     * run after initLotteryView.
     */
    private TextView lotteryDrawBefore;
    private ViewStub couponLotteryDrawViewStub;
    private TextView lotteryDrawTip;
    private TextView moneyTag;
    private TextView moneyAccount;
    private TextView couponUseCondition;
    private TextView couponUseTime;
    private TextView couponLotteryDrawButton;
    private RelativeLayout rlCoupon;
    private RelativeLayout lotteryDrawAfter;
    private TextView mLotteryTitleTip;

    @Override
    public int setUpView() {
        return R.layout.activity_ebusiness_pay_success;
    }


    private TextView tvTitleName;
    private TextView tvTitleMore;
    private TextView appEbusinessTvOrderNo;
    private TextView appEbusinessTvTradeType;
    private TextView appEbusinessTvOrderTime;
    private TextView appEbusinessTvBackMain;
    private RecyclerView resourceNicheViewList;
    /**
     * Created only after a successful resource-niche reply that contains the expected field code,
     * so it stays null if the request fails or the entry is absent.
     */
    private ResourceNicheAdapter mResourceNicheAdapter;

    @Override
    public void initView() {
        tvTitleName = findViewById(R.id.tv_title_name);
        tvTitleMore = findViewById(R.id.tv_title_more);
        appEbusinessTvOrderNo = findViewById(R.id.app_ebusiness_tv_order_no);
        appEbusinessTvTradeType = findViewById(R.id.app_ebusiness_tv_trade_type);
        appEbusinessTvOrderTime = findViewById(R.id.app_ebusiness_tv_order_time);
        appEbusinessTvBackMain = findViewById(R.id.app_ebusiness_tv_back_main);
        normalPayTitleContainer = findViewById(R.id.pay_title_normal_container);
        lotteryPayTitleContainer = findViewById(R.id.pay_title_lottery_container);
        couponLotteryDrawViewStub = findViewById(R.id.coupon_lottery_draw_view_stub);
        resourceNicheViewList = findViewById(R.id.resource_niche_view_list);

        // The title bar's extra action is made invisible rather than gone, so it keeps its space
        // and the title stays where the layout puts it.
        tvTitleName.setText(getResources().getString(R.string.app_ebusiness_pay_success));
        tvTitleMore.setVisibility(View.INVISIBLE);
        // The activity is the listener, so taps on the back-to-main view go to onClick, which
        // passes them to the base class first.
        appEbusinessTvBackMain.setOnClickListener(this);
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        // With no extra, every order and campaign step is skipped, but the resource niche is still
        // requested below.
        PaySuccessModel successModel = getIntent().getParcelableExtra("pay_success_model");
        if (null != successModel) {
            String orderNos = successModel.orderNo;
            // Several order numbers arrive comma-separated and are shown one per line, e.g.
            // "A1,B2" becomes two lines.
            orderNos = orderNos.replace(",", "\n");
            appEbusinessTvOrderNo.setText(orderNos);
            appEbusinessTvTradeType.setText(successModel.tradeType);
            appEbusinessTvOrderTime.setText(successModel.payTime);
            TextView paySuccessTips = findViewById(R.id.pay_title_success_tip);
            // payVerify only chooses the wording of the success tip; the order details above are
            // filled either way.
            if (successModel.payVerify) {
                paySuccessTips.setText(getString(R.string.app_ebusiness_non_repeat_pay_tip));
            } else {
                paySuccessTips.setText(getString(R.string.app_ebusiness_order_pay_check_fail));
            }

            // An empty string is passed on when no default organization id has been stored.
            String orgId = PreferenceUtil.getString("defaultOrganizationId", "");
            String payCode = successModel.torvarelBillCode;
            String uid = YWUser.getUserId();
            // The windows are checked in this order and only the first match runs, so at most one
            // campaign flow starts. When no window contains the current time, the normal title is
            // left in place and no coupon panel is shown.
            if (isTimeInRange("2017-5-15 00:00", "2017-5-19 24:00", System.currentTimeMillis())) {
                setCouponView(orgId, payCode, uid);
            } else if (isTimeInRange("2017-11-6 00:00", "2017-11-11 24:00", System.currentTimeMillis())) {
                showCouponLotteryDraw(payCode);
            } else if (isTimeInRange("2017-12-11 00:00", "2017-12-28 24:00", System.currentTimeMillis())) {
                showLotteryTitle(payCode);
            }
        }
        //查询资源位
        showResourceNiche();
    }

    //展示抽奖码标题
    private void displayLotteryTitle(String strNumbs) {
        // Hides the normal title and shows the lottery title in its place. It is called only when
        // at least one lottery code came back.
        normalPayTitleContainer.setVisibility(View.GONE);
        lotteryPayTitleContainer.setVisibility(View.VISIBLE);
        lotteryPayTitleContainer.findViewById(R.id.title_lottery_jump).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the lottery page in the shared web view through gotoSpecialHtml, which
                // passes this path as the "path" extra.
                gotoSpecialHtml("/html/lotteryNumh.html");
            }
        });
        TextView lotteryTip = (TextView) lotteryPayTitleContainer.findViewById(R.id.title_lottery_tip);
        // The codes string is already formatted by showLotteryTitle and is appended right after
        // the localized tip text.
        lotteryTip.setText(getString(R.string.app_ebusiness_pay_lottery_tip) + strNumbs);
    }

    /**
     * 请求资源位内容
     */
    private void showResourceNiche() {
        //获取省份code + "0000"
        API.getInstance(this).getPaySuccessResourceNiche(String.valueOf(PreferenceUtil.getInt("torvarelResidenceCode", 510000) / 10000) + "0000", new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                // Only a reply whose code equals result.OK is parsed; any other reply and any
                // error leave the grid empty.
                if (result.code == result.OK) {
                    Type type = new TypeToken<List<ResourceNicheBean>>() {
                    }.getType();
                    // The Gson TypeToken supplies the generic List type that fastjson needs to
                    // build ResourceNicheBean elements.
                    List<ResourceNicheBean> resourceNicheBeans = JSON.parseObject(result.data, type);
                    ResourceNicheBean resourceNicheBean = null;
                    for (ResourceNicheBean bean : resourceNicheBeans) {
                        // Only the first entry with this field code is used; later entries with
                        // the same code are ignored.
                        if ("zdb-shop-page-pay-ad".equals(bean.getFieldCode())) {
                            resourceNicheBean = bean;
                            break;
                        }
                    }
                    if (resourceNicheBean == null) {
                        return;
                    }
                    // With a two-column grid, an odd count would leave the last row half empty.
                    // For example, 3 entries become 4 with the local image item, which fills the
                    // second row. A null entity list skips the padding and is handed to the
                    // adapter as it is.
                    if (resourceNicheBean.getEntity() != null && resourceNicheBean.getEntity().size() % 2 != 0) {
                        //如果资源位条数不是偶数的话，补上一个跳转到首页的item
                        ResourceNicheEntityBean bean = new ResourceNicheEntityBean();
                        bean.setType("extra_add_type");
                        ResourcesNicheContentBean contentBean = new ResourcesNicheContentBean();
                        contentBean.setImageUrl("res://" + getPackageName() + "/" + R.mipmap.go_to_medication_discount);
                        bean.setContent(contentBean);
                        resourceNicheBean.getEntity().add(bean);
                    }
                    mResourceNicheAdapter = new ResourceNicheAdapter(getBaseContext(), resourceNicheBean);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseContext(), 2);
                    resourceNicheViewList.setLayoutManager(gridLayoutManager);
                    resourceNicheViewList.setAdapter(mResourceNicheAdapter);
                    // Ten dp of spacing is converted to pixels for the current screen density and
                    // applied across the same 2 columns as the layout manager.
                    resourceNicheViewList.addItemDecoration(new GridItemDecoration(DimenUtil.dip2px(getBaseContext(), 10.0F), 2));
                    mResourceNicheAdapter.setResourceNicheItemClickListener(new ResourceNicheAdapter.ResourceNicheItemClickListener() {
                        @Override
                        public void onItemClick(View view, ResourceNicheEntityBean entityBean) {
                            // The padding item has no content URL, so it is recognised by the type
                            // set when it was added and handled separately.
                            if ("extra_add_type".equals(entityBean.getType())) {
                                Intent intent = new Intent();
                                intent.putExtra("main_medical_discount", true);
                                // CLEAR_TOP with NEW_TASK brings up the main activity and drops
                                // the activities above it. The extra flag asks that screen for its
                                // discount section.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setClassName(getBaseContext(), "com.torvarel.yaoyi.ui.main.MainActivity");
                                startActivity(intent);
                                // Web view activities are cleared and this screen finishes, so
                                // going back from the main screen does not return to the payment
                                // pages.
                                WebViewActivityManager.getInstance().removeAll();
                                finish();
                            } else {
                                // Any other entry opens its content URL in the shared web view.
                                gotoSpecialHtml(entityBean.getContent().getUrl());
                            }
                        }
                    });
                }
            }

            @Override
            public void onErrorResponse(String msg) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles the tap first; only the back-to-main view gets the extra step of
        // clearing web view activities.
        super.onClick(v);
        //回到首页，关闭所有的webview
        if (v.getId() == R.id.app_ebusiness_tv_back_main) {
            WebViewActivityManager.getInstance().removeAll();
        }
    }

    private void initLotteryView() {
        // Making the ViewStub visible inflates its layout, so the findViewById calls below can
        // find the coupon panel views only after this line runs.
        couponLotteryDrawViewStub.setVisibility(View.VISIBLE);
        lotteryDrawTip = (TextView) findViewById(R.id.lottery_draw_tip);
        lotteryDrawBefore = (TextView) findViewById(R.id.lottery_draw_before);
        moneyTag = (TextView) findViewById(R.id.money_tag);
        moneyAccount = (TextView) findViewById(R.id.money_account);
        couponUseCondition = (TextView) findViewById(R.id.coupon_use_condition);
        couponUseTime = (TextView) findViewById(R.id.coupon_use_time);
        couponLotteryDrawButton = (TextView) findViewById(R.id.coupon_lottery_draw_button);
        rlCoupon = (RelativeLayout) findViewById(R.id.rl_coupon);
        lotteryDrawAfter = (RelativeLayout) findViewById(R.id.lottery_draw_after);
    }

    private void showLotteryChange() {
        initLotteryView();
        // Puts the panel in its before-draw state: the tip and the result area are invisible, and
        // only the HTML-formatted prompt shows. The button reads as a claim action.
        rlCoupon.setVisibility(View.VISIBLE);
        lotteryDrawTip.setVisibility(View.INVISIBLE);
        lotteryDrawBefore.setVisibility(View.VISIBLE);
        lotteryDrawAfter.setVisibility(View.INVISIBLE);
        lotteryDrawBefore.setText(Html.fromHtml(getString(R.string.str_lottery_draw_before_tip)));
        couponLotteryDrawButton.setText(getResources().getString(R.string.str_lottery_draw_coupon_get));
    }

    public void setCouponView(final String orgId, final String payCode, final String uid) {
        // The server's reply picks one of three outcomes. With a chance, the user draws. Without a
        // chance but with retry allowed, the panel shows a retry button. Otherwise the panel is
        // hidden and a failed claim is recorded.
        API.getInstance(this).getLotteryDrawChance(orgId, payCode, new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                // An empty reply body does nothing at all: no panel, no toast and no statistics.
                if (StringUtil.isNotEmpty(result.data)) {
                    CheckLotteryChance checkLotteryChance = JSON.parseObject(result.data, CheckLotteryChance.class);
                    if (checkLotteryChance != null) {
                        // Boolean.TRUE.equals treats a null field as false, so a missing hasChance
                        // goes to the retry branch.
                        if (Boolean.TRUE.equals(checkLotteryChance.hasChance)) {
                            showLotteryChange();
                            // On the first pass the draw waits for a tap. After a retry has set
                            // status to -2, the draw starts at once, because the user has already
                            // tapped once.
                            if (status == -1) {
                                couponLotteryDrawButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //首次获取礼券
                                        lotteryDrawBefore.setVisibility(View.INVISIBLE);
                                        lotteryDrawAfter.setVisibility(View.VISIBLE);
                                        getCouponLotteryDraw(orgId, payCode, uid);
                                    }
                                });
                            } else {
                                //首次之后直接获取礼券
                                getCouponLotteryDraw(orgId, payCode, uid);
                            }
                        } else {
                            if (Boolean.TRUE.equals(checkLotteryChance.allowRetry)) {
                                // The panel is still shown in its before-draw state, but the
                                // button is rebound below so that a tap asks the server for a
                                // chance again instead of drawing.
                                showLotteryChange();
                                makeToast(getResources().getString(R.string.str_please_hold_time));
                                couponLotteryDrawButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        API.getInstance(PaySuccessActivity.this).getLotteryDrawChance(orgId, payCode, new API.ResponseListener() {

                                            @Override
                                            public void onResponse(Result result) {
                                                // The retry reply is parsed without the emptiness
                                                // check used in the outer callback.
                                                CheckLotteryChance checkLotteryChance = JSON.parseObject(result.data, CheckLotteryChance.class);
                                                if (checkLotteryChance != null) {
                                                    if (Boolean.TRUE.equals(checkLotteryChance.hasChance)) {
                                                        //获取到礼券资格
                                                        status = -2;
                                                        // setCouponView calls the server again; with status
                                                        // now -2, a confirmed chance there starts the draw
                                                        // at once.
                                                        setCouponView(orgId, payCode, uid);
                                                    } else {
                                                        //仍无机会，继续重试
                                                        if (Boolean.TRUE.equals(checkLotteryChance.allowRetry)) {
                                                            // Retrying goes back through setCouponView, which
                                                            // shows the panel, the toast and a fresh retry
                                                            // button again. The loop ends only when the server
                                                            // grants a chance or denies further retries.
                                                            setCouponView(orgId, payCode, uid);
                                                        } else {
                                                            //无机会且不能重试，不显示礼券并统计
                                                            makeToast(getResources().getString(R.string.str_miss_coupom_time));
                                                            // Hiding the stub after it has been inflated hides
                                                            // the coupon panel, and the claim is recorded as
                                                            // failed with an empty coupon code.
                                                            couponLotteryDrawViewStub.setVisibility(View.GONE);
                                                            GetCouponStatisticsEvent(0, "");
                                                        }
                                                    }

                                                }
                                            }

                                            @Override
                                            public void onErrorResponse(String errorMsg) {

                                            }
                                        });
                                    }
                                });
                            } else {
                                //无机会且不能重试，不显示礼券并统计
                                makeToast(getResources().getString(R.string.str_miss_coupom_time));
                                couponLotteryDrawViewStub.setVisibility(View.GONE);
                                GetCouponStatisticsEvent(0, "");
                            }
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(String msg) {
                // A failed chance request is also recorded as a failed claim before the error
                // message is shown.
                GetCouponStatisticsEvent(0, "");
                makeToast(msg);
            }
        });
    }

    //------------------------统计-----------------------------------
    private void GetCouponStatisticsEvent(int isSuccess, String couponCode) {
        // Every claim outcome is reported under the "paymentResult" page and "clickGetCoupon"
        // event. The flows here pass -1 with the coupon code when a coupon is obtained, and 0 with
        // an empty code when one is not.
        StatisticsManager.onClick(PaySuccessActivity.this, "paymentResult", "",
                "clickGetCoupon", "isSuccess=" + isSuccess + "&couponCode=" + couponCode);
    }

    private void useCouponStatisticsEvent(String couponCode) {
        // Reports a tap on the coupon's use button together with its code.
        StatisticsManager.onClick(PaySuccessActivity.this, "paymentResult", "",
                "clickUseCoupon", "couponCode=" + couponCode);
    }
    //------------------------统计结束-----------------------------------

    @Override
    public void onTitleBackPress() {
        // The title back arrow clears web view activities, like the back-to-main view in onClick.
        WebViewActivityManager.getInstance().removeAll();
    }

    private void getCouponLotteryDraw(final String orgId, final String payCode, final String uid) {
        API.getInstance(this).getCouponLotteryDraw(orgId, payCode, uid, new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                // This call accepts only reply code 1 with a non-empty body. A reply without a
                // coupon object leaves the panel in the state it had before the draw.
                if (result.code == 1 && StringUtil.isNotEmpty(result.data)) {
                    final DrawLottery drawLottery = JSON.parseObject(result.data, DrawLottery.class);
                    if (drawLottery.coupon != null) {
                        lotteryDrawTip.setVisibility(View.VISIBLE);
                        lotteryDrawBefore.setVisibility(View.INVISIBLE);
                        lotteryDrawAfter.setVisibility(View.VISIBLE);

                        GetCouponStatisticsEvent(-1, drawLottery.coupon.couponCode);

                        // intValue drops any fractional part, so only whole money units are shown.
                        moneyAccount.setText(String.valueOf(drawLottery.coupon.amount.intValue()));
                        couponUseCondition.setText(getResources().getString(R.string.str_lottery_draw_coupon_use_condition,
                                drawLottery.coupon.orderAmount.toString()));
                        // Both validity times are long millisecond values; a zero value becomes an
                        // empty string through getTimeString(long).
                        couponUseTime.setText(getResources().getString(R.string.str_lottery_draw_coupon_use_time,
                                getTimeString(drawLottery.coupon.beginUseTime),
                                getTimeString(drawLottery.coupon.endUseTime)));
                        couponLotteryDrawButton.setText(getString(R.string.str_lottery_draw_coupon_use));
                        // After a successful draw the same button is rebound from claiming to
                        // using the coupon. It records the use, then opens the router URI.
                        couponLotteryDrawButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                useCouponStatisticsEvent(drawLottery.coupon.couponCode);
                                Router.build(Uri.parse("com.torvarel.zdb://520")).go(PaySuccessActivity.this);
                            }
                        });

                    }
                }
            }

            @Override
            public void onErrorResponse(String msg) {
                makeToast(msg);
            }
        });
    }

    private void showCouponLotteryDraw(String payCode) {
        // Fetches a coupon already tied to this payment code. Unlike setCouponView, no draw step
        // is involved: if a coupon comes back, it is shown right away.
        API.getInstance(this).getLotteryDrawContent("15f52ab723451d14459615a41ca812f4", false, "15f52ab723379bc88af63c74aea824ac", payCode, new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                if (StringUtil.isNotEmpty(result.data)) {
                    JsonParser jsonParser = new JsonParser();
                    // Gson's get returns null when the key is absent and JsonNull when the value
                    // is null; both cases end the flow before any view is touched.
                    JsonElement couponElement = jsonParser.parse(result.data).getAsJsonObject().get("coupon");
                    if (couponElement == null || couponElement.isJsonNull()) {
                        return;
                    }
                    JsonObject objCoupon = couponElement.getAsJsonObject();
                    if (objCoupon == null) {
                        return;
                    }
                    JsonElement element = objCoupon.get("couponCode");
                    // A missing couponCode stops here, but sellerId, price, orderAmount, begenTime
                    // and endTime are read below without null checks.
                    if (element == null) {
                        return;
                    }
                    final String couponCode = element.getAsString();
                    // The stub is inflated only once the coupon is known to exist, so the panel
                    // stays hidden when the reply carries no coupon.
                    initLotteryView();
                    final String shopIndex = objCoupon.get("sellerId").getAsString();
                    lotteryDrawTip.setVisibility(View.VISIBLE);
                    lotteryDrawBefore.setVisibility(View.INVISIBLE);
                    lotteryDrawAfter.setVisibility(View.VISIBLE);

                    GetCouponStatisticsEvent(-1, couponCode);
                    // getAsInt needs a number Gson can read as an int; the value is shown as whole
                    // units.
                    moneyAccount.setText(String.valueOf(objCoupon.get("price").getAsInt()));
                    couponUseCondition.setText(getResources().getString(R.string.str_lottery_draw_coupon_use_condition,
                            objCoupon.get("orderAmount").getAsString()));
                    couponUseTime.setText(getResources().getString(R.string.str_lottery_draw_coupon_use_time,
                            getTimeString(objCoupon.get("begenTime").getAsString()),
                            getTimeString(objCoupon.get("endTime").getAsString())));
                    couponLotteryDrawButton.setText(getString(R.string.str_lottery_draw_coupon_use));
                    couponLotteryDrawButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            useCouponStatisticsEvent(couponCode);
                            Intent intent = new Intent();
                            // NEW_TASK is set together with an explicit package and class name,
                            // and the seller id is passed as "sid" so the shop page can open that
                            // store.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("sid", shopIndex);
                            intent.setClassName("com.torvarel.yaoyi", "com.torvarel.yaoyi.ebusiness.ui.webview.ShopWebViewActivity");
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onErrorResponse(String msg) {
                makeToast(msg);
            }
        });
    }


    private void showLotteryTitle(String payCode) {
        API.getInstance(this).getLotteryTitle(payCode, new API.ResponseListener() {

            @Override
            public void onResponse(Result result) {
                // This endpoint's success check is code 0, unlike the code 1 check in
                // getCouponLotteryDraw and the result.OK check in showResourceNiche.
                if (result.code == 0 && StringUtil.isNotEmpty(result.data)) {
                    StringBuffer stringBuffer = new StringBuffer();
                    JsonParser jsonParser = new JsonParser();
                    // The body must be a JSON array of strings; each element is read with
                    // getAsString.
                    JsonArray Jarray = jsonParser.parse(result.data).getAsJsonArray();
                    int index = 0;
                    for (JsonElement obj : Jarray) {
                        // At most two codes are shown, and "..." is added only if a third exists.
                        // For example, ["a","b","c"] gives "【a】【b】...", while ["a"] gives "【a】".
                        if(index >= 2){
                            stringBuffer.append("...");
                            break;
                        }
                        stringBuffer.append("【" + obj.getAsString() + "】");
                        ++index;
                    }

                    // An empty array leaves index at 0, so the normal title stays and the lottery
                    // title is never shown.
                    if(index > 0){
                        displayLotteryTitle(stringBuffer.toString());
                    }
                }
            }

            @Override
            public void onErrorResponse(String msg) {
            }
        });
    }

    private void gotoSpecialHtml(String url) {
        Intent intent = new Intent();
        // The target web view receives the URL or path in the "path" extra. This covers both the
        // fixed lottery page and the niche content URLs.
        intent.putExtra("path",url);
        intent.setClass(getBaseContext(),
                AppCommonWebViewActivity.class);
        startActivity(intent);
    }

    //毫秒时间 -> MM.dd，0 时返回空串
    private String getTimeString(long timeMillis) {
        if (0 == timeMillis)
            return "";
        // TimeUtil formats the millisecond value with the month.day pattern.
        return TimeUtil.formatDate(timeMillis, TIME_FORMAT);
    }

    //UTC 时间字符串 -> MM.dd
    private String getTimeString(String timeMillis) {
        // The whole conversion from a UTC date string to the month.day pattern is done by
        // BaseUtil.
        return BaseUtil.formatUTCDateString(timeMillis, TIME_FORMAT);
    }


    public static boolean isTimeInRange(String beginDateStr, String endDateStr, long currentTime) {
        // Starts false, so a parse failure in either bound makes the method report "not in range".
        boolean b = false;
        // The dates are parsed in the device's default time zone. SimpleDateFormat is lenient by
        // default, so an hour of 24:00 rolls over to midnight of the next day, and the end day is
        // therefore included in full.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date beginDate = df.parse(beginDateStr);
            L.d(TAG, "startDate:" + beginDate.getTime());
            Date endDate = df.parse(endDateStr);
            L.d(TAG, "endDate:" + endDate.getTime());
            L.d(TAG, "curDate:" + currentTime);
            // The range is half-open: the start instant counts as inside and the end instant as
            // outside.
            if (currentTime < endDate.getTime() && currentTime >= beginDate.getTime()) {
                b = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return b;
    }

}
