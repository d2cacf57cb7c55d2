/*
 * Runs the task screens end to end under Robolectric against Backend, with the PayRoutes ledger
 * seeding task definitions and auditing submitted items. setUp logs in through Screens.login and
 * keeps the returned id in me, which ledger.taskItems uses to find what a test submitted. The
 * Screens helpers open screens, read the intents they start, read view text and poll. The helpers
 * here add polling for started-for-result intents, row clicks by model id, and reflective reads of
 * the submit screen's upload result. Photo flows are played through receiveResult: first the
 * picker or the camera, then the crop screen, whose output file the test writes itself.
 */
package com.torvarel.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.torvarel.wallet.Screens.await;
import static com.torvarel.wallet.Screens.open;
import static com.torvarel.wallet.Screens.started;
import static com.torvarel.wallet.Screens.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;

import com.torvarel.imagepicker.ImagePicker;
import com.torvarel.stub.PayRoutes;
import com.torvarel.task.ui.MyTaskListActivity;
import com.torvarel.task.ui.TaskDefineDetailActivity;
import com.torvarel.task.ui.TaskDetailActivity;
import com.torvarel.task.ui.TaskListActivity;
import com.torvarel.task.ui.TaskSubmitActivity;
import com.torvarel.task.ui.TaskSubmitSuccessActivity;
import com.torvarel.task.ui.UploadCropHelper;
import com.torvarel.testing.Backend;
import com.torvarel.wallet.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The task jobs, for the stand-in's seeded user logged in through the API. */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    private Application app;
    private PayRoutes.Ledger ledger;
    /**
     * The tests take the last entry of ledger.taskItems(me) as the item they just submitted.
     */
    private String me;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ledger = PayRoutes.ledger(Backend.get());
        me = Screens.login(app);
    }

    private static ShadowActivity.IntentForResult nextForResult(Activity activity) {
        AtomicReference<ShadowActivity.IntentForResult> next = new AtomicReference<>();
        // getNextStartedActivityForResult consumes the intent it returns, so updateAndGet keeps
        // the first non-null one and stops calling it on later polls.
        await(() -> next.updateAndGet(i -> i != null ? i : shadowOf(activity).getNextStartedActivityForResult()) != null);
        return next.get();
    }

    /** Clicks the row whose model has the id, once the stand-in's rows are shown. */
    private static void clickRow(ListView list, String id) throws Exception {
        AtomicReference<Integer> row = new AtomicReference<>();
        await(() -> {
            // Every poll rescans the whole adapter, and a later row with the same id overwrites an
            // earlier one.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item != null && id.equals(idOf(item))) row.set(i);
            }
            return row.get() != null;
        });
        // The row view is built fresh with no convertView, so performClick reaches only a listener
        // set on the row view itself, not the ListView's item click listener.
        list.getAdapter().getView(row.get(), null, list).performClick();
    }

    private static String idOf(Object model) {
        try {
            // Models are read through a public field named id; String.valueOf lets numeric ids
            // compare with the string argument.
            return String.valueOf(model.getClass().getField("id").get(model));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The upload result the submit screen's crop helper holds once the upload is done. */
    private static Object uploaded(TaskSubmitActivity submit) {
        try {
            // Reads the private cropHelper field reflectively; the result stays null until the
            // upload finishes, and renaming the field breaks this helper.
            Field helper = TaskSubmitActivity.class.getDeclaredField("cropHelper");
            helper.setAccessible(true);
            return ((UploadCropHelper) helper.get(submit)).mUploadImageResultModel;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Answers the platform's media scan of a file (Intent.migrateExtraStreamToClipData asks it for camera outputs). */
    public static class MediaScan extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Whatever method is called, arg is taken as a file path and returned as a file Uri
            // under EXTRA_STREAM; the other provider operations return null or 0.
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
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
    }

    /** Opens the define detail the way the task list does and returns the submit screen it leads to. */
    private TaskSubmitActivity beginTask(String defineId) {
        TaskDefineDetailActivity detail = open(TaskDefineDetailActivity.class, new Intent().putExtra("taskDefineId", defineId));
        // The begin button is enabled only after the definition loads, so the click waits for it.
        await(() -> detail.findViewById(R.id.tv_begin_task).isEnabled());
        detail.findViewById(R.id.tv_begin_task).performClick();
        return open(TaskSubmitActivity.class, started(detail, TaskSubmitActivity.class));
    }

    /** Plays the picker and the crop screen: the picked photo is cropped and the crop uploaded. */
    private static void pickAndCrop(TaskSubmitActivity submit, Intent pickerResult) throws Exception {
        // Answering the picker launch with the picked path makes the submit screen start the crop
        // as its next for-result launch.
        shadowOf(submit).receiveResult(nextForResult(submit).intent, Activity.RESULT_OK, pickerResult);
        ShadowActivity.IntentForResult crop = nextForResult(submit);
        // Both the picker path and the camera path are expected to start the crop with request
        // code 6709.
        assertEquals(6709, crop.requestCode);
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop screen does not run here, so the test writes its output file itself; these
        // bytes are what the upload must carry.
        Files.write(new File(output.getPath()).toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        shadowOf(submit).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
    }

    @Test
    public void taskListOpensTheDefinitionOfTheTappedRow() throws Exception {
        // Two definitions make the click find L2 by id rather than simply taking the first row.
        ledger.taskDefine("L1", "showPop", "门店陈列", "5").taskDefine("L2", "showTicket", "小票返现", "1.5");
        TaskListActivity list = open(TaskListActivity.class, new Intent());
        clickRow(list.findViewById(R.id.listView), "L2");
        Intent detail = started(list, TaskDefineDetailActivity.class);
        assertEquals("L2", detail.getStringExtra("taskDefineId"));
    }

    @Test
    public void ticketTaskIsSubmittedWithPhotoDateAndQuantityThenAuditedInMyTasks() throws Exception {
        ledger.taskDefine("T1", "showTicket", "小票返现", "1.50");
        TaskSubmitActivity submit = beginTask("T1");
        assertEquals("小票返现", text(submit, R.id.tv_task_title));

        submit.findViewById(R.id.tv_task_choose_photo).performClick();
        File picked = new File(app.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        pickAndCrop(submit, new Intent().putExtra(ImagePicker.IMAGE_PATH, picked.getPath()));
        await(() -> uploaded(submit) != null);
        String url = ((com.torvarel.task.model.UploadImageResultModel) uploaded(submit)).imageUrl;
        // The picked file holds only 1, 2, 3, so getting back the five cropped bytes shows that
        // the crop output, not the picked file, was uploaded.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3}, new java.net.URL(url).openStream().readAllBytes());

        submit.findViewById(R.id.tv_task_ticket_time).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is zero-based, so 2 here is shown as month 03 in the field.
        picker.updateDate(2024, 2, 5);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024-03-05", text(submit, R.id.tv_task_ticket_time));

        ((EditText) submit.findViewById(R.id.ed_task_sell_no)).setText("4");
        // The award is quantity times unit price: 4 × 1.50 = 6.00, shown with two decimals.
        await(() -> text(submit, R.id.tv_task_bonuses).equals("奖励 ¥6.00"));
        ((EditText) submit.findViewById(R.id.ed_task_order)).setText("R-778");
        submit.findViewById(R.id.tv_submit_task).performClick();
        started(submit, TaskSubmitSuccessActivity.class);

        List<String> items = ledger.taskItems(me);
        String item = items.get(items.size() - 1);
        // Passing true approves the item, so the detail screen offers to continue earning.
        assertTrue(ledger.audit(item, true));
        MyTaskListActivity mine = open(MyTaskListActivity.class, new Intent());
        clickRow(mine.findViewById(R.id.listView), item);
        TaskDetailActivity audit = open(TaskDetailActivity.class, started(mine, TaskDetailActivity.class));
        await(() -> text(audit, R.id.tv_task_order).equals("R-778"));
        assertEquals("2024-03-05", text(audit, R.id.tv_task_ticket_time));
        assertEquals(audit.getString(R.string.app_task_text_continue_to_make_money), text(audit, R.id.tv_continue_make_money));
    }

    @Test
    public void cameraPhotoReachesTheCropAsThePickerPathDoes() throws Exception {
        ledger.taskDefine("P1", "showPop", "门店陈列", "5");
        TaskSubmitActivity submit = beginTask("P1");
        ProviderInfo media = new ProviderInfo();
        media.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(MediaScan.class).create(media);
        // A resolvable ACTION_IMAGE_CAPTURE activity is registered so the take-photo path finds a
        // camera to start.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        submit.findViewById(R.id.tv_task_take_photo).performClick();
        ShadowActivity.IntentForResult shot = nextForResult(submit);
        // The camera is started with request code 1, and its EXTRA_OUTPUT is the file the test
        // fills.
        assertEquals(1, shot.requestCode);
        Uri photo = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(photo.getPath()).toPath(), new byte[]{1, 2, 3});
        // The camera reply has no data intent, so the screen must fall back on the output Uri it
        // chose; the crop's data must equal that Uri.
        shadowOf(submit).receiveResult(shot.intent, Activity.RESULT_OK, null);

        ShadowActivity.IntentForResult crop = nextForResult(submit);
        assertEquals(6709, crop.requestCode);
        assertEquals(photo, crop.intent.getData());
    }

    @Test
    public void rejectedTaskOffersToRedoItsDefinition() throws Exception {
        ledger.taskDefine("S1", "showPop", "门店陈列", "5");
        TaskSubmitActivity submit = beginTask("S1");
        submit.findViewById(R.id.tv_submit_task).performClick();
        // Submitting without a photo must stop at the upload-photo toast.
        assertEquals(submit.getString(R.string.app_task_text_please_upload_bill_photo), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        submit.findViewById(R.id.tv_task_choose_photo).performClick();
        File picked = new File(app.getCacheDir(), "shelf.jpg");
        Files.write(picked.toPath(), new byte[]{4, 5, 6});
        pickAndCrop(submit, new Intent().putExtra(ImagePicker.IMAGE_PATH, picked.getPath()));
        await(() -> uploaded(submit) != null);
        submit.findViewById(R.id.tv_submit_task).performClick();
        // Here a completed submit is checked by the submit screen finishing, not by looking for
        // the success screen.
        await(submit::isFinishing);
        List<String> items = ledger.taskItems(me);
        String item = items.get(items.size() - 1);
        // Passing false rejects the item, which turns the bottom button into redo.
        assertTrue(ledger.audit(item, false));

        TaskDetailActivity audit = open(TaskDetailActivity.class, new Intent().putExtra("taskItemId", item));
        await(() -> text(audit, R.id.tv_continue_make_money).equals(audit.getString(R.string.app_task_text_redo_task)));
        audit.findViewById(R.id.tv_continue_make_money).performClick();
        // Redo must start the define detail again with the rejected item's definition id.
        Intent redo = started(audit, TaskDefineDetailActivity.class);
        assertEquals("S1", redo.getStringExtra("taskDefineId"));
        assertFalse(audit.findViewById(R.id.layout_task_submit_items).isShown());
    }

    @Test
    public void sellCountTooLongForANumberLeavesTheAwardAsItWas() {
        ledger.taskDefine("N1", "showTicket", "小票返现", "1.50");
        TaskSubmitActivity submit = beginTask("N1");
        ((EditText) submit.findViewById(R.id.ed_task_sell_no)).setText("4");
        await(() -> text(submit, R.id.tv_task_bonuses).equals("奖励 ¥6.00"));
        ((EditText) submit.findViewById(R.id.ed_task_sell_no)).setText("12345678901");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("奖励 ¥6.00", text(submit, R.id.tv_task_bonuses));
        assertFalse(submit.isFinishing());
    }

    @Test
    public void displayTaskWithDateInsideItsTitleShowsNoTicketItems() throws Exception {
        // The title has "date" inside "update"; the detail of this showPop task must still hide
        // the ticket items.
        ledger.taskDefine("U1", "showPop", "Shelf update", "5");
        TaskSubmitActivity submit = beginTask("U1");
        submit.findViewById(R.id.tv_task_choose_photo).performClick();
        File picked = new File(app.getCacheDir(), "update.jpg");
        Files.write(picked.toPath(), new byte[]{7, 8, 9});
        pickAndCrop(submit, new Intent().putExtra(ImagePicker.IMAGE_PATH, picked.getPath()));
        await(() -> uploaded(submit) != null);
        submit.findViewById(R.id.tv_submit_task).performClick();
        started(submit, TaskSubmitSuccessActivity.class);
        List<String> items = ledger.taskItems(me);

        TaskDetailActivity audit = open(TaskDetailActivity.class, new Intent().putExtra("taskItemId", items.get(items.size() - 1)));
        await(() -> text(audit, R.id.tv_task_title).equals("Shelf update"));
        assertFalse(audit.findViewById(R.id.layout_task_submit_items).isShown());
    }
}
