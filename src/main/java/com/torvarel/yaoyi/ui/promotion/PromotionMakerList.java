/*
 * Shows a paged list of promotion makers, with pull-to-refresh and loading of further pages as the
 * list scrolls. setUpData wires both gestures to getPromotionMakerList, builds the adapter around
 * a PromotionContactModel and starts the first refresh. Each request runs on the io scheduler, and
 * its result is handled on the main thread. mPage is the shared cursor: a refresh resets it to 1
 * and each code-0 response advances it. Comparing the adapter's item count with the server's total
 * decides whether more loading stays enabled.
 */
package com.torvarel.yaoyi.ui.promotion;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;

import butterknife.Bind;

import com.xpc.gloriousrecyclerview.GloriousRecyclerView;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.PromotionMakerAdapter;
import com.torvarel.yaoyi.data.maker.MakerApiCenterDataSource;
import com.torvarel.yaoyi.databinding.LayoutCommonEmptyViewBinding;
import com.torvarel.yaoyi.model.Result;
import com.torvarel.yaoyi.model.promotion.PromotionContactModel;
import com.torvarel.yaoyi.model.promotion.PromotionMakerModel;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.ui.BaseActivity;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Title: PromotionMakerList.java
 * <p>
 * Description: 我的推广厂家列表
 */
public class PromotionMakerList extends BaseActivity {

    @Bind(R.id.switchLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.maker_promotion_list)
    GloriousRecyclerView mGloriousRecyclerView;


    private PromotionMakerAdapter mPromotionMakerAdapter;//厂家列表 - adapter
    private PromotionContactModel mPromotionContactModel;

    /**
     * Page number for the next request. It advances only after a code-0 response, so a failed load
     * asks for the same page again.
     */
    private int mPage;

    @Override
    public int setUpView() {
        return R.layout.activity_promotion_maker_list;
    }

    @Override
    public void initView() {
        setTitleText(R.string.my_promotion_maker);
        hideTitleMore();
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        // Reports this screen to StatisticsManager under the key "myMaker".
        StatisticsManager.onResume(mContext, "myMaker", "", "");
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPromotionMakerList(true);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mGloriousRecyclerView.setLayoutManager(linearLayoutManager);

        mGloriousRecyclerView.setLoadMoreListener(new GloriousRecyclerView.AutoLoadMoreListener() {

            @Override
            public void onLoadMore() {
                getPromotionMakerList(false);
            }
        });
        // The contact model shows a progress dialog while it loads, and when loading ends it
        // dismisses the dialog and hides its contact panel. The adapter receives the same
        // instance.
        mPromotionContactModel = new PromotionContactModel(this, new PromotionContactModel.PromotionContactCallback() {
            @Override
            public void contactPerson(String phone) {
            }

            @Override
            public void loadStart() {
                showProgressDialog(R.string.loading);
            }

            @Override
            public void loadFinish() {
                dismissDialog();
                mPromotionContactModel.showContactPanel(false);
            }

        });

        mPromotionMakerAdapter = new PromotionMakerAdapter(this, mPromotionContactModel);
        mGloriousRecyclerView.setAdapter(mPromotionMakerAdapter);
        //初始化从第1页开始
        mPage = 1;
        // The first load is a refresh, so it replaces the adapter data instead of appending to it.
        getPromotionMakerList(true);
    }


    /**
     * 获取推广厂家列表
     *
     * @param isRefresh 是否刷新
     */
    private void getPromotionMakerList(final boolean isRefresh) {
        // A refresh starts again from page 1, while load-more keeps mPage, which already points
        // past the last page received.
        if (isRefresh) {
            mPage = 1;
        }
        MakerApiCenterDataSource.getInstance().getPromotionMakerList(AppUtil.getTORVARELResidenceCode(),
                AppUtil.getOrganizationId(), mPage, 15)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Result<PromotionMakerModel>>() {
                    @Override
                    public void onCompleted() {
                        stopRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopRefresh();
                        makeToast(R.string.network_error);
                        // If no rows are shown yet, the failure swaps in the common empty view.
                        // Otherwise the rows stay and only the load-more is reported as failed.
                        if (mPromotionMakerAdapter.getItemCount() <= 0) {
                            mGloriousRecyclerView.setEmptyView(LayoutCommonEmptyViewBinding.inflate(LayoutInflater.from(PromotionMakerList.this), mGloriousRecyclerView, false).getRoot());
                        } else {
                            mGloriousRecyclerView.notifyLoadMoreFailed();
                        }
                    }

                    @Override
                    public void onNext(Result<PromotionMakerModel> promotionMakerModelResult) {
                        if (promotionMakerModelResult.getCode() == 0) {
                            PromotionMakerModel model = promotionMakerModelResult.getData();
                            if (model.getMakerList() != null && model.getMakerList().size() > 0) {
                                if (isRefresh) {
                                    mPromotionMakerAdapter.setData(model.getMakerList());
                                } else {
                                    mPromotionMakerAdapter.addData(model.getMakerList());
                                }

                                // Load-more stays enabled while the server's total is larger than
                                // the items held. With a total of 40 and 30 rows this passes true,
                                // and once 40 rows are shown it passes false.
                                if (model.getTotalCount() > mPromotionMakerAdapter.getItemCount()) {
                                    mGloriousRecyclerView.notifyLoadMoreSuccessful(true);
                                } else {
                                    mGloriousRecyclerView.notifyLoadMoreSuccessful(false);
                                }
                            } else {
                                // For a refresh, an empty non-null list clears the adapter, while
                                // a null list leaves it unchanged. The empty view appears only
                                // when no rows remain.
                                if (isRefresh && model.getMakerList() != null) {
                                    mPromotionMakerAdapter.setData(model.getMakerList());
                                }
                                if (mPromotionMakerAdapter.getItemCount() <= 0) {
                                    mGloriousRecyclerView.setEmptyView(LayoutCommonEmptyViewBinding.inflate(LayoutInflater.from(PromotionMakerList.this), mGloriousRecyclerView, false).getRoot());
                                }
                            }
                            // This also advances for an empty page, so the next load-more asks for
                            // the following page number.
                            mPage++;
                        } else {
                            // A non-zero code leaves mPage unchanged and shows the server's
                            // message.
                            mGloriousRecyclerView.notifyLoadMoreFailed();
                            makeToast(promotionMakerModelResult.getMessage());
                        }
                    }
                });
    }


    /**
     * 停止刷新
     */
    private void stopRefresh() {
        // Called from both onCompleted and onError, so either outcome ends the pull-to-refresh
        // spinner.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

}
