/*
 * Takes the user from picking or shooting a photo to showing the uploaded result in a
 * SimpleDraweeView. start opens the picker, and the host Activity must pass its results to
 * handleChooseImageResult and, when cropping is on, to handleCropImageResult; both end in
 * doUpLoadAction. The upload reports to the listener with onStart, then one of onSuccess, onFailed
 * or onError, and a successful upload also loads the returned image into the target view. The
 * context must be an Activity, since start and beginCrop cast it.
 */
package com.torvarel.yaoyi.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.imagepicker.ImagePicker;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.UploadImageResultModel;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.FileUtil;
import com.torvarel.yaoyibaseLib.util.LogUtil;
import com.torvarel.yaoyibaseLib.util.PictureUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;
import com.torvarel.yaoyibaseLib.views.Crop;

import java.io.File;
import java.util.List;

public class UploadPictureHelper {
    /**
     * Request code passed to the picker; handleChooseImageResult only acts on results carrying
     * this value.
     */
    public static int REQ_CHOOSE_PHOTO_CODE = 1;
    Context mContext;
    SimpleDraweeView mTargetImageView;
    boolean mNeedCrop;
    UploadPictureListener mUploadListener;
    UploadImageResultModel mUploadImageResultModel;

    public String getTag() {
        return "UploadPictureHelper";
    }

    public UploadPictureHelper(Context context, SimpleDraweeView targetImageView, boolean needCrop, UploadPictureListener listener) {
        mContext = context;
        mTargetImageView = targetImageView;
        mNeedCrop = needCrop;
        mUploadListener = listener;
    }

    /**
     * 开始选图片
     */
    public void start() {
        // The picker's own cropping is off. When mNeedCrop asks for it, cropping is done by the
        // Crop screen in beginCrop.
        new ImagePicker.Builder((Activity) mContext).setShowCamera(true).setNeedCrop(false).start(REQ_CHOOSE_PHOTO_CODE);
    }

    /***
     * 处理拍照/选图 回调结果
     */
    public void handleChooseImageResult(int requestCode, Intent result) {
        if (requestCode == REQ_CHOOSE_PHOTO_CODE && result != null) {
            String dest = result.getStringExtra(ImagePicker.IMAGE_PATH);//选择的图片缓存路径
            // A missing or empty path ends the flow silently, without any listener call.
            if (!StringUtil.isNotEmpty(dest)) {
                return;
            }
            // A null bitmap means the image could not be decoded, so the user gets a toast and the
            // listener is not told.
            Bitmap bitmap = PictureUtil.getSmallBitmap(dest);
            if (bitmap == null) {
                Toast.makeText(mContext, R.string.app_task_text_you_choose_image_can_not_edit, Toast.LENGTH_SHORT).show();
            } else {
                // The decoded bitmap is written to a new temp file, and both crop and direct
                // upload work from that copy rather than the picker's path.
                String origPagePath = FileUtil.generateTempFileName();
                File saveFile = PictureUtil.saveBitmap2File(bitmap, origPagePath);
                if (mNeedCrop) {//裁剪
                    beginCrop(Uri.fromFile(saveFile));
                } else {//不裁剪 直接上传
                    doUpLoadAction(saveFile.getPath());
                }
            }
        }
    }

    //裁剪
    public void beginCrop(Uri source) {
        // The crop output goes to a fresh temp file, and its Uri comes back in the intent that
        // handleCropImageResult reads.
        File outputFile = new File(FileUtil.getTempFile(), FileUtil.generateTempFileName());
        Uri destination = Uri.fromFile(outputFile);
        //裁剪框选项
        new Crop(source).output(destination).setCropType(false).start((Activity) mContext);
    }

    /**
     * 裁剪完成的回调
     */
    public void handleCropImageResult(Intent result) {
        // No request code is checked here, so the host must route only crop results to this
        // method. A null intent uploads nothing.
        if (result != null) {
            doUpLoadAction(Crop.getOutput(result).getPath());
        }
    }

    /**
     * 上传图片
     */
    private void doUpLoadAction(String localImageUrl) {
        // onStart fires before the request is sent, so the listener hears of the upload before any
        // result callback.
        mUploadListener.onStart();
        API.getInstance(mContext).upload(localImageUrl, new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                // Code 0 marks success, and data is then parsed as a JSON array of which only the
                // first element is used. A nonzero code or an empty array gives onFailed with the
                // same string resource.
                if (result.code == 0) {//成功返回
                    LogUtil.i(getTag(), "resultModels:" + result.message);
                    List<UploadImageResultModel> resultModels = JSON.parseArray(result.data, UploadImageResultModel.class);
                    LogUtil.i(getTag(), "resultModels:" + resultModels);
                    if (resultModels != null && resultModels.size() > 0) {
                        mUploadListener.onSuccess(resultModels.get(0));
                        // The displayed image is loaded from the imageUrl the server returned,
                        // after the listener has been told of success.
                        updateImageView(resultModels.get(0).imageUrl);
                    } else {
                        mUploadListener.onFailed(mContext.getResources().getString(R.string.text_upload_result_data_error));
                    }
                } else {//response error
                    mUploadListener.onFailed(mContext.getResources().getString(R.string.text_upload_result_data_error));
                }
            }

            @Override
            public void onErrorResponse(String errorMessage) {//http or exception error
                // onError carries transport or exception failures, kept apart from onFailed, which
                // covers replies the server did send.
                mUploadListener.onError(errorMessage);
            }
        });
    }

    /**
     * 更新显示
     */
    public void updateImageView(String localImageUrl) {
        // This listener only logs load results, so a failure to show the image reaches no
        // UploadPictureListener callback.
        ControllerListener controllerListener = new BaseControllerListener() {
            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                LogUtil.i(getTag(), "onFinalImageSet:" + id);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                LogUtil.i(getTag(), "onFailure:" + throwable.getMessage());
            }
        };
        DraweeController draweeController =
                Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.parse(localImageUrl))
                        .setControllerListener(controllerListener)
                        .build();
        // Setting a new controller replaces whatever the view was showing.
        mTargetImageView.setController(draweeController);
    }

    /***
     * 回调函数
     */
    public interface UploadPictureListener {
        void onStart();

        void onSuccess(UploadImageResultModel resultModel);

        void onError(String errorMessage);

        void onFailed(String errorMessage);
    }
}
