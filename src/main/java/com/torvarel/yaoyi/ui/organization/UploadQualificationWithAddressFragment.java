/*
 * Collects up to five qualification images and a registered address, then submits them. mPicList
 * is shared with the adapter and ends with the marker "add_btn" while the screen is editable.
 * Tapping that cell opens the picker; onActivityResult shrinks and uploads the image, and its
 * returned id goes just before the marker. On confirm the marker is removed, input is checked and
 * the Qualification is sent as JSON to the add or modify call. The marker is restored whenever
 * submission is refused or fails.
 */
package com.torvarel.yaoyi.ui.organization;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torvarel.imagepicker.ImagePicker;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.PictureUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;
import com.torvarel.yaoyibaseLib.views.LoadMoreRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadQualificationWithAddressFragment extends UploadQualificationBaseFragment implements UploadQualificationWithAddressAdapter.OnClickListener {

    @Bind(R.id.recycler_view)
    LoadMoreRecyclerView mRecyclerView;
    /**
     * Hides the base field of the same name; setUpData writes the base one, and the binder fills
     * both.
     */
    @Bind(R.id.error_msg)
    TextView mTvErrorMsg;
    @Bind(R.id.register_address_value)
    EditText mEdtRegisterAddress;

    private UploadQualificationWithAddressAdapter mAdapter;

    private List<String> mPicList;

    @Override
    public int setUpView() {
        return R.layout.fragment_upload_qualification_with_address;
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        super.setUpData(savedInstanceState);
        if (mQualification == null) {
            getActivity().finish();
        } else {
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            mAdapter = new UploadQualificationWithAddressAdapter(getContext());
            mAdapter.setOnItemClickListener(this);
            if (mQualification.getPicIdList() != null && mQualification.getPicIdList().size() > 0) {
                mPicList = mQualification.getPicIdList();
            } else {
                // A new list starts empty with capacity for five ids, the most this screen
                // accepts.
                mPicList = new ArrayList<>(5);
            }
            mEdtRegisterAddress.setText(mQualification.getAptitudeAddress());
            mEdtRegisterAddress.setEnabled(!AppUtil.CAN_TRANS);
            // With no pictures the list becomes just [add_btn], so the grid shows only the add
            // cell.
            mPicList.add(mPicList.size(), "add_btn");
            mAdapter.setDataList(mPicList);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    @OnClick({R.id.btn_ok})
    void click(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // remove(Object) takes out the first "add_btn" entry, so the validated and
                // submitted list holds image ids only.
                mPicList.remove("add_btn");
                if (mPicList.size() < 1) {
                    makeToast(getString(R.string.please) + getString(R.string.upload_qualification_hint));
                    mPicList.add("add_btn");
                } else if (TextUtils.isEmpty(mEdtRegisterAddress.getText().toString().trim())) {
                    makeToast(getString(R.string.input_register_address_hint));
                    mPicList.add("add_btn");
                } else {
                    // The Qualification receives mPicList itself, the same list the grid shows,
                    // minus the marker.
                    mQualification.setPicIdList(mPicList);
                    mQualification.setAptitudeAddress(mEdtRegisterAddress.getText().toString().trim());
                    // An empty id means a new record to add; otherwise the existing one is
                    // modified.
                    if (TextUtils.isEmpty(mQualification.getId())) {
                        api.addCredentials(mTORVARELId, new Gson().toJson(mQualification), mResponseListener)
                                .showDialog(getContext(), R.string.submitting);
                    } else {
                        api.modifyCredentials(mTORVARELId, new Gson().toJson(mQualification), mResponseListener)
                                .showDialog(getContext(), R.string.submitting);
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picture is scaled with 1000 by 1000 bounds into a Temp_ file in the cache dir, and
        // that file is uploaded.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_IMAGE && data != null) {
            String path = data.getStringExtra(ImagePicker.IMAGE_PATH);
            if (StringUtil.isNotEmpty(path)) {
                String tempPath = getContext().getCacheDir().getPath();
                File file = PictureUtil.saveBitmap2File(PictureUtil.getSmallBitmap(path, 1000, 1000), tempPath, generateTempFileName());
                uploadImage(file.getAbsolutePath());
            }
        }
    }

    /**
     * On success the activity closes with RESULT_OK; on any failure the marker removed in click is
     * appended again so the add cell returns.
     */
    private API.ResponseListener mResponseListener = new API.ResponseListener() {
        @Override
        public void onResponse(Result result) {
            if (result.code == 0) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else {
                makeToast(result.message);
                mPicList.add("add_btn");
            }
        }

        @Override
        public void onErrorResponse(String error) {
            makeToast(error);
            mPicList.add("add_btn");
        }
    };

    @Override
    public void onItemClick(int position) {
        // Tapping the last cell picks a new image unless the limit is reached; any other cell
        // previews its image by server id.
        if (position == mPicList.size() - 1) {
            if (mPicList.size() == 6) { //5张图片加上添加按钮
                makeToast(getString(R.string.upload_at_most_five_img_hint));
            } else {
                chooseImage();
            }
        } else {
            viewImage(IMAGE_URL_PREFIX + mPicList.get(position));
        }
    }

    @Override
    public void onDeleteClick(int position) {
        // position indexes mPicList directly because the adapter holds this same list.
        mPicList.remove(position);
        mAdapter.setDataList(mPicList);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    private void uploadImage(String path) {
        api.e_commerce_upload_file(path, new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                if (result.code == 0) {
                    // Inserting at size - 1 keeps the marker last, so [a, add_btn] becomes [a, b,
                    // add_btn].
                    mPicList.add(mPicList.size() - 1, result.data);
                    mAdapter.setDataList(mPicList);
                    mRecyclerView.getAdapter().notifyDataSetChanged();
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
}
