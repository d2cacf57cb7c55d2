package com.torvarel.yaoyibaseLib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PictureUtil {

    private static final int DEFAULT_WIDTH = 480;
    private static final int DEFAULT_HEIGHT = 800;

    /** The picture at filePath, decoded at most about 480x800; null when it cannot be decoded. */
    public static Bitmap getSmallBitmap(String filePath) {
        return getSmallBitmap(filePath, DEFAULT_WIDTH, DEFAULT_HEIGHT);
    }

    /** The picture at filePath, sampled down by powers of two to about reqWidth x reqHeight. */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /** Saves into the temporary folder (FileUtil.getTempFile) under fileName. */
    public static File saveBitmap2File(Bitmap bitmap, String fileName) {
        return saveBitmap2File(bitmap, FileUtil.getTempFile().getPath(), fileName);
    }

    /**
     * Saves the bitmap as dir/fileName, PNG when the name ends in .png, else JPEG; returns the
     * file, or null when it could not be written.
     */
    public static File saveBitmap2File(Bitmap bitmap, String dir, String fileName) {
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, fileName);
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
            return file;
        } catch (IOException e) {
            LogUtil.e("PictureUtil", "saveBitmap2File failed: " + e.getMessage());
            return null;
        }
    }
}
