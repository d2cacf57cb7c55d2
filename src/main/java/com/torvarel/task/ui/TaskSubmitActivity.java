/*
 * Collects and sends the proof for one task definition, passed in the intent as a parcelable
 * "taskDefineDetail" plus a "taskDefineId". A photo comes from the camera (request 1) or
 * ImagePicker (request 3), and both results go to UploadCropHelper, whose mUploadImageResultModel
 * then feeds the preview, isInputOK and the submit call. The definition's type picks the form:
 * "showTicket" also needs an order number, a sold quantity whose edits fetch the award text, and a
 * ticket date, while "showPop" hides those fields and sends only the image. Back presses close the
 * help panel, then the image viewer, then ask before leaving.
 */
package com.torvarel.task.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.appbase.DefaultBaseActivity;
import com.torvarel.imagepicker.ImagePicker;
import com.torvarel.task.R;
import com.torvarel.task.model.TaskDefineDetail;
import com.torvarel.task.view.ImageDetailLayout;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.BaseUtil;
import com.torvarel.yaoyibaseLib.util.LogUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.iwf.photopicker.utils.ImageCaptureManager;

/**
 * 任务提交页面
 */
public class TaskSubmitActivity extends DefaultBaseActivity {
    /**
     * layoutChoosePhotoDialog is the in-page camera or album chooser overlay; layoutTakSubmitItems
     * holds the ticket-only fields that are hidden for "showPop".
     */
    View            layoutChoosePhotoDialog, layoutTakSubmitItems;
    TextView        tvTaskTitle, tvTaskBonuses, tvTaskTicketTime, tvSubmitTask, tvTaskEdit;
    EditText        edTaskOrder, edTaskSellNo;
    SimpleDraweeView ivTaskIcon, ivTaskHelp;
    FrameLayout     layoutImage;
    ImageDetailLayout   imageDetailLayout;
    View                layoutTaskHelp;
    AutoLinearLayout    layoutTaskDefineItem;

    /**
     * Read from the intent in setUpData and dereferenced there, so the launching intent must carry
     * it; its type drives the layout, the checks and which API is called.
     */
    TaskDefineDetail    defineDetail;
    String              taskDefineId;

    /**
     * Keeps the path of the photo being taken, which onActivityResult reads back after the camera
     * returns.
     */
    ImageCaptureManager imageCaptureManager;

    TaskDefineHelper        taskDefineHelper;
    /**
     * Built on ivTaskIcon. Every reader here null-checks its mUploadImageResultModel before using
     * imageUrl, except doSubmitTaskAction, which reads it only after isInputOK has checked it.
     */
    UploadCropHelper        cropHelper;

    TimePickerView pickerView;

    /**
     * Image list given to imageDetailLayout; doShowBigImageAction clears it and puts back exactly
     * one URL each time.
     */
    List<String> paths = new ArrayList<String>();

    @Override
    public int setUpView() {
        return R.layout.app_task_activity_submit_task;
    }

    @Override
    public void initView() {
        setTitleText(R.string.app_task_text_edit_review_info);
        hideTitleMore();

        // Views must be found before the lines below, which pass layoutTaskHelp and ivTaskIcon on
        // and would otherwise get null.
        initBaseViews();

        initChoosePhotoDialogView();

        taskDefineHelper = new TaskDefineHelper(this);
        TaskDefineHelper.initAlphaAnimation(layoutTaskHelp);
        cropHelper = new UploadCropHelper(this, ivTaskIcon);
        // Date-only picker; what happens on a selection is set up in addListener.
        pickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        setClickListener();
    }


