/*
 * Checks the headmaster, teacher and sales main screens: the screen each tile opens, the
 * leave-approval counter, the upgrade prompt and how a pushed message extra is routed at start.
 * Each screen is built by main, which signs in as the role, grants the start-up permissions and
 * re-enables ButterKnife clicks before setup. Tiles are checked by clicking, idling the main
 * looper and reading the intent the screen started. Controllers are kept per test instance and
 * destroyed after each test.
 */
package com.yd.dscx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import com.yd.dscx.R;
import com.yd.dscx.TestSupport;
import com.yd.dscx.api.APIManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The headmaster's, teacher's and sales homes: tiles, counters, the version check and pushed messages. */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    /**
     * An instance field, so each test method's fresh JUnit instance starts with an empty list and
     * close does not need to clear it.
     */
    private final List<ActivityController<?>> built = new ArrayList<>();

    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    @After
    public void close() {
        for (ActivityController<?> c : built) {
            c.pause().stop().destroy();
        }
    }

    private Activity main(String role, Class<? extends Activity> type, Intent intent) {
        // Signing in, granting permissions and re-enabling clicks all come before setup, which
        // runs the screen's start-up code.
        TestSupport.signIn(role);
        grantPermissions();
        enableClicks();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
        built.add(c);
        return c.get();
    }

    /** The main screens ask for these at start; granted, they start no request screen. */
    public static void grantPermissions() {
        // Public and static so other test classes can grant the same set.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * ButterKnife drops clicks until the main looper runs its re-enable step; a test that ended
     * before that step ran leaves every later click dropped.
     */
    public static void enableClicks() {
        try {
            // The field is static, hence setBoolean with a null target; a missing field turns into
            // an AssertionError so the test fails at once.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view and returns the simple name of the declared screen it opened, or null. */
    static String open(Activity main, int id) {
        main.findViewById(id).performClick();
        // Idling runs what the click posted before the started intent is read.
        // getNextStartedActivity consumes that intent, so each tile is checked only against what
        // it started itself.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        // resolveActivity returns null when the manifest does not declare the target, which fails
        // with the component in the message.
        assertNotNull(next.getComponent() + " is not declared", main.getPackageManager().resolveActivity(next, 0));
        String name = next.getComponent().getClassName();
        // Keeps the text after the last dot, e.g. "com.yd.dscx.activity.MessageListActivity"
        // becomes "MessageListActivity".
        return name.substring(name.lastIndexOf('.') + 1);
    }

    /** Pairs of view id and the screen it opens (null: the tile does nothing). */
    static void assertTiles(Activity main, Object... pairs) {
        // Pairs alternate an int view id and the expected name, stepping by two; failures name the
        // tile by its resource entry name.
        for (int i = 0; i < pairs.length; i += 2) {
            assertEquals("tile " + main.getResources().getResourceEntryName((int) pairs[i]), pairs[i + 1], open(main, (int) pairs[i]));
        }
    }

    @Test
    public void headmasterTilesOpenTheirScreens() {
        Activity main = main("headmaster", HeadmasterMainActivity.class, null);
        assertTiles(main, R.id.ll_xqgl, "SchoolListActivity", R.id.ll_xuequ, "SchoolListActivity",
                R.id.message_click, "MessageListActivity", R.id.ll_kqsz, "AttendanceSetActivity",
                R.id.ll_smsh, "DropAuditActivity", R.id.ll_qysh, "ContractReviewActivity",
                R.id.ll_qjsp, "AskForLeaveApprovalActivity", R.id.ll_bjgl, "ClassListActivity",
                R.id.ll_jsgl, "TeacherListActivity", R.id.ll_ssgl, "SalesListActivity",
                R.id.ll_khly, "UserSourceListActivity", R.id.jzfk_ll, "FeedBackListActivity",
                R.id.jzfk_count_ll, "FeedBackListActivity", R.id.gt_ll, "XzClassChoiceActivity",
                R.id.sale_ll, "XzSalesResultsActivity", R.id.task_ll, "TaskAllocationActivity",
                R.id.gzrz_ll, "WorkLogActivity", R.id.new_add_cestomer_ll, "AddPotentialCustomerActivity",
                R.id.ll_yysm, "BookingDoorActivity", R.id.ll_jskq, "TeacherAttendanceListActivity",
                R.id.czkt_ll, "StudyActivity", R.id.leadsmanagement_ll, "CustomerManegeActivity",
                R.id.add_st_ll, "AddStudentActivity",
                R.id.ll_dfbxy, null, R.id.ll_dzfdd, null, R.id.ll_tfsh, null, R.id.ll_tcgl, null, R.id.tv_sel_school, null);
        // The questionnaire tile opens the same class as gt_ll, so it is told apart by its "state"
        // extra; the regex strips the package from the short class name.
        main.findViewById(R.id.dcwj_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent questionnaire = shadowOf(main).getNextStartedActivity();
        assertEquals("XzClassChoiceActivity", questionnaire.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertNotNull(questionnaire.getStringExtra("state"));
    }

    @Test
    public void teacherAndSalesTilesOpenTheirScreens() {
        Activity teacher = main("teacher", TeacherMainActivity.class, null);
        assertTiles(teacher, R.id.czkt_ll, "StudyActivity", R.id.zygl_ll, "TeacherWorkManagerActivity",
                R.id.gzrz_ll, "WorkLogActivity", R.id.gt_ll, "XzHomeSchoolCommuListActivity",
                R.id.message_click, "MessageListActivity", R.id.ll_bjgl, "ClassListActivity",
                R.id.add_st_ll, "AddStudentActivity", R.id.ll_dfbxy, "NoFaceListActivity",
                R.id.ll_wdkq, "ClockInActivity", R.id.ll_wdqj, "AskForLeaveActivity",
                R.id.ll_dqt, "SignOutActivity", R.id.ll_xbyc, "AddGoodsStudentHabitActivity",
                R.id.ll_gzhb, "FaceDetectExpActivity", R.id.mytask_ll, "TeacherTaskListActivity",
                R.id.ll_drdxxx, "CallSelClassListActivity", R.id.ll_xwdm, "OutsideRollCallActivity",
                R.id.ll_yysm, "BookingDoorActivity", R.id.ll_qysh, "ContractReviewActivity",
                R.id.ll_dzfdd, "FacultyDisposeListActivity", R.id.new_add_cestomer_ll, "AddPotentialCustomerActivity",
                R.id.leadsmanagement_ll, "CustomerManegeActivity", R.id.ll_xndm, "CallSelClassListActivity");
        Activity sales = main("sales", SalesMainActivity.class, null);
        assertTiles(sales, R.id.ll_wdgzhb, "AddWorkReportActivity", R.id.ll_lsgl, "CustomerManegeActivity",
                R.id.ll_shsbd, "DropAuditActivity", R.id.ll_dshdd, "ContractReviewActivity",
                R.id.ll_yysm, "BookingDoorActivity", R.id.ll_xzqzkh, "AddPotentialCustomerActivity",
                R.id.message_click, "MessageListActivity", R.id.czkt_ll, "StudyActivity", R.id.ll_dzfdd, null);
    }

    @Test
    public void aLeaveToApproveRaisesTheHeadmastersCount() {
        Activity main = main("headmaster", HeadmasterMainActivity.class, null);
        TextView count = main.findViewById(R.id.tv_qjsp);
        // The counter shows "--" until its number loads, and only then can it be parsed.
        TestSupport.waitFor(() -> !"--".equals(count.getText().toString()));
        int before = Integer.parseInt(count.getText().toString());

        TestSupport.signIn("teacher");
        // The array flag is set only by Success; on Failure it stays false and waitFor keeps
        // polling.
        final boolean[] sent = new boolean[1];
        APIManager.getInstance().setLeave(main, "事假", "2024-05-06 08:00", "2024-05-06 18:00", "1", new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object o) {
                sent[0] = true;
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
            }
        });
        TestSupport.waitFor(() -> sent[0]);

        TestSupport.signIn("headmaster");
        // Back as headmaster, pulling to refresh reloads the counters, and exactly one more
        // pending leave is expected.
        TestSupport.pull((SwipeRefreshLayout) main.findViewById(R.id.refreshLayout));
        TestSupport.waitFor(() -> String.valueOf(before + 1).equals(count.getText().toString()));
    }

    @Test
    public void anOlderAppIsOfferedTheServersVersion() {
        TeacherMainActivity same = (TeacherMainActivity) main("teacher", TeacherMainActivity.class, null);
        // A non-null resultData shows the version check has answered; with the same version no
        // dialog may appear.
        TestSupport.waitFor(() -> same.resultData != null);
        assertNull("same version, no prompt", ShadowAlertDialog.getLatestAlertDialog());

        Context app = RuntimeEnvironment.getApplication();
        // Lowering the installed versionName to "0.9" makes the server's version newer, so the
        // next main screen prompts for the upgrade.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        main("headmaster", HeadmasterMainActivity.class, null);
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否升级到1.0版本？", shadowOf(prompt).getTitle().toString());
        assertEquals("有新版请更新", shadowOf(prompt).getMessage().toString());
    }

    @Test
    public void aPushedMessageOpensItsScreen() {
        Context app = RuntimeEnvironment.getApplication();
        // The push extra is handled during setup: type 2 starts the message list with the id, and
        // type 1 starts the record details with it as detail_id.
        Activity message = main("teacher", TeacherMainActivity.class, new Intent(app, TeacherMainActivity.class)
                .putExtra("cn.jpush.android.EXTRA", "{\"id\":\"7\",\"type\":2}"));
        Intent next = shadowOf(message).getNextStartedActivity();
        assertEquals("com.yd.dscx.activity.MessageListActivity", next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("id"));

        Activity record = main("headmaster", HeadmasterMainActivity.class, new Intent(app, HeadmasterMainActivity.class)
                .putExtra("cn.jpush.android.EXTRA", "{\"id\":\"3\",\"type\":1}"));
        next = shadowOf(record).getNextStartedActivity();
        assertEquals("com.yd.dscx.activity.teacher.home.FacultyDetailsActivity", next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("detail_id"));
    }
}
