/*
 * Static helpers for loading, rotating and compressing photos. decodeBitmap reads a content URI
 * twice, first for its dimensions and then for its pixels. It takes the rotation from the
 * MediaStore orientation column and hands the bitmap to rotateBitmap, which recycles its input
 * whenever it makes a new bitmap. compressPhotoByte scales a bitmap so its longer side matches a
 * target, then lowers JPEG quality until the bytes fit a limit. The String overload of getDegree
 * reads the EXIF orientation tag instead, and getOrientation turns a URI into a file path.
 */
package com.torvarel.imagepicker.cropimage;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 裁切工具类
 */
public class CropUtil {

    /**
     * Scales so the longer side equals afterMax (height is used when both sides are equal), then
     * encodes as JPEG. Example: 4000x3000 with afterMax 1000 gives a scale of 0.25 and a 1000x750
     * bitmap; an afterMax above the longer side enlarges instead.
     */
    public static  byte[] compressPhotoByte(Bitmap bitmap, int afterMax, int maxLength){
        int orgWidth  = bitmap.getWidth();
        int orgHeight = bitmap.getHeight();
        float scaleBrge = 1.0f;
        if(orgWidth >orgHeight){
            scaleBrge = (float)(afterMax)/orgWidth;
        }else{
            scaleBrge = (float)(afterMax)/orgHeight;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleBrge, scaleBrge);
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0,0,orgWidth, orgHeight, matrix, false);
        // Starting JPEG quality; the loop below only goes lower.
        int options = 70;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();//初始化流
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, options,baos);//质量压缩方法，压缩后存放到流中
        int length = baos.size();
        // Each pass re-encodes at the current quality and then drops it by 10, so qualities 70,
        // 60, … 10 are tried. Once options reaches 0 the loop stops and the last encoding is
        // returned, even if it is still above maxLength.
        while (0 != options && length >maxLength) { //循环判断压缩后图片是否大于maxLength,大于继续压缩
            if (options < 0){
                options = 0;
            }
            baos.reset();//重置baos即清空baos
            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options百分比，把压缩后的数据存放到baos中
            length = baos.size();
            options -= 10;//每次都减少10
        }
        return baos.toByteArray();
    }


    /**
     * Returns a file path, not an orientation: if the URI's decoded path is not an existing file,
     * it queries the DATA column and returns the first row's value. It returns null when that path
     * does exist as a file, when the query gives no cursor, or when reading the row throws.
     */
    public static String getOrientation(Context context, Uri photoUri) {
        File file =  new File(Uri.decode(photoUri.getEncodedPath()));
        if(!file.exists()){
            String[] cols = { MediaStore.Images.Media.DATA };
            Cursor cursor = context.getContentResolver().query(photoUri,cols,null,null,null);
            if(cursor!=null){
                try{
                    cursor.moveToFirst();
                    String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    cursor.close();
                    return filePath;
                }catch (Exception ex){
                    cursor.close();
                    return null;
                }
            }
        }
        return null;
    }
    /**
     * Maps the EXIF orientation tag of the file at contentPath to 90, 180 or 270 degrees. Any
     * other tag value gives 0, as do a missing tag (-1), a null path or an IOException while
     * reading.
     */
    public static int getDegree(String contentPath) {

        int captureRotate = 0;
        if(contentPath!=null){
            try{
                ExifInterface exifInterface = new ExifInterface(contentPath);
                if(exifInterface!=null){
                    int attributeInt = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,-1);
                    if(attributeInt>-1){
                        switch (attributeInt){
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                captureRotate = 90;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                captureRotate = 180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                captureRotate = 270;
                                break;
                        }
                    }
                }
            } catch (IOException e) {
            }
        }
        return captureRotate;
    }

    /**
     * Closes whichever streams are non-null, in before out. An IOException is only printed, and
     * one thrown by in.close() skips closing out.
     */
    public static void closeIO(InputStream in,OutputStream out){
        try {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取显示照片方向族
     */
    public static int getDegree(Context context, Uri photoUri) {
        // Reads the MediaStore orientation column for the URI and returns 0 when the query gives
        // no cursor, no rows or throws. The finally block closes the cursor on every path,
        // including the early returns.
        Cursor cursor = null;
        try {
            int degree =0;
            cursor = context.getContentResolver().query(photoUri, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                degree = cursor.getInt(0);
            }
            return degree;
        } catch (Exception ex) {
            Log.e("ThemeChoose", "Exception when trying to fetch orientation info", ex);
            return 0;
        }finally{
            if(cursor!=null)
                cursor.close();
        }
    }

    /**
     * Decodes in two passes. The first pass uses inJustDecodeBounds and only fills outWidth and
     * outHeight. The second pass decodes pixels with fresh Options, so bounds-only mode is off,
     * and it reopens the stream because the first pass consumed it. An IOException is rethrown
     * unchecked. An OutOfMemoryError is logged, and whatever bmp held at that moment is returned,
     * possibly null or unrotated.
     */
    public static Bitmap decodeBitmap(Context context, Uri photoUri){
        int IMAGE_PIXELS = 2 * 1024 * 1024;
        Options opt = getOptions();
        int degree = 0;
        Bitmap bmp = null;
        opt.inJustDecodeBounds = true;
        degree = getDegree(context,photoUri);
        ContentResolver resolver = context.getContentResolver();
        InputStream in = null;
        try {
            in = resolver.openInputStream(photoUri);
            BitmapFactory.decodeStream(in, null, opt);
            // Images of up to 2*1024*1024 = 2,097,152 pixels decode at full size; anything larger
            // decodes at half width and height. Example: 3000x2000 is 6,000,000 pixels, so
            // inSampleSize becomes 2 and the bitmap is about 1500x1000.
            int inSampleSize = opt.outHeight * opt.outWidth <= IMAGE_PIXELS ? 1 : 2;
            if (in != null) {
                try {
                    in.close();
                }
                catch (IOException e) {
                }
            }
            opt = getOptions();
            opt.inSampleSize = inSampleSize;
            in = resolver.openInputStream(photoUri);
            bmp = BitmapFactory.decodeStream(in, null, opt);
            bmp = rotateBitmap(bmp, degree);
        }
        catch (OutOfMemoryError e) {
            Log.e("CropUtil", "Out of memory when rotate image: "
                    + (bmp != null ? bmp.getWidth() + " v " + bmp.getHeight() : "null"));
        }
        catch (IOException e) {
            throw new RuntimeException(e);
        }
        finally {
            if (in != null) {
                try {
                    in.close();
                }
                catch (IOException e) {
                }
            }
        }
        return bmp;
    }

    /**
     * Rotates about the centre with filtering, and returns the input unchanged for an angle of 0
     * or a null bitmap. When a new bitmap is created the input is recycled, so callers must use
     * only the returned bitmap.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotateAngle){
        Bitmap newBitmap = bitmap;
        if (rotateAngle != 0 && bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotateAngle,bitmap.getWidth() / 2f,bitmap.getHeight() / 2f);
            newBitmap = Bitmap.createBitmap(bitmap, 0,0,bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (bitmap != newBitmap) {
                bitmap.recycle();
            }
        }
        return newBitmap;
    }

    /**
     * Decode options used by both passes: no dithering, no density scaling, full size and full
     * decode. Callers then adjust fields on the returned instance.
     */
    public static Options  getOptions(){
        Options opt = new Options();
        opt.inDither = false;
        opt.inJustDecodeBounds = false;
        opt.inSampleSize = 1;
        opt.inScaled = false;
        return opt;
    }

}
