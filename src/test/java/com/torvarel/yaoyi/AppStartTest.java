/*
 * Starts the app the way a launcher does and reports the first screen it settles on. The launcher
 * activity is resolved from the manifest through an ACTION_MAIN and CATEGORY_LAUNCHER query and
 * then built by Robolectric. While a screen finishes after starting another, the started one is
 * built in its place. The visible texts of the last screen are printed, and the screen is drawn to
 * a PNG under target. GraphicsMode NATIVE makes draw() produce real pixels, so the screenshot
 * shows what the screen looks like.
 */
package com.torvarel.yaoyi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as Android would (README: the start command): the application from the manifest,
 * then its launcher activity; prints the texts the first screen shows and saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherShowsFirstScreen() throws Exception {
        YaoyiApplication app = (YaoyiApplication) RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first activity matching the launcher intent is taken as the one a launcher would
        // open.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(app, launcher.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        waitOnScreen(activity);
        // Android starts the screen that a finishing screen asked for; here the host does it.
        Intent next;
        // This follows a chain such as a splash screen that finishes and starts the main screen.
        // It stops at the first screen that stays open, or at one that finishes without starting
        // anything.
        while (activity.isFinishing() && (next = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nextType = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            activity = Robolectric.buildActivity(nextType, next).setup().get();
            waitOnScreen(activity);
        }

        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("First screen: " + activity.getClass().getName());
        for (String text : texts) System.out.println("  " + text);

        // The bitmap takes the decor view's laid-out size, so the whole window is captured.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        // A written file and a screen that is not finishing are the only checks. The printed texts
        // are for reading.
        assertTrue(png.length() > 0);
        assertFalse(activity.isFinishing());
    }

    /** Lets the screen run for up to three seconds of its time, while its requests are answered. */
    private static void waitOnScreen(Activity activity) throws InterruptedException {
        // Runs up to 30 rounds. Each round sleeps 50 ms of real time for network answers and
        // advances the main looper 100 ms, which gives 3 s of screen time. The rounds stop early
        // once the screen finishes.
        for (int i = 0; i < 30 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Null and empty texts are dropped. The others are collected depth first, in the order
            // the views sit in the hierarchy.
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
