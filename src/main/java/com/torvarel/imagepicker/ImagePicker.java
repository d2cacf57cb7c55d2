/*
 * Entry point that collects picker options into Intent extras and launches ImagePickerActivity for
 * a result, from either an Activity or a support Fragment. The chosen file path comes back in the
 * result Intent under IMAGE_PATH, with the request code given to start or REQUEST_CODE by default.
 */
package com.torvarel.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * 要获得图片的入口
 * 调用图片选择页,裁剪页,在onActivityResult中获取得到的图片
 */

public class ImagePicker {
    //String type
    public static String IMAGE_PATH = "image_path";
    //request code
    public static int REQUEST_CODE = 0x88;

    /**
     * Every setter writes straight into one shared Intent and returns the builder, so calls chain
     * and starting again reuses the same extras.
     */
    public static class Builder {
        private Fragment mFragment;
        private Activity mActivity;
        private Intent mIntent;

        public Builder(Activity activity) {
            mIntent = new Intent();
            mActivity = activity;
        }

        public Builder(Fragment fragment) {
            mIntent = new Intent();
            mFragment = fragment;
        }

        public Builder setShowCamera(boolean showCamera) {
            mIntent.putExtra(Constant.SHOW_CAMERA, showCamera);
            return this;
        }

        public Builder setReqWidth(int width) {
            mIntent.putExtra(Constant.REQ_WIDTH, width);
            return this;
        }

        public Builder setReqHeight(int height) {
            mIntent.putExtra(Constant.REQ_HEIGHT, height);
            return this;
        }

        /**
         * Sets width and height to the same value; a later setReqWidth or setReqHeight overrides
         * just that side.
         */
        public Builder setReqSize(int size) {
            mIntent.putExtra(Constant.REQ_HEIGHT, size);
            mIntent.putExtra(Constant.REQ_WIDTH, size);
            return this;
        }

        public Builder setNeedCrop(boolean isNeedCrop) {
            mIntent.putExtra(Constant.IS_NEED_CROP, isNeedCrop);
            return this;
        }

        public Builder setCropType(boolean isCircle) {
            mIntent.putExtra(Constant.IS_CIRCLE_CROP, isCircle);
            return this;
        }

        public void start() {
            start(REQUEST_CODE);
        }

        /**
         * The Activity is tried first; each constructor sets only one target, so if the one passed
         * in was null nothing is started.
         */
        public void start(int reqCode) {
            if (mActivity != null) {
                mIntent.setClass(mActivity, ImagePickerActivity.class);
                mActivity.startActivityForResult(mIntent, reqCode);
            } else if (mFragment != null) {
                mIntent.setClass(mFragment.getContext(), ImagePickerActivity.class);
                mFragment.startActivityForResult(mIntent, reqCode);

            }
        }
    }
}
