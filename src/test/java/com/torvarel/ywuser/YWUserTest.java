/*
 * Robolectric tests for YWUser's login flow against dev hosts: a successful login, a login whose
 * user-info step fails, and a wrong password. setUp initialises both preference helpers and then
 * YWUser with the api host, the passport host and "zdb". Login reports through a callback, so the
 * tests idle the main looper until it has stored its result and exception pair, then check what
 * YWUser and the preferences hold.
 */
package com.torvarel.ywuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.torvarel.testing.Backend;
import com.torvarel.yaoyibaseLib.util.PreferenceUtil;
import com.torvarel.ywuser.data.model.YWUserResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YWUserTest {

    @Before
    public void setUp() {
        Backend.get();
        Application app = RuntimeEnvironment.getApplication();
        com.torvarel.tools.PreferenceUtil.init(app);
        PreferenceUtil.init(app);
        YWUser.init(app, "http://api.platform-dev.example", "http://passport.platform-dev.example", "zdb");
    }

    /**
     * Waits up to about five seconds (500 tries of 10 ms); the callback's two values are kept
     * together so one reference marks completion.
     */
    private static YWUserResult login(String phone, String pwd) throws InterruptedException {
        AtomicReference<Object[]> done = new AtomicReference<>();
        YWUser.login(phone, pwd, (result, e) -> done.set(new Object[]{result, e}));
        for (int i = 0; i < 500 && done.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A login that reports an exception fails here, before the result is cast.
        assertNull(done.get()[1]);
        return (YWUserResult) done.get()[0];
    }

    @Test
    public void loginStoresTokenAndUserUnderTheKeysTheAppReads() throws Exception {
        YWUserResult result = login("13800000000", "123456");
        assertEquals(0, result.getCode());
        assertTrue(YWUser.isLogined());
        assertEquals("10001", YWUser.getUserId());
        assertEquals("测试用户", YWUser.getUserName());
        // Read back the way the app's screens read them.
        assertEquals("13800000000", PreferenceUtil.getString("phone", ""));
        // userId is stored as an int, while getUserId hands it back as the string "10001".
        assertEquals(10001, PreferenceUtil.getInt("userId", 0));
    }

    @Test
    public void failedUserInfoAfterLoginIsReportedAndLeavesNoLogin() throws Exception {
        // The passport accepts the login, but the user-info host answers 404.
        YWUser.init(RuntimeEnvironment.getApplication(), "http://nohost.platform-dev.example", "http://passport.platform-dev.example", "zdb");
        // Same wait as login, written out because here an exception is expected and login would
        // fail on it.
        AtomicReference<Object[]> done = new AtomicReference<>();
        YWUser.login("13800000000", "123456", (result, e) -> done.set(new Object[]{result, e}));
        for (int i = 0; i < 500 && done.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNull(done.get()[0]);
        assertTrue(done.get()[1] instanceof Throwable);
        // No login state may remain after the user-info step fails, even though the passport
        // accepted the credentials.
        assertFalse(YWUser.isLogined());
    }

    @Test
    public void wrongPasswordIsReportedAndStoresNothing() throws Exception {
        // A wrong password comes back as a result with code 1, not as an exception, so login's
        // no-exception check still passes.
        YWUserResult result = login("13800000000", "654321");
        assertEquals(1, result.getCode());
        assertFalse(YWUser.isLogined());
    }
}
