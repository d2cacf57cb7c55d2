/*
 * Fetches the SKU list for a scanned code page by page and switches the screen between a result
 * state and a no-result state. fetchData sends requestParams[0] with the current page and page
 * size. A successful, non-empty reply is parsed into a ScanResultModel, appended through
 * updateListView and shown with its product header, while errors and empty results show the
 * no-result state. The views given to setViews are read by position: 0 title, 1 product name, 2
 * producer, 3 specification, 4 NoDataLayout, 5 product detail layout, 6 ProgressDialog.
 */
package com.torvarel.qrcodescan.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.torvarel.appbase.DefaultBaseActivity;
import com.torvarel.appbase.views.NoDataLayout;
import com.torvarel.qrcodescan.R;
import com.torvarel.qrcodescan.model.LoadResultModel;
import com.torvarel.qrcodescan.model.ProductInfo;
import com.torvarel.qrcodescan.model.ScanResultModel;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.PageInfo;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.StringUtil;

public class ScanListPresenter extends BaseListPresenter {
    public ScanListPresenter(Context context, API api, Object... params) {
        super(context, api, params);
    }

    @Override
    public void fetchData() {
        // The first constructor argument must be a String, because it is cast here and sent as the
        // first request argument.
        api.work_getSKUList((String)requestParams[0], page, pageSize, new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                // Success needs code 0 and a non-empty data string; anything else takes the error
                // branch below.
                if (result.code == 0 && !StringUtil.isEmpty(result.data)) {
                    ScanResultModel scanResultModel = JSON.parseObject(result.data, ScanResultModel.class);
                    PageInfo pageInfo = result.pageInfo;
                    LoadResultModel resultModel = new LoadResultModel();
                    // pageInfo supplies the page count that updateListView compares against page.
                    resultModel.totalPage = pageInfo.totalPage;
                    resultModel.resultData = scanResultModel.skuList;
                    // An empty SKU list skips updateListView, so page does not advance.
                    if (scanResultModel.skuList.isEmpty()) {
                        showNoResult();
                    } else {
                        updateListView(resultModel);
                        showLoadSuccessResult(scanResultModel);
                    }
                } else {
                    ((DefaultBaseActivity)mContext).makeToast(result.message);
                    mListView.stopLoadMore();
                    // page is still 1 only when no page has loaded yet, and then the no-result
                    // state replaces the screen; on later pages the rows already loaded stay.
                    if (page == 1) {
                        showNoResult();
                    }
                }
            }

            @Override
            public void onErrorResponse(String error) {
                ((DefaultBaseActivity)mContext).makeToast(error);
                mListView.stopLoadMore();
                if (page == 1) {
                    showNoResult();
                }
            }
        });
    }

    /**
     * Shows the no-data layout with its image, tip and action texts, hides the list and the
     * product detail, and closes the progress dialog if it is open.
     */
    private void showNoResult() {
        TextView tvTitleName = (TextView) views[0];
        tvTitleName.setText(mContext.getResources().getString(R.string.app_scan_no_result));
        NoDataLayout noDataLayout = (NoDataLayout) views[4];
        noDataLayout.setVisibility(View.VISIBLE);
        noDataLayout.setImageRes(R.mipmap.ic_app_scan_no_result);
        noDataLayout.show(mContext.getResources().getString(R.string.app_scan_no_result_tips),
                mContext.getResources().getString(R.string.app_scan_no_result_action));

        mListView.setVisibility(View.GONE);
        LinearLayout productDetailLayout = (LinearLayout) views[5];
        ProgressDialog dialog = (ProgressDialog) views[6];
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        productDetailLayout.setVisibility(View.GONE);
    }

    private void showLoadSuccessResult(ScanResultModel scanResultModel) {
        TextView tvTitleName = (TextView) views[0];
        TextView tvProductName = (TextView) views[1];
        TextView tvProducerName = (TextView) views[2];
        TextView tvSpecification = (TextView) views[3];
        NoDataLayout noDataLayout = (NoDataLayout) views[4];
        LinearLayout productDetailLayout = (LinearLayout) views[5];
        ProgressDialog dialog = (ProgressDialog) views[6];
        // The dialog is dismissed only while it is showing; the product header is filled again
        // from productInfo on every successful page.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        tvTitleName.setText(mContext.getResources().getString(R.string.app_scan_result_title));
        noDataLayout.setVisibility(View.GONE);
        productDetailLayout.setVisibility(View.VISIBLE);
        ProductInfo productInfo = scanResultModel.productInfo;
        tvProductName.setText(productInfo.productName);
        tvProducerName.setText(productInfo.producerName);
        tvSpecification.setText(productInfo.specification);
    }

}
