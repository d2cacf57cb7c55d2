package com.torvarel.yaoyibaseLib.util;

import android.content.Context;
import android.os.Environment;

import com.torvarel.tools.ZipUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    /** Deletes a file, or a folder with all it holds. */
    public static void deleteFile(File file) {
        com.torvarel.tools.FileUtil.deleteFile(file);
    }

    public static boolean isExistSD() {
        return com.torvarel.tools.FileUtil.isExistSD();
    }

    /** A new file name "Temp_<millis>.jpg". */
    public static String generateTempFileName() {
        return "Temp_" + System.currentTimeMillis() + ".jpg";
    }

    /** The folder for temporary pictures, external storage/Temp, created when missing. */
    public static File getTempFile() {
        File dir = new File(Environment.getExternalStorageDirectory(), "Temp");
        dir.mkdirs();
        return dir;
    }

    /** The base folder of the image disk cache. */
    public static File imageCacheFile(Context context) {
        return context.getExternalCacheDir();
    }

    /** The text of an asset file (UTF-8), or "" when it cannot be read. */
    public static String getAssetsJson(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtil.e("FileUtil", "getAssetsJson " + fileName + " failed: " + e.getMessage());
            return "";
        }
    }

    /** Unpacks an asset zip into destDir; with deleteOld the folder is emptied first. */
    public static void unZipFromAsserts(Context context, String assetName, String destDir, boolean deleteOld) throws IOException {
        ZipUtil.unZipFromAssets(context, assetName, destDir, deleteOld);
    }

    /** Unpacks a zip file into destDir; with deleteOld the folder is emptied first. */
    public static void unZipFromFile(File zipFile, String destDir, boolean deleteOld) throws IOException {
        if (deleteOld) deleteFile(new File(destDir));
        ZipUtil.unzip(zipFile.getAbsolutePath(), destDir);
    }
}
