/*
 * Intent extra keys and defaults shared by ImagePicker.Builder, which writes them, and
 * ImagePickerActivity, which reads them.
 */
package com.torvarel.imagepicker;

/**
 * 用到的静态值
 */

public class Constant {

    /**
     * Request code for the storage permission prompt, matched in onRequestPermissionsResult.
     */
    public static final int READ_EXTERNAL_STORAGE = 0x28;
    public static final int DEFAULT_WIDTH = 400;
    public static final int DEFAULT_HEIGHT = 400;
    public static final String REQ_WIDTH = "REQ_WIDTH";
    public static final String REQ_HEIGHT = "REQ_HEIGHT";
    public static final String SHOW_CAMERA = "SHOW_CAMERA";
    public static final String IS_CIRCLE_CROP = "IS_CIRCLE_CROP";
    public static final String IS_NEED_CROP = "IS_NEED_CROP";
    public static final String TAG = "ImagePicker";
}
