/*
 * Confirms that the token-invalid local broadcast closes open DefaultBaseActivity screens but not
 * the login screen. Screen is the smallest concrete subclass. FakeLoginActivity is an empty
 * subclass of it, so the two are treated differently only because of the class itself.
 */
package com.torvarel.appbase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultBaseActivityTest {

    public static class Screen extends DefaultBaseActivity {
        @Override
        public int setUpView() {
            return R.layout.layout_title_white;
        }

        @Override
        public void initView() {
        }

        @Override
        public void setUpData(Bundle savedInstanceState) {
        }
    }

    /**
     * Empty subclass: any difference in handling from Screen must come from the class itself, such
     * as its name.
     */
    public static class FakeLoginActivity extends Screen {
    }

    @Test
    public void tokenInvalidBroadcastFinishesScreensButTheLoginOne() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        Screen login = Robolectric.buildActivity(FakeLoginActivity.class).setup().get();

        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(new Intent("yaoyi_login_token_invalid"));
        // LocalBroadcastManager delivers broadcasts through the main looper, so the looper is
        // drained before the finishing state is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        assertFalse(login.isFinishing());
    }
}
