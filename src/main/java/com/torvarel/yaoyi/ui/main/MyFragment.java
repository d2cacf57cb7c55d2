/*
 * Drives the "my" page. It shows a header with avatar, name and invitation code, a row of
 * order-status counts, a tools grid and a maker/product statistics line, or an empty state when
 * the user has no bound organization. setUpData builds the tools grid, registers a broadcast
 * receiver and starts the user-tag and user-info requests. A successful user-info response stores
 * the profile through AppUtil, fills the header and statistics, and then loads the order and tools
 * grids. The order grid adapter is created on the first successful unread-count response, and
 * onResume and reloadUserInfo refresh it only once it exists. Broadcasts for profile edits and
 * organization switches lead back into the same user-info request.
 */
package com.torvarel.yaoyi.ui.main;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.torvarel.appbase.tools.CopyToClipBoardUtil;
import com.torvarel.basewebview.webview.CommonWebViewActivity;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.task.ui.MyTaskListActivity;
import com.torvarel.wallet.ui.MyWalletActivity;
import com.torvarel.wallet.ui.OrganWalletActivity;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.RecycleViewMyGridAdapter;
import com.torvarel.yaoyi.adapter.RecycleViewMyToolsGridAdapter;
import com.torvarel.yaoyi.data.api.ApiCenterDataSource;
import com.torvarel.yaoyi.ebusiness.ui.webview.CheckMedicineWebViewActivity;
import com.torvarel.yaoyi.model.CommonToolsBean;
import com.torvarel.yaoyi.model.OrderStatus;
import com.torvarel.yaoyi.model.StatisInfo;
import com.torvarel.yaoyi.model.UserInfo;
import com.torvarel.yaoyi.tools.AppConstants;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.tools.AreaCodeManager;
import com.torvarel.yaoyi.tools.BJCAHelper;
import com.torvarel.yaoyi.tools.LineItemDecoration;
import com.torvarel.yaoyi.ui.BaseFragment;
import com.torvarel.yaoyi.ui.airdrugstore.AirDrugStoreMainActivity;
import com.torvarel.yaoyi.ui.aptitudeexchange.ExchangeInfoActivity;
import com.torvarel.yaoyi.ui.bind.MyBindActivity;
import com.torvarel.yaoyi.ui.invoice.InvoiceManagementActivity;
import com.torvarel.yaoyi.ui.invoice.SearchInvoiceActivity;
import com.torvarel.yaoyi.ui.organization.QualificationListActivity;
import com.torvarel.yaoyi.ui.prescription.SubmitPrescriptionActivity;
import com.torvarel.yaoyi.ui.promotion.PromotionMakerList;
import com.torvarel.yaoyi.ui.user.OrganMaterialActivity;
import com.torvarel.yaoyi.ui.user.PersonalInfoActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.EResult;
import com.torvarel.yaoyibaseLib.common.EResultStatus;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.LogUtil;
import com.torvarel.yaoyibaseLib.util.PreferenceUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyFragment extends BaseFragment {

    @Bind(R.id.iv_head)
    SimpleDraweeView ivHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_invitationCode_tips)
    TextView tvInvitationCodeTips;
    @Bind(R.id.iv_new_feedback_icon)
    ImageView ivNewFeedbackIcon;
    @Bind(R.id.iv_new_invitationCode_icon)
    ImageView ivNewInvitationCodeIcon;
    @Bind(R.id.tv_copy)
    TextView tvCopy;
    @Bind(R.id.layout_money)
    LinearLayout layoutMoney;
    @Bind(R.id.layout_order)
    RecyclerView layoutOrder;
    @Bind(R.id.layout_tools)
    RecyclerView layoutTools;
    @Bind(R.id.tv_organization)
    TextView tvOrganization;
    @Bind(R.id.empty_view)
    View emptyView;
    @Bind(R.id.not_empty_view)
    View notEmptyView;
    @Bind(R.id.tv_ca)
    TextView tvCa;
    @Bind(R.id.tv_my_maker)
    TextView tvMyMaker;
    /**
     * Tools grid adapter, created empty in setUpData. setViewByData does nothing while it is null.
     */
    RecycleViewMyToolsGridAdapter recyclerViewMyToolsGridAdapter;
    /**
     * Stays null until the first successful unread-count response creates it. Callers use null to
     * tell whether the order grid has been shown yet.
     */
    RecycleViewMyGridAdapter recyclerViewMyOrderGridAdapter;
    /**
     * Last profile parsed from a successful user-info response. It is passed to the edit page when
     * present.
     */
    private UserInfo mUserInfo;
    /**
     * Per-status counts from the last unread-count response. jump2OrderCenter reads dataType from
     * it, so before any response every order link uses type 0.
     */
    private List<OrderStatus> orderStatusList;
    private String toolsData;
    /**
     * Registered on mActivity in setUpData and unregistered in onDestroy.
     */
    PersonalInfoChangeReceiver receiver;
    /**
     * Each flag is set once its request succeeds and is never cleared here. reloadUserInfo repeats
     * only the requests whose flag is still false.
     */
    boolean requestUserInfoSuccess = false;
    boolean requestUserTagSuccess = false;

    public static MyFragment newInstance() {
        MyFragment fragment = new MyFragment();
        return fragment;
    }

    @Override
    public int setUpView() {
        return R.layout.fragment_my;
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        // The tools adapter starts empty here. Its items arrive through setData4MyToolsView once a
        // user-info response shows the user is bound.
        recyclerViewMyToolsGridAdapter = new RecycleViewMyToolsGridAdapter(getContext());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        layoutTools.setLayoutManager(gridLayoutManager);
        layoutTools.addItemDecoration(new LineItemDecoration(getContext()));
        layoutTools.setAdapter(recyclerViewMyToolsGridAdapter);
        // The receiver registered here is released in onDestroy through unRegisterReceiver.
        registerReceiver();
        getUserTag();
        //设置个人信息(头像、姓名、邀请码)
        requestUserInfo();
    }

    /**
     * Reloads only what is missing. A bound user whose YPZDWUID is still 0 gets a full user-info
     * reload that also sends the load-complete broadcast. Otherwise user info is requested again
     * only if it never succeeded. For a bound user, order counts are refreshed only once the order
     * grid exists, and statistics reload only when a nonzero residence code and a non-empty
     * organization id are both stored.
     */
    public void reloadUserInfo() {
        if (!requestUserTagSuccess) {
            getUserTag();
        }
        if (AppUtil.isUserBinded() && AppUtil.getYPZDWUID() == 0) {
            getUserInfo(true);
        } else {
            if (!requestUserInfoSuccess) {
                //设置个人信息(头像、姓名、邀请码)
                requestUserInfo();
            }
            if (AppUtil.isUserBinded()) {
                if (recyclerViewMyToolsGridAdapter == null) {
                    setData4MyToolsView();
                }
                // A null order adapter means the order grid was never built. Building it is left
                // to the user-info success path through setData4GridView.
                if (recyclerViewMyOrderGridAdapter != null) {
                    setData4MyOrderView();
                }
                if (AppUtil.getTORVARELResidenceCode() != 0 && !TextUtils.isEmpty(AppUtil.getOrganizationId())) {
                    setStatisData4View(AppUtil.getTORVARELResidenceCode(), AppUtil.getOrganizationId());
                }
            }
        }
    }

    /**
     * Plain refresh: no load-complete broadcast is sent on success.
     */
    public void requestUserInfo() {
        getUserInfo(false);
    }

    /**
     * Returns early when the fragment is detached or its activity is finishing, and the callbacks
     * below do nothing once the fragment is detached, because they call getResources() and
     * getContext(), which need an attached fragment.
     */
    public void getUserInfo(final boolean needSendLoadCompleteBroadcast) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        ApiCenterDataSource.getInstance().getUserInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isAdded()) {
                            makeToast(getResources().getString(R.string.network_error));
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        LogUtil.i("MyFragment", "s:" + s);
                        if (!TextUtils.isEmpty(s) && isAdded()) {
                            // A non-OK code or a null profile leaves the screen and
                            // requestUserInfoSuccess unchanged.
                            Result result = JSON.parseObject(s, Result.class);
                            if (result.code == result.OK) {
                                mUserInfo = JSON.parseObject(result.data, UserInfo.class);
                                //刷新本地用户信息
                                if (mUserInfo != null) {
                                    // The profile is stored through AppUtil first. The province
                                    // lookup then reads the residence code back from AppUtil, and
                                    // setData4GridView reads binding and organization state from
                                    // it, so both see the new values.
                                    requestUserInfoSuccess = true;
                                    AppUtil.updateUserInfo(mUserInfo);
                                    AreaCodeManager.queryCurrentProvince(getContext(), AppUtil.getTORVARELResidenceCode());
                                    // Only reloadUserInfo and the bind-switch broadcast ask for
                                    // this broadcast; requestUserInfo does not.
                                    if (needSendLoadCompleteBroadcast) {
                                        sendLoadUserInfoCompleteBroadcast();
                                    }
                                    setData4View(mUserInfo);
                                    setData4GridView();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Asks the server for the user's tag types. When the OK response carries a tagType array,
     * requestUserTagSuccess is set. When that array contains 1, AppUtil records the tag for the
     * current user id, and setData4GridView reads it back for the same id to decide whether tvCa
     * is shown. Errors are ignored, which leaves the flag false so reloadUserInfo asks again.
     */
    private void getUserTag() {
        ApiCenterDataSource.getInstance().getUserTag().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                LogUtil.i("MyFragment", "s:" + s);
                if (!TextUtils.isEmpty(s) && !getActivity().isFinishing()) {
                    Result result = JSON.parseObject(s, Result.class);
                    JSONObject json  = JSON.parseObject(result.data);
                    JSONArray tags = json.getJSONArray("tagType");
                    // Example: tagType [2] marks success but records nothing, and [1, 2] also
                    // records the tag. A non-OK code or a missing tagType leaves the flag false.
                    if (result.code == result.OK && tags != null) {
                        requestUserTagSuccess = true;
                        if (!tags.isEmpty() && tags.contains(1)) {
                            AppUtil.setTagType(AppUtil.getUserId());
                        }
                    }
                }
            }
        });
    }

    /**
     * Tells any registered receiver of this action that the profile has been reloaded.
     * getContext() is non-null here because the caller in onNext only runs after isAdded().
     */
    private void sendLoadUserInfoCompleteBroadcast() {
        Intent intent = new Intent();
        intent.setAction("yaoyi_broadcast_action_load_user_info_complete");
        getContext().sendBroadcast(intent);
    }

    /**
     * Fills the header from the profile and then loads the statistics line for the profile's
     * residence code and default organization. When realName is empty, the name keeps its layout
     * text and size; otherwise it is shown at size 28.
     */
    private void setData4View(UserInfo userInfo) {
        ivHead.setImageURI(userInfo.avatarUrl);
        tvInvitationCodeTips.setText(userInfo.invitationCode);
        if (StringUtil.isNotEmpty(userInfo.realName)) {
            tvName.setText(userInfo.realName);
            tvName.setTextSize(28);
        }
        setStatisData4View(userInfo.torvarelResidenceCode, userInfo.defaultOrganizationId);
    }

    /**
     * Loads maker and product counts for one residence code and organization and formats them into
     * tvMyMaker with text_my_maker. For example, makerCount 3 and productCount 12 fill that
     * string's first and second placeholders in that order. A result whose data parses to null
     * leaves the old text.
     */
    void setStatisData4View(int torvarelResidenceCode, String organizationId) {
        API.getInstance(getContext()).getStatis(torvarelResidenceCode, organizationId, new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                if (result.code == result.OK && isAdded()) {
                    StatisInfo statisInfo = JSON.parseObject(result.data, StatisInfo.class);
                    if (statisInfo != null) {
                        LogUtil.i(getTag(), "getStatis:" + statisInfo);
                        tvMyMaker.setText(getResources().getString(R.string.text_my_maker, statisInfo.makerCount, statisInfo.productCount));
                    }
                }
            }

            @Override
            public void onErrorResponse(String error) {
                // Errors only show a toast, and tvMyMaker keeps its previous text.
                makeToast(error);
            }
        });
    }

    /**
     * Chooses between the empty state and the filled grids from AppUtil's binding flag. For a
     * bound user, the organization line names a pharmacy when the organization type is 1 and a
     * medical institution for any other type. The CA entry is visible only when the stored tag is
     * set for this user, and both grids are loaded.
     */
    void setData4GridView() {
        if (AppUtil.isUserBinded()) {
            showEmptyView(false);
            tvOrganization.setText(getResources().getString(R.string.text_current_organization,
                    AppUtil.getOrganizationType() == 1 ? getResources().getString(R.string.pharmacy) : getResources().getString(R.string.medical_institutions),
                    AppUtil.getOrganizationName()));
            if (AppUtil.getTagType(AppUtil.getUserId())) {
                tvCa.setVisibility(View.VISIBLE);
            } else {
                tvCa.setVisibility(View.GONE);
            }
            setData4MyOrderView();
            setData4MyToolsView();
        } else {
            showEmptyView(true);
        }
        // This runs in both branches, so the money strip gets its background whether or not the
        // user is bound.
        layoutMoney.setBackgroundColor(getResources().getColor(R.color.blue_transparent));
    }

    /**
     * Builds the four-item order grid from the fixed template below, then overwrites each item's
     * count with the server count for its status. The method-to-status mapping is waitPay 1,
     * waitOutStore 5, waitReceive 2, waitConfirmRed 4. Clicks pass the same status to
     * jump2OrderCenter, so the grid and the order page agree. The adapter and its four-column
     * layout are created on the first successful response only, and later calls reuse them.
     */
    private void setData4MyOrderView() {
        // The unread-count request takes the UID stored under the "torvarelUID" preference, which
        // defaults to 0.
        api.ebusiness_orderUnreadCount(PreferenceUtil.getInt("torvarelUID", 0), new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                if (EResultStatus.Success.toString().equals(((EResult) result).Status) && isAdded()) {
                    // The template fixes the order and labels of the four items. Every count
                    // starts at 0 and stays 0 when the response has no entry for that status.
                    String data = "[\n" +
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
                            "          },]";
                    // The parsed counts are kept in the field so that jump2OrderCenter can look up
                    // each status's dataType later.
                    orderStatusList = JSON.parseArray(result.data, OrderStatus.class);
                    LogUtil.i(getTag(), "getOrderInfo:" + String.valueOf(orderStatusList));
                    if (StringUtil.isNotEmpty(data)) {
                        if (recyclerViewMyOrderGridAdapter == null) {
                            recyclerViewMyOrderGridAdapter = new RecycleViewMyGridAdapter(getContext());
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
                            layoutOrder.setLayoutManager(gridLayoutManager);
                            layoutOrder.setAdapter(recyclerViewMyOrderGridAdapter);
                        }
                        final List<CommonToolsBean> gridBeanList = JSON.parseArray(data, CommonToolsBean.class);
                        if (orderStatusList != null) {
                            // Every template item is compared with every status entry, so if two
                            // entries share a status, the later one's count wins. Example: entries
                            // {status 5, count 3} and {status 2, count 1} give waitOutStore 3,
                            // waitReceive 1 and 0 for the other two.
                            for (CommonToolsBean commonToolsBean : gridBeanList) {
                                for (OrderStatus orderStatus : orderStatusList) {
                                    if (commonToolsBean.getMethod().equals("waitPay") && orderStatus.getStatus() == 1) {
                                        commonToolsBean.setCount(orderStatus.getCount());
                                    }
                                    if (commonToolsBean.getMethod().equals("waitOutStore") && orderStatus.getStatus() == 5) {
                                        commonToolsBean.setCount(orderStatus.getCount());
                                    }
                                    if (commonToolsBean.getMethod().equals("waitReceive") && orderStatus.getStatus() == 2) {
                                        commonToolsBean.setCount(orderStatus.getCount());
                                    }
                                    if (commonToolsBean.getMethod().equals("waitConfirmRed") && orderStatus.getStatus() == 4) {
                                        commonToolsBean.setCount(orderStatus.getCount());
                                    }
                                }
                            }
                        }
                        recyclerViewMyOrderGridAdapter.setDataList(gridBeanList);
                        // The listener captures this call's gridBeanList, so each refresh installs
                        // a new listener together with its new list.
                        recyclerViewMyOrderGridAdapter.setMyItemClickListener(new RecycleViewMyGridAdapter.MyItemClickListener() {
                            @Override
                            public void onItemClick(View view, int postion) {
                                if (StringUtil.isNotEmpty(gridBeanList.get(postion).getMethod())) {
                                    switch (gridBeanList.get(postion).getMethod()) {
                                        // The statistics location runs 1 to 4 in template order,
                                        // while the status passed on follows the mapping above.
                                        case "waitPay":
                                            setStatisticsEvent(6, 1);
                                            jump2OrderCenter(1);
                                            break;
                                        case "waitOutStore":
                                            setStatisticsEvent(6, 2);
                                            jump2OrderCenter(5);
                                            break;
                                        case "waitReceive":
                                            setStatisticsEvent(6, 3);
                                            jump2OrderCenter(2);
                                            break;
                                        case "waitConfirmRed":
                                            setStatisticsEvent(6, 4);
                                            jump2OrderCenter(4);
                                            break;
                                    }
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onErrorResponse(String error) {
                makeToast(error);
            }
        });
    }


    /**
     * Parses tool items from a JSON array and shows them; nothing happens when the text is empty
     * or the tools adapter is null. The adapter also gets the current user id. A click routes by
     * the item's moduleId: 1 to 9 each open one page and log click type 7 with location equal to
     * the moduleId, while 0 or any other value does nothing.
     */
    void setViewByData(String data) {
        if (StringUtil.isNotEmpty(data) && recyclerViewMyToolsGridAdapter != null) {
            List<CommonToolsBean> gridBeanList = JSON.parseArray(data, CommonToolsBean.class);
            recyclerViewMyToolsGridAdapter.setUserId(AppUtil.getUserId());
            recyclerViewMyToolsGridAdapter.setDataList(gridBeanList);
            recyclerViewMyToolsGridAdapter.setMyItemClickListener(new RecycleViewMyToolsGridAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    AppUtil.getUserId();
                    // The item is read from the adapter at click time, so routing follows whatever
                    // list the adapter holds at that moment.
                    if (recyclerViewMyToolsGridAdapter.getItem(postion).getModuleId() != 0) {
                        switch (recyclerViewMyToolsGridAdapter.getItem(postion).getModuleId()) {
                            case 1:
                                setStatisticsEvent(7, 1);
                                jump2SearchInvoice();
                                break;
                            case 2:
                                setStatisticsEvent(7, 2);
                                jump2OrganWalletPage();
                                break;
                            case 3:
                                setStatisticsEvent(7, 3);
                                jump2ManageOrgan();
                                break;
                            case 4:
                                setStatisticsEvent(7, 4);
                                jump2ExchangeInfo();
                                break;
                            case 5:
                                setStatisticsEvent(7, 5);
                                jump2ManageInvoice();
                                break;
                            case 6:
                                setStatisticsEvent(7, 6);
                                jump2OrganMaterialPage();
                                break;
                            case 7:
                                setStatisticsEvent(7, 7);
                                jump2PrescriptionListPage();
                                break;
                            case 8:
                                setStatisticsEvent(7, 8);
                                jump2PrescritionPage();
                                break;
                            case 9:
                                setStatisticsEvent(7, 9);
                                jump2Airdrugstore();
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * The two views always have opposite visibility: exactly one is VISIBLE and the other is GONE.
     */
    private void showEmptyView(boolean show) {
        if (show) {
            emptyView.setVisibility(View.VISIBLE);
            notEmptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            notEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 页面埋点
     * @param type 点击按钮类型
     * @param location 点击位置
     */
    private void setStatisticsEvent(int type, int location) {
        StatisticsManager.onClick(getContext(), "mineRoot",
                "", "clickMineItem",
                "type=" + type + "&location=" + location);
    }

    /**
     * Copies whatever tvInvitationCodeTips shows at the time: the invitation code set by
     * setData4View, or the view's initial text if user info has not loaded yet.
     */
    @OnClick(R.id.tv_copy)
    void copy2Clipboard() {
        setStatisticsEvent(9, 1);
        String invitationMsg = tvInvitationCodeTips.getText().toString();
        CopyToClipBoardUtil.copyToClipBoard(getContext(), invitationMsg);
        makeToast(getResources().getString(R.string.copy_success));
    }

    @OnClick(R.id.layout_organization)
    void getMyBind() {
        setStatisticsEvent(5, 1);
        ToActivity(MyBindActivity.class, false);
    }

    @OnClick(R.id.layout_my_maker)
    void jump2myMakerPage() {
        ToActivity(PromotionMakerList.class, false);
    }

    /**
     * The header link opens the order center with status 0. jump2OrderCenter maps that to dataType
     * 0 unless the server reported an entry with status 0.
     */
    @OnClick(R.id.layout_my_order)
    void jump2OrderCenter() {
        setStatisticsEvent(6, 0);
        jump2OrderCenter(0);
    }

    void jump2MyTaskList() {
        ToActivity(MyTaskListActivity.class, false);
    }

    @OnClick(R.id.tv_money)
    void jump2MyWalletPage() {
        setStatisticsEvent(2, 1);
        ToActivity(MyWalletActivity.class, false);
    }

    /**
     * Builds the relative order-center URL from the dataType of the last orderStatusList entry
     * whose status equals flag, defaulting to 0, and hands it to CommonWebViewActivity under
     * "url". Example: flag 5 with an entry {status 5, dataType 3} opens
     * "/html/orderCenter.html?type=3". Before any counts arrive, it opens
     * "/html/orderCenter.html?type=0".
     */
    void jump2OrderCenter(int flag) {
        String url = "/html/orderCenter.html?type=";
        int dataType = 0;
        if (orderStatusList != null) {
            for (OrderStatus orderStatus : orderStatusList) {
                if (orderStatus.getStatus() == flag) {
                    dataType = orderStatus.getDataType();
                }
            }
        }
        url += dataType;
        Intent intent = new Intent(getContext(), CommonWebViewActivity.class);
        intent.putExtra("url", url);
        ToActivity(intent, false);
    }

    /**
     * Tool items come from the fixed AppConstants.commonToolsData text rather than from a server
     * response.
     */
    void setData4MyToolsView() {
        setViewByData(AppConstants.commonToolsData);
    }

    @OnClick(R.id.btn_bind)
    void jump2Bind() {
        ToActivity(MyBindActivity.class, false);
    }

    @OnClick(R.id.tv_ca)
    void jump2CaPage() {
        setStatisticsEvent(3, 1);
        BJCAHelper.startDoctorPage(getContext());
    }

    void jump2ExchangeInfo() {
        ToActivity(ExchangeInfoActivity.class, false);
    }

    /**
     * Unbound users get a toast instead of the page. Bound users pass YPZDWUID as a decimal string
     * under torvarelUid, so 1024 becomes "1024".
     */
    void jump2OrganWalletPage() {
        if (!AppUtil.isUserBinded()) {
            makeToast(getResources().getString(R.string.text_not_bind_can_not_check_organ_account));
        } else {
            String uid = "" + AppUtil.getYPZDWUID();
            Intent intent = new Intent();
            intent.putExtra("torvarelUid", uid);
            ToActivity(intent, OrganWalletActivity.class, false);
        }
    }

    void jump2OrganMaterialPage() {
        if (!AppUtil.isUserBinded()) {
            makeToast(getResources().getString(R.string.text_not_bind_can_not_check_organ_material));
        } else {
            Intent intent = new Intent();
            ToActivity(intent, OrganMaterialActivity.class, false);
        }
    }

    /**
     * The prescription list, prescription submission and air drugstore pages share the same
     * binding check and the same organ-material toast text.
     */
    void jump2PrescriptionListPage() {
        if (!AppUtil.isUserBinded()) {
            makeToast(getResources().getString(R.string.text_not_bind_can_not_check_organ_material));
        } else {
            Intent intent = new Intent();
            ToActivity(intent, CheckMedicineWebViewActivity.class, false);
        }
    }

    void jump2PrescritionPage() {
        if (!AppUtil.isUserBinded()) {
            makeToast(getResources().getString(R.string.text_not_bind_can_not_check_organ_material));
        } else {
            Intent intent = new Intent();
            ToActivity(intent, SubmitPrescriptionActivity.class, false);
        }
    }

    void jump2Airdrugstore() {
        if (!AppUtil.isUserBinded()) {
            makeToast(getResources().getString(R.string.text_not_bind_can_not_check_organ_material));
        } else {
            Intent intent = new Intent();
            ToActivity(intent, AirDrugStoreMainActivity.class, false);
        }
    }

    /**
     * The confirm button only opens the dialer with the support number from resources, and cancel
     * just dismisses the dialog.
     */
    @OnClick(R.id.layout_feedback)
    void jump2FeedBackPage() {
        setStatisticsEvent(8, 1);
        AlertDialog.Builder builder
                = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.tips))
                .setMessage(getResources().getString(R.string.call_customer_tips))
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        call(getResources().getString(R.string.call_customer_phone_number));
                    }
                });
        builder.create().show();
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
     * call permission is involved. FLAG_ACTIVITY_NEW_TASK starts the dial screen in its own task.
     */
    void call(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Bound users open the qualification list in modify mode, with YPZDWUID passed as a string
     * under torvarelID.
     */
    void jump2ManageOrgan() {
        if (!AppUtil.isUserBinded()) {
            makeToast(getResources().getString(R.string.text_not_bind_can_not_manage_qualification));
        } else {
            Intent intent = new Intent();
            intent.putExtra("torvarelID", String.valueOf(AppUtil.getYPZDWUID()));
            intent.putExtra("isModify", true);
            ToActivity(intent, QualificationListActivity.class, false);
        }
    }

    void jump2ManageInvoice() {
        ToActivity(InvoiceManagementActivity.class, false);
    }

    void jump2SearchInvoice() {
        ToActivity(SearchInvoiceActivity.class, false);
    }

    /**
     * The edit page gets the last loaded profile under userInfo, or no extra at all when user info
     * has not loaded yet.
     */
    @OnClick(R.id.tv_edt)
    public void jump2EditActivity() {
        Intent intent = new Intent();
        if (mUserInfo != null) {
            intent.putExtra("userInfo", mUserInfo);
        }
        setStatisticsEvent(1, 1);
        ToActivity(intent, PersonalInfoActivity.class, false);
    }

    /**
     * Listens for profile edits and bind switches. On API 33 and later the receiver is registered
     * as not exported, so broadcasts from other apps are not delivered to it; older versions use
     * the plain overload.
     */
    private void registerReceiver() {
        receiver = new PersonalInfoChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("yaoyi_broadcast_action_personal_info_change");
        filter.addAction("yaoyi_broadcast_action_switch_bind_success");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mActivity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mActivity.registerReceiver(receiver, filter);
        }
    }

    /**
     * Unregisters from the same mActivity used for registration. The null check covers a fragment
     * destroyed before setUpData ran.
     */
    private void unRegisterReceiver() {
        if (receiver != null) {
            mActivity.unregisterReceiver(receiver);
        }
    }

    @Override
    public void onDestroy() {
        unRegisterReceiver();
        super.onDestroy();
    }

    /**
     * Sends the edited avatar, gender and real name to the server. A result code of 0 starts a
     * fresh user-info request, without the load-complete broadcast, which redraws the header from
     * server data.
     */
    private void modifyUserInfo(UserInfo userInfo) {
        api.user_modifyUserInfo(userInfo.avatarUrl, userInfo.gender, userInfo.realName, new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                if (result.code == 0) {
                    requestUserInfo();
                }
            }

            @Override
            public void onErrorResponse(String error) {
                makeToast(error);
            }
        });
    }

    /**
     * Routes the two broadcasts into the request path. An edit carries the new profile as the
     * userInfo parcelable and is saved through modifyUserInfo. A bind switch reloads user info and
     * sends the load-complete broadcast again.
     */
    private class PersonalInfoChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "yaoyi_broadcast_action_personal_info_change":
                    UserInfo userInfo = intent.getParcelableExtra("userInfo");
                    LogUtil.i(getTag(), "userInfo:" + userInfo);
                    modifyUserInfo(userInfo);
                    break;
                case "yaoyi_broadcast_action_switch_bind_success":
                    getUserInfo(true);
                    break;
            }
        }
    }

    /**
     * Each time the page resumes, a bound user gets fresh order counts, but only once the order
     * grid exists. Statistics are reloaded from the residence code and organization id stored in
     * AppUtil.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The page name here must match the one in onPause so that the analytics SDK pairs the
        // start and end into one page visit.
        MobclickAgent.onPageStart("我的");
        if (AppUtil.isUserBinded()) {
            if (recyclerViewMyOrderGridAdapter != null) {
                setData4MyOrderView();
            }
            setStatisData4View(AppUtil.getTORVARELResidenceCode(), AppUtil.getOrganizationId());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的");
    }
}
