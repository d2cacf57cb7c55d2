/*
 * Shows the air drug store landing screen, with a title, a blue right-hand title link to the
 * user's own list, and a scan button that opens the scan result screen. setUpView supplies the
 * layout id. initView configures the annotation-bound title views, and setUpData records a
 * statistics visit.
 */
package com.torvarel.yaoyi.ui.airdrugstore;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torvarel.statistics.StatisticsManager;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.ebusiness.ui.scan.ScanResultActivity;
import com.torvarel.yaoyi.ui.BaseActivity;

public class AirDrugStoreMainActivity extends BaseActivity {



    /**
     * 标题显示
     */
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    /**
     * 标题右侧显示
     */
    @Bind(R.id.tv_title_more)
    TextView tvTitleMore;



    @Override
    public int setUpView() {
        return R.layout.activity_air_drug_store_main;
    }

    @Override
    public void initView() {
        tvTitleName.setText(getResources().getString(R.string.air_drug_store));
        // Removes any compound drawables so that the right-hand title slot shows only text.
        tvTitleMore.setCompoundDrawables(null, null, null, null);
        tvTitleMore.setText(getResources().getString(R.string.my_air_drug_strore));
        tvTitleMore.setTextColor(Color.BLUE);
        tvTitleMore.setVisibility(View.VISIBLE);


    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        StatisticsManager.onResume(mContext,"airDrugStore","","");
    }




    /**
     * 跳转扫描页
     */
    @OnClick(R.id.btn_scan_check_prescription)
    void gotoScanPage() {


        Intent intent=new Intent();
        // Tags the request with action_type set to type_scan for the scan result screen.
        intent.putExtra("action_type","type_scan");
        ToActivity(intent,ScanResultActivity.class,false);

    }


    /**
     * 跳转我的空中药房
     */
    @OnClick(R.id.tv_title_more)
    void go2MyAirDrugStore() {

        // Reached from the right-hand title link through the debounced handler the view binder
        // attaches.
        ToActivity(MyAirDrugStoreActivity.class, false);

    }



}
