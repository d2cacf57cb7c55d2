/*
 * Drives the binding and organisation screens against the back end. Users and organisations are
 * created through the ShellJobsTest helpers and the admin endpoint. Results are checked both on
 * screen and in server state read back through YaoyiApplication.api. publish makes organisations
 * with fresh accounts, bind attaches the current user to one directly, and find and rowOf inspect
 * views that Robolectric has not laid out. setUp starts the back end, and tearDown drains the main
 * looper so work posted by one test does not run in the next. Order matters: newUser and login set
 * which user the later API calls and screens act as.
 */
package com.torvarel.yaoyi;

import static com.torvarel.yaoyi.ShellJobsTest.admin;
import static com.torvarel.yaoyi.ShellJobsTest.await;
import static com.torvarel.yaoyi.ShellJobsTest.call;
import static com.torvarel.yaoyi.ShellJobsTest.newUser;
import static com.torvarel.yaoyi.ShellJobsTest.login;
import static com.torvarel.yaoyi.ShellJobsTest.next;
import static com.torvarel.yaoyi.ShellJobsTest.started;
import static com.torvarel.yaoyi.ShellJobsTest.text;
import static com.torvarel.yaoyi.ShellJobsTest.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvarel.imagepicker.ImagePicker;
import com.torvarel.testing.Backend;
import com.torvarel.yaoyi.model.OrganBindInfo;
import com.torvarel.yaoyi.model.UserInfo;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.ui.bind.AddBindActivity;
import com.torvarel.yaoyi.ui.bind.AddBindChooseActivity;
import com.torvarel.yaoyi.ui.bind.BindChooseActivity;
import com.torvarel.yaoyi.ui.bind.FastBindActivity;
import com.torvarel.yaoyi.ui.bind.MyBindActivity;
import com.torvarel.yaoyi.ui.bind.SubmitBindInfoActivity;
import com.torvarel.yaoyi.ui.bind.SwitchBindActivity;
import com.torvarel.yaoyi.ui.login.LoginActivity;
import com.torvarel.yaoyi.ui.main.MainActivity;
import com.torvarel.yaoyi.ui.organization.CompleteOrgInformationActivity;
import com.torvarel.yaoyi.ui.organization.QualificationListActivity;
import com.torvarel.yaoyi.ui.organization.RegisterOrgActivity;
import com.torvarel.yaoyi.ui.organization.UploadQualificationActivity;
import com.torvarel.yaoyi.ui.user.PersonalInfoActivity;
import com.torvarel.yaoyibaseLib.common.API;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** Binding and organisation jobs: choose, fast bind, submit, pick, register an organisation, qualifications, my bindings. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Seeded from the clock so accounts from separate runs are unlikely to collide. Each
     * incrementAndGet gives a fresh suffix within a run.
     */
    private static final AtomicInteger ACCOUNTS = new AtomicInteger((int) (System.nanoTime() % 100000));

    @Before
    public void setUp() {
        // Called only for its side effect of starting the back end and proxy once per JVM.
        Backend.get();
    }

    @After
    public void tearDown() {
        // Runs whatever tasks are still posted to the main looper before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Publishes an organisation with a terminal account in the back office: {id, name} plus the account. */
    static JSONObject publish(String name) throws Exception {
        // The account is "term" followed by the counter, for example term42318.
        String account = "term" + ACCOUNTS.incrementAndGet();
        JSONObject organ = JSON.parseObject(admin("POST", "/organization", "{\"account\":\"" + account
                + "\",\"password\":\"pw1234\",\"name\":\"" + name + "\",\"typeId\":1,\"areaCode\":110101}"));
        // The account is added to the parsed response so callers hold the id, the name and the
        // login account in one object.
        organ.put("account", account);
        return organ;
    }

    /** The first visible view under root showing the text. */
    static View find(View root, String text) {
        // A view that is invisible or gone is skipped with its whole subtree, so hidden text never
        // matches.
        if (root.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares against the CharSequence directly, so styled text can match too.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            // Depth-first, children in order; the first match found is returned.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    static View rowOf(ListView list, int position) {
        // Each call inflates a new row from the adapter instead of taking one from the list.
        // measure(0, 0) sizes it with unspecified bounds, so its text and visibility can be
        // checked without a layout pass.
        View row = list.getAdapter().getView(position, null, list);
        row.measure(0, 0);
        return row;
    }

    @Test
    public void bindChooseRoutesToFastOrAddBindAndBackToLogin() throws Exception {
        // The phone stored here is expected back as the phone extra when backing out to login.
        AppUtil.setRegisterPhone("13912345678");
        BindChooseActivity a = Robolectric.buildActivity(BindChooseActivity.class, new Intent().putExtra("isFromRegister", true)).setup().get();
        a.findViewById(R.id.layout_terminal).performClick();
        assertTrue(started(FastBindActivity.class).getBooleanExtra("isFromRegister", false));
        // Drains the looper between clicks so work posted by the first click finishes before the
        // second.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.layout_user).performClick();
        started(AddBindActivity.class);
        // Coming from registration, back leads to the login screen.
        a.onBackPressed();
        assertEquals("13912345678", started(LoginActivity.class).getStringExtra("phone"));
    }

    @Test
    public void fastBindPassesPublishedOrganToSubmitAndRefusesBoundOne() throws Exception {
        newUser("abc123");
        JSONObject organ = publish("快绑药房");
        FastBindActivity a = Robolectric.buildActivity(FastBindActivity.class).setup().get();
        text(a, R.id.edt_account, organ.getString("account"));
        text(a, R.id.edt_password, "pw1234");
        a.findViewById(R.id.btn_bind).performClick();
        Intent submit = started(SubmitBindInfoActivity.class);
        assertEquals(organ.getString("id"), submit.getStringExtra("orgId"));
        assertEquals("快绑药房", submit.getStringExtra("orgName"));
        // The submit screen receives the organisation id, the name and the terminal account from
        // the fast bind.
        assertEquals(organ.getString("account"), submit.getStringExtra("accountTORVAREL"));

        OrganBindInfo bound = new OrganBindInfo();
        bound.orgId = organ.getString("id");
        ArrayList<OrganBindInfo> list = new ArrayList<>();
        list.add(bound);
        // The same organisation is passed in bindOrganList, so binding it again must be refused
        // with a toast.
        FastBindActivity again = Robolectric.buildActivity(FastBindActivity.class, new Intent().putParcelableArrayListExtra("bindOrganList", list)).setup().get();
        text(again, R.id.edt_account, organ.getString("account"));
        text(again, R.id.edt_password, "pw1234");
        again.findViewById(R.id.btn_bind).performClick();
        await(() -> again.getString(R.string.text_can_not_bind_same_organ).equals(toast()));
        assertNull(next());
    }

    @Test
    public void submitBindInfoWithPickedRoleBindsAndOpensMain() throws Exception {
        newUser("abc123");
        JSONObject organ = publish("提交药房");
        Intent in = new Intent().putExtra("orgId", organ.getString("id")).putExtra("orgName", "提交药房")
                .putExtra("accountTORVAREL", organ.getString("account")).putExtra("passwordTORVAREL", "pw1234").putExtra("organTypeId", 1);
        SubmitBindInfoActivity a = Robolectric.buildActivity(SubmitBindInfoActivity.class, in).setup().get();
        text(a, R.id.edt_real_name, "王五");
        a.findViewById(R.id.btn_submit).performClick();
        // Submitting with no job chosen shows the toast at once, without waiting.
        assertEquals(a.getString(R.string.text_please_input_job), toast());
        shadowOf(Looper.getMainLooper()).idle();

        a.findViewById(R.id.layout_choose_position).performClick();
        Intent pick = started(AddBindChooseActivity.class);
        AddBindChooseActivity chooser = Robolectric.buildActivity(AddBindChooseActivity.class, pick).setup().get();
        ListView jobs = chooser.findViewById(R.id.list_result);
        // The job picker is expected to list three entries.
        await(() -> jobs.getAdapter() != null && jobs.getAdapter().getCount() == 3);
        ((CheckBox) rowOf(jobs, 1).findViewById(R.id.cb_organ)).setChecked(true);
        chooser.findViewById(R.id.tv_title_more).performClick();
        // The picker answers with its type constant TYPE_JOBS as the result code, not RESULT_OK.
        assertEquals(AddBindChooseActivity.TYPE_JOBS, shadowOf(chooser).getResultCode());
        // Hands the picker's code and intent back to the submit screen, as a real return from that
        // activity would.
        shadowOf(a).receiveResult(pick, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btn_submit).performClick();
        started(MainActivity.class);
        // Server state confirms the bind: the default organisation and the real name were both
        // saved.
        JSONObject me = JSON.parseObject(call(l -> YaoyiApplication.api.user_getUserInfo(l)).data);
        assertEquals(organ.getString("id"), me.getString("defaultOrganizationId"));
        assertEquals("王五", me.getString("realName"));
    }

    @Test
    public void organPickerListsAndSearchesOrgansAndAnswersResultOne() throws Exception {
        newUser("abc123");
        // The counter makes the name unique, so the later search returns exactly one organisation.
        JSONObject organ = publish("搜索用大药房" + ACCOUNTS.incrementAndGet());
        Intent in = new Intent().putExtra("type", AddBindChooseActivity.TYPE_ORGLIST).putExtra("organTypeId", 1)
                .putExtra("locationInfo", new com.torvarel.yaoyi.model.LocationInfo());
        AddBindChooseActivity a = Robolectric.buildActivity(AddBindChooseActivity.class, in).setup().get();
        ListView list = a.findViewById(R.id.list_result);
        // Waits for the initial list before searching, so the later count change of 1 reflects the
        // search.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        text(a, R.id.edt_search, organ.getString("name"));
        a.findViewById(R.id.tv_search_organ).performClick();
        await(() -> list.getAdapter().getCount() == 1);
        rowOf(list, 0).findViewById(R.id.cb_organ).performClick();
        // The confirm action is called directly rather than through a button.
        a.doConfirmAction();
        assertEquals(AddBindChooseActivity.TYPE_ORGLIST, shadowOf(a).getResultCode());
        // The result intent carries the chosen organisation's id under organId.
        assertEquals(organ.getString("id"), shadowOf(a).getResultIntent().getStringExtra("organId"));
    }

    @Test
    public void registerOrgRefusesTakenAccount() throws Exception {
        newUser("abc123");
        // publish has already taken this account, so registering with it again must fail.
        JSONObject organ = publish("已有账号药房");
        RegisterOrgActivity a = Robolectric.buildActivity(RegisterOrgActivity.class).setup().get();
        text(a, R.id.edt_org_account, organ.getString("account"));
        text(a, R.id.edt_password, "pw1234");
        text(a, R.id.edt_mobile, "13912340000");
        a.findViewById(R.id.btn_register).performClick();
        await(() -> "账号已存在".equals(toast()));
        assertNull(next());
        // The account field stays editable after the refusal.
        assertTrue(a.findViewById(R.id.edt_org_account).isEnabled());
    }

    @Test
    public void completeOrgInformationStopsOnStatusError() throws Exception {
        newUser("abc123");
        // A fixed id is stored, and the back end answers the commit below with a status error.
        AppUtil.setYPZDWUID(1);
        CompleteOrgInformationActivity a = Robolectric.buildActivity(CompleteOrgInformationActivity.class).setup().get();
        text(a, R.id.org_name_value, "新机构");
        text(a, R.id.contact_name_value, "联系人");
        // As the area picker leaves it.
        java.lang.reflect.Field area = CompleteOrgInformationActivity.class.getDeclaredField("areaCode");
        area.setAccessible(true);
        area.setInt(a, 110101);
        a.findViewById(R.id.btn_commit).performClick();
        await(() -> "会员不存在".equals(toast()));
        assertNull(next());
    }

    @Test
    public void uploadedQualificationShowsItsStatus() throws Exception {
        newUser("abc123");
        bind(publish("资质药房"));
        // MyFragment stores the bound organisation's e-commerce id from the user info.
        AppUtil.setYPZDWUID(JSON.parseObject(call(l -> YaoyiApplication.api.user_getUserInfo(l)).data).getIntValue("torvarelUID"));
        QualificationListActivity list = Robolectric.buildActivity(QualificationListActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        // Each poll measures and lays out the decor view at 1080 by 4000, so loaded items become
        // visible children that find can reach.
        await(() -> { root.measure(0, 0); root.layout(0, 0, 1080, 4000); return find(root, "药品经营许可证") != null; });
        View item = find(root, "药品经营许可证");
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        Intent uploadIntent = started(UploadQualificationActivity.class);
        UploadQualificationActivity upload = Robolectric.buildActivity(UploadQualificationActivity.class, uploadIntent).setup().get();
        upload.findViewById(R.id.choose_image).performClick();
        // The picker intent is kept so the result below can be matched to it.
        Intent picker = shadowOf(upload).getNextStartedActivityForResult().intent;
        File png = new File(upload.getCacheDir(), "licence.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 40 by 40 PNG written to the cache directory serves as the chosen image.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the picker with that file's path under ImagePicker.IMAGE_PATH.
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(ImagePicker.IMAGE_PATH, png.getPath()));
        // The no-data hint disappears once the image is shown.
        await(() -> upload.findViewById(R.id.no_data_hint).getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idle();
        upload.findViewById(R.id.btn_ok).performClick();
        await(upload::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
        // Delivering RESULT_OK for the upload intent makes the list refresh.
        shadowOf(list).receiveResult(uploadIntent, Activity.RESULT_OK, null);
        await(() -> { root.measure(0, 0); root.layout(0, 0, 1080, 4000); return find(root, "审核中") != null; });
        // The picture the app sent is read back at the URL the app shows it from.
        JSONObject licence = JSON.parseObject(call(l -> YaoyiApplication.api.getQualifications(AppUtil.getYPZDWUID(), l)).data)
                .getJSONArray("aptitudes").getJSONObject(1);
        // The licence is entry 1 of aptitudes. Its first picture id, appended to the image view
        // URL, is fetched over java.net.URL.
        byte[] shown = new java.net.URL(API.mECommerceImageViewUrl + licence.getJSONArray("picIdList").getString(0)).openStream().readAllBytes();
        // The app's copy in the cache starts with Temp_, and the first such file must match the
        // fetched bytes exactly.
        File[] sent = upload.getCacheDir().listFiles((dir, name) -> name.startsWith("Temp_"));
        assertArrayEquals(java.nio.file.Files.readAllBytes(sent[0].toPath()), shown);
    }

    @Test
    public void myBindApprovesPendingMemberAndSwitchesOrgan() throws Exception {
        // Both organisations are published before any user is created.
        JSONObject first = publish("甲药房");
        JSONObject second = publish("乙药房");
        // The owner binds both organisations. Then a second user submits a role-12 request to join
        // the first one, and login switches back to the owner.
        String owner = newUser("abc123");
        bind(first);
        bind(second);
        newUser("abc123");
        JSONObject req = new JSONObject();
        req.put("organizationId", first.getString("id"));
        req.put("realName", "申请人");
        req.put("roleIds", java.util.Arrays.asList("12"));
        assertEquals(0, call(l -> YaoyiApplication.api.bind_submitBindingRequest(req.toJSONString(), l)).code);
        login(owner, "abc123");

        MyBindActivity a = Robolectric.buildActivity(MyBindActivity.class).setup().get();
        ListView list = a.findViewById(R.id.list_result);
        // The screen is expected to show two rows, with the current-organisation label on row 0.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertTrue(find(rowOf(list, 0), "当前组织") != null);
        View adopt = null;
        // Searches the first two rows for the visible approve control.
        for (int i = 0; i < 2 && adopt == null; i++) {
            View v = rowOf(list, i).findViewById(R.id.tv_adopted);
            if (v.getVisibility() == View.VISIBLE) adopt = v;
        }
        adopt.performClick();
        // Rows are rebuilt on each poll, because a built row shows the adapter data only as it was
        // at build time.
        await(() -> {
            for (int i = 0; i < 2; i++) if (find(rowOf(list, i), "申请人") != null && rowOf(list, i).findViewById(R.id.tv_unbind).getVisibility() == View.VISIBLE) return true;
            return false;
        });

        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.tv_switch_bind).performClick();
        Intent switchIntent = started(SwitchBindActivity.class);
        SwitchBindActivity s = Robolectric.buildActivity(SwitchBindActivity.class, switchIntent).setup().get();
        AtomicReference<Intent> done = new AtomicReference<>();
        // The receiver is registered before confirming, so the switch-success broadcast cannot be
        // missed.
        s.registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context c, Intent i) { done.set(i); }
        }, new IntentFilter("yaoyi_broadcast_action_switch_bind_success"));
        ListView organs = s.findViewById(R.id.list_result);
        // The adapter order is not assumed: the position of the second organisation is worked out
        // from its orgId.
        int target = ((OrganBindInfo) organs.getAdapter().getItem(0)).orgId.equals(second.getString("id")) ? 0 : 1;
        organs.getAdapter().getView(target, null, organs).findViewById(R.id.cb_organ).performClick();
        s.findViewById(R.id.tv_confirm).performClick();
        await(s::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        // The broadcast may arrive after the activity finishes, so it is awaited separately.
        await(() -> done.get() != null);
        // The server now has the second organisation as the user's default.
        assertEquals(second.getString("id"),
                JSON.parseObject(call(l -> YaoyiApplication.api.user_getUserInfo(l)).data).getString("defaultOrganizationId"));
    }

    @Test
    public void userWithoutAvatarOpensPersonalInfo() throws Exception {
        // Only realName is set, with no avatar; the screen must still open and show the name.
        UserInfo info = new UserInfo();
        info.realName = "无头像";
        PersonalInfoActivity a = Robolectric.buildActivity(PersonalInfoActivity.class, new Intent().putExtra("userInfo", info)).setup().get();
        assertEquals("无头像", ((TextView) a.findViewById(R.id.tv_real_name)).getText().toString());
    }

    /**
     * Binds the current user to the organisation with its terminal account, publish's password
     * pw1234 and role 11. The call must return code 0.
     */
    private static void bind(JSONObject organ) throws Exception {
        JSONObject req = new JSONObject();
        req.put("accountTORVAREL", organ.getString("account"));
        req.put("passwordTORVAREL", "pw1234");
        req.put("organizationId", organ.getString("id"));
        req.put("realName", "店长");
        req.put("roleIds", java.util.Arrays.asList("11"));
        assertEquals(0, call(l -> YaoyiApplication.api.bind_directlyBindOrganization(req.toJSONString(), l)).code);
    }
}
