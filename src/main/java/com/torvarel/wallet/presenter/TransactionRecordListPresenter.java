/*
 * Loads pages of wallet transaction records into the list managed by BaseListPagePresenter.
 * fetchData requests the current page and pageSize from the balance-details endpoint, parses the
 * JSON into TransactionRecordsModel, and wraps its records and paging info in a ResultPageModel
 * for updateListView; failures show a toast.
 */
package com.torvarel.wallet.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torvarel.appbase.model.ResultPageModel;
import com.torvarel.appbase.presenter.BaseListPagePresenter;
import com.torvarel.wallet.model.TransactionRecordsModel;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;

/********************************************************
 * Description : 交易记录 - 列表
 ********************************************************/

public class TransactionRecordListPresenter extends BaseListPagePresenter {

    public TransactionRecordListPresenter(Context mContext, API api, Object... requestParams) {
        super(mContext, api, requestParams);
    }

    @Override
    public void fetchData() {
        api.wallet_balanceDetails(page, pageSize, new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                if (result.code == result.OK) {
                    // Assumes the success payload carries balanceDetailList and pageInfo keys
                    // matching the model's field names.
                    TransactionRecordsModel recordsModel = JSON.parseObject(result.data, TransactionRecordsModel.class);
                    ResultPageModel pageModel = new ResultPageModel();
                    pageModel.pageInfo = recordsModel.pageInfo;
                    pageModel.resultData = recordsModel.balanceDetailList;
                    updateListView(pageModel);
                } else {
                    showToast(result.message);
                }
            }

            @Override
            public void onErrorResponse(String errorMessage) {
                // Transport failures and non-OK codes both end in a toast only; the list is left
                // as it was.
                showToast(errorMessage);
            }
        });
    }
}
