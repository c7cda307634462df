/*
 * Robolectric tests for homework shared by teacher, parent and headmaster, run against the server
 * TestSupport starts. Homework is given from a student's list or from the home page to a class,
 * paged in the list, and commented with an image and a voice recording; another role then reads it
 * in the read-only detail. Homework needed in advance is created through APIManager as the teacher
 * by give. Each role reaches student 1's list through list, which signs in and waits for it to
 * load. Every screen is built through build so the After method can destroy it, and next builds
 * whichever screen the previous one started, after checking its class.
 */
package com.yd.dscx.activity.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.donkingliang.imageselector.ImageSelectorActivity;
import com.google.gson.Gson;
import com.yd.common.PrefsUtil;
import com.yd.dscx.R;
import com.yd.dscx.TestSupport;
import com.yd.dscx.activity.teacher.home.TeacherWorkManagerActivity;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.TeacherWorkManagerBean;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {

    /** Activities the test built; destroyed afterwards so none stays subscribed to EventBus. */
    private final List<ActivityController<?>> built = new ArrayList<>();

    /**
     * Started once for the whole class; each test gives homework under its own title so that row
     * checks never match another test's homework.
     */
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    @After
    public void destroy() {
        for (ActivityController<?> controller : built) {
            // Takes each recorded activity from the resumed state that setup left it in through
            // pause, stop and destroy, in lifecycle order.
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T build(Class<T> type, Intent intent) {
        // setup runs create, start and resume; recording the controller lets the After method end
        // the activity once the test is over.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        built.add(controller);
        return controller.get();
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Fails with an assertion when the previous screen started a different class; when nothing
        // was started, the null intent throws instead.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return build(type, intent);
    }

    /** Student 1's homework list, as the student page opens it, once it has loaded. */
    private TaskListActivity list(String account, String expected) {
        TestSupport.signIn(account);
        TaskListActivity list = build(TaskListActivity.class, new Intent().putExtra("id", "1"));
        // With expected null there is no row to wait for, so the wait ends once the latest dialog
        // has closed; otherwise it ends once a row shows the expected text.
        TestSupport.waitFor(() -> expected == null ? !ShadowDialog.getLatestDialog().isShowing() : rows(list).contains(expected));
        return list;
    }

    private static List<String> rows(TaskListActivity list) {
        return TestSupport.texts(list.findViewById(R.id.recyclerView));
    }

    private static void openRow(TaskListActivity list, String text) {
        RecyclerView view = list.findViewById(R.id.recyclerView);
        // Each row contributes four texts, so a title at text index 8 belongs to row 2.
        int row = rows(list).indexOf(text) / 4;
        view.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** Gives homework to the student through the server, as the teacher. */
    private static void give(String stId, String title) {
        // Giving homework always signs in as the teacher, and the teacher stays signed in for
        // whatever the test does next.
        TestSupport.signIn("teacher");
        TestSupport.call(b -> APIManager.getInstance().addStudentTask(RuntimeEnvironment.getApplication(), stId, title,
                "背诵第一课", "语文", b));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the picker behind the field and confirms its first option, once the options are there. */
    private static void pickFirst(Activity activity, int id) {
        // The options may not be loaded at the first click; each try clicks the field and confirms
        // the dialog's positive button, and it succeeds once the field shows a value.
        TestSupport.waitFor(() -> {
            activity.findViewById(id).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            return !text(activity, id).isEmpty();
        });
    }

    private static void save(TeacherWorkManagerActivity add) {
        ShadowToast.reset();
        add.findViewById(R.id.tv_save).performClick();
        // Ends on either outcome: the screen finishing on success, or a toast on a refused save.
        // Resetting toasts first keeps an earlier toast from ending the wait.
        TestSupport.waitFor(() -> add.isFinishing() || ShadowToast.getLatestToast() != null);
    }

    @Test
    public void homeworkGivenToAStudentShowsInTheirList() {
        TaskListActivity list = list("teacher", null);
        list.findViewById(R.id.iv_right).performClick();
        TeacherWorkManagerActivity add = next(list, TeacherWorkManagerActivity.class);
        // Opened from a student's list, the add screen has no class choice, unlike the one built
        // with an empty intent in the next test.
        assertEquals(View.GONE, add.findViewById(R.id.tv_class).getVisibility());
        pickFirst(add, R.id.tv_subject);
        ((EditText) add.findViewById(R.id.et_title)).setText("口算练习");
        save(add);
        assertFalse(add.isFinishing());
        assertEquals("请输入作业内容", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_content)).setText("完成20道口算题");
        save(add);
        assertTrue(add.isFinishing());
        TestSupport.waitFor(() -> rows(list).contains("语文 · 口算练习"));
        assertTrue(rows(list).contains("待点评"));
        assertTrue(rows(list).contains("发布人: 李老师"));
    }

    @Test
    public void homeworkGivenFromTheHomeGoesToTheWholeClassPicked() {
        TestSupport.signIn("teacher");
        TeacherWorkManagerActivity add = build(TeacherWorkManagerActivity.class, new Intent());
        pickFirst(add, R.id.tv_subject);
        ((EditText) add.findViewById(R.id.et_title)).setText("班级周末作业");
        ((EditText) add.findViewById(R.id.et_content)).setText("阅读绘本");
        save(add);
        assertEquals("请选择班级", ShadowToast.getTextOfLatestToast());

        pickFirst(add, R.id.tv_class);
        assertEquals("一年级1班", text(add, R.id.tv_class));
        save(add);
        assertTrue(add.isFinishing());
        // The parent of student 1 sees the class homework, which shows it reached the students of
        // the class that was picked.
        list("parent", "语文 · 班级周末作业");
    }

    @Test
    public void theNextPageShowsWhenLoadedAgainAfterAFailedTry() {
        // Eleven homework items for student 4: ten fill the first page, and the eleventh can only
        // arrive with the next page.
        for (int i = 1; i <= 11; i++) {
            give("4", "练习" + i);
        }
        TaskListActivity list = build(TaskListActivity.class, new Intent().putExtra("id", "4"));
        RecyclerView view = list.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> view.getAdapter().getItemCount() == 10);
        TestSupport.loadMoreFailingOnce(list.findViewById(R.id.refreshLayout), view);
        // This wait passes only once the next page has been loaded into the adapter.
        TestSupport.waitFor(() -> view.getAdapter().getItemCount() == 11);
        view.scrollBy(0, 100000);
        // After scrolling far past the end, the last child on screen must be at adapter position
        // 10, the eleventh item, so the new page is actually shown and not just counted.
        assertEquals(10, view.getChildAdapterPosition(view.getChildAt(view.getChildCount() - 1)));
        assertTrue(rows(list).contains("语文 · 练习1"));
    }

    @Test
    public void commentWithImageAndVoiceShowsInTheReadOnlyDetail() {
        give("1", "看图写话");
        TaskListActivity list = list("teacher", "语文 · 看图写话");
        openRow(list, "语文 · 看图写话");
        TeacherTaskNewActivity review = next(list, TeacherTaskNewActivity.class);
        TestSupport.waitFor(() -> review.findViewById(R.id.release_rela).getVisibility() == View.VISIBLE);
        assertEquals("背诵第一课", text(review, R.id.tv_zynr));
        ((EditText) review.findViewById(R.id.tv_dp)).setText("字迹工整");

        RecyclerView images = pickImage(review);

        // Press and hold to record; the release hands the recording to the upload.
        View record = review.findViewById(R.id.tv_luyin);
        long t = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // An ACTION_UP with an event time two seconds after the down makes a two-second press
        // without sleeping; both events fall at x 5, y 5 inside the view.
        record.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 5, 5, 0));
        // The voice icon appearing shows that the recording was taken.
        TestSupport.waitFor(() -> review.findViewById(R.id.iv_luyin).getVisibility() == View.VISIBLE);

        review.findViewById(R.id.tv_commit).performClick();
        TestSupport.waitFor(review::isFinishing);
        TestSupport.waitFor(() -> rows(list).contains("已点评"));

        TaskListActivity parentList = list("parent", "语文 · 看图写话");
        assertEquals(View.GONE, parentList.findViewById(R.id.iv_right).getVisibility());
        openRow(parentList, "语文 · 看图写话");
        TaskDetailsActivity detail = next(parentList, TaskDetailsActivity.class);
        TestSupport.waitFor(() -> "字迹工整".equals(text(detail, R.id.tv_dp)));
        assertEquals("科目：语文", text(detail, R.id.tv_name));
        assertEquals("发布人: 李老师", text(detail, R.id.tv_fbrn));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_luyin).getVisibility());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_image)).getAdapter().getItemCount());
        // The first four bytes of the downloaded voice file must read RIFF, the header of RIFF
        // containers such as WAV, so an actual recording was uploaded.
        assertEquals("RIFF", new String(download(voiceOf(detail.getIntent().getStringExtra("taskId"))), 0, 4));
    }

    @Test
    public void aRefusedImageUploadKeepsOneAddTile() {
        give("1", "描红练习");
        TaskListActivity list = list("teacher", "语文 · 描红练习");
        openRow(list, "语文 · 描红练习");
        TeacherTaskNewActivity review = next(list, TeacherTaskNewActivity.class);
        TestSupport.waitFor(() -> review.findViewById(R.id.release_rela).getVisibility() == View.VISIBLE);
        RecyclerView images = pickImage(review);

        // the teacher signs in on another device meanwhile, so this one's session is over
        Context app = RuntimeEnvironment.getApplication();
        // The current token is kept, a fresh sign-in gets another from the server, and the old
        // token is then written back so that this screen's next request carries it.
        String stale = PrefsUtil.getToken(app);
        TestSupport.signIn("teacher");
        PrefsUtil.setString(app, "token", stale);
        ShadowToast.reset();
        review.findViewById(R.id.tv_commit).performClick();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
        assertFalse(review.isFinishing());
        // After the refused upload, two tiles remain: the picked image and one add tile.
        assertEquals(2, images.getAdapter().getItemCount());
    }

    /** The add tile opens the image selector, whose picture comes back as the result. */
    private RecyclerView pickImage(TeacherTaskNewActivity review) {
        RecyclerView images = review.findViewById(R.id.rv_image);
        TestSupport.texts(images);
        // Position 0 is the add tile while no image has been picked.
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(review).getNextStartedActivityForResult();
        ImageSelectorActivity selector = build(ImageSelectorActivity.class, pick.intent);
        // Robolectric does not deliver the selector's result by itself, so its result code and
        // intent are handed to the review screen here; afterwards the list holds the image and the
        // add tile.
        shadowOf(review).receiveResult(pick.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        assertEquals(2, images.getAdapter().getItemCount());
        return images;
    }

    /** The voice URL the detail plays, as the server gives it. */
    private static String voiceOf(String id) {
        String[] voice = new String[1];
        APIManager.getInstance().getTeacherWorkDetail(RuntimeEnvironment.getApplication(), id,
                new APIManager.APIManagerInterface.common_object<String>() {
                    @Override
                    public void Success(Context context, String s) {
                        // The detail response comes as a JSON string, parsed with Gson into
                        // TeacherWorkManagerBean to reach data.voice.
                        voice[0] = new Gson().fromJson(s, TeacherWorkManagerBean.class).getData().getVoice();
                    }

                    @Override
                    public void Failure(Context context, JSONObject jsonObject) {
                    }
                });
        TestSupport.waitFor(() -> voice[0] != null);
        return voice[0];
    }

    private static byte[] download(String url) {
        // try-with-resources closes the stream; an IOException becomes an AssertionError carrying
        // the URL, so a failed test shows which file could not be read.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new AssertionError(url, e);
        }
    }

    @Test
    public void submittingUnchangedSendsAnEmptyCommentAndCloses() {
        give("1", "抄写生字");
        TaskListActivity list = list("teacher", "语文 · 抄写生字");
        openRow(list, "语文 · 抄写生字");
        TeacherTaskNewActivity review = next(list, TeacherTaskNewActivity.class);
        TestSupport.waitFor(() -> review.findViewById(R.id.release_rela).getVisibility() == View.VISIBLE);
        // No recording was made and no comment typed, so this commit sends neither voice nor
        // comment text.
        assertEquals(View.GONE, review.findViewById(R.id.iv_luyin).getVisibility());
        review.findViewById(R.id.tv_commit).performClick();
        TestSupport.waitFor(review::isFinishing);

        TaskListActivity headmaster = list("headmaster", "语文 · 抄写生字");
        openRow(headmaster, "语文 · 抄写生字");
        TaskDetailsActivity detail = next(headmaster, TaskDetailsActivity.class);
        // An empty comment is shown as 无 in the detail, and with no voice and no image both of
        // those areas stay hidden.
        TestSupport.waitFor(() -> "无".equals(text(detail, R.id.tv_dp)));
        assertEquals("内容：背诵第一课", text(detail, R.id.tv_zynr));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_luyin).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.rv_image).getVisibility());
    }
}