    private void initBaseViews() {
        tvTaskTitle = (TextView) findViewById(R.id.tv_task_title);
        layoutTaskDefineItem = (AutoLinearLayout) findViewById(R.id.layout_task_define_item);
        ivTaskIcon = (SimpleDraweeView) findViewById(R.id.iv_task_icon);
        ivTaskHelp = (SimpleDraweeView) findViewById(R.id.iv_task_help);
        edTaskOrder = (EditText) findViewById(R.id.ed_task_order);
        edTaskSellNo = (EditText) findViewById(R.id.ed_task_sell_no);
        tvTaskTicketTime = (TextView) findViewById(R.id.tv_task_ticket_time);
        tvTaskBonuses = (TextView) findViewById(R.id.tv_task_bonuses);

        tvSubmitTask = (TextView) findViewById(R.id.tv_submit_task);
        tvTaskEdit = (TextView) findViewById(R.id.tv_task_edit);
        layoutImage = (FrameLayout) findViewById(R.id.layout_image);
        imageDetailLayout = (ImageDetailLayout) findViewById(R.id.layout_image_detail);
        layoutTaskHelp = findViewById(R.id.layout_task_help);
        layoutTakSubmitItems = findViewById(R.id.layout_submit_items);
    }

    private void initChoosePhotoDialogView(){
        layoutChoosePhotoDialog = findViewById(R.id.layout_task_choose_photo_dialog);
        TextView tvTaskTakePhoto = (TextView) layoutChoosePhotoDialog.findViewById(R.id.tv_task_take_photo);
        TextView tvTaskChoosePhoto = (TextView) layoutChoosePhotoDialog.findViewById(R.id.tv_task_choose_photo);
        TextView tvTaskCancel = (TextView) layoutChoosePhotoDialog.findViewById(R.id.tv_task_cancel);
        tvTaskTakePhoto.setOnClickListener(this);
        tvTaskChoosePhoto.setOnClickListener(this);
        tvTaskCancel.setOnClickListener(this);
        // A tap on the overlay background also goes to onClick, which hides it. The chooser is
        // shown as soon as the page opens, and each of its actions and its cancel button hide it
        // again.
        layoutChoosePhotoDialog.setOnClickListener(this);
        layoutChoosePhotoDialog.setVisibility(View.VISIBLE);
        imageCaptureManager = new ImageCaptureManager(this);
    }

    private void setClickListener() {
        tvTaskTicketTime.setOnClickListener(this);
        tvTaskEdit.setOnClickListener(this);
        ivTaskIcon.setOnClickListener(this);
        ivTaskHelp.setOnClickListener(this);
        tvSubmitTask.setOnClickListener(this);
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        defineDetail = getIntent().getParcelableExtra("taskDefineDetail");
        taskDefineId = getIntent().getStringExtra("taskDefineId");
        // Unlike TaskDetailActivity, the help image view is passed in here; the last argument is
        // null.
        taskDefineHelper.showLoadSuccessView(defineDetail, ivTaskHelp, tvTaskTitle,
                ivTaskIcon, layoutTaskDefineItem, null);
        paths.add(defineDetail.exampleImageUrl);
        showDetailViewByType(defineDetail.type);
        addListener();
    }

