/*
 * Shows and edits the user's avatar, real name and gender. The user object arrives as the userInfo
 * intent extra, and name and gender edits go through PersonalInfoModifyActivity under request code
 * 1. An avatar change runs through a photo picker (code 3), downscaling into a temp file, a crop
 * into mTempDir (code 6709) and an upload whose URL is shown at once. Results are held only on
 * screen until the title back button, which clears mTempDir, rebuilds a UserInfo from the
 * displayed texts and sends it in a broadcast.
 */
package com.torvarel.yaoyi.ui.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.UploadImageResultModel;
import com.torvarel.yaoyi.model.UserInfo;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.FileUtil;
import com.torvarel.yaoyibaseLib.util.LogUtil;
import com.torvarel.yaoyibaseLib.util.PictureUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;
import com.torvarel.yaoyibaseLib.views.Crop;

import java.io.File;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

public class PersonalInfoActivity extends BaseActivity {
    @Bind(R.id.layout_head)
    RelativeLayout layoutHead;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_title_more)
    TextView tvTitleMore;
    @Bind(R.id.iv_head)
    SimpleDraweeView ivHead;
    @Bind(R.id.tv_real_name)
    TextView tvRealName;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.iv_arrow2)
    ImageView ivArrow2;
    @Bind(R.id.layout_real_name)
    RelativeLayout layoutRealName;
    @Bind(R.id.layout_sex)
    RelativeLayout layoutSex;
    /**
     * Per-package folder under the external storage's Temp directory; crop outputs go here, and
     * the whole folder is deleted on title back.
     */
    private File mTempDir;
    /**
     * Set only by a successful upload on this screen; its relateImageUrl becomes the broadcast
     * avatarUrl, while imageUrl is used for display.
     */
    private UploadImageResultModel mUploadImageResultModel;
    UserInfo userInfo;

    @Override
    public int setUpView() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void setTitleText() {
        tvTitleName.setText(getResources().getString(R.string.personal_info));
        tvTitleMore.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setUpData(Bundle saveInstanceState) {
        // Created up front so that beginCrop can write its output into it.
        mTempDir = new File(new File(Environment.getExternalStorageDirectory(), "Temp"), getPackageName());
          if(!mTempDir.exists()){
              mTempDir.mkdirs();
          }
        userInfo = (UserInfo) getIntent().getParcelableExtra("userInfo");
        if (userInfo != null) {
            if (userInfo.avatarUrl != null) {
                ivHead.setImageURI(Uri.parse(userInfo.avatarUrl));
            }
            tvRealName.setText(userInfo.realName);
            // Gender 1 shows the man text; any other value, including 0, shows the woman text.
            if (1 == userInfo.gender) {
                tvSex.setText(getResources().getString(R.string.man));
            } else {
                tvSex.setText(getResources().getString(R.string.woman));
            }
        }
        // For a bound account the real-name row stops responding and its arrow is hidden; the
        // gender and avatar rows stay editable.
        if (userInfo != null && userInfo.isBinded) {
            ivArrow2.setVisibility(View.INVISIBLE);
            layoutRealName.setClickable(false);
        }
    }

    @OnClick({R.id.layout_real_name, R.id.layout_head, R.id.layout_sex})
    void itemClick(final View v) {
        switch (v.getId()) {
            case R.id.layout_head:
                // Single-photo picker with camera and GIFs allowed; the result comes back under
                // request code 3.
                PhotoPickerIntent photoIntent = new PhotoPickerIntent(PersonalInfoActivity.this);
                photoIntent.setPhotoCount(1);
                photoIntent.setShowCamera(true);
                photoIntent.setShowGif(true);
                startActivityForResult(photoIntent, 3);
                break;
            case R.id.layout_real_name:
                String realName = tvRealName.getText().toString().trim();
                Intent intent = new Intent();
                // Type 0 asks the modify screen for the name and type 1 for gender; both use
                // request code 1.
                intent.putExtra("type", 0);
                intent.putExtra("realName", realName);
                ToActivityForResult(intent, PersonalInfoModifyActivity.class, 1);
                break;
            case R.id.layout_sex:
                String sexStr = tvSex.getText().toString().trim();
                // Gender is sent as an int taken from the displayed text: man gives 1, woman 2,
                // anything else 0.
                int sexSymbol = 0;
                if (getResources().getString(R.string.man).equals(sexStr)) {
                    sexSymbol = 1;
                } else if (getResources().getString(R.string.woman).equals(sexStr)) {
                    sexSymbol = 2;
                }
                Intent intent2 = new Intent();
                intent2.putExtra("type", 1);
                intent2.putExtra("sex", sexSymbol);
                ToActivityForResult(intent2, PersonalInfoModifyActivity.class, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Name and gender results count only with result code 2; picker and crop results are
        // passed on for any result code, and their handlers skip a null intent.
        if (requestCode == 1 && resultCode == 2) {
            handleUserNameAndGenderResult(data);
        } else if (requestCode == 3) {
            handleChooseImageResult(data);
        } else if (requestCode == 6709) {
            handleCropImageResult(data);
        }
    }

    private void handleUserNameAndGenderResult(Intent data) {
        if (data != null) {
            String realName = data.getStringExtra("realName");
            String sex = data.getStringExtra("sex");
            // The modify screen returns gender as the strings m or w, unlike the int sent to it;
            // other values leave the text unchanged.
            if ("m".equals(sex)) {
                tvSex.setText(getResources().getString(R.string.man));
            } else if ("w".equals(sex)) {
                tvSex.setText(getResources().getString(R.string.woman));
            }
            if (!StringUtil.isEmpty(realName)) {
                tvRealName.setText(realName);
            }
        }
    }


    private void handleChooseImageResult(Intent data) {
        if (data != null) {
            // Only the first selected path is used, which matches the picker's photo count of one.
            List<String> paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (paths != null && paths.size() > 0) {
                // A null bitmap ends the flow with a toast and no crop; otherwise the downscaled
                // image is saved under a new Temp_<millis>.png name and that file is handed to the
                // cropper.
                Bitmap bitmap = PictureUtil.getSmallBitmap(paths.get(0));
                if(bitmap == null){
                    makeToast(getResources().getString(R.string.text_you_choose_image_can_not_edit));
                    return;
                }
                File file = PictureUtil.saveBitmap2File(bitmap, generateTempfileName());
                beginCrop(Uri.fromFile(file));
            }
        }
    }

    private void handleCropImageResult(Intent data) {
        if (data != null) {
            // Uploads the cropped file; the object returned by upload also shows a dialog with the
            // uploading text for the request.
            api.upload(Crop.getOutput(data).getPath(), new API.ResponseListener() {
                @Override
                public void onResponse(Result response) {
                    if (response.code == 0) {
                        // The response data is a JSON array, and only its first entry is kept and
                        // shown; an empty array or a non-zero code leaves the avatar unchanged.
                        List<UploadImageResultModel> resultModels = JSON.parseArray(response.data, UploadImageResultModel.class);
                        LogUtil.i(getTag(), "resultModels:" + resultModels);
                        if (resultModels != null && resultModels.size() > 0) {
                            mUploadImageResultModel = resultModels.get(0);
                            updateHead(mUploadImageResultModel.imageUrl);
                        }
                    }
                }
                @Override
                public void onErrorResponse(String msg) {
                    makeToast(msg);
                }
            }).showDialog(mContext,getString(R.string.text_uploading));
        }
    }

    private void updateHead(String url) {
        // The listener only logs success or failure; no retry or message is shown to the user.
        ControllerListener listner = new BaseControllerListener<Object>() {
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
        DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(url)).setControllerListener(listner).build();
        ivHead.setController(controller);
    }

    private void beginCrop(Uri source) {
        // Each crop gets a fresh name, for example Temp_12345.png at millisecond 12345, so crops
        // started in different milliseconds never overwrite each other.
        File cropFile = new File(mTempDir, generateTempfileName());
        Uri outputUri = Uri.fromFile(cropFile);
        new Crop(source).output(outputUri)
                .setCropType(true)
                .start(PersonalInfoActivity.this);
    }

    private String generateTempfileName() {
        return "Temp_" + String.valueOf(System.currentTimeMillis()) + ".png";
    }
    @Override
    public void onTitleBackPress() {
        // Deletes the temp folder and any crop outputs before leaving; the next visit recreates it
        // in setUpData.
        if (mTempDir.exists()) {
            FileUtil.deleteFile(mTempDir);
        }
        // A new UserInfo is built from the on-screen texts rather than from the received one; it
        // carries gender, realName and, after an upload, avatarUrl.
        UserInfo userInfo = new UserInfo();
        String gender = tvSex.getText().toString().trim();
        String name = tvRealName.getText().toString().trim();
        if(getResources().getString(R.string.man).equals(gender)){
            userInfo.gender = 1;
        }else if(getResources().getString(R.string.woman).equals(gender)){
            userInfo.gender = 2;
        }else{
            userInfo.gender = 0;
        }
        userInfo.realName = name;
        if(mUploadImageResultModel!=null){
            userInfo.avatarUrl = mUploadImageResultModel.relateImageUrl;
        }

        Intent intent = new Intent();
        // Receivers registered for this action get the edited values; the broadcast is sent before
        // the activity's own back handling runs.
        intent.setAction("yaoyi_broadcast_action_personal_info_change");
        intent.putExtra("userInfo",userInfo);
        sendBroadcast(intent);
        super.onTitleBackPress();
    }

}
