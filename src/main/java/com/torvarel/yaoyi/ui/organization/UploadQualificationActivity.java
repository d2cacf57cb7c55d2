/*
 * Shows the upload screen for the one qualification passed in the qualification extra, sets the
 * title from its type, and places one of two upload fragments in the content container depending
 * on whether the qualification needs an address. An optional example picture opens through
 * ImageViewerHelper in the help overlay. Tapping the picture closes it, and so does the title-bar
 * back button while the overlay is visible. initView has to create the helper before any click
 * reaches showImage or doHideGuideAction.
 */
package com.torvarel.yaoyi.ui.organization;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.org.Qualification;
import com.torvarel.yaoyi.tools.ImageViewerHelper;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyi.ui.BaseFragment;

/**
 * Describe:上传资质
 */
public class UploadQualificationActivity extends BaseActivity {

    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_example)
    TextView mTvExample;
    @Bind(R.id.iv_task_help)
    SimpleDraweeView ivTaskHelp;
    @Bind(R.id.layout_task_help)
    ScrollView layoutTaskHelp;

    ImageViewerHelper instanceHelper;
    private Qualification mQualification;

    @Override
    public int setUpView() {
        return R.layout.activity_upload_qualification;
    }

    @Override
    public void initView() {
        instanceHelper = ImageViewerHelper.getInstance(this, layoutTaskHelp);
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        mQualification = (Qualification) getIntent().getSerializableExtra("qualification");
        // Finishing when the extra is missing stops the steps below from using a null
        // qualification, and the return skips the rest of the setup.
        if (mQualification == null) {
            finish();
            return;
        }
        String title;
        // Type id 17 matches the entry that QualificationListActivity appends, which gets a fixed
        // other-qualification title instead of upload plus the type name.
        if (mQualification.getAptitudeTypeId() == 17) {
            title = getString(R.string.upload_other_qualification);
        } else {
            title = getString(R.string.upload) + mQualification.getAptitudeTypeName();
        }
        // 判断本条资质是否有示例图片
        if (TextUtils.isEmpty(mQualification.getExampleUrl())) {
            // With no example URL the link is hidden, so click cannot call showImage with an empty
            // URL.
            mTvExample.setVisibility(View.GONE);
        }
        tvTitleName.setText(title);
        if (mQualification.isPresenceAddress()) {
            BaseFragment fragment = new UploadQualificationWithAddressFragment();
            // replace removes any fragment already in R.id.content, so the container holds only
            // the chosen upload fragment.
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        } else {
            BaseFragment fragment = new UploadQualificationNormalFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
    }

    @OnClick({R.id.tv_example})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tv_example:
                showImage(mQualification.getExampleUrl());
                break;
        }
    }

    public void showImage(String imageUrl) {
        instanceHelper.showImage(imageUrl, mTvExample, ivTaskHelp, layoutTaskHelp);
    }

    @OnClick(R.id.iv_task_help)
    void doHideGuideAction() {
        instanceHelper.hideImage(layoutTaskHelp, mTvExample);
    }

    @Override
    public void onTitleBackPress() {
        // While the help overlay is visible, back only closes it, and the activity closes on a
        // later back press.
        if (layoutTaskHelp.getVisibility() == View.VISIBLE) {
            instanceHelper.hideImage(layoutTaskHelp, mTvExample);
        } else {
            super.onTitleBackPress();
        }
    }
}
