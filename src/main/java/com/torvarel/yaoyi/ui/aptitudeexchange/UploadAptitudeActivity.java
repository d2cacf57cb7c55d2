/*
 * Screen for entering or viewing one certificate record passed in the intent: its name, award and
 * expiry dates, and up to five pictures in a three-column grid. setUpData reads the record and an
 * audit state. State 2 makes the screen read-only; any other state wires date pickers, an
 * add-picture footer and the submit button. Picked images are shrunk, saved to the cache directory
 * and uploaded, and the server's returned string is appended to mPicList for the adapter to
 * render. On submit, checkError validates the fields, they are copied into the record, and
 * addOrUpdateAptitude sends it; status 1 finishes with RESULT_OK.
 */
package com.torvarel.yaoyi.ui.aptitudeexchange;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.xpc.gloriousrecyclerview.GloriousRecyclerView;
import com.torvarel.imagepicker.ImagePicker;
import com.torvarel.tools.L;
import com.torvarel.tools.TimeUtil;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.data.ecommerce.ECommerceApiCenterDataSource;
import com.torvarel.yaoyi.model.ecommerce.AptitudeExchange;
import com.torvarel.yaoyi.model.ecommerce.ECResult;
import com.torvarel.yaoyi.tools.ImageViewerHelper;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.PictureUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Description 上传资质页面
 */
public class UploadAptitudeActivity extends BaseActivity implements UploadAptitudeAdapter.OnClickListener, View.OnClickListener {
    @Bind(R.id.tv_title_name)
    TextView mTitle;
    //证书名称
    @Bind(R.id.edt_aptitude_name)
    EditText mEdtAptitudeName;
    //获证日期
    @Bind(R.id.tv_award_time_value)
    TextView mTvAwardTime;
    //证书有效期限
    @Bind(R.id.tv_end_time_value)
    TextView mTvEndTime;
    //资质图片
    @Bind(R.id.recycler_view)
    GloriousRecyclerView mRecyclerView;
    //提交按钮
    @Bind(R.id.btn_ok)
    Button mBtnOk;
    //提示信息
    @Bind(R.id.tv_upload_hint)
    TextView mTvUploadHint;
    @Bind(R.id.layout_task_help)
    ScrollView layoutTaskHelp;
    @Bind(R.id.iv_task_help)
    SimpleDraweeView ivTaskHelp;
    /**
     * Shows a picture full-size inside layoutTaskHelp and hides it again; created in initView with
     * that layout as its container.
     */
    ImageViewerHelper instanceHelper;
    /**
     * Only created in the editable branch of setUpData, so it stays null in audit state 2;
     * onBackPressed null-checks it for that reason.
     */
    private TimePickerView mPickerView;
    /**
     * When the record already has pictures, this is the list returned by getPicIdList; otherwise
     * it is a new empty list.
     */
    private List<String> mPicList;//资质图片列表
    private UploadAptitudeAdapter mAdapter;
    /**
     * Epoch milliseconds, where 0 means not set: getTimeString shows 0 as an empty string, and a
     * picker opened on 0 starts at the current time.
     */
    private long mStartTime, mEndTime;//获证日期、证书有效期限
    private AptitudeExchange mAptitudeExchange;
    private int mAuditState;
    
    /**
     * Links chooseImage to the matching branch in onActivityResult.
     */
    private final static int REQUEST_CODE_CHOOSE_IMAGE = 16;
    private final static String TIME_FORMAT = "yyyy-MM-dd";
    private static final String IMAGE_URL_PREFIX = API.mECommerceImageViewUrl;
    @Override
    public int setUpView() {
        return R.layout.activity_upload_aptitude;
    }