    private void addListener(){
        // The shown text is kept as yyyy-MM-dd. That text is what isInputOK checks and what the
        // ticket submit sends, while the log line also carries the time.
        pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                LogUtil.i(getTag(), "date:" + BaseUtil.formatDate(date, "yyyy-MM-dd HH:mm"));
                tvTaskTicketTime.setText(BaseUtil.formatDate(date, "yyyy-MM-dd"));
            }
        });

        edTaskSellNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each non-empty edit that parses as an int sends a new award request. Integer.parseInt throws
                // NumberFormatException on non-digits or on values past Integer.MAX_VALUE, such as
                // "2147483648".
                if (!StringUtil.isEmpty(s.toString())) {
                    String numberStr = s.toString();
                    int number;
                    try {
                        number = Integer.parseInt(numberStr);
                    } catch (NumberFormatException e) {
                        return;
                    }
                   // Each accepted edit sends its own request, so typing 123 can send three of
                   // them; whichever reply is handled last sets the bonus text.
                   getTaskAwardSXP(number, taskDefineId);
                }
            }
        });
    }

    /**
     * type must not be null, because switching on a null String throws NullPointerException.
     * "showTicket" keeps the layout as inflated, "showPop" hides the ticket fields, and any other
     * value changes nothing.
     */
    private void showDetailViewByType(String type){
        switch (type){
            case "showTicket":

                break;
            case "showPop":
                layoutTakSubmitItems.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Closes the innermost view first: a visible help panel is animated out. Otherwise
     * imageDetailLayout.hide() is tried, and the leave dialog is shown only when it returns false.
     */
    @Override
    public void onTitleBackPress() {
        if (layoutTaskHelp.getVisibility() == View.VISIBLE) {
            taskDefineHelper.actionViewWithAnimOut(layoutTaskHelp);
        } else if (!imageDetailLayout.hide()){
            showBackTipsDialog();
        }
    }

    /**
     * 显示取消编辑提示
     */
    private void showBackTipsDialog() {
        // No only closes the dialog; Yes closes it and finishes the activity, dropping whatever
        // was entered.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(getResources().getString(R.string.app_task_text_tips_message))
                .setNegativeButton(getResources().getString(R.string.app_task_text_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton(getResources().getString(R.string.app_task_text_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        finish();
                    }
                });
        builder.create().show();
    }

    /**
     * Two ids open the picker (the edit button and the chooser's album entry), and two hide the
     * chooser (its background and its cancel button); other ids go only to the base class.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_submit_task) {
            doSubmitTaskAction();
        } else if (v.getId() == R.id.tv_task_ticket_time) {
            doShowTimePickerAction();
        } else if (v.getId() == R.id.tv_task_edit) {
            doEditPhotoAction();
        } else if (v.getId() == R.id.iv_task_icon) {
            doShowBigImageAction();
        } else if (v.getId() == R.id.layout_task_choose_photo_dialog) {
            doHideChoosePhotoDialogAction();
        } else if (v.getId() == R.id.tv_task_take_photo) {
            doTakePhotoAction();
        } else if (v.getId() == R.id.tv_task_choose_photo) {
            doEditPhotoAction();
        } else if (v.getId() == R.id.tv_task_cancel) {
            doHideChoosePhotoDialogAction();
        }
    }

    /**
     * 根据销售数量获取奖励
     * @param quantity
     * @param taskDefineId
     */
    public void getTaskAwardSXP(int quantity, String taskDefineId){
        API.getInstance(this).task_taskAwardSXP(quantity, taskDefineId, new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                if (result.code == result.OK){
                    JSONObject jsonObject = JSONObject.parseObject(result.data);
                    String s = "";
                    if (jsonObject.containsKey("awardDesc")){
                        s = jsonObject.getString("awardDesc");
                    }
                    tvTaskBonuses.setText(s);
                }
            }

            @Override
            public void onErrorResponse(String error) {

            }
        });
    }

    /**
     * 提交任务执行
     */
    public void doSubmitTaskAction() {
        // isInputOK runs first, so for both known types cropHelper.mUploadImageResultModel is
        // non-null with a non-empty imageUrl by the time it is read below. A type other than the
        // two cases passes the checks and sends nothing.
        if (!isInputOK()) return;
        switch (defineDetail.type){
            case "showTicket":
                // The ticket route sends the date text, image URL, raw quantity text and order
                // text with the task id; success opens TaskSubmitSuccessActivity, and failure
                // shows a toast.
                API.getInstance(this).task_submitTaskItemSXP(tvTaskTicketTime.getText().toString(), cropHelper.mUploadImageResultModel.imageUrl, edTaskSellNo.getText().toString(), edTaskOrder.getText().toString(), taskDefineId, new API.ResponseListener() {
                    @Override
                    public void onResponse(Result result) {
                        if (result.code == result.OK) {
                            ToActivity(TaskSubmitSuccessActivity.class,  true);
                        } else {
                            makeToast(result.message);
                        }
                    }

                    @Override
                    public void onErrorResponse(String error) {
                        makeToast(error);
                    }
                });
                break;
            case "showPop":
                API.getInstance(this).task_taskItemSPOP(cropHelper.mUploadImageResultModel.imageUrl, taskDefineId, new API.ResponseListener() {
                    @Override
                    public void onResponse(Result result) {
                        if (result.code == result.OK) {
                            ToActivity(TaskSubmitSuccessActivity.class,  true);
                        } else {
                            makeToast(result.message);
                        }
                    }

                    @Override
                    public void onErrorResponse(String error) {
                        makeToast(error);
                    }
                });
                break;
        }
    }

    /**
     * 展示日期选择对话框
     */
    public void doShowTimePickerAction(){
        pickerView.show();
    }

    /**
     * 打开相册或者拍照选择照片执行
     */
    public void doEditPhotoAction(){
        // Request code 3 is the one onActivityResult routes to handleChooseImageResult. The picker
        // is set to offer the camera and skip cropping, and the chooser is hidden once the picker
        // has been launched.
        new ImagePicker.Builder(this)
                .setShowCamera(true)
                .setNeedCrop(false)
                .start(3);
        doHideChoosePhotoDialogAction();
    }

    /**
     * 展示大图浏览对话框
     */
    public void doShowBigImageAction(){
        // The uploaded image is shown if there is one, otherwise the task's example image, so
        // paths always holds a single entry.
        paths.clear();
        if (cropHelper.mUploadImageResultModel != null && cropHelper.mUploadImageResultModel.imageUrl != null){
            paths.add(cropHelper.mUploadImageResultModel.imageUrl);
        } else{
            paths.add(defineDetail.exampleImageUrl);
        }
        imageDetailLayout.show(ivTaskIcon, paths, this);
    }

    /**
     * 隐藏选择图片对话框[拍照，相册]
     */
    private void doHideChoosePhotoDialogAction(){
        layoutChoosePhotoDialog.setVisibility(View.GONE);
    }

    private void doTakePhotoAction(){
        try {
            // Request code 1 matches the camera branch of onActivityResult. An IOException from
            // building the intent is shown as a toast, and the chooser is hidden either way.
            Intent intent = imageCaptureManager.dispatchTakePictureIntent();
            startActivityForResult(intent, 1);
        } catch (IOException e) {
            e.printStackTrace();
            makeToast(e.toString());
        }
        doHideChoosePhotoDialogAction();
    }

    /**
     * 判断输入的数据是否OK
     * @return
     */
    private boolean isInputOK() {
        if (defineDetail.type.equals("showTicket")) {
            if (cropHelper.mUploadImageResultModel == null || StringUtil.isEmpty(cropHelper.mUploadImageResultModel.imageUrl)){
                makeToast(R.string.app_task_text_please_upload_bill_photo);
                return false;
            }
            if (StringUtil.isEmpty(edTaskOrder.getText().toString().trim())) {
                makeToast(R.string.app_task_text_please_enter_your_order_no);
                return false;
            }
            if (StringUtil.isEmpty(edTaskSellNo.getText().toString().trim())) {
                makeToast(R.string.app_task_text_please_enter_sell_no);
                return false;
            }
            if (StringUtil.isEmpty(tvTaskTicketTime.getText().toString().trim())){
                makeToast(R.string.app_task_text_please_choose_bill_time);
                return false;
            }
        } else if (defineDetail.type.equals("showPop")){
            if (cropHelper.mUploadImageResultModel == null || StringUtil.isEmpty(cropHelper.mUploadImageResultModel.imageUrl)){
                makeToast(R.string.app_task_text_please_upload_bill_photo);
                return false;
            }
        }
        return true;
    }
    /**
     * Requests 3 and 6709 are passed on whatever the resultCode is, leaving a cancelled result to
     * cropHelper; only the camera request 1 checks for RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera path is put under ImagePicker.IMAGE_PATH, as the String the picker returns,
        // so handleChooseImageResult can handle camera and picker results the same way. The path
        // is put even when it is null.
        if (requestCode == 1
                && resultCode == Activity.RESULT_OK) {
            if (imageCaptureManager != null){
                // The photo is added to the gallery only when a path was recorded.
                if (imageCaptureManager.getCurrentPhotoPath() != null) {
                    imageCaptureManager.galleryAddPic();
                }
                Intent intent = new Intent();
                intent.putExtra(ImagePicker.IMAGE_PATH, imageCaptureManager.getCurrentPhotoPath());
                cropHelper.handleChooseImageResult(intent);
            }
        } else if (requestCode == 3) {
            cropHelper.handleChooseImageResult(data);
        } else if (requestCode == 6709) {
            cropHelper.handleCropImageResult(data);
        }
    }
}
