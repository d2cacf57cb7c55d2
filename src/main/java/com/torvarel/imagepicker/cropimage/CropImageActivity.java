/*
 * Lets the user frame a region of an image and saves that region to a file for the caller.
 * onCreate checks the intent, decodes the image and builds the screen in code: a CropView fills
 * the window, with a cancel/ok bar over its bottom. CropView keeps the frame in bitmap pixels and
 * maps it through a bitmap-to-view matrix only for drawing, so onSaveClicked can cut mBitmap with
 * the frame directly. Every outcome except cancel ends in finishWith.
 */
package com.torvarel.imagepicker.cropimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torvarel.tools.L;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Crop page. Shows the image of the intent's data Uri with the largest frame of ratio
 * aspectX:aspectY (a circle when circleCrop), which the user drags into place. Confirming saves
 * the framed part as JPEG to outputFilePath, scaled to outputX x outputY when "scale" is set (only
 * down unless scaleUpIfNeeded), and returns that path as the String extra "data". When the image
 * can't be read or written, RESULT_OK comes back without data.
 */
public class CropImageActivity extends Activity {

    private static final String TAG = "CropImageActivity";

    private Bitmap mBitmap;
    private CropView mCropView;
    private boolean mCircleCrop;
    private String mOutputFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Missing extras or a missing data Uri end the page at once. They take the same
        // RESULT_OK-without-data path as a failed decode or save, not RESULT_CANCELED.
        if (extras == null || getIntent().getData() == null) {
            finishWith(null);
            return;
        }
        mCircleCrop = extras.getBoolean("circleCrop", false);
        mOutputFilePath = extras.getString("outputFilePath");
        // A decoder that throws is handled like one that returns null: the error is logged, then
        // the page ends without data.
        try {
            mBitmap = CropUtil.decodeBitmap(this, getIntent().getData());
        } catch (RuntimeException e) {
            L.e(TAG, "decode failed", e);
        }
        if (mBitmap == null) {
            finishWith(null);
            return;
        }
        // The aspect defaults to 1:1, a square frame. A zero or negative aspect makes CropView use
        // the image's own ratio.
        mCropView = new CropView(this, mBitmap, extras.getInt("aspectX", 1), extras.getInt("aspectY", 1), mCircleCrop);

        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(Color.BLACK);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this path returns RESULT_CANCELED; failures return RESULT_OK with no
                // Intent.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Button save = new Button(this);
        save.setText(android.R.string.ok);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClicked();
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(save, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        root.addView(mCropView);
        root.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
    }

    private void onSaveClicked() {
        Bundle extras = getIntent().getExtras();
        Rect r = new Rect();
        // mCrop is in bitmap pixels, and CropView keeps it inside the bitmap, whose bounds are
        // whole numbers. So the rounded rectangle stays a valid region of mBitmap.
        mCropView.getCrop().round(r);
        Bitmap cropped = Bitmap.createBitmap(mBitmap, r.left, r.top, r.width(), r.height());
        int outputX = extras.getInt("outputX", 0);
        int outputY = extras.getInt("outputY", 0);
        // Only the width is compared. With outputX=outputY=200, a 600-wide crop becomes 200x200,
        // while a 150-wide crop stays as it is unless scaleUpIfNeeded is set. A crop whose ratio
        // differs from outputX:outputY is stretched.
        if (extras.getBoolean("scale", false) && outputX > 0 && outputY > 0
                && (extras.getBoolean("scaleUpIfNeeded", false) || cropped.getWidth() > outputX)) {
            cropped = Bitmap.createScaledBitmap(cropped, outputX, outputY, true);
        }
        if (mCircleCrop) {
            // Canvas needs a mutable bitmap, and the cut or scaled bitmap is not guaranteed to be
            // one. So the mask is drawn on a mutable copy.
            cropped = cropped.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(cropped);
            Path outside = new Path();
            // EVEN_ODD fills the area inside the rectangle but outside the oval, which whitens the
            // corners. JPEG has no alpha, so the corners can't be left transparent.
            outside.setFillType(Path.FillType.EVEN_ODD);
            outside.addRect(0, 0, cropped.getWidth(), cropped.getHeight(), Path.Direction.CW);
            outside.addOval(new RectF(0, 0, cropped.getWidth(), cropped.getHeight()), Path.Direction.CW);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            canvas.drawPath(outside, paint);
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(mOutputFilePath);
            finishWith(cropped.compress(Bitmap.CompressFormat.JPEG, 90, out) ? mOutputFilePath : null);
        } catch (IOException e) {
            L.e(TAG, "save failed", e);
            finishWith(null);
        } finally {
            CropUtil.closeIO(null, out);
        }
    }

