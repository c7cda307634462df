package com.yd.dscx.activity.headmaster.home;

import static com.yd.dscx.activity.headmaster.home.EnrolTest.text;
import static com.yd.dscx.activity.headmaster.home.EnrolTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yd.dscx.R;
import com.yd.dscx.TestSupport;
import com.yd.dscx.activity.headmaster.TransferActivity;
import com.yd.dscx.activity.parents.LearningDynamicTestActivity;
import com.yd.dscx.activity.parents.home.ParentsStudentNoduleDetailActivity;
import com.yd.dscx.activity.teacher.TaskListActivity;
import com.yd.dscx.activity.teacher.home.AddScoreStatisticsActivity;
import com.yd.dscx.activity.teacher.home.EditStudentInfoTeacherActivity;
import com.yd.dscx.activity.teacher.home.FaceDetectExpActivity;
import com.yd.dscx.activity.teacher.home.FirstStudentFilesActivity;
import com.yd.dscx.activity.teacher.home.ScoreStatisticsListActivity;
import com.yd.dscx.activity.teacher.home.StudentFileListActivity;
import com.yd.dscx.activity.teacher.home.StudentIntegralActivity;
import com.yd.dscx.activity.teacher.home.StudentNoduleListActivity;
import com.yd.dscx.activity.web.BannerWebViewActivity;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.StudentModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StudentTest {

    private final List<ActivityController<?>> built = new ArrayList<>();

    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    @After
    public void destroy() {
        // Runs what clicks left queued (ButterKnife re-enables clicks from the main looper).
        EnrolTest.idle();
        for (ActivityController<?> c : built) {
            c.pause().stop().destroy();
        }
    }

    private <A extends Activity> ActivityController<A> build(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        built.add(c);
        return c;
    }

    /** The student page of that student, opened as the class page opens it. */
    private ActivityController<StudentDetailActivity> detail(String classTitle, String name) {
        Intent intent = new Intent().putExtra("classModel", ClassesTest.classModel(classTitle))
                .putExtra("studentModel", ClassesTest.student(classTitle, name)).putExtra("pos", 0);
        ActivityController<StudentDetailActivity> c = build(StudentDetailActivity.class, intent);
        TestSupport.waitFor(() -> text(c.get(), R.id.tv_jzxm).startsWith("家长姓名："));
        return c;
    }

    /** Clicks the view and starts the screen it opened; returns that screen's class. */
    private Class<?> opens(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        EnrolTest.idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            assertFalse(build(type, next).get().isFinishing());
            return type;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void headmasterReachesEveryRecordAndCallsTheParent() {
        TestSupport.signIn("headmaster");
        StudentDetailActivity page = detail("一年级1班", "钱小红").get();
        assertEquals("钱小红 13800000011", text(page, R.id.tv_name));
        assertEquals("家长姓名：钱妈妈", text(page, R.id.tv_jzxm));
        assertTrue(TestSupport.texts(page.findViewById(R.id.rv_teacher)).contains("李老师"));
        assertEquals(View.GONE, page.findViewById(R.id.tv_lrrl).getVisibility());
        int[] tiles = {R.id.tv_zyqk, R.id.tv_fstj, R.id.tv_kq, R.id.tv_xsda, R.id.tv_mrxj, R.id.tv_jxgt,
                R.id.xxdlcs_tv1, R.id.tv_jf, R.id.xszx_tv, R.id.tv_bj};
        Class<?>[] screens = {TaskListActivity.class, ScoreStatisticsListActivity.class, BannerWebViewActivity.class,
                StudentFileListActivity.class, StudentNoduleListActivity.class, XzHomeSchoolCommuListActivity.class,
                LearningDynamicTestActivity.class, StudentIntegralActivity.class, TransferActivity.class,
                EditStudentInfoTeacherActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(screens[i], opens(page, tiles[i]));
        }

        page.findViewById(R.id.tv_phone).performClick();
        EnrolTest.idle();
        assertEquals("13800000011", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView55)).getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000011", call.getDataString());
    }

    @Test
    public void teacherReachesTheTeachersRecords() {
        TestSupport.signIn("teacher");
        StudentDetailActivity page = detail("一年级1班", "孙小刚").get();
        assertEquals(View.GONE, page.findViewById(R.id.xszx_tv).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ycxy_tv).getVisibility());
        int[] tiles = {R.id.tv_fstj, R.id.tv_mrxj, R.id.tv_lrrl, R.id.xxdlcs_tv};
        Class<?>[] screens = {AddScoreStatisticsActivity.class, ParentsStudentNoduleDetailActivity.class,
                FaceDetectExpActivity.class, LearningDynamicTestActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(screens[i], opens(page, tiles[i]));
        }
        page.findViewById(R.id.tv_jd).performClick();
        TestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent archive = shadowOf(page).getNextStartedActivity();
        assertEquals(FirstStudentFilesActivity.class.getName(), archive.getComponent().getClassName());
        assertEquals("入学建档", archive.getStringExtra("title"));
    }

    @Test
    public void editingAStudentShowsOnTheStudentPage() {
        TestSupport.signIn("teacher");
        ActivityController<StudentDetailActivity> page = detail("一年级1班", "孙小刚");
        page.get().findViewById(R.id.tv_bj).performClick();
        EnrolTest.idle();
        Intent intent = shadowOf(page.get()).getNextStartedActivity();
        EditStudentInfoTeacherActivity edit = build(EditStudentInfoTeacherActivity.class, intent).get();
        assertEquals("孙爸爸", text(edit, R.id.et_parent));
        type(edit, R.id.et_remarks, "周五由爷爷接");
        edit.findViewById(R.id.tv_save).performClick();
        TestSupport.waitFor(edit::isFinishing);
        page.pause().resume();
        TestSupport.waitFor(() -> text(page.get(), R.id.tv_bz).equals("备注：周五由爷爷接"));
    }

    @Test
    public void withdrawingRemovesTheStudentFromItsClass() {
        TestSupport.signIn("headmaster");
        enrol("郑小北", "二年级1班");
        StudentDetailActivity page = detail("二年级1班", "郑小北").get();
        page.findViewById(R.id.ycxy_tv).performClick();
        EnrolTest.idle();
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        TestSupport.waitFor(page::isFinishing);
        assertEquals("退园成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ClassesTest.classPage("二年级1班").contains("郑小北"));
    }

    @Test
    public void transferMovesTheStudentToTheOtherClass() {
        TestSupport.signIn("headmaster");
        enrol("韩小东", "二年级1班");
        StudentDetailActivity page = detail("二年级1班", "韩小东").get();
        page.findViewById(R.id.xszx_tv).performClick();
        EnrolTest.idle();
        TransferActivity schools = build(TransferActivity.class, shadowOf(page).getNextStartedActivity()).get();
        RecyclerView schoolRows = schools.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> TestSupport.texts(schoolRows).contains("示例学校"));
        assertTrue(TestSupport.texts(schoolRows).contains("就读校区"));
        schoolRows.findViewHolderForAdapterPosition(0).itemView.performClick();
        TransferClassActivity classes = build(TransferClassActivity.class, shadowOf(schools).getNextStartedActivity()).get();
        RecyclerView rows = classes.findViewById(R.id.rv_list);
        String current = "二年级1班(" + ClassesTest.classModel("二年级1班").getCount() + ")";
        TestSupport.waitFor(() -> TestSupport.texts(rows).contains(current));
        List<String> texts = TestSupport.texts(rows);
        assertEquals("就读班级", texts.get(texts.indexOf(current) + 1));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        TestSupport.waitFor(classes::isFinishing);
        assertEquals("转班成功", ShadowToast.getTextOfLatestToast());
        assertTrue(schools.isFinishing() && page.isFinishing());
        assertTrue(ClassesTest.classPage("一年级1班").contains("韩小东"));
        assertFalse(ClassesTest.classPage("二年级1班").contains("韩小东"));
    }

    /** Signs a new student into the class as the enrolment screens do. */
    static void enrol(String name, String classTitle) {
        final boolean[] done = new boolean[1];
        APIManager.getInstance().XzSign(RuntimeEnvironment.getApplication(), false, name, "13900000500", "1", name + "家长",
                "妈妈", "", "", "", "", ClassesTest.classModel(classTitle).getId(), "", "1", "1", "", "", "",
                "p" + System.nanoTime(), new APIManager.APIManagerInterface.common_object<String>() {
                    @Override
                    public void Success(Context context, String o) {
                        done[0] = true;
                    }

                    @Override
                    public void Failure(Context context, JSONObject jsonObject) {
                    }
                });
        TestSupport.waitFor(() -> done[0]);
    }
}
