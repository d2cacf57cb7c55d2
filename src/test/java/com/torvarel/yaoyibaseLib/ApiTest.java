/*
 * Robolectric tests that drive the API singleton through its request methods and check what
 * reaches the listener: parsed data, the request URL, error text, and the token-invalid broadcast
 * with a splash launch. setUp runs before each test, resets the singleton by reflection and points
 * every host at a dev domain. useApiHost can repoint the main host afterward. Requests complete
 * asynchronously, so call wraps a listener that records either outcome as one Result, and await
 * idles the main looper until it arrives. A last test checks that LoadMoreRecyclerView keeps a
 * header above rows inserted into the adapter it wraps.
 */
package com.torvarel.yaoyibaseLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.torvarel.testing.Backend;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.PreferenceUtil;
import com.torvarel.yaoyibaseLib.views.LoadMoreRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiTest {
    /**
     * Both are replaced in setUp before each test.
     */
    private Application app;
    private API api;

    @Before
    public void setUp() throws Exception {
        Backend.get();
        app = RuntimeEnvironment.getApplication();
        // Both preference helpers are initialised on this application before the API is built; the
        // tests write the token through the com.torvarel.tools one.
        com.torvarel.tools.PreferenceUtil.init(app);
        PreferenceUtil.init(app);
        // API keeps its first context; each test gets a fresh instance on its own application.
        Field instance = API.class.getDeclaredField("mAPI");
        instance.setAccessible(true);
        instance.set(null, null);
        api = API.getInstance(app);
        // Each test starts with the main host on the api subdomain; the other nine hosts never
        // change.
        useApiHost("api");
    }

    private void useApiHost(String host) {
        String dev = "http://%s.platform-dev.example";
        api.setUrls(String.format(dev, host), String.format(dev, "rest"), String.format(dev, "soa"),
                String.format(dev, "pur"), String.format(dev, "static"), String.format(dev, "pay"),
                String.format(dev, "crm"), String.format(dev, "ceres"), String.format(dev, "passport"),
                String.format(dev, "invoice"));
    }

    /**
     * Polls up to 500 times, idling the main looper so posted callbacks run and sleeping 10 ms
     * between tries, so it waits about five seconds at most; the final check fails the test with
     * "timed out" instead of returning quietly.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Turns a listener-based request into a blocking call: the lambda gets a listener, and the
     * first callback to fire ends the wait. Errors are folded into a Result with code -1 and the
     * error string as message, so tests tell them apart by code alone.
     */
    private Result call(java.util.function.Consumer<API.ResponseListener> request) throws InterruptedException {
        AtomicReference<Result> result = new AtomicReference<>();
        request.accept(new API.ResponseListener() {
            @Override
            public void onResponse(Result r) {
                result.set(r);
            }

            @Override
            public void onErrorResponse(String error) {
                Result r = new Result();
                r.code = -1;
                r.message = error;
                result.set(r);
            }
        });
        await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void loginThenAuthorisedRequestSendsTokenAndParsesResult() throws Exception {
        Result login = call(l -> api.user_login("13800000000", "123456", l));
        assertEquals(Result.OK, login.code);
        // The app stores the token where YWUser reads it; the next request carries it as the cookie.
        com.torvarel.tools.PreferenceUtil.putString("user_token", JSON.parseObject(login.data).getString("token"));

        Result info = call(l -> api.user_getUserInfo(l));
        assertEquals(Result.OK, info.code);
        assertEquals("13800000000", JSON.parseObject(info.data).getString("phone"));
        // reqUrl shows the path was built on the first host passed to setUrls.
        assertEquals("http://api.platform-dev.example/api/user/getUserInfo", info.reqUrl);
    }

    @Test
    public void searchTermContainingHttpStillGoesToTheApiHost() throws Exception {
        Result login = call(l -> api.user_login("13800000000", "123456", l));
        com.torvarel.tools.PreferenceUtil.putString("user_token", JSON.parseObject(login.data).getString("token"));
        Result found = call(l -> api.agreement_searchDoctors("http", l));
        // The server's message is the assertion text, so a failing code shows its reason.
        assertEquals(found.message, Result.OK, found.code);
        assertEquals("http://api.platform-dev.example/api/prescription/searchDoctors?queryString=http", found.reqUrl);
    }

    @Test
    public void rejectedTokenBroadcastsAndReopensSplashInsteadOfAnswering() throws Exception {
        // No login happens in this test; only this stored token goes with the request.
        com.torvarel.tools.PreferenceUtil.putString("user_token", "expired");
        AtomicReference<String> broadcast = new AtomicReference<>();
        // The receiver is registered before the request so the broadcast cannot be missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast.set(intent.getAction());
            }
        }, new IntentFilter("yaoyi_login_token_invalid"));
        AtomicReference<Result> answered = new AtomicReference<>();
        api.user_getUserInfo(new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                answered.set(result);
            }

            @Override
            public void onErrorResponse(String error) {
            }
        });
        // Waits on the broadcast rather than on the listener, since onResponse is expected never
        // to fire.
        await(() -> broadcast.get() != null);
        // Robolectric records started activities; the next one must be the splash screen carrying
        // the tokenInvalid flag.
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertNotNull(splash);
        assertEquals("com.torvarel.yaoyi.ui.splash.SplashActivity", splash.getComponent().getClassName());
        assertTrue(splash.getBooleanExtra("tokenInvalid", false));
        assertNull(answered.get());
    }

    @Test
    public void serverErrorReachesTheErrorListenerWithItsStatus() throws Exception {
        // Pointing the main host at the nohost subdomain makes login answer 404, which reaches
        // onErrorResponse and is folded into code -1 by call.
        useApiHost("nohost");
        Result result = call(l -> api.user_login("13800000000", "123456", l));
        assertEquals(-1, result.code);
        assertEquals("服务器错误(404)", result.message);
    }

    @Test
    public void itemsInsertedIntoTheWrappedAdapterShowBelowTheHeader() {
        final List<String> rows = new ArrayList<>(Arrays.asList("a", "b"));
        RecyclerView.Adapter<RecyclerView.ViewHolder> inner = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(rows.get(position));
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        };
        Activity activity = Robolectric.setupActivity(Activity.class);
        LoadMoreRecyclerView list = new LoadMoreRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Without an animator the insert is applied on the next layout, so children can be read
        // straight after layOut.
        list.setItemAnimator(null);
        TextView header = new TextView(activity);
        header.setText("head");
        list.addHeaderView(header);
        list.setAdapter(inner);
        activity.setContentView(list);
        // Laying out once before the change makes the insert an update to views already shown
        // rather than part of a first layout.
        layOut(list);

        rows.add(0, "new");
        inner.notifyItemInserted(0);
        layOut(list);
        List<String> shown = new ArrayList<>();
        // All four rows fit in 800 px, so each row is a child, in the order the layout manager
        // placed them.
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("head", "new", "a", "b"), shown);
    }

    /**
     * Measures and lays out at a fixed 480 by 800, since the test never runs a real frame and
     * RecyclerView only creates and places children during layout.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
