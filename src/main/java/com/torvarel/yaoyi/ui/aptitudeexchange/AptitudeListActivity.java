/*
 * Shows the qualification documents exchanged between one buyer and one shop, lets the user open
 * each for editing or add a new one, and submits the exchange. initView sets up the list, header
 * and footer, then setUpData loads the summary. Each load replaces the list, makes sure a type-1
 * entry exists, and redraws the header, footer and button from the returned audit state. Editing
 * screens return through REQUEST_CODE_EDIT_APTITUDE, where RESULT_OK triggers a reload. Submitting
 * is refused until a type-1 entry has at least one picture, and a successful submit finishes with
 * RESULT_OK.
 */
package com.torvarel.yaoyi.ui.aptitudeexchange;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xpc.gloriousrecyclerview.GloriousRecyclerView;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.tools.L;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.data.ecommerce.ECommerceApiCenterDataSource;
import com.torvarel.yaoyi.model.ecommerce.AptitudeExchange;
import com.torvarel.yaoyi.model.ecommerce.AptitudeWrapper;
import com.torvarel.yaoyi.model.ecommerce.ECResult;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AptitudeListActivity extends BaseActivity implements AptitudeAdapter.OnItemClickListener {
    private static final int REQUEST_CODE_EDIT_APTITUDE = 0x28;

    @Bind(R.id.tv_title_name) TextView mTitle;
    @Bind(R.id.recycler_view) GloriousRecyclerView mRecyclerView;
    @Bind(R.id.btn_ok) Button mBtnOk;

    private int mShopId;
    private int mBuyerId;
    private String mShopName = "";
    /**
     * Audit state from the last successful load; it is passed to every editing screen and decides
     * in changeUIState whether the footer and button show.
     */
    private int mAuditState;
    /**
     * Inflated once here but added to the list only by changeUIState, and only when the audit
     * state is not 2.
     */
    private View mFooterView;
    private TextView mHeaderView;
    private AptitudeAdapter mAdapter;
    /**
     * Replaced wholesale by the list from each successful load, so the placeholder appended below
     * lives only until the next reload.
     */
    private List<AptitudeExchange> mAptitudeExchanges = new ArrayList<>();

    @Override public int setUpView() {
        return R.layout.activity_aptitude_list;
    }

    @Override public void initView() {
        Intent intent = getIntent();
        mShopName = intent.getStringExtra("shopName");
        mShopId = intent.getIntExtra("shopId", 0);
        // ExchangeInfoActivity sends only shopId and shopName, so when opened from there the buyer
        // id always comes from AppUtil.getYPZDWUID().
        mBuyerId = intent.getIntExtra("buyerId", AppUtil.getYPZDWUID());

        mTitle.setText(R.string.aptitude_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new AptitudeAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mHeaderView = (TextView) getLayoutInflater().inflate(R.layout.layout_aptitude_list_header_view, mRecyclerView, false);
        mHeaderView.setText(Html.fromHtml(getString(R.string.upload_aptitude_header_text, mShopName)));
        mRecyclerView.addHeaderView(mHeaderView);

        mFooterView = getLayoutInflater().inflate(R.layout.layout_aptitude_list_footer_view, mRecyclerView, false);
        mFooterView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // A new entry carries only the buyer as owner and the shop as receiver; the
                // editing screen fills in the rest.
                AptitudeExchange aptitudeExchange = new AptitudeExchange();
                aptitudeExchange.setOwnerId(mBuyerId);
                aptitudeExchange.setReceiverId(mShopId);
                Intent intent = new Intent();
                intent.putExtra("auditState", mAuditState);
                intent.putExtra("aptitudeExchange", aptitudeExchange);
                StatisticsManager.onClick(mContext, "aptitudeExchangeSellerDetail", "", "clickSubmitSwap", "salerid=" + mShopId);
                ToActivityForResult(intent, UploadAptitudeActivity.class, REQUEST_CODE_EDIT_APTITUDE);
            }
        });
    }

    @Override public void setUpData(Bundle savedInstanceState) {
        getAptitudeList();
    }

    /**
     * Called on first display and again after any editor returns RESULT_OK, so it must fully
     * rebuild the list rather than append to it.
     */
    private void getAptitudeList() {
        StatisticsManager.onResume(mContext, "aptitudeExchangeSellerDetail", "", "");
        showProgressDialog(R.string.requesting);
        ECommerceApiCenterDataSource.getInstance()
                .getCertChangeSummary(mBuyerId, mShopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ECResult<AptitudeWrapper>>() {
                    @Override public void onCompleted() {
                        dismissDialog();
                    }

                    @Override public void onError(Throwable e) {
                        dismissDialog();
                        makeToast(R.string.network_error);
                        L.e(getTag(), e.getMessage(), e);
                    }

                    @Override public void onNext(ECResult<AptitudeWrapper> result) {
                        // Status 1 means success; any other status shows the server's error
                        // message and leaves the list unchanged.
                        if (result.getStatus() == 1) {
                            mAptitudeExchanges = result.getData().getAptitudeList();
                            mAuditState = result.getData().getAuditState();
                            // Type 1 is the letter of authorization. If the server returned, say,
                            // entries of types 2 and 3, an empty type-1 entry is appended, so the
                            // list shows three rows and the user can upload the letter.
                            boolean hasLetterOfAuthorization = false;
                            for (AptitudeExchange aptitudeExchange : mAptitudeExchanges) {
                                if (aptitudeExchange.getAptitudeType() == 1) {
                                    hasLetterOfAuthorization = true;
                                    break;
                                }
                            }
                            if (!hasLetterOfAuthorization) {
                                AptitudeExchange letterOfAuthorization = new AptitudeExchange();
                                letterOfAuthorization.setAptitudeName(getString(R.string.letter_of_authorization));
                                letterOfAuthorization.setAptitudeType(1);
                                letterOfAuthorization.setOwnerId(mBuyerId);
                                letterOfAuthorization.setReceiverId(mShopId);
                                mAptitudeExchanges.add(letterOfAuthorization);
                            }
                            changeUIState();
                        } else {
                            makeToast(result.getError().getMessage());
                        }
                    }
                });
    }

    /**
     * The tapped entry goes to the editor unchanged, along with the current audit state.
     */
    @Override public void onItemClick(AptitudeExchange aptitudeExchange) {
        Intent intent = new Intent();
        intent.putExtra("aptitudeExchange", aptitudeExchange);
        intent.putExtra("auditState", mAuditState);
        ToActivityForResult(intent, UploadAptitudeActivity.class, REQUEST_CODE_EDIT_APTITUDE);
    }

    /**
     * 提交资质交换，提交前需要上传委托书
     */
    @OnClick(R.id.btn_ok) void changeCertChangeStatus() {
        // Blocks the request locally, so the server is never called while the letter has no
        // pictures.
        if (!checkCanChangeCertChangeStatus()) {
            makeToast(R.string.aptitude_upload_letter_of_authorization_alert);
            return;
        }

        showProgressDialog(R.string.submitting);
        ECommerceApiCenterDataSource.getInstance().changeCertChangeStatus(mBuyerId, mShopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ECResult>() {
                    @Override public void onCompleted() {
                        dismissDialog();
                    }

                    @Override public void onError(Throwable e) {
                        dismissDialog();
                        makeToast(R.string.network_error);
                        L.e(getTag(), e.getMessage(), e);
                    }

                    @Override public void onNext(ECResult result) {
                        if (result.getStatus() == 1) {
                            makeToast(R.string.commit_success);
                            // RESULT_OK tells ExchangeInfoActivity to reload its list when this
                            // screen closes.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            makeToast(result.getError().getMessage());
                        }
                    }
                });
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed save from the editor reloads; a cancelled edit keeps the current data.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_EDIT_APTITUDE) {
            getAptitudeList();
        }
    }

    private void changeUIState() {
        mAdapter.setDataList(mAptitudeExchanges);
        mRecyclerView.getAdapter().notifyDataSetChanged();
        // Audit state 2 hides the add-footer and submit button and switches the header to the
        // upload_aptitude_header_passed_text string; every other state shows both.
        if (mAuditState != 2) {
            mRecyclerView.addFooterView(mFooterView);
            mBtnOk.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.removeFooterView();
            mBtnOk.setVisibility(View.GONE);
            mHeaderView.setText(Html.fromHtml(getString(R.string.upload_aptitude_header_passed_text, mShopName)));
        }
    }

    /**
     * Returns true only if some type-1 entry has a non-null, non-empty picture id list. The
     * placeholder added during loading has no pictures, so it keeps this false until the user
     * uploads one.
     */
    private boolean checkCanChangeCertChangeStatus() {
        for (AptitudeExchange aptitude : mAptitudeExchanges) {
            if (aptitude.getAptitudeType() == 1 &&
                    aptitude.getPicIdList() != null &&
                    aptitude.getPicIdList().size() > 0) {
                return true;
            }
        }
        return false;
    }
}
