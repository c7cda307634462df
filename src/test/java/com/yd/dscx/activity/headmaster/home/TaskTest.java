/*
 * Runs the task workflow between a headmaster and teachers in Robolectric, against what
 * TestSupport.start() brings up once for the class. It covers assigning a task to two teachers,
 * each teacher's list and detail, submitting progress with an album image, asking for a delay, and
 * the headmaster refusing or agreeing to that delay. Screens are built by hand: build(...) sets up
 * an activity and records its controller, next(...) builds the screen the previous one started
 * from that screen's own intent, and destroy() tears every recorded controller down after each
 * test. Signing in switches the account before each role's step, so one test can move between the
 * headmaster and teacher sides in order. Rows are found by testing the adapter's data items, not
 * the row texts.
 */
package com.yd.dscx.activity.headmaster.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.yd.dscx.R;
import com.yd.dscx.TestSupport;
import com.yd.dscx.activity.teacher.home.TeacherTaskDetialActivity;
import com.yd.dscx.activity.teacher.home.TeacherTaskListActivity;
import com.yd.dscx.bean.TeacherListBean;
import com.yd.dscx.bean.XzTaskListBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {

    /** Activities the test built; destroyed afterwards so none stays subscribed to EventBus. */
    private static final List<ActivityController<?>> built = new ArrayList<>();

    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    @After
    public void destroy() {
        // Pause, stop, then destroy runs each activity's lifecycle out in order; the list is
        // static, so it must be cleared or the next test would destroy the same activities again.
        for (ActivityController<?> controller : built) {
            controller.pause().stop().destroy();
        }
        built.clear();
    }

    private static <T extends Activity> T build(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first load has begun before it is returned and recorded.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        built.add(controller);
        return controller.get();
    }

    /** Starts the activity the given one started last, with the Intent it built. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so each started screen can be taken only
        // once; a wrong target fails the class-name check before anything is built.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return build(type, intent);
    }

    private static void click(View root, String text) {
        // Depth-first walk of the view tree that clicks every TextView whose text equals the given
        // one, not just the first; a tree without a match is left untouched.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    private static void pickTime(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        // The picker dialog's confirm button is pressed, which accepts whatever time it shows by
        // default.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    private static void type(Object root, int id, String text) {
        // Only an Activity or a Dialog root works here; any other object fails the Dialog cast.
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((Dialog) root).findViewById(id);
        ((EditText) v).setText(text);
    }

    /** Clicks the row of a list whose item the matcher picks. */
    private static <T> void clickRow(RecyclerView list, java.util.function.Predicate<T> matcher) {
        // Waits until the adapter data holds a matching item, then clicks the row at that index.
        // TestSupport.texts(list) is called between the two steps and its result is ignored.
        TestSupport.waitFor(() -> indexOf(list, matcher) >= 0);
        TestSupport.texts(list);
        list.findViewHolderForAdapterPosition(indexOf(list, matcher)).itemView.performClick();
    }

    @SuppressWarnings("unchecked")
    private static <T> int indexOf(RecyclerView list, java.util.function.Predicate<T> matcher) {
        // Returns the first matching position, or -1 while the adapter has no data yet; the wait
        // in clickRow relies on that -1.
        List<T> data = ((CommonAdapter<T>) list.getAdapter()).getDatas();
        for (int i = 0; data != null && i < data.size(); i++) {
            if (matcher.test(data.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /** The headmaster gives a task to 李老师 and 周老师 through 任务分配 and 选择老师. */
    private static TaskAllocationActivity assign(String title) {
        TestSupport.signIn("headmaster");
        // The form is built with a null intent, and a deadline is set by confirming the time
        // picker.
        TaskAllocationActivity form = build(TaskAllocationActivity.class, null);
        type(form, R.id.title_et, title);
        type(form, R.id.content_et, "整理本周的课堂记录");
        pickTime(form, R.id.time_rela);
        RecyclerView chosen = form.findViewById(R.id.recycle_tc);
        TestSupport.texts(chosen);
        // The first row of the chosen-teacher list opens the teacher picker.
        chosen.findViewHolderForAdapterPosition(0).itemView.performClick();
        ChoiceTeacherActivity choice = next(form, ChoiceTeacherActivity.class);
        RecyclerView teachers = choice.findViewById(R.id.rv_teacher);
        clickRow(teachers, (TeacherListBean.DataBean t) -> t.getUsername().equals("李老师"));
        clickRow(teachers, (TeacherListBean.DataBean t) -> t.getUsername().equals("周老师"));
        // After two row taps the picker's counter reads 2; confirming returns to the form, whose
        // chosen list must then show the second teacher.
        assertEquals("2人", ((TextView) choice.findViewById(R.id.tv_all_count)).getText().toString());
        choice.findViewById(R.id.tv_qr).performClick();
        TestSupport.waitFor(() -> TestSupport.texts(chosen).contains("周老师"));
        ShadowToast.reset();
        form.findViewById(R.id.tv_commit).performClick();
        // Waits for either outcome, a finish on success or a toast on refusal. This lets callers
        // such as the empty-title test check which one came.
        TestSupport.waitFor(() -> form.isFinishing() || ShadowToast.getLatestToast() != null);
        return form;
    }

    private static TeacherTaskDetialActivity openAsTeacher(String account, String title) {
        TestSupport.signIn(account);
        TeacherTaskListActivity list = build(TeacherTaskListActivity.class, null);
        // Each teacher finds the task in their own list by its title; the detail's title view is
        // awaited because it fills in only after loading.
        clickRow(list.findViewById(R.id.recyclerView), (XzTaskListBean.DataBean t) -> t.getTitle().equals(title));
        TeacherTaskDetialActivity detail = next(list, TeacherTaskDetialActivity.class);
        TestSupport.waitFor(() -> text(detail, R.id.title_tv).equals(title));
        return detail;
    }

    /** The headmaster's detail of the task, opened from 历史任务; its teacher rows' texts. */
    private static TaskDetialActivity openAsHeadmaster(String title) {
        TestSupport.signIn("headmaster");
        HistoryTaskActivity history = build(HistoryTaskActivity.class, null);
        clickRow(history.findViewById(R.id.recyclerView), (XzTaskListBean.DataBean t) -> t.getTitle().equals(title));
        TaskDetialActivity detail = next(history, TaskDetialActivity.class);
        // The detail counts as loaded once a teacher row with the first teacher's name shows.
        TestSupport.waitFor(() -> TestSupport.texts(detail.findViewById(R.id.rv_recycle)).contains("李老师"));
        return detail;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The teacher submits their progress on the task with an image from the album. */
    private static void submit(String account, String title) {
        TeacherTaskDetialActivity detail = openAsTeacher(account, title);
        type(detail, R.id.finish_progress_et, "已完成初稿");
        // TestSupport.pickImage puts one album image on the detail before the commit.
        TestSupport.pickImage(detail, detail.findViewById(R.id.blumRecycle));

        ShadowToast.reset();
        detail.findViewById(R.id.tv_commit).performClick();
        TestSupport.waitFor(detail::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** The teacher asks to put the task off, giving the reason. */
    private static TeacherTaskDetialActivity askDelay(String account, String title, String reason) {
        TeacherTaskDetialActivity detail = openAsTeacher(account, title);
        detail.findViewById(R.id.tv_right).performClick();
        // The delay dialog is kept in ask before its time field opens a second dialog; from then
        // on the latest dialog is the time picker, so the reason is typed into the saved
        // reference.
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.delay_time_tv).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        type(ask, R.id.reason_et, reason);
        ask.findViewById(R.id.tv_sure).performClick();
        // The request counts as done when the detail shows the reason, and by then the delay
        // dialog must be closed.
        TestSupport.waitFor(() -> reason.equals(text(detail, R.id.delay_reason_tv)));
        assertFalse(ask.isShowing());
        return detail;
    }

    @Test
    public void taskForTwoTeachersShowsInHistoryAndInEachTeachersList() {
        TaskAllocationActivity form = assign("期末总结");
        assertTrue(form.isFinishing());
        assertEquals("任务分配成功", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.tv_right).performClick();
        HistoryTaskActivity history = next(form, HistoryTaskActivity.class);
        TestSupport.waitFor(() -> TestSupport.texts(history.findViewById(R.id.recyclerView)).contains("期末总结"));
        // History shows the tasks done over the teachers assigned, which is 0 of 2 right after
        // assigning.
        assertTrue(TestSupport.texts(history.findViewById(R.id.recyclerView)).contains("已完成 0/2"));

        // Both teacher accounts must see the same content and the delay-request button.
        for (String teacher : new String[]{"teacher", "teacher2"}) {
            TeacherTaskDetialActivity detail = openAsTeacher(teacher, "期末总结");
            assertEquals("整理本周的课堂记录", text(detail, R.id.content_tv));
            assertEquals("申请延期", text(detail, R.id.tv_right));
        }
    }

    @Test
    public void submissionWithAnImageShowsInTheDetail() {
        assign("教研报告");
        submit("teacher", "教研报告");

        TaskDetialActivity headmaster = openAsHeadmaster("教研报告");
        RecyclerView rows = headmaster.findViewById(R.id.rv_recycle);
        List<String> texts = TestSupport.texts(rows);
        assertTrue(texts.contains("完成进度: 已完成初稿"));
        assertTrue(texts.contains("已完成"));
        // Row 0's nested image list holds exactly one URL, and that URL points at an uploaded path
        // rather than the local file.
        RecyclerView images = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_list);
        @SuppressWarnings("unchecked")
        List<String> urls = ((CommonAdapter<String>) images.getAdapter()).getDatas();
        assertEquals(1, urls.size());
        assertTrue(urls.get(0), urls.get(0).contains("/uploads/"));
    }

    @Test
    public void anImageThatFailsToUploadIsReportedAndNothingIsSubmitted() {
        assign("课件整理");
        TeacherTaskDetialActivity detail = openAsTeacher("teacher", "课件整理");
        type(detail, R.id.finish_progress_et, "已整理一半");
        // pickImage returns the result intent, whose items give the local path of the picked file.
        @SuppressWarnings("unchecked")
        List<ImageItem> picked = (List<ImageItem>) TestSupport.pickImage(detail, detail.findViewById(R.id.blumRecycle)).getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        // the picture is gone from the device before the submit
        assertTrue(new File(picked.get(0).path).delete());

        ShadowToast.reset();
        detail.findViewById(R.id.tv_commit).performClick();
        TestSupport.waitFor(() -> detail.isFinishing() || ShadowToast.getLatestToast() != null);
        // The failed upload is reported by a toast, and the detail stays open with nothing
        // submitted.
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void refusedDelayShowsOnBothSides() {
        assign("家长会准备");
        TeacherTaskDetialActivity detail = askDelay("teacher", "家长会准备", "材料未到");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.delay_task_ll).getVisibility());

        TaskDetialActivity headmaster = openAsHeadmaster("家长会准备");
        RecyclerView rows = headmaster.findViewById(R.id.rv_recycle);
        assertTrue(TestSupport.texts(rows).contains("延期待审核"));
        // Row 0 is the teacher who asked for the delay; refusing opens a reason dialog, after
        // which the row shows the reason and the refused state and hides its refuse button.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.refuse_tv).performClick();
        Dialog refuse = ShadowDialog.getLatestDialog();
        type(refuse, R.id.reason_et, "请按时完成");
        refuse.findViewById(R.id.tv_sure).performClick();
        TestSupport.waitFor(() -> TestSupport.texts(rows).contains("拒绝原因: 请按时完成"));
        assertTrue(TestSupport.texts(rows).contains("已拒绝延期"));
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.refuse_tv).getVisibility());

        // The teacher's detail, opened again, shows the refusal reason and no longer offers a
        // delay request.
        TeacherTaskDetialActivity again = openAsTeacher("teacher", "家长会准备");
        TestSupport.waitFor(() -> again.findViewById(R.id.refuse_time_ll).getVisibility() == View.VISIBLE);
        assertEquals("拒绝延期原因: 请按时完成", text(again, R.id.refuse_time_tv));
        assertEquals(View.GONE, again.findViewById(R.id.tv_right).getVisibility());
    }

    @Test
    public void imagesSentWhileTheDetailIsOpenShowWhenItReloads() {
        assign("听课记录");
        askDelay("teacher2", "听课记录", "外出培训");
        TaskDetialActivity headmaster = openAsHeadmaster("听课记录");
        RecyclerView rows = headmaster.findViewById(R.id.rv_recycle);
        // Before its teacher submits, row 0 shows no image list, while row 1 holds the second
        // teacher's pending delay.
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_list).getVisibility());
        submit("teacher", "听课记录");
        // The account switches back to the headmaster before agreeing; once the agree has reloaded
        // the rows, row 0 shows the images that were submitted in the meantime.
        TestSupport.signIn("headmaster");
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.agree_tv).performClick();
        TestSupport.waitFor(() -> TestSupport.texts(rows).contains("已同意延期"));
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_list).getVisibility());
    }

    @Test
    public void noTeacherChosenAsksForOneAndSendsNothing() {
        TestSupport.signIn("headmaster");
        TaskAllocationActivity form = build(TaskAllocationActivity.class, null);
        type(form, R.id.title_et, "无人任务");
        ShadowToast.reset();
        form.findViewById(R.id.tv_commit).performClick();
        // This is checked right after the click without waiting, since a missing teacher is caught
        // before anything is sent.
        assertEquals("请选择老师", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void serverRefusalKeepsTheFormAndShowsWhy() {
        // An empty title gets past the form and is refused by the server, whose message appears as
        // the toast; the form stays open.
        TaskAllocationActivity form = assign("");
        assertFalse(form.isFinishing());
        assertEquals("请输入任务标题", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyProgressIsNotSubmittedAndATappedImageIsRemoved() {
        assign("安全检查");
        TeacherTaskDetialActivity detail = openAsTeacher("teacher2", "安全检查");
        ShadowToast.reset();
        detail.findViewById(R.id.tv_commit).performClick();
        // Empty progress is refused at once with a toast, and the detail stays open.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());

        RecyclerView album = detail.findViewById(R.id.blumRecycle);
        // Tapping position 0 of the album opens a choice dialog; its first entry starts
        // ImageGridActivity for a result, with the take-pickers flag set.
        TestSupport.tap(album, 0);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_select)).performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertTrue(started.intent.getBooleanExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, false));
        // The grid activity is only created, and its result code and intent are fed back to the
        // detail as if it had returned.
        ImageGridActivity camera = Robolectric.buildActivity(ImageGridActivity.class, started.intent).create().get();
        shadowOf(detail).receiveResult(started.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // The album then holds 2 items; tapping position 0 again removes one, leaving a single
        // item of view type 1.
        assertEquals(2, album.getAdapter().getItemCount());
        TestSupport.tap(album, 0);
        assertEquals(1, album.getAdapter().getItemCount());
        assertEquals(1, album.getAdapter().getItemViewType(0));
    }
}