    /**
     * Success and every failure share RESULT_OK. A null path sends no Intent at all, so the caller
     * gets null data rather than an Intent that lacks the extra.
     */
    private void finishWith(String path) {
        setResult(RESULT_OK, path == null ? null : new Intent().putExtra("data", path));
        finish();
    }

    /**
     * The image fitted into the view, with a frame of fixed ratio that follows the finger.
     */
    private static class CropView extends View {
        private final Bitmap mBitmap;
        /**
         * The crop frame, in bitmap pixel coordinates. It only ever moves; its size is fixed by
         * the constructor.
         */
        private final RectF mCrop;
        private final boolean mCircle;
        private final Matrix mMatrix = new Matrix();
        private final Paint mDimPaint = new Paint();
        private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * The last touch position in view pixels. It is updated on every event, so each move is
         * measured from the previous event.
         */
        private float mLastX;
        private float mLastY;

        CropView(Context context, Bitmap bitmap, int aspectX, int aspectY, boolean circle) {
            super(context);
            mBitmap = bitmap;
            mCircle = circle;
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            // Sets up the largest frame of the ratio that fits, centered. For an 800x600 image at
            // 1:1: cw=600, ch=600, giving the frame (100,0,700,600). At 16:9: h*ratio is about
            // 1067, so cw=800 and ch=450, giving the frame (0,75,800,525).
            float ratio = aspectX > 0 && aspectY > 0 ? (float) aspectX / aspectY : w / h;
            float cw = Math.min(w, h * ratio);
            float ch = cw / ratio;
            mCrop = new RectF((w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2);
            mDimPaint.setColor(0x99000000);
            mFramePaint.setStyle(Paint.Style.STROKE);
            mFramePaint.setColor(Color.WHITE);
            mFramePaint.setStrokeWidth(3);
        }

        RectF getCrop() {
            return mCrop;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            mMatrix.setRectToRect(new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight()),
                    new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(mBitmap, mMatrix, null);
            RectF frame = new RectF();
            mMatrix.mapRect(frame, mCrop);
            RectF image = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            mMatrix.mapRect(image);
            Path outside = new Path();
            outside.setFillType(Path.FillType.EVEN_ODD);
            outside.addRect(image, Path.Direction.CW);
            if (mCircle) {
                outside.addOval(frame, Path.Direction.CW);
                canvas.drawPath(outside, mDimPaint);
                canvas.drawOval(frame, mFramePaint);
            } else {
                outside.addRect(frame, Path.Direction.CW);
                canvas.drawPath(outside, mDimPaint);
                canvas.drawRect(frame, mFramePaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only moves shift the frame. A down event just records its position below, so a new
            // drag starts from the touch point.
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                float[] values = new float[9];
                mMatrix.getValues(values);
                // The CENTER fit scale is uniform, so MSCALE_X converts view pixels to bitmap
                // pixels. For example, a 1000-wide bitmap in a 500-wide view has scale 0.5, and a
                // 20-pixel finger move shifts the frame 40 bitmap pixels.
                float scale = values[Matrix.MSCALE_X] > 0 ? values[Matrix.MSCALE_X] : 1;
                float dx = (event.getX() - mLastX) / scale;
                float dy = (event.getY() - mLastY) / scale;
                // Clamps the move so the frame never leaves the bitmap. With left=100 and
                // right=700 on an 800-wide image, dx stays within -100..100.
                dx = Math.max(-mCrop.left, Math.min(mBitmap.getWidth() - mCrop.right, dx));
                dy = Math.max(-mCrop.top, Math.min(mBitmap.getHeight() - mCrop.bottom, dy));
                mCrop.offset(dx, dy);
                invalidate();
            }
            mLastX = event.getX();
            mLastY = event.getY();
            return true;
        }
    }
}
