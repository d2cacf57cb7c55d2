package com.torvarel.yaoyibaseLib.util;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Shrinks a picture into a temporary JPEG under external storage + the folder given to
 * getInstance, on a background thread; the callback gets the new path on the main thread (the
 * original path when the picture cannot be decoded).
 */
public class CompressionUtil {

    private static final int MAX_WIDTH = 1000;
    private static final int MAX_HEIGHT = 1000;

    private final String mTempDir;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public interface OnImageCompressDone {
        void onCompressDone(String path);
    }

    private CompressionUtil(String tempDir) {
        mTempDir = tempDir;
    }

    public static CompressionUtil getInstance(String tempDir) {
        return new CompressionUtil(tempDir);
    }

    public void saveToTemp(final String srcPath, final OnImageCompressDone callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = srcPath;
                Bitmap bitmap = PictureUtil.getSmallBitmap(srcPath, MAX_WIDTH, MAX_HEIGHT);
                if (bitmap != null) {
                    File dir = new File(Environment.getExternalStorageDirectory().getPath() + mTempDir);
                    File file = PictureUtil.saveBitmap2File(bitmap, dir.getPath(), FileUtil.generateTempFileName());
                    if (file != null) {
                        path = file.getAbsolutePath();
                    }
                }
                final String result = path;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCompressDone(result);
                    }
                });
            }
        }, "CompressionUtil").start();
    }
}
