/*
 * Exercises ImageViewer's two screens, the single-image zoom activity and the multi-image pager,
 * plus Utils.constructImagePath. Each test builds an intent with ImageViewer.Builder, takes it
 * from the caller's start-for-result queue and runs the target activity with Robolectric. Gestures
 * are real touch events combined with advancing main-looper time, and the folder test answers
 * MediaStore queries with its own provider.
 */
package com.torvarel.imageview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.torvarel.imageview.model.AddressSchemeEnum;
import com.torvarel.imageview.utils.ImageViewerMode;
import com.torvarel.imageview.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewerTest {

    private Activity mCaller;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // nativeLibraryDir is pointed at an existing directory before Fresco.initialize, which has
        // to run before any drawee view is inflated.
        app.getApplicationInfo().nativeLibraryDir = app.getCacheDir().getPath();
        Fresco.initialize(app);
        mCaller = Robolectric.setupActivity(Activity.class);
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Each event lands on the same point (100,100) with equal down and event times, so a down
        // followed by an up forms a tap in place unless looper time is advanced between them.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, 100, 0));
    }

    @Test
    public void longPressSavesThePictureAndATapReturnsItsUrl() {
        String url = "file:///sdcard/invoice_sample.jpg";
        new ImageViewer.Builder(mCaller).setPictureUrl(url)
                .setImageViewerMode(ImageViewerMode.SINGLE_IMAGE_ZOOM_WITH_DOWNLOAD).setPictureSaveName("sample.png").start();
        Intent intent = shadowOf(mCaller).getNextStartedActivityForResult().intent;
        // visible() attaches and lays out the window before the view is touched.
        ImageZoomActivity zoom = Robolectric.buildActivity(ImageZoomActivity.class, intent).setup().visible().get();
        View photo = zoom.findViewById(R.id.photo_drawee_view);

        touch(photo, MotionEvent.ACTION_DOWN);
        // Holding the press for 1 s of looper time passes the long-press timeout, which opens the
        // save dialog used next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(photo, MotionEvent.ACTION_UP);
        // Saving writes to Utils.getDefaultPath under the name given to setPictureSaveName, shows
        // a toast and broadcasts the file Uri, all checked below without the viewer closing.
        ShadowDialog.getLatestDialog().findViewById(R.id.save_image).performClick();
        File saved = new File(Utils.getDefaultPath(zoom), "sample.png");
        assertTrue(saved.exists());
        assertEquals(zoom.getString(R.string.save_image_successful), ShadowToast.getTextOfLatestToast());
        assertEquals(Uri.fromFile(saved), shadowOf(zoom.getApplication()).getBroadcastIntents().get(0).getData());
        assertFalse(zoom.isFinishing());

        touch(photo, MotionEvent.ACTION_DOWN);
        touch(photo, MotionEvent.ACTION_UP);
        // Time is advanced after the up rather than between down and up, so the gesture counts as
        // a tap and any delayed tap handling runs before the finish is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(zoom.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(zoom).getResultCode());
        assertEquals(url, shadowOf(zoom).getResultIntent().getStringExtra("tag_zoom_argument_url"));
    }

    @Test
    public void folderPicturesJoinTheListOnceEach() throws Exception {
        final File folder = Files.createTempDirectory("album").toFile();
        // Registering this provider under MediaStore.AUTHORITY makes every media query return the
        // same two rows, whatever the selection.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
                // Each row carries two values, so MatrixCursor requires the query's projection to
                // have exactly two columns; the second holds the file path.
                MatrixCursor cursor = new MatrixCursor(projection);
                cursor.addRow(new Object[]{1L, folder + "/b.jpg"});
                cursor.addRow(new Object[]{2L, folder + "/c.jpg"});
                return cursor;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        new ImageViewer.Builder(mCaller)
                .setPictureUrlList(new ArrayList<>(Arrays.asList("http://img.example/a.jpg", "file://" + folder + "/b.jpg")))
                .setPicturePath(folder.getPath()).start();
        Intent intent = shadowOf(mCaller).getNextStartedActivityForResult().intent;
        ImageZoomViewPager pager = Robolectric.buildActivity(ImageZoomViewPager.class, intent).setup().get();

        List<String> shown = new ArrayList<>();
        // mImageList is private and is read by reflection; each fragment's arguments hold its URL
        // under tag_zoom_argument_url.
        for (Fragment fragment : ReflectionHelpers.<List<Fragment>>getField(pager, "mImageList")) {
            shown.add(fragment.getArguments().getString("tag_zoom_argument_url"));
        }
        assertEquals(Arrays.asList("http://img.example/a.jpg", "file://" + folder + "/b.jpg", "file://" + folder + "/c.jpg"), shown);
    }

    @Test
    public void bareAddressesGetTheirSchemeInFront() {
        // The leading slash is optional: both forms end with exactly three slashes after file:.
        assertEquals("file:///sdcard/a.jpg", Utils.constructImagePath("sdcard/a.jpg", AddressSchemeEnum.LOCAL_FILE));
        assertEquals("file:///sdcard/a.jpg", Utils.constructImagePath("/sdcard/a.jpg", AddressSchemeEnum.LOCAL_FILE));
        assertEquals("https://img.example/a.jpg", Utils.constructImagePath("img.example/a.jpg", AddressSchemeEnum.REMOTE_SAFE_FIEL));
    }
}
