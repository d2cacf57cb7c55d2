/*
 * Runs a pick-then-crop flow with no layout of its own. It reads options from the launching
 * Intent, asks for storage read permission when needed, and opens a single-photo picker. The
 * chosen image is scaled and saved under a .jpg name in the cache folder, then either returned
 * directly or handed to CropImageActivity, whose output path is returned. Results go back with
 * RESULT_OK and the path under ImagePicker.IMAGE_PATH, or with RESULT_CANCELED.
 */
package com.torvarel.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.torvarel.imagepicker.cropimage.CropImageActivity;
import com.torvarel.tools.BitmapUtil;
import com.torvarel.tools.L;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

public class ImagePickerActivity extends Activity {


    private int mRequestWidth;
    private int mRequestHeight;
    private String mImagePath;
    private boolean mShowCamera;
    private boolean mIsCircle;
    private boolean mNeedCrop;

    private static final int REQUEST_CROP_PHOTO = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras fall back to a 400 by 400 output, with the camera, circle crop and
        // cropping all on.
        Intent i = getIntent();

        //取出发出该页面请求的时候的传递过来的参数
        mRequestWidth = i.getIntExtra(Constant.REQ_WIDTH, Constant.DEFAULT_WIDTH);
        mRequestHeight = i.getIntExtra(Constant.REQ_HEIGHT, Constant.DEFAULT_HEIGHT);
        mShowCamera = i.getBooleanExtra(Constant.SHOW_CAMERA, true);
        mIsCircle = i.getBooleanExtra(Constant.IS_CIRCLE_CROP, true);
        mNeedCrop = i.getBooleanExtra(Constant.IS_NEED_CROP, true);

        File fatherD = getCacheDir();
        // Working folder for the scaled and cropped copies, created before any file is written
        // into it.
        mImagePath = fatherD.getPath() + File.separator + "image_picker";
        File file = new File(mImagePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        //6.0 动态权限申请
        if (Build.VERSION.SDK_INT >= 23) {
            // Below API 23, or with the permission already held, the picker opens at once;
            // otherwise it opens from onRequestPermissionsResult once granted.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        Constant.READ_EXTERNAL_STORAGE);
            } else {
                switchToChooseAvatarPageReally();
            }
        } else {
            switchToChooseAvatarPageReally();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // 233 is the request code passed to the photo picker in
            // switchToChooseAvatarPageReally.
            if (requestCode == 233) {
                //从图片列表返回处理
                handleChooseImageResult(data);
            } else if (requestCode == REQUEST_CROP_PHOTO) {
                //裁剪返回的处理
                if (data != null) {
                    //success
                    String imagePath = data.getStringExtra("data");
                    // The crop path read from the "data" extra is forwarded under the key that
                    // ImagePicker's callers read.
                    Intent result = new Intent();
                    result.putExtra(ImagePicker.IMAGE_PATH, imagePath);
                    setResult(RESULT_OK, result);
                    finish();
                } else {
                    setResult(RESULT_CANCELED);
                    Toast.makeText(this, R.string.application_error, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        } else {
            // Any non-OK result from the picker or the cropper, including backing out, cancels
            // this activity too.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case Constant.READ_EXTERNAL_STORAGE: {
                // An empty grantResults, as when the prompt is interrupted, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    switchToChooseAvatarPageReally();
                } else {
                    Toast.makeText(this, R.string.can_not_edit_photo, Toast.LENGTH_SHORT).show();
                    L.e("REQUEST_READ_EXTERNAL_STORAGE", getString(R.string.can_not_edit_photo));
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        }
    }

    private void switchToChooseAvatarPageReally() {
        // Allows one still image with preview; the choice comes back to onActivityResult under
        // request code 233.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(mShowCamera)
                .setShowGif(false)
                .setPreviewEnabled(true)
                .start(this, 233);
    }

    private void handleChooseImageResult(Intent data) {
        if (data == null) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            // Only the first selected path is used; a null or empty list leaves the activity open
            // with no result set.
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (photos != null && photos.size() > 0) {
                // Asks BitmapUtil for a copy scaled with 720 and 1080 bounds; null is treated as
                // an image that cannot be edited.
                Bitmap b = BitmapUtil.createScaledBitmap(photos.get(0), 720, 1080);
                if (b == null) {
                    Toast.makeText(this, R.string.can_not_edit_the_pic, Toast.LENGTH_SHORT).show();
                    setResult(RESULT_CANCELED);
                    finish();
                } else {
                    String fileName = generateTempFileName();
                    File file = BitmapUtil.bmp2File(b, mImagePath + File.separator + fileName);
                    // Without cropping the scaled copy itself is returned, so the requested width
                    // and height are not applied.
                    if (mNeedCrop) {
                        beginCrop(Uri.fromFile(file));
                    } else {
                        Intent result = new Intent();
                        result.putExtra(ImagePicker.IMAGE_PATH, file.getAbsolutePath());
                        setResult(RESULT_OK, result);
                        finish();
                    }
                }
            }
        }
    }


    private String generateTempFileName() {
        // Names come from the current millisecond time; the scaled copy and the crop output each
        // get their own call.
        return "Temp_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
    }

    /**
     * Passes the crop options as extras: a fixed 1:1 aspect, the requested output size and an
     * output file path; the cropper's path comes back in the "data" extra handled in
     * onActivityResult.
     */
    private void beginCrop(Uri source) {
        File file = new File(mImagePath, generateTempFileName());
        Intent intent = new Intent(this, CropImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("circleCrop", mIsCircle);
        bundle.putInt("aspectX", 1);
        bundle.putInt("aspectY", 1);
        bundle.putInt("outputX", mRequestWidth);
        bundle.putInt("outputY", mRequestHeight);
        bundle.putBoolean("scale", true);
        bundle.putBoolean("scaleUpIfNeeded", true);
        // The crop goes to a new temp file beside the scaled source instead of overwriting it.
        bundle.putString("outputFilePath", file.getAbsolutePath());

        intent.setDataAndType(source, "image/*");
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);

    }


}
