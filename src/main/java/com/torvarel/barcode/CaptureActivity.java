/*
 * Runs the camera scan loop on two threads. The main thread owns the camera: it opens the camera
 * once both the surface exists and permission is granted, then asks for one preview frame at a
 * time. The decode HandlerThread, recreated on each resume, rotates and decodes that frame. It
 * posts either the text or a request for another frame back to the main thread. Only one frame is
 * in flight at once, so decoding never queues up behind the camera. onPause releases the camera
 * and stops the decode thread, and onResume restarts both.
 */
package com.torvarel.barcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.torvarel.tools.DimenUtil;
import com.torvarel.tools.L;

import java.io.IOException;

/**
 * Scanner screen opened by BarcodeScanBuilder. The rear camera previews in portrait; each preview
 * frame is rotated to portrait and decoded by zxing on a decode thread, and an undecodable frame
 * asks for the next one. A decoded text goes to BarcodeHelper's listener first: true means the
 * listener holds the scan and calls restartCamera() later; otherwise the text returns to the
 * caller as RESULT_OK with the extra "result".
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Log tag for camera failures.
     */
    private static final String TAG = "CaptureActivity";
    /**
     * Request code that onRequestPermissionsResult matches to recognise the camera request.
     */
    private static final int REQUEST_CAMERA = 0x29;

    private SurfaceView mPreviewView;
    /**
     * True between surfaceCreated and surfaceDestroyed; the camera is only opened while it holds.
     */
    private boolean mHasSurface;
    private Camera mCamera;
    private HandlerThread mDecodeThread;
    /**
     * Bound to the decode thread's looper and replaced on every onResume.
     */
    private Handler mDecodeHandler;
    /**
     * Posts decode outcomes back to the main thread, where the camera is used.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Used only on the decode thread, one frame at a time, and reset after each frame.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait to match the 90-degree display orientation and the frame rotation in
        // decode.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Keeps the screen from sleeping while the user aims the camera.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intent = getIntent();
        FrameLayout root = new FrameLayout(this);
        mPreviewView = new SurfaceView(this);
        root.addView(mPreviewView);

        // Labels come from the Intent extras; a missing text hides its label, and missing colours
        // fall back to the defaults given here.
        TextView title = newText(intent.getStringExtra("TITLE_TEXT"), 18);
        title.setTextColor(intent.getIntExtra("TITLE_COLOR", Color.WHITE));
        title.setBackgroundColor(intent.getIntExtra("TOP_BANNER_BACKGROUND_COLOR", 0x99000000));
        root.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        // Two tip lines stacked at the bottom, over the preview.
        LinearLayout tips = new LinearLayout(this);
        tips.setOrientation(LinearLayout.VERTICAL);
        tips.addView(newText(intent.getStringExtra("SCAN_TEXT"), 14));
        tips.addView(newText(intent.getStringExtra("SCAN_TEXT2"), 14));
        root.addView(tips, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
    }

    private TextView newText(String text, int sizeDip) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDip);
        view.setGravity(Gravity.CENTER);
        int padding = DimenUtil.dip2px(this, 12);
        view.setPadding(padding, padding, padding, padding);
        // GONE rather than INVISIBLE, so an empty or null text leaves no gap.
        view.setVisibility(TextUtils.isEmpty(text) ? android.view.View.GONE : android.view.View.VISIBLE);
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh thread on each resume, since onPause quits the previous one.
        mDecodeThread = new HandlerThread("barcode-decode");
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper());
        SurfaceHolder holder = mPreviewView.getHolder();
        // If the surface survived the pause, surfaceCreated will not fire again, so the camera
        // opens directly.
        if (mHasSurface) {
            openCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // The camera is released before the decode thread stops, so no new frame is handed over.
        closeCamera();
        mDecodeThread.quit();
        // The callback is removed only while it is still waiting for the surface.
        if (!mHasSurface) {
            mPreviewView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated callback from opening the camera twice.
        if (!mHasSurface) {
            mHasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera itself is released in onPause, not here.
        mHasSurface = false;
    }

    private void openCamera(SurfaceHolder holder) {
        // Already open, for instance when both onResume and the permission result reach this
        // point.
        if (mCamera != null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Once permission is granted, the camera opens later from onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
        try {
            // If the camera is in use, open throws a RuntimeException, handled below.
            mCamera = Camera.open();
            mCamera.setPreviewDisplay(holder);
            // Rotates the preview to suit the portrait lock; the frames themselves stay in sensor
            // orientation.
            mCamera.setDisplayOrientation(90);
            mCamera.startPreview();
            // Starts the loop by asking for the first frame.
            requestFrame();
        } catch (IOException | RuntimeException e) {
            L.e(TAG, "open camera failed", e);
            // Releases a camera that opened but failed later, then leaves with RESULT_CANCELED.
            closeCamera();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Without a surface yet, surfaceCreated opens the camera instead.
                if (mHasSurface) {
                    openCamera(mPreviewView.getHolder());
                }
            } else {
                // A denied or cancelled request, which gives empty results, closes the scanner.
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    private void closeCamera() {
        if (mCamera != null) {
            // Cleared first, so no frame arrives after stopPreview.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            // Nulled so openCamera's guard lets a later resume open it again.
            mCamera = null;
        }
    }

    private void requestFrame() {
        if (mCamera != null) {
            // One-shot: the camera delivers a single frame and then stops calling back, so decode
            // sees one frame at a time; after closeCamera nothing is requested.
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    /**
     * Asks the camera for another frame after the listener held a scan.
     */
    public void restartCamera() {
        // Called by the listener after it returned true for a scan.
        requestFrame();
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // The preview size is read here, on the main thread, so the decode thread never touches
        // the camera.
        final Camera.Size size = camera.getParameters().getPreviewSize();
        mDecodeHandler.post(new Runnable() {
            @Override
            public void run() {
                decode(data, size.width, size.height);
            }
        });
    }

    /**
     * The frame is NV21 in the sensor's landscape orientation; its luminance plane is turned 90
     * degrees clockwise to match the portrait preview.
     */
    private void decode(byte[] data, int width, int height) {
        // Only the first width*height bytes, the luminance plane, are read; the colour data after
        // them is ignored.
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixel (x, y) moves to row x, column height-1-y of an image height pixels wide;
                // for a 4x2 frame, (0,0) lands at index 1 and (3,1) at index 6.
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        // Width and height are swapped to describe the rotated image, and the crop is the full
        // frame.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width, 0, 0, height, width, false);
        try {
            final Result result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Handled on the main thread, because it may finish the activity or let the
                    // listener act on it.
                    handleDecode(result.getText());
                }
            });
        } catch (ReaderException e) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // No code found in this frame, so the next one is requested.
                    requestFrame();
                }
            });
        } finally {
            // Runs on success and failure alike, so the next frame starts with a fresh reader.
            mReader.reset();
        }
    }

    private void handleDecode(String text) {
        CustomHandleDecodeResultConditionListener listener = BarcodeHelper.getInstance().getHandleDecodeListener();
        // A true result keeps the activity open, and no more frames are requested until
        // restartCamera.
        if (listener != null && listener.handleDecode(this, text)) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("result", text);
        // Without a holding listener, the activity closes after this one scan.
        setResult(RESULT_OK, data);
        finish();
    }
}
