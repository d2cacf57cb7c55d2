/*
 * Drives ImagePicker end to end: a real 1600x1200 JPEG is written to DCIM, the picker activity is
 * started from a caller, and each activity it launches for a result is run by hand with its result
 * fed back. The tests then read the picker's own result: a cached file path whose decoded size
 * shows scaling and cropping, or a cancel with a toast for a denied permission or an unreadable
 * file.
 */
package com.torvarel.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torvarel.imagepicker.cropimage.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import me.iwf.photopicker.PhotoPickerActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePickerTest {

    private Activity mCaller;

    @Before
    public void setUp() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        Bitmap photo = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(new File(dcim, "IMG_0001.jpg"))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        mCaller = Robolectric.setupActivity(Activity.class);
    }

    /** Starts the picker from the caller and picks the first photo on the device. */
    private ImagePickerActivity pickFirstPhoto(ImagePicker.Builder builder) {
        // Granted before start, so the next activity the picker launches is PhotoPickerActivity,
        // which deliver checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        builder.start(3);
        // The picker is built from the caller's own start intent, so it sees the options set on
        // the builder.
        Intent intent = shadowOf(mCaller).getNextStartedActivityForResult().intent;
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, intent).setup().get();
        deliver(picker, PhotoPickerActivity.class, new Step() {
            @Override
            public void run(Activity photos) {
                // The photo page's content root holds the ListView as its first child, and
                // clicking position 0 picks whichever file is listed first.
                ListView list = (ListView) ((ViewGroup) photos.findViewById(android.R.id.content)).getChildAt(0);
                shadowOf(list).performItemClick(0);
            }
        });
        return picker;
    }

    private interface Step {
        void run(Activity activity);
    }

    /** Runs the activity the host started for a result, then hands its result back to the host. */
    private static void deliver(Activity host, Class<? extends Activity> type, Step step) {
        // Takes the next pending start-for-result from the host's queue, so each deliver call
        // consumes one launch, in order.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        Activity child = Robolectric.buildActivity(type, started.intent).setup().get();
        step.run(child);
        // The child must have finished with a result before receiveResult hands it to the host's
        // onActivityResult.
        assertTrue(child.isFinishing());
        shadowOf(host).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static BitmapFactory.Options bounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the header, so outWidth and outHeight are filled without loading any
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    @Test
    public void pickedPhotoIsScaledIntoTheCacheAndCroppedToTheRequestedSize() {
        ImagePickerActivity picker = pickFirstPhoto(new ImagePicker.Builder(mCaller).setReqSize(200).setCropType(false));
        deliver(picker, CropImageActivity.class, new Step() {
            @Override
            public void run(Activity crop) {
                // Clicks the second child of the second child of the crop layout's root, the view
                // whose click must finish the crop activity, as deliver asserts.
                ViewGroup root = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
                ((ViewGroup) root.getChildAt(1)).getChildAt(1).performClick();
            }
        });

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        String path = shadowOf(picker).getResultIntent().getStringExtra(ImagePicker.IMAGE_PATH);
        assertTrue(path.startsWith(new File(picker.getCacheDir(), "image_picker").getPath()));
        // With setReqSize(200) the cropped file is 200 by 200 even though the source is 4:3.
        assertEquals(200, bounds(path).outWidth);
        assertEquals(200, bounds(path).outHeight);
    }

    @Test
    public void withoutCropTheScaledCopyIsReturned() {
        ImagePickerActivity picker = pickFirstPhoto(new ImagePicker.Builder(mCaller).setNeedCrop(false));

        String path = shadowOf(picker).getResultIntent().getStringExtra(ImagePicker.IMAGE_PATH);
        assertTrue(path.startsWith(new File(picker.getCacheDir(), "image_picker").getPath()));
        // Without cropping the aspect ratio is kept: 1600x1200 scaled by 0.45 gives 720x540.
        assertEquals(720, bounds(path).outWidth);
        assertEquals(540, bounds(path).outHeight);
    }

    @Test
    public void deniedStoragePermissionCancelsWithAHint() {
        new ImagePicker.Builder(mCaller).start();
        Intent intent = shadowOf(mCaller).getNextStartedActivityForResult().intent;
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, intent).setup().get();
        // -1 is PackageManager.PERMISSION_DENIED; the result is handed to the activity directly
        // rather than through a permission dialog.
        picker.onRequestPermissionsResult(Constant.READ_EXTERNAL_STORAGE,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{-1});

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertEquals(picker.getString(R.string.can_not_edit_photo), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedFileThatIsNotAnImageCancelsWithAHint() throws Exception {
        File broken = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "IMG_0002.jpg");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not a picture".getBytes(StandardCharsets.UTF_8));
        }
        // Dating the broken file a minute ahead makes the test rely on it being listed before
        // IMG_0001.jpg, so pickFirstPhoto picks it.
        broken.setLastModified(System.currentTimeMillis() + 60000);
        ImagePickerActivity picker = pickFirstPhoto(new ImagePicker.Builder(mCaller));

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertEquals(picker.getString(R.string.can_not_edit_the_pic), ShadowToast.getTextOfLatestToast());
    }
}
