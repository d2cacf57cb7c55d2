/*
 * Drives the paged product list shown after a barcode scan. fetchData requests one page of SKUs.
 * On success it either shows a "no goods" screen or appends the rows and fills the product header,
 * and on failure it shows a "not found" screen. The views array is used by position: 0 is the
 * title, 1 to 3 are name, producer and specification, 4 is the NoDataLayout, 5 is the product
 * detail layout and 6 is the ProgressDialog. addCart sends a cart addition and then asks the
 * hosting ScanResultActivity to refresh its cart count, so mContext must be that activity type.
 */
package com.torvarel.yaoyi.ebusiness.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.torvarel.appbase.DefaultBaseActivity;
import com.torvarel.appbase.model.LoadResultModel;
import com.torvarel.appbase.presenter.BaseListPresenter;
import com.torvarel.appbase.tools.UmengUtil;
import com.torvarel.appbase.views.NoDataLayout;
import com.torvarel.yaoyi.ebusiness.R;
import com.torvarel.yaoyi.ebusiness.adapter.ScanResultAdapter;
import com.torvarel.yaoyi.ebusiness.model.ProductInfo;
import com.torvarel.yaoyi.ebusiness.model.ScanResultModel;
import com.torvarel.yaoyi.ebusiness.ui.scan.ScanResultActivity;
import com.torvarel.yaoyi.ebusiness.ui.webview.SearchWebViewActivity;
import com.torvarel.yaoyi.ebusiness.ui.webview.util.BaseStockActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.EResult;
import com.torvarel.yaoyibaseLib.common.EResultStatus;
import com.torvarel.yaoyibaseLib.common.PageInfo;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.PreferenceUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;

/**
 * 扫码后商品列表展示类
 */
public class ScanListPresenter extends BaseListPresenter {

    /**
     * 初始化构造器
     *
     * @param context
     * @param api
     * @param params
     */
    public ScanListPresenter(Context context, API api, Object... params) {
        super(context, api, params);
    }

