/*
 * Shows the user's avatar, real name and gender, and lets the user change them. Starting values
 * come from a UserInfo parcel in the launching intent. Tapping the name or gender row opens
 * PersonalInfoModifyActivity with request code 1, and its result (code 2) updates the text views.
 * Tapping the avatar row opens an image picker with request code 3, and the cropped file is
 * uploaded and shown. The text views are the working state: on back, name and gender are read from
 * them into a new UserInfo, which is broadcast along with any uploaded avatar.
 */
package com.torvarel.yaoyi.ui.user;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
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
import com.torvarel.imagepicker.ImagePicker;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.UploadImageResultModel;
import com.torvarel.yaoyi.model.UserInfo;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.FileUtil;
import com.torvarel.yaoyibaseLib.util.LogUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;
import com.torvarel.yaoyibaseLib.views.Crop;

import java.io.File;
import java.util.List;

public class PersonalInfoActivity extends BaseActivity {
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.iv_head)
    SimpleDraweeView ivHead;
    @Bind(R.id.tv_real_name)
    TextView tvRealName;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_title_more)
    TextView tvTitleMore;
    @Bind(R.id.layout_head)
    RelativeLayout layoutHead;
    @Bind(R.id.layout_real_name)
    RelativeLayout layoutRealName;
    @Bind(R.id.layout_sex)
    RelativeLayout layoutSex;
    @Bind(R.id.iv_arrow2)
    ImageView ivArrow2;
    UserInfo userInfo;
    private File mTempDir;
    /**
     * First model from the last successful upload; onTitleBackPress takes the avatar address from
     * it, so it stays null until an upload succeeds on this screen.
     */
    private UploadImageResultModel mUploadImageResultModel;

    @Override
    public int setUpView() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initView() {
        tvTitleName.setText(getResources().getString(R.string.personal_info));
        tvTitleMore.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        // Scratch folder in the app's own cache. onTitleBackPress deletes it again.
        mTempDir = new File(getCacheDir(), "Temp");
        if (!mTempDir.exists()) mTempDir.mkdirs();

        userInfo = getIntent().getParcelableExtra("userInfo");
        if (userInfo != null) {
            if (userInfo.avatarUrl != null) {
                ivHead.setImageURI(Uri.parse(userInfo.avatarUrl));
            }

            tvRealName.setText(userInfo.realName);

            // 1 shows as man and 2 as woman; unset (0) shows nothing, so back sends 0 again.
            if (1 == userInfo.gender) {
                tvSex.setText(getResources().getString(R.string.man));
            } else if (2 == userInfo.gender) {
                tvSex.setText(getResources().getString(R.string.woman));
            }
        }

        // A bound account keeps its real name: the arrow is hidden and the name row's clickable
        // flag is cleared, while the gender row stays editable.
        if (userInfo != null && userInfo.isBinded) {
            ivArrow2.setVisibility(View.INVISIBLE);
            layoutRealName.setClickable(false);
        }
    }

    /**
     * 处理item的点击事件
     */
    @OnClick({R.id.layout_real_name, R.id.layout_head, R.id.layout_sex})
    void itemClick(View view) {
        switch (view.getId()) {
            case R.id.layout_head:
                // Request code 3 is the value onActivityResult matches to pass the picked, cropped
                // image to handleCropImageResult.
                new ImagePicker.Builder(this).setShowCamera(true)
                        .setNeedCrop(true)
                        .setCropType(true).start(3);
                break;
            case R.id.layout_real_name:
                String realName = tvRealName.getText().toString().trim();
                Intent nameIntent = new Intent();
                nameIntent.putExtra("type", 0);
                nameIntent.putExtra("realName", realName);
                ToActivityForResult(nameIntent, PersonalInfoModifyActivity.class, 1);
                break;
            case R.id.layout_sex:
                // Gender is recovered from the displayed text; blank or unknown text gives 0,
                // which leaves both radio buttons unchecked in the editor.
                int sex = 0;
                String sexStr = tvSex.getText().toString().trim();
                if (getResources().getString(R.string.man).equals(sexStr)) {
                    sex = 1;
                } else if (getResources().getString(R.string.woman).equals(sexStr)) {
                    sex = 2;
                }
                Intent sexIntent = new Intent();
                sexIntent.putExtra("type", 1);
                sexIntent.putExtra("sex", sex);
                ToActivityForResult(sexIntent, PersonalInfoModifyActivity.class, 1);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 is what PersonalInfoModifyActivity sets on save; leaving the editor
        // without saving returns a different code and changes nothing.
        if (requestCode == 1 && resultCode == 2) {//处理设置真实姓名和性别
            handleUserNameAndGenderResult(data);
        } else if (requestCode == 3) {
            handleCropImageResult(data);
        }
    }

    /**
     * 处理设置姓名和性别的请求
     *
     * @param data
     */
    private void handleUserNameAndGenderResult(final Intent data) {
        if (data != null) {
            String realName = data.getStringExtra("realName");
            String sex = data.getStringExtra("sex");
            // The editor sends "m" or "w" only when a radio button is checked; any other value,
            // including a missing extra, leaves the gender text as it was.
            if ("m".equals(sex)) {
                tvSex.setText(getResources().getString(R.string.man));
            } else if ("w".equals(sex)) {
                tvSex.setText(getResources().getString(R.string.woman));
            }

            // An empty name is ignored rather than shown. In gender mode the editor returns an
            // empty name, so picking woman returns realName "" and sex "w", and only tvSex
            // changes.
            if (!StringUtil.isEmpty(realName))
                tvRealName.setText(realName);
        }
    }

    /**
     * 处理裁剪图片的返回结果
     *
     * @param data
     */
    private void handleCropImageResult(final Intent data) {
        if (data == null || api == null) return;
        String path = data.getStringExtra(ImagePicker.IMAGE_PATH);
        if (StringUtil.isEmpty(path)) {
            makeToast(getResources().getString(R.string.text_you_choose_image_can_not_edit));
        } else {
            // The file is uploaded while a dialog shows the uploading text; on success the
            // response data is parsed as a JSON array and only its first model is used.
            api.upload(path, new API.ResponseListener() {
                @Override
                public void onResponse(Result result) {
                    // Only code 0 counts as success; any other code is dropped without a message,
                    // while onErrorResponse shows its error text as a toast.
                    if (result.code == 0) {
                        List<UploadImageResultModel> resultModels = JSON.parseArray(
                                result.data, UploadImageResultModel.class);
                        LogUtil.i(getTag(), "resultModels:" + resultModels);
                        if (resultModels != null && resultModels.size() > 0) {
                            mUploadImageResultModel = resultModels.get(0);
                            updateHead(mUploadImageResultModel.imageUrl);
                        }
                    }
                }

                @Override
                public void onErrorResponse(String error) {
                    makeToast(error);
                }
            }).showDialog(mContext, getString(R.string.text_uploading), true);
        }
    }

    /**
     * Replaces the avatar view's controller with one that loads the given address and logs the
     * final image id or the failure message.
     */
    private void updateHead(String relateUrl ){
        ControllerListener listener = new BaseControllerListener() {
            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                LogUtil.i(getTag(),"onFinalImageSet:"+id);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                LogUtil.i(getTag(),"onFailure:"+throwable.getMessage());
            }
        };

        DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(
                Uri.parse(relateUrl)).setControllerListener(listener).build();
        ivHead.setController(controller);
    }


    /**
     * Asks Crop to write the crop of source to a new timestamped PNG inside mTempDir, so setUpData
     * must have created that folder first.
     */
    private void beginCrop(final Uri source) {
        File cropFile = new File(mTempDir, generateTempfileName());
        final Uri outputUri = Uri.fromFile(cropFile);
        new Crop(source).output(outputUri).setCropType(true).start(PersonalInfoActivity.this);
    }


    private String generateTempfileName() {
        return "Temp_" + String.valueOf(System.currentTimeMillis()) + ".png";
    }


    /**
     * Reports the screen's state before closing: the scratch folder is removed first, then a
     * broadcast carries the edited values, and the base class handles the back press.
     */
    @Override
    public void onTitleBackPress() {
        if (mTempDir.exists()) {
            FileUtil.deleteFile(mTempDir);
        }

        // This is a new local object, separate from the userInfo field, so values this screen does
        // not show are left as a new UserInfo has them.
        UserInfo userInfo = new UserInfo();

        String gender = tvSex.getText().toString().trim();
        String name = tvRealName.getText().toString().trim();

        // Uses the same text-to-number mapping as itemClick: man text gives 1, woman text gives 2,
        // and anything else, such as an empty view, gives 0.
        if (getResources().getString(R.string.man).equals(gender)) {
            userInfo.gender = 1;
        } else if (getResources().getString(R.string.woman).equals(gender)) {
            userInfo.gender = 2;
        } else {
            userInfo.gender = 0;
        }

        userInfo.realName = name;
        // Without a successful upload during this visit, the avatar address is not copied from the
        // original userInfo.
        if (mUploadImageResultModel != null) {
            userInfo.avatarUrl = mUploadImageResultModel.relateImageUrl;
        }
        Intent intent = new Intent();
        // Receivers registered for this action get the rebuilt UserInfo under the "userInfo" key,
        // the same key this screen reads on start.
        intent.setAction("yaoyi_broadcast_action_personal_info_change");
        intent.putExtra("userInfo", userInfo);
        sendBroadcast(intent);

        super.onTitleBackPress();
    }
}
