package com.torvarel.task.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.imagepicker.ImagePicker;
import com.torvarel.task.model.UploadImageResultModel;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.LogUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;
import com.torvarel.yaoyibaseLib.views.Crop;

import java.io.File;
import java.util.List;

/**
 * Crops a chosen or taken photo, uploads the crop and shows it in the target view. The activity
 * forwards its picker/camera results to handleChooseImageResult and the crop result (6709) to
 * handleCropImageResult. mUploadImageResultModel stays null until an upload succeeds.
 */
public class UploadCropHelper {
    Activity mActivity;
    SimpleDraweeView mTargetImageView;
    public UploadImageResultModel mUploadImageResultModel;

    public UploadCropHelper(Activity activity, SimpleDraweeView targetImageView) {
        mActivity = activity;
        mTargetImageView = targetImageView;
    }

    public String getTag() {
        return "UploadCropHelper";
    }

    /**
     * Starts the crop of the photo under ImagePicker.IMAGE_PATH; nothing happens without one.
     */
    public void handleChooseImageResult(Intent result) {
        String path = result == null ? null : result.getStringExtra(ImagePicker.IMAGE_PATH);
        if (StringUtil.isEmpty(path)) {
            return;
        }
        File output = new File(mActivity.getCacheDir(), "task_crop_" + System.currentTimeMillis() + ".jpg");
        new Crop(Uri.fromFile(new File(path))).output(Uri.fromFile(output)).setCropType(false).start(mActivity);
    }

    /**
     * Uploads the cropped photo; a cancelled crop has no output and is ignored.
     */
    public void handleCropImageResult(Intent result) {
        Uri output = result == null ? null : Crop.getOutput(result);
        if (output == null) {
            return;
        }
        API.getInstance(mActivity).upload(output.getPath(), new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                if (result.code == Result.OK) {
                    List<UploadImageResultModel> resultModels = JSON.parseArray(result.data, UploadImageResultModel.class);
                    if (resultModels != null && resultModels.size() > 0) {
                        mUploadImageResultModel = resultModels.get(0);
                        mTargetImageView.setImageURI(Uri.parse(mUploadImageResultModel.imageUrl));
                        return;
                    }
                }
                LogUtil.i(getTag(), "upload failed:" + result.message);
            }

            @Override
            public void onErrorResponse(String errorMessage) {
                LogUtil.i(getTag(), "upload error:" + errorMessage);
            }
        });
    }
}