    @Override
    public void initView() {
        instanceHelper = ImageViewerHelper.getInstance(this, layoutTaskHelp);
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without a record there is nothing to show or submit, so the screen closes at once; the
        // return keeps the rest of setUpData from using null.
        mAptitudeExchange = (AptitudeExchange) intent.getSerializableExtra("aptitudeExchange");
        if (mAptitudeExchange == null) {
            finish();
            return;
        }
        //获证日期
        mStartTime = mAptitudeExchange.getStartDate();
        //证书有效期限
        mEndTime = mAptitudeExchange.getEndDate();

        mTvAwardTime.setText(getTimeString(mStartTime));
        mTvEndTime.setText(getTimeString(mEndTime));
        mEdtAptitudeName.setText(mAptitudeExchange.getAptitudeName());
        // Defaults to 0 when the extra is absent, which takes the editable branch below.
        mAuditState = intent.getIntExtra("auditState", 0);

        // Disabled by default; only the editable branch re-enables it, and only for types other
        // than 1.
        mEdtAptitudeName.setEnabled(false);

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new UploadAptitudeAdapter(this);
        mAdapter.setOnItemClickListener(this);//点击事件监听
        // A null or empty list becomes a fresh list; its capacity of 5 matches the five-picture
        // limit in onClick.
        if (mAptitudeExchange.getPicIdList() != null && mAptitudeExchange.getPicIdList().size() > 0) {
            mPicList = mAptitudeExchange.getPicIdList();
        } else {
            mPicList = new ArrayList<>(5);
        }
        mAdapter.setDatas(mPicList, mAuditState);//设置数据、状态
        mRecyclerView.setAdapter(mAdapter);

        // Read-only mode sets no listeners on the dates or button, adds no footer and creates no
        // picker, so the picker cases in onClick are never reached while mPickerView is null.
        if (mAuditState == 2) {
            // 查看资质
            mTitle.setText(R.string.view_aptitude);
            mBtnOk.setVisibility(View.GONE);
            mTvUploadHint.setVisibility(View.GONE);
        } else {
            // 上传资质
            mTitle.setText(R.string.upload_aptitude);
            // Type 1 keeps the certificate name fixed; checkError also requires both dates for
            // type 1.
            if (!(mAptitudeExchange.getAptitudeType() == 1)) {
                // 允许编辑证书名称
                mEdtAptitudeName.setEnabled(true);
                mEdtAptitudeName.requestFocus();
            }
            //点击监听
            mTvAwardTime.setOnClickListener(this);
            mTvEndTime.setOnClickListener(this);
            mBtnOk.setOnClickListener(this);
            //列表尾部布局
            View footerView =
                    getLayoutInflater().inflate(R.layout.layout_upload_aptitude_recycler_footer_view, mRecyclerView,
                            false);
            // Footer clicks are delivered to this activity's onClick.
            footerView.setOnClickListener(this);
            mRecyclerView.addFooterView(footerView);
            //日期选择器
            mPickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picker request is handled; a cancel, a null intent or
        // an empty path does nothing.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_IMAGE) {
            if (data != null) {
                String path = data.getStringExtra(ImagePicker.IMAGE_PATH);
                if (!StringUtil.isEmpty(path)) {
                    // The picked image goes through getSmallBitmap with 1000 by 1000 as bounds and
                    // is written as a new Temp_<millis>.jpg in the cache directory; that copy is
                    // what gets uploaded.
                    String destPath = getCacheDir().getPath();
                    String destFile = generateTempFileName();
                    Bitmap bitmapSource = PictureUtil.getSmallBitmap(path, 1000, 1000);
                    File tempFile = PictureUtil.saveBitmap2File(bitmapSource, destPath, destFile);
                    uploadImage(tempFile.getAbsolutePath());//上传图片
                }
            }
        }
    }

    //item点击事件
    @Override
    public void onItemClick(int position) {
        // The stored string is appended to the image view URL and shown in the overlay.
        showImage(IMAGE_URL_PREFIX+mPicList.get(position));
    }

