/*
 * Lists the current user's qualification exchanges, one row per shop, and opens
 * AptitudeListActivity for the tapped shop. setUpData looks up the views and starts the load,
 * which fetches the list on an IO thread and fills the adapter on the main thread, or shows the
 * empty layout when the list is empty. A detail screen that returns RESULT_OK triggers a fresh
 * load, and the pending request is unsubscribed in onDestroy.
 */
package com.torvarel.yaoyi.ui.aptitudeexchange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvarel.statistics.StatisticsManager;
import com.torvarel.tools.L;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.ChangeAptitudeListAdapter;
import com.torvarel.yaoyi.data.ecommerce.ECommerceApiCenterDataSource;
import com.torvarel.yaoyi.model.ecommerce.AptitudeExchangeDto;
import com.torvarel.yaoyi.model.ecommerce.ECResult;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.ui.BaseActivity;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExchangeInfoActivity extends BaseActivity {
    private ListView listView;
    private TextView tvTitle, tvTitleMore;
    private View layoutEmpty;
    ChangeAptitudeListAdapter adapter;
    /**
     * Role value sent with the user id to getCertExchangeByUserId; it is never changed here.
     */
    private int role = 1;
    private int uid;
    /**
     * Holds only the most recent load's subscription, since each reload overwrites it.
     */
    private Subscription subscription;

    @Override
    public int setUpView() {
        return R.layout.activity_exchange_info;
    }

    @Override
    public void initView() {

    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        // Views are looked up here because initView is empty, so nothing may touch them before
        // setUpData runs.
        listView = (ListView) findViewById(R.id.listView);
        tvTitle = (TextView) findViewById(R.id.tv_title_name);
        tvTitleMore = (TextView) findViewById(R.id.tv_title_more);
        layoutEmpty = findViewById(R.id.layout_empty);
        tvTitle.setText(getResources().getString(R.string.exchange_aptitude));
        tvTitleMore.setVisibility(View.INVISIBLE);
        StatisticsManager.onResume(mContext, "aptitudeExchangeSellerList", "", "");
        go2AptitudeListActivity(this);

    }

    /**
     * 加载我的资质交换列表
     *
     * @param context
     */
    private void go2AptitudeListActivity(final Context context) {
        showProgressDialog(R.string.loading);
        // The id is read again on every load rather than cached once.
        uid = AppUtil.getYPZDWUID();
        subscription = ECommerceApiCenterDataSource.getInstance()
                .getCertExchangeByUserId(role, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ECResult<List<AptitudeExchangeDto>>>() {
                    @Override
                    public void onCompleted() {
                        dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        makeToast(R.string.network_error);
                        L.e(getTag(), e.getMessage(), e);
                    }

                    @Override
                    public void onNext(ECResult<List<AptitudeExchangeDto>> result) {
                        // A non-1 status shows no message and leaves whatever list or empty view
                        // was already on screen.
                        if (result.getStatus() == 1) {
                            final List<AptitudeExchangeDto> aptitudeExchangeDtos = result.getData();
                            // An empty result hides the list and shows the empty layout instead of
                            // an empty adapter.
                            if (aptitudeExchangeDtos.isEmpty() == false) {
                                showEmptyView(false);
                                // The adapter is built once and then refilled with setData on
                                // later loads, so a reload reuses it.
                                if (adapter == null) {
                                    adapter = new ChangeAptitudeListAdapter(ExchangeInfoActivity.this,
                                            R.layout.layout_item_change_credentials_listview, aptitudeExchangeDtos, 3);
                                }
                                adapter.setData(aptitudeExchangeDtos);
                                listView.setAdapter(adapter);
                                // The listener is replaced on each load and captures that load's
                                // list, so a tapped position always indexes the rows currently
                                // shown.
                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                        Intent intent = new Intent();
                                        // The seller's user id becomes shopId; no buyerId is sent,
                                        // so the detail screen uses its fallback.
                                        intent.putExtra("shopId", aptitudeExchangeDtos.get(position).seller.userId);
                                        intent.putExtra("shopName", aptitudeExchangeDtos.get(position).seller.shopName);
                                        intent.setClass(context, AptitudeListActivity.class);
                                        StatisticsManager.onClick(mContext, "aptitudeExchangeSellerList", "",
                                                "clickDetail", "salerid="
                                                        + aptitudeExchangeDtos.get(position).seller.userId
                                                        + "&type=" + aptitudeExchangeDtos.get(position).auditState);
                                        // Request code 1 is matched in onActivityResult, and
                                        // AptitudeListActivity returns RESULT_OK after a
                                        // successful submit.
                                        startActivityForResult(intent, 1);

                                    }
                                });
                            } else {
                                showEmptyView(true);
                            }

                        }
                    }
                });

    }

    /**
     * 显示暂无数据的布局
     */
    private void showEmptyView(boolean show) {
        if (show) {
            layoutEmpty.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            go2AptitudeListActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any load still in flight so its callbacks do not reach views of a destroyed
        // activity.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