    @Override
    public void fetchData() {
        // The constructor's varargs must supply an Integer first and a String second, or these
        // casts throw ClassCastException. page and pageSize come from the base list presenter.
        api.work_getSKUList((Integer) requestParams[0], (String) requestParams[1], page, pageSize, new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                // Both code 0 and non-empty data are required. A zero code with empty data is
                // handled like a failure.
                if (result.code == 0 && !StringUtil.isEmpty(result.data)) {
                    ScanResultModel scanResultModel = JSON.parseObject(result.data, ScanResultModel.class);
                    PageInfo pageInfo = scanResultModel.pageInfo;
                    LoadResultModel resultModel = new LoadResultModel();
                    resultModel.totalPage = pageInfo.totalPage;
                    resultModel.resultData = scanResultModel.skuList;
                    // Only an empty first page counts as "no goods". If page 1 returned 10 SKUs
                    // and page 2 comes back empty, the list keeps its rows and updateListView
                    // receives the empty page.
                    if (scanResultModel.skuList.isEmpty() && page == 1) {
                        UmengUtil.onEvent(mContext, "scan_barcode_zero_stock");
                        showNoResult(mContext.getResources().getString(R.string.app_ebusiness_scan_no_goods), mContext.getResources().getString(R.string.app_ebusiness_scan_notify_seller_to_supply), mContext.getResources().getString(R.string.app_ebusiness_scan_search_other_medical));
                    } else {
                        updateListView(resultModel);
                        showLoadSuccessResult(scanResultModel);
                    }
                } else {
                    ((DefaultBaseActivity) mContext).makeToast(result.message);
                    // The load-more footer is stopped on every failure. The list is replaced by
                    // the not-found screen only when page 1 fails, so rows already loaded stay
                    // visible.
                    mListView.stopLoadMore();
                    if (page == 1) {
                        UmengUtil.onEvent(mContext, "scan_barcode_not_found");
                        showNoResult(mContext.getResources().getString(R.string.app_ebusiness_scan_no_result_tips), mContext.getResources().getString(R.string.app_ebusiness_scan_no_result_action), mContext.getResources().getString(R.string.app_ebusiness_scan_search_to_buy));
                    }
                }
            }

            @Override
            public void onErrorResponse(String error) {
                ((DefaultBaseActivity) mContext).makeToast(error);
                mListView.stopLoadMore();
                // A transport error takes the same path as a failed result code, but without
                // recording the analytics event.
                if (page == 1) {
                    showNoResult(mContext.getResources().getString(R.string.app_ebusiness_scan_no_result_tips), mContext.getResources().getString(R.string.app_ebusiness_scan_no_result_action), mContext.getResources().getString(R.string.app_ebusiness_scan_search_to_buy));
                }
            }
        });
    }


    /**
     * 显示未找到商品信息
     *
     * @param tips
     * @param action
     */
    private void showNoResult(String tips, String action, String actionBtnText) {
        // Hides the list and the product header and shows the NoDataLayout with the given texts.
        // Its action button opens the search page, and only the button text varies between the "no
        // goods" and "not found" cases.
        TextView tvTitleName = (TextView) views[0];
        tvTitleName.setText(mContext.getResources().getString(R.string.app_ebusiness_scan_result_title));
        NoDataLayout noDataLayout = (NoDataLayout) views[4];
        noDataLayout.setVisibility(View.VISIBLE);
        noDataLayout.setImageRes(R.mipmap.ic_app_ebusiness_no_result);
        noDataLayout.show(tips, action);

        noDataLayout.showActionButton(mContext.getResources().getString(R.string.app_ebusiness_scan_you_can_try), actionBtnText, new NoDataLayout.OnActionClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent();
                // Both values fall back to 0 when the preference has never been stored.
                intent.putExtra("areacode", PreferenceUtil.getInt("defaultOrganizationResidenceCode", 0));
                intent.putExtra("uid", PreferenceUtil.getInt("userId", 0));
                intent.putExtra("action_type", "type_search");
                ((DefaultBaseActivity) mContext).ToActivity(intent, SearchWebViewActivity.class, true);
            }
        });

        mListView.setVisibility(View.GONE);
        LinearLayout productDetailLayout = (LinearLayout) views[5];
        ProgressDialog dialog = (ProgressDialog) views[6];
        // Dismissing only when the dialog is showing lets both result paths call this regardless
        // of dialog state.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        productDetailLayout.setVisibility(View.GONE);
    }


    /**
     * 查询商品信息成功,显示商品列表
     */
    private void showLoadSuccessResult(ScanResultModel scanResultModel) {
        // Fills the header from productInfo and swaps the empty view for the product layout. It
        // runs after every successful page, not just the first.
        TextView tvTitleName = (TextView) views[0];
        TextView tvProductName = (TextView) views[1];
        TextView tvProducerName = (TextView) views[2];
        TextView tvSpecification = (TextView) views[3];
        NoDataLayout noDataLayout = (NoDataLayout) views[4];
        LinearLayout productDetailLayout = (LinearLayout) views[5];
        ProgressDialog dialog = (ProgressDialog) views[6];
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        tvTitleName.setText(mContext.getResources().getString(R.string.app_ebusiness_scan_result_title));
        noDataLayout.setVisibility(View.GONE);
        productDetailLayout.setVisibility(View.VISIBLE);
        ProductInfo productInfo = scanResultModel.productInfo;
        tvProductName.setText(productInfo.productName);
        tvProducerName.setText(productInfo.producerName);
        tvSpecification.setText(productInfo.specification);

        ScanResultAdapter adapter = (ScanResultAdapter) getAdapter();
        // The listener is registered again on each successful load. A quantity change in a row
        // goes straight to addCart.
        adapter.addCartChangeListener(new ScanResultAdapter.OnCartChangeListener() {
            @Override
            public void onCartChange(String goodId, int num) {
                addCart(goodId, num);
            }
        });
    }

    /**
     * 把该商品加入购物车
     *
     * @param goodsId
     * @param num
     */
    public void addCart(String goodsId, int num) {
        // Area code and user id are taken from the hosting activity, which must also be a
        // BaseStockActivity.
        String areacode = ((BaseStockActivity) mContext).areacode;
        int uid = ((BaseStockActivity) mContext).uid;
        // A uid of 0 means no logged-in user, so no request is sent and only a login prompt is
        // shown.
        if (uid == 0) {
            ((DefaultBaseActivity) mContext).makeToast("请先登录");
        } else {
            api.ebusiness_addToCart(areacode, goodsId, num, uid, new API.ResponseListener() {
                @Override
                public void onResponse(Result result) {
                    // Only EResult responses are acted on, and any other Result subtype produces
                    // no feedback.
                    if (result instanceof EResult) {
                        EResult eResult = (EResult) result;
                        // Status is compared as a string with the Success enum name. On a match
                        // the cart count is refreshed, and otherwise the server message is only
                        // shown.
                        if (eResult.Status.equals(EResultStatus.Success.toString())) {
                            ((DefaultBaseActivity) mContext).makeToast(eResult.message);
                            ScanResultActivity scanResultActivity = (ScanResultActivity) mContext;
                            scanResultActivity.doGetCartCountAction();
                        } else {
                            ((DefaultBaseActivity) mContext).makeToast(eResult.message);
                        }
                    }
                }

                @Override
                public void onErrorResponse(String error) {
                    ((DefaultBaseActivity) mContext).makeToast(error);
                }
            });
        }
    }
}
