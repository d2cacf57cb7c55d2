/*
 * Opens the scan screen as soon as data setup runs and waits for its result. A successful result
 * carries the scanned code, which goes to a new ScanListPresenter along with the list, the text
 * views, the empty and detail layouts, and a progress dialog, and the presenter then fetches and
 * shows the goods data. A failed or cancelled scan closes this screen. The view fields are looked
 * up in setTitleText, and searchQRCode passes them on, so that lookup has to have run before a
 * scan result comes back.
 */
package com.torvarel.qrcodescan.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvarel.appbase.DefaultBaseActivity;
import com.torvarel.appbase.views.NoDataLayout;
import com.torvarel.qrcodescan.R;
import com.torvarel.qrcodescan.adapter.ScanResultAdapter;
import com.torvarel.qrcodescan.presenter.IDragListViewPresenter;
import com.torvarel.qrcodescan.presenter.ScanListPresenter;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

public class ScanResultActivity extends DefaultBaseActivity {

    /**
     * Request code given to the scan launch; onActivityResult reacts only to results carrying this
     * code.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;

    private DragListView listView;
    private LinearLayout productDetailLayout;
    private NoDataLayout noDataLayout;

    //标题
    private TextView tvTitleName;
    //标题右侧，这里不用
    private TextView tvTitleMore;
    //药品名称
    private TextView tvProductName;
    //厂家名称
    private TextView tvProducerName;
    //商品规格
    private TextView tvSpecification;

    /**
     * 在这里返回{@code activity_qr_scan},这个布局包含了空布局和详细布局
     */
    @Override
    public int setUpView() {
        return R.layout.activity_qr_scan;
    }

    @Override
    public void setTitleText() {
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        tvTitleMore = (TextView) findViewById(R.id.tv_title_more);
        // INVISIBLE keeps the right-hand title slot's space in the layout, whereas GONE would let
        // the title bar reflow.
        tvTitleMore.setVisibility(View.INVISIBLE);
        tvProductName = (TextView) findViewById(R.id.app_scan_medical_product_name);
        tvProducerName = (TextView) findViewById(R.id.app_scan_medical_producer_name);
        tvSpecification = (TextView) findViewById(R.id.app_scan_medical_specification);
        noDataLayout = (NoDataLayout) findViewById(R.id.app_scan_layout_no_data);
        productDetailLayout = (LinearLayout) findViewById(R.id.app_scan_layout_product_detail);
        listView = (DragListView) findViewById(R.id.app_scan_medical_sku_list);
        // Pull-to-refresh is turned off; the list is filled by the presenter once per scanned
        // code.
        listView.setPullRefreshEnable(false);
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        // The scan starts on every call, so the user meets the scanner first and this screen only
        // shows results.
        toScanActivity();
    }

    /**
     * 跳转到扫描UI
     */
    private void toScanActivity() {
        Intent intent = new Intent();
        // CLEAR_TOP: if a ScanCaptureActivity is already in the task, the activities above it are
        // cleared and it is reused instead of stacked again.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ToActivityForResult(intent, ScanCaptureActivity.class, SCANNIN_GREQUEST_CODE);
    }

    /**
     * 接收扫描回来的数据，并请求数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                // On RESULT_OK, data must be non-null and hold a "result" extra; a missing Intent
                // would throw here.
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    searchQRCode(bundle.getString("result"));

                } else {
                    //未扫描成功就关闭页面
                    finish();
                }
                break;
        }
    }

    /**
     * 根据条码搜索商品信息
     */
    private void searchQRCode(String barcode) {
        // Nothing in this class dismisses the dialog; it is handed to the presenter together with
        // the views it fills.
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getResources().getString(R.string.app_scan_loading_goods_info));
        dialog.show();

        // Each scanned code gets its own presenter, bound to this activity's API instance and the
        // code string.
        IDragListViewPresenter viewPresenter = new ScanListPresenter(this, API.getInstance(this), barcode);
        viewPresenter.setListView(listView);
        viewPresenter.setAdapter(ScanResultAdapter.class);
        viewPresenter.setViews(tvTitleName, tvProductName, tvProducerName, tvSpecification,
                noDataLayout, productDetailLayout, dialog);
        viewPresenter.fetchData();
    }
}
