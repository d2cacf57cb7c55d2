/*
 * Shared setup for the qualification upload fragments. setUpData reads the Qualification from the
 * host activity's intent and shows its status message. Helpers name a cache image, open the image
 * picker and preview an image. Subclasses call super.setUpData before touching mQualification, and
 * pick up picker results under REQUEST_CODE_CHOOSE_IMAGE in onActivityResult.
 */
package com.torvarel.yaoyi.ui.organization;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.torvarel.imagepicker.ImagePicker;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.org.Qualification;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.ui.BaseFragment;
import com.torvarel.yaoyibaseLib.common.API;

public abstract class UploadQualificationBaseFragment extends BaseFragment {
    protected final static String IMAGE_URL_PREFIX = API.mECommerceImageViewUrl;
    /**
     * Passed to the image picker; subclasses compare it in onActivityResult to recognise a picked
     * image.
     */
    protected final static int REQUEST_CODE_CHOOSE_IMAGE = 16;

    @Bind(R.id.error_msg)
    TextView mTvErrorMsg;
    @Bind(R.id.btn_ok)
    Button mBtnOk;

    protected Qualification mQualification;
    protected int mTORVARELId;

    @Override
    public void setUpData(Bundle savedInstanceState) {
        mQualification = (Qualification) getActivity().getIntent().getSerializableExtra("qualification");
        mTORVARELId = AppUtil.getYPZDWUID();
        // With CAN_TRANS set, the confirm button is hidden and chooseImage refuses to open the
        // picker.
        if (AppUtil.CAN_TRANS) {
            mBtnOk.setVisibility(View.GONE);
        }
        int errorStatus = mQualification.getStatus();
        if (errorStatus == 0 || errorStatus == 2) {
            String errorMsg = mQualification.getStatusInfo();
            if (!TextUtils.isEmpty(errorMsg)) {
                mTvErrorMsg.setVisibility(View.VISIBLE);
                if (errorStatus == 2) {
                    // Each '|' becomes a full-width semicolon, so 'a|b' is shown as 'a；b'.
                    errorMsg = errorMsg.replaceAll("\\|", "；");
                }
                mTvErrorMsg.setText(errorMsg);
                if (errorStatus == 0) {
                    mTvErrorMsg.setTextColor(0xFFFFA923);
                } else {
                    mTvErrorMsg.setTextColor(0xFFFE6255);
                }
            }
        }
    }

    /**
     * A millisecond timestamp keeps the files from separate picks apart in the cache directory.
     */
    protected String generateTempFileName() {
        return "Temp_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
    }

    protected void chooseImage() {
        if (AppUtil.CAN_TRANS) {
            makeToast(getString(R.string.can_not_edit_qualification));
        } else {
            new ImagePicker.Builder(this)
                    .setShowCamera(true).setNeedCrop(false).start(REQUEST_CODE_CHOOSE_IMAGE);
        }
    }

    /**
     * The host activity must be an UploadQualificationActivity, or the cast throws.
     */
    protected void viewImage(String url) {
        ((UploadQualificationActivity) getActivity()).showImage(url);
    }
}