    //删除点击事件
    @Override
    public void onDeleteClick(int position) {
        // Removes the entry, then notifies both through setDatas and through whatever adapter the
        // recycler view reports, so the grid redraws.
        mPicList.remove(position);
        mAdapter.setDatas(mPicList, mAuditState);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_ok:
                // Gets 0 when every check passes, otherwise the string resource id of the first
                // failure.
                int msg = checkError();
                if (msg == 0) {
                    // Screen values are written into the record only after validation passes, so a
                    // rejected submit leaves the dates and name in the record untouched.
                    mAptitudeExchange.setPicIdList(mPicList);
                    mAptitudeExchange.setStartDate(mStartTime);
                    mAptitudeExchange.setEndDate(mEndTime);
                    mAptitudeExchange.setAptitudeName(mEdtAptitudeName.getText().toString().trim());
                    uploadAptitude();
                } else {
                    makeToast(msg);
                }
                break;
            case R.id.tv_award_time_value:
                // One picker serves both dates; each tap replaces the listener, so the chosen date
                // lands in the field that was tapped.
                mPickerView.setTime(new Date(mStartTime == 0 ? System.currentTimeMillis() : mStartTime));
                mPickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        mStartTime = date.getTime();
                        mTvAwardTime.setText(getTimeString(mStartTime));
                    }
                });
                mPickerView.show();
                break;
            case R.id.tv_end_time_value:
                mPickerView.setTime(new Date(mEndTime == 0 ? System.currentTimeMillis() : mEndTime));
                mPickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        mEndTime = date.getTime();
                        mTvEndTime.setText(getTimeString(mEndTime));
                    }
                });
                mPickerView.show();
                break;
            case R.id.add_image_layout:
                // size > 4 means five pictures already exist; with four the picker still opens,
                // allowing a fifth.
                if (mPicList.size() > 4) {
                    makeToast(getString(R.string.upload_at_most_five_img_hint));
                } else {
                    chooseImage();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the picker first, then the full-size overlay, and only then leaves the
        // screen.
        if (mPickerView != null && mPickerView.isShowing()) {
            mPickerView.dismiss();
        } else if (layoutTaskHelp.getVisibility() == View.VISIBLE) {
            doHideGuideAction();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onTitleBackPress() {
        // The title bar's back button closes an open overlay before falling back to the normal
        // behavior.
        if (layoutTaskHelp.getVisibility() == View.VISIBLE) {
            doHideGuideAction();
        } else {
            super.onTitleBackPress();
        }
    }

    //上传图片
    private void uploadImage(String filePath) {
        //上传图片
        api.e_commerce_upload_file(filePath, new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                if (result.code == 0) {
                    mPicList.add(mPicList.size(), result.data);
                    mAdapter.setDatas(mPicList, mAuditState);
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    makeToast(result.message);
                }

            }

            @Override
            public void onErrorResponse(String errorMessage) {
                makeToast(errorMessage);
            }
        }).showDialog(this, R.string.text_uploading);
    }

    private String generateTempFileName() {
        // Uses the current milliseconds so that each picked image gets its own cache file name.
        return "Temp_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
    }

    private void chooseImage() {
        // 打开图片选择
        new ImagePicker.Builder(this).setShowCamera(true).setNeedCrop(false).start(REQUEST_CODE_CHOOSE_IMAGE);
    }

    //时间转字符串
    private String getTimeString(long time) {
        // 0 is the not-set value, so it renders as an empty string instead of the epoch date.
        return time == 0 ? "" : TimeUtil.formatDate(time, TIME_FORMAT);
    }

    //错误判断，提示提交
    private int checkError() {
        // Checks run in order and the first failure wins: name, then award and expiry dates for
        // type 1, then date order, then at least one picture. Example: start 5000 and end 3000
        // return the end-before-start message; with end 0 that check is skipped, so a record of
        // another type with no expiry date passes it.
        int msg;
        if (TextUtils.isEmpty(mEdtAptitudeName.getText().toString().trim())) {
            msg = R.string.aptitude_name_alert;
        } else if (mAptitudeExchange.getAptitudeType() == 1
                && mStartTime == 0) {
            msg = R.string.aptitude_start_time_alert;
        } else if (mAptitudeExchange.getAptitudeType() == 1
                && mEndTime == 0) {
            msg = R.string.aptitude_end_time_alert;
        } else if (mStartTime > mEndTime && mEndTime != 0) {
            msg = R.string.aptitude_end_time_less_than_start_alert;
        } else if (mPicList.size() < 1) {
            msg = R.string.aptitude_image_alert;
        } else {
            msg = 0;
        }
        return msg;
    }
    
    public void showImage(String url) {
        instanceHelper.showImage(url, ivTaskHelp, layoutTaskHelp);
    }

    @OnClick(R.id.iv_task_help)
    void doHideGuideAction() {
        instanceHelper.hideImage(layoutTaskHelp);
    }

    private void uploadAptitude() {
        showProgressDialog(R.string.submitting);
        // The request runs on the IO scheduler and results arrive on the main thread. onCompleted
        // and onError close the progress dialog. Status 1 returns RESULT_OK to the caller and
        // finishes; any other status shows the error message from the result.
        ECommerceApiCenterDataSource.getInstance().addOrUpdateAptitude(mAptitudeExchange).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ECResult<Integer>>() {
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
            public void onNext(ECResult<Integer> result) {
                if (result.getStatus() == 1) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    makeToast(result.getError().getMessage());
                }
            }
        });
    }
}
