/*
 * Checks that StatisticsManager keeps events locally and uploads them when init runs again. Each
 * test calls init, sets debug mode and the identity, records events, then calls init a second
 * time, which is when the stored events are sent. uploaded reads back what the log endpoint
 * received for a phone number, and WebBackend.await polls until the expected count appears.
 * Backend.get() runs first so the endpoints exist before anything is recorded.
 */
package com.torvarel.statistics;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torvarel.h5.WebBackend;
import com.torvarel.statistics.db.Statistics;

import com.torvarel.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatisticsManagerTest {

    private static JSONArray uploaded(String phone) throws Exception {
        // The phone number set on the manager is the cid the log endpoint files events under; the
        // data array holds them in upload order.
        return JSON.parseObject(WebBackend.get("http://gatherlog-test.example/log/events?cid=" + phone)).getJSONArray("data");
    }

    @Test
    public void storesEventsAndUploadsThemAtTheNextStart() throws Exception {
        Backend.get();
        Application app = RuntimeEnvironment.getApplication();
        StatisticsManager.init(app, "zdb");
        StatisticsManager.setDebug(true);
        StatisticsManager.setPhoneNum("13800000001");
        StatisticsManager.setOrganizationId("42");

        // Three events of different kinds are recorded: a page resume, a click and a raw JSON
        // report.
        StatisticsManager.onResume(app, "launch", "", "");
        StatisticsManager.onClick(app, "login", "", "submit", "name=\"a\"");
        StatisticsManager.report(app, "{\"pn\":\"cart\",\"ots\":\"o\",\"et\":\"popup\",\"en\":\"pay\",\"cpas\":\"\"}");

        // The second init is what sends the three stored events.
        StatisticsManager.init(app, "zdb");
        WebBackend.await(() -> uploaded("13800000001").size() == 3);

        JSONArray events = uploaded("13800000001");
        JSONObject click = events.getJSONObject(1);
        // Index 1 is the click, so order is kept. Its ref is launch, the page of the onResume
        // before it; pf is the name given to init and u is the organization id.
        assertEquals("login click submit launch zdb 42", click.getString("pn") + " " + click.getString("et") + " "
                + click.getString("en") + " " + click.getString("ref") + " " + click.getString("pf") + " " + click.getString("u"));
        assertEquals("name=\"a\"", click.getString("cpas"));
        assertEquals("popup", events.getJSONObject(2).getString("et"));
        // After an upload the rows are deleted from the Statistics provider, so the test waits for
        // the table to be empty.
        WebBackend.await(() -> {
            try (Cursor c = app.getContentResolver().query(Statistics.Item.CONTENT_URI, null, null, null, null)) {
                return c.getCount() == 0;
            }
        });
    }

    @Test
    public void eventNameWithAQuoteIsUploaded() throws Exception {
        Backend.get();
        Application app = RuntimeEnvironment.getApplication();
        StatisticsManager.init(app, "zdb");
        StatisticsManager.setDebug(true);
        StatisticsManager.setPhoneNum("13800000002");
        // The event name contains double quotes and must come back unchanged from the uploaded
        // JSON.
        StatisticsManager.onClick(app, "login", "", "say \"hi\"", "");

        StatisticsManager.init(app, "zdb");
        WebBackend.await(() -> uploaded("13800000002").size() == 1);
        assertEquals("say \"hi\"", uploaded("13800000002").getJSONObject(0).getString("en"));
    }
}
