/*
 * Lets the user supply one image for a qualification and submit it. setUpData fills the view from
 * the intent's Qualification and keeps its first picture id as both the current and the original
 * id. Tapping opens the picker; onActivityResult shrinks the picked picture into the cache and
 * uploadImage sends it, and the returned id replaces the current one. onDone validates, then sends
 * the Qualification as JSON to the add or modify call. mResponseListener closes the activity with
 * RESULT_OK on success.
 */
package com.torvarel.yaoyi.ui.organization;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.torvarel.imagepicker.ImagePicker;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.PictureUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadQualificationNormalFragment extends UploadQualificationBaseFragment {

    @Bind(R.id.file_name_layout)
    View mFileNameLayout;
    @Bind(R.id.no_data_hint)
    View mNoDataLayout;
    @Bind(R.id.choose_image)
    TextView mTvChoosePic;
    @Bind(R.id.image)
    SimpleDraweeView mImageView;
    @Bind(R.id.file_name_value)
    EditText mEdtFileName;

    /**
     * Server id of the image shown, appended to IMAGE_URL_PREFIX; while empty, tapping the image
     * opens the picker instead of the viewer.
     */
    private String mImagePath;
    /**
     * Id the qualification arrived with, compared in onDone to see whether the image changed.
     */
    private String mOriginImagePath;

    @Override
    public int setUpView() {
        return R.layout.fragment_upload_qualification_normal;
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        super.setUpData(savedInstanceState);
        // Type 17 is the only type asking for a file name. An existing record (non-empty id)
        // starts with its type name, a new one starts empty, and the box is read-only under
        // CAN_TRANS.
        if (mQualification.getAptitudeTypeId() == 17) {
            mFileNameLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mQualification.getId())) {
                mEdtFileName.setText("");
            } else {
                mEdtFileName.setText(mQualification.getAptitudeTypeName());
            }
            mEdtFileName.setEnabled(!AppUtil.CAN_TRANS);
        } else {
            mFileNameLayout.setVisibility(View.GONE);
        }
        // Only the first picture id is shown; onDone later submits a one-element list, so any
        // further ids are dropped.
        if (mQualification.getPicIdList() != null && mQualification.getPicIdList().size() > 0) {
            mImagePath = mQualification.getPicIdList().get(0);
            mOriginImagePath = mQualification.getPicIdList().get(0);
            mImageView.setImageURI(Uri.parse(IMAGE_URL_PREFIX + mImagePath));
            mTvChoosePic.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
        } else {
            mTvChoosePic.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.image, R.id.btn_ok, R.id.choose_image})
    void click(View v) {
        switch (v.getId()) {
            case R.id.image:
                if (TextUtils.isEmpty(mImagePath)) {
                    chooseImage();
                } else {
                    viewImage(IMAGE_URL_PREFIX + mImagePath);
                }
                break;
            case R.id.btn_ok:
                onDone();
                break;
            case R.id.choose_image:
                chooseImage();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picture is scaled with getSmallBitmap using 1000 by 1000 bounds and saved under a
        // new Temp_ name in the cache dir; that copy, not the picked file, is uploaded.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_IMAGE) {
            String path = data.getStringExtra(ImagePicker.IMAGE_PATH);
            if (StringUtil.isNotEmpty(path)) {
                String tempPath = getContext().getCacheDir().getPath();
                File file = PictureUtil.saveBitmap2File(PictureUtil.getSmallBitmap(path, 1000, 1000), tempPath, generateTempFileName());
                uploadImage(file.getAbsolutePath());
            }
        }
    }

    private void uploadImage(String path) {
        api.e_commerce_upload_file(path, new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                // Code 0 means success, and data holds the uploaded image's server id, which
                // becomes the current image and hides the empty hint.
                if (result.code == 0) {
                    mImagePath = result.data;
                    mImageView.setImageURI(Uri.parse(IMAGE_URL_PREFIX + mImagePath));
                    mTvChoosePic.setVisibility(View.VISIBLE);
                    mNoDataLayout.setVisibility(View.GONE);
                } else {
                    makeToast(result.message);
                }
            }

            @Override
            public void onErrorResponse(String error) {
                makeToast(error);
            }
        }).showDialog(getContext(), R.string.text_uploading);
    }

    /**
     * Checks run in order. An image must exist. For type 17 a trimmed, non-empty file name is
     * required and stored as the type name. For other types an unchanged image closes the activity
     * without setting RESULT_OK.
     */
    private void onDone() {
        if (TextUtils.isEmpty(mImagePath)) {
            makeToast(getString(R.string.please) + getString(R.string.upload_qualification_hint));
        } else {
            if (mQualification.getAptitudeTypeId() == 17) {
                String fileName = mEdtFileName.getText().toString().trim();
                if (TextUtils.isEmpty(fileName)) {
                    makeToast(getString(R.string.input_file_name_hint));
                    return;
                } else {
                    mQualification.setAptitudeTypeName(fileName);
                }
            } else {
                if (mImagePath.equals(mOriginImagePath)) { //修改后并没有更改图片，无需提交
                    getActivity().finish();
                    return;
                }
            }
            // The picture list is replaced by a new list holding only the current id.
            List<String> picIdList = new ArrayList<>(1);
            picIdList.add(mImagePath);
            mQualification.setPicIdList(picIdList);
            // An empty id means a new record to add; otherwise the existing one is modified.
            if (TextUtils.isEmpty(mQualification.getId())) {
                api.addCredentials(mTORVARELId, new Gson().toJson(mQualification), mResponseListener)
                        .showDialog(getContext(), R.string.submitting);
            } else {
                api.modifyCredentials(mTORVARELId, new Gson().toJson(mQualification), mResponseListener)
                        .showDialog(getContext(), R.string.submitting);
            }
        }
    }

    private API.ResponseListener mResponseListener = new API.ResponseListener() {
        @Override
        public void onResponse(Result result) {
            if (result.code == 0) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else {
                makeToast(result.message);
            }
        }

        @Override
        public void onErrorResponse(String error) {
            makeToast(error);
        }
    };
}
