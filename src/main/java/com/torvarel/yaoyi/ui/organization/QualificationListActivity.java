/*
 * Shows the qualifications uploaded for the current account as a vertical list with a header row
 * and an extra entry for other qualifications, and opens the upload screen for whichever entry is
 * tapped. setUpData reads the isModify flag and chooses between the management layout, with the
 * mail link shown and the done button hidden, and the registration layout, then loads the list
 * through getQualifications. When the upload screen returns RESULT_OK, the list is fetched again.
 * The done button checks that each required qualification has at least one picture, while the
 * title-bar back button and the system back key both finish with RESULT_OK.
 */
package com.torvarel.yaoyi.ui.organization;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.org.Qualification;
import com.torvarel.yaoyi.model.org.QualificationWrapper;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.views.LoadMoreRecyclerView;

import java.util.List;

/**
 * Describe:上传资质列表
 */
public class QualificationListActivity extends BaseActivity implements QualificationAdapter.OnItemClickListener {

    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_mail_qualification)
    TextView mTvMailQualification;
    @Bind(R.id.btn_done)
    Button mBtnDone;
    @Bind(R.id.recycler_view)
    LoadMoreRecyclerView mRecyclerView;

    private QualificationAdapter mAdapter;
    private List<Qualification> mQualifications;
    /**
     * True when the screen was opened with isModify, which selects the management layout instead
     * of registration; it is set once in setUpData.
     */
    private boolean mIsModify;

    /**
     * Marks results coming back from UploadQualificationActivity so that onActivityResult can
     * recognise them.
     */
    private static final int REQUEST_CODE_UPLOAD_QUALIFICATION = 0x28;

    @Override
    public int setUpView() {
        return R.layout.activity_qualification_list;
    }

    @Override
    public void initView() {
        tvTitleName.setText(R.string.submit_qualification);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new QualificationAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // The header is inflated with a null root, so the layout_ attributes on its root element
        // are not resolved against a parent.
        mRecyclerView.addHeaderView(getLayoutInflater().inflate(R.layout.layout_submit_qualification_header_view,null));
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        // Defaults to false, so a caller that leaves out the extra gets the registration layout
        // and the registerAptitude statistics page.
        mIsModify = getIntent().getBooleanExtra("isModify", false);
        if (mIsModify) {
            mTvMailQualification.setVisibility(View.VISIBLE);
            mBtnDone.setVisibility(View.GONE);
            tvTitleName.setText(R.string.manage_qualification);
            StatisticsManager.onResume(mContext,"aptitudeManagement", "", "");
        }else{
            StatisticsManager.onResume(mContext,"registerAptitude", "", "");
        }

        // Runs in both modes, and onActivityResult calls it again after a successful upload.
        getQualifications();
    }

    @OnClick({R.id.tv_mail_qualification, R.id.btn_done})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_mail_qualification:
                AppUtil.showMailQualificationDialog(this, api, null);
                break;
            case R.id.btn_done:
                onDone();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the title-bar back button is handled here, and it returns RESULT_OK without running
        // the required-upload check that onDone performs.
        if (view.getId() == R.id.tv_title_back) {
            setResult(RESULT_OK);
            finish();
        } else { // 其他的统一移交给父类处理
            super.onClick(view);
        }

    }

    @Override
    public void onItemClick(Qualification qualification, int position) {
        Intent intent = new Intent();
        intent.putExtra("qualification", qualification);
        // The Qualification travels in the extra named qualification, and
        // UploadQualificationActivity finishes at once if that extra is missing.
        ToActivityForResult(intent, UploadQualificationActivity.class, REQUEST_CODE_UPLOAD_QUALIFICATION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return triggers a refresh; cancelling the upload screen leaves the
        // current list as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_UPLOAD_QUALIFICATION) {
                getQualifications();
            }
        }
    }

    /**
     * 获取当前账号上传的资质
     */
    private void getQualifications() {
        // The request is keyed by the stored account uid and shows a progress dialog until either
        // callback runs.
        api.getQualifications(AppUtil.getYPZDWUID(), new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                if (result.code == 0) {
                    QualificationWrapper qWrapper = new Gson().fromJson(result.data,QualificationWrapper.class);
                    // CAN_TRANS is a static field on AppUtil, so other screens see the value from
                    // the most recent successful load.
                    AppUtil.CAN_TRANS = qWrapper.isCanTrans();
                    mQualifications = qWrapper.getAptitudes();
                    /**
                     * 添加其他资质凭证项，客户端统一添加
                     */
                    mQualifications.add(new Qualification(17, getString(R.string.add_other_qualification)));
                    mAdapter.setDataList(mQualifications);
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    makeToast(result.message);
                }
            }

            @Override
            public void onErrorResponse(String err) {
                makeToast(err);
            }
        }).showDialog(this, R.string.requesting);
    }

    /**
     * 点击"完成"按钮触发事件
     */
    private void onDone() {
        boolean hasError = false;
        String errorMsg = null;
        // After a successful load the list holds at least the appended entry, so this early return
        // with no message happens only before the first response arrives.
        if (mQualifications == null || mQualifications.size() == 0) {
            return;
        }
        // 检查是否有必须上传的资质尚未上传
        for (Qualification q : mQualifications) {
            // The loop stops at the first required entry whose picture list is null or empty, so
            // only that entry is named. For example, if the second and fourth entries both lack
            // pictures, the toast names only the second.
            if (q.isRequired() && (q.getPicIdList() == null || q.getPicIdList().size() == 0)) {
                hasError = true;
                errorMsg = getString(R.string.please) + getString(R.string.upload) + q.getAptitudeTypeName();
                break;
            }
        }
        if (hasError) {
            makeToast(errorMsg);
        } else {

            StatisticsManager.onClick(mContext, "registerAptitude", "", "clickSubmitAptitude", "resultCode=-1");
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 统一处理物理返回键事件
     */
    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives RESULT_OK.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
