/*
 * Drives the barcode scanner end to end with generated camera frames. The caller starts
 * CaptureActivity through BarcodeScanBuilder, and the test creates the preview surface so the
 * camera opens. Each frame is pushed through the camera's preview callback, then the decode
 * handler's looper and the main looper are drained. The custom decode listener sees each decoded
 * code and keeps the activity open by returning true. When it returns false, the activity finishes
 * with RESULT_OK and the code in the result extra.
 */
package com.torvarel.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaptureActivityTest {

    @Test
    public void scanDecodesCameraFramesAndReturnsTheCodeWhenTheListenerDoesNotHoldIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity caller = Robolectric.setupActivity(Activity.class);
        final List<String> seen = new ArrayList<>();
        new BarcodeScanBuilder(caller).setTitle("扫一扫")
                .setHandleDecodeListener(new CustomHandleDecodeResultConditionListener() {
                    @Override
                    public boolean handleDecode(CaptureActivity captureActivity, String result) {
                        seen.add(result);
                        return seen.size() == 1; // hold the first scan, like an out-of-range code
                    }
                }).start(1);
        // start(1) launches for a result. The intent it built is reused to create the capture
        // screen directly.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();

        // The preview surface appears; the camera opens on it.
        ViewGroup root = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) root.getChildAt(0)).getFakeSurfaceHolder();
        // Iterates over a copy, so a callback that changes the holder's callback list cannot break
        // the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }

        // A 640x480 NV21 frame holds 307200 luma bytes plus half that again for chroma, 460800 in
        // all. An all-white frame contains no code, so the listener is not called.
        byte[] blank = new byte[640 * 480 * 3 / 2];
        Arrays.fill(blank, (byte) 0xff);
        frame(capture, blank);
        assertTrue(seen.isEmpty());
        assertFalse(capture.isFinishing());

        frame(capture, ean13Frame("690123456789"));
        // The EAN-13 encoder appends the check digit 2 to the 12 given digits, so the decoded code
        // has 13 digits.
        assertEquals(Arrays.asList("6901234567892"), seen);
        assertFalse(capture.isFinishing());

        // Restart before the repeated frame. The listener then sees a second result and returns
        // false, so the activity finishes.
        capture.restartCamera();
        frame(capture, ean13Frame("690123456789"));
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("6901234567892", shadowOf(capture).getResultIntent().getStringExtra("result"));
    }

    private static void frame(CaptureActivity capture, byte[] data) {
        // The camera and decode handler are private fields read by reflection, so renaming mCamera
        // or mDecodeHandler breaks this helper.
        Camera camera = ReflectionHelpers.getField(capture, "mCamera");
        shadowOf(camera).invokePreviewCallback(data);
        Handler decoder = ReflectionHelpers.getField(capture, "mDecodeHandler");
        // Drains the decode looper first, then the main looper, so any work the decoder posts to
        // the main thread runs before the assertions.
        shadowOf(decoder.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A 640x480 NV21 sensor frame of a portrait (480x640) view showing the barcode upright. */
    private static byte[] ean13Frame(String digits) throws Exception {
        // 400x160 bit matrix holding the bars.
        BitMatrix code = new MultiFormatWriter().encode(digits, BarcodeFormat.EAN_13, 400, 160);
        byte[] data = new byte[640 * 480 * 3 / 2];
        Arrays.fill(data, (byte) 0xff);
        for (int col = 0; col < 480; col++) {
            for (int row = 0; row < 640; row++) {
                // Offsets the code 40 pixels from the left and 240 from the top of the portrait
                // view.
                int x = col - 40;
                int y = row - 240;
                boolean dark = x >= 0 && y >= 0 && x < code.getWidth() && y < code.getHeight() && code.get(x, y);
                // Rotates into sensor layout: view pixel (col, row) lands in sensor column row and
                // sensor row 479 - col of the 640-wide luma plane. For example, view (40, 240)
                // goes to index 240 + 439 * 640 = 281200. The chroma bytes past 307199 stay 0xff.
                data[row + (479 - col) * 640] = dark ? 0 : (byte) 0xff;
            }
        }
        return data;
    }
}
