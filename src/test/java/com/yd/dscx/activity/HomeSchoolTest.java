/*
 * Drives the home-school communication and parent feedback screens end to end under Robolectric,
 * signing in as different roles through TestSupport and checking what one role's screens show
 * after another role acts. Every activity is built through helpers that keep its controller in a
 * shared static list, which the @After method tears down and empties. Screens are reached either
 * by building them directly with an intent extra or by following the intent the previous screen
 * started. List rows are found by the text they display, polling until the asynchronous load shows
 * it, while pickers, image picking and toasts are driven through Robolectric shadows.
 */
package com.yd.dscx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.yd.dscx.R;
import com.yd.dscx.TestSupport;
import com.yd.dscx.activity.headmaster.home.FeedBackListActivity;
import com.yd.dscx.activity.headmaster.home.XzAnserJzFeedBackActivity;
import com.yd.dscx.activity.headmaster.home.XzHomeSchoolCommuListActivity;
import com.yd.dscx.activity.parents.home.HomeSchoolCommunicationActivity;
import com.yd.dscx.activity.parents.home.JzYjBackActivity;
import com.yd.dscx.activity.teacher.home.FacultyDetailsActivity;
import com.yd.dscx.activity.teacher.home.FacultyDisposeListActivity;
import com.yd.dscx.activity.teacher.home.FacultyListActivity;
import com.yd.dscx.api.APIManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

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

/** 家校沟通 between parent and teacher, and 意见反馈 between parent and headmaster. */
@RunWith(RobolectricTestRunner.class)
public class HomeSchoolTest {

    /**
     * Controllers of every activity built by build, in creation order. The field is static because
     * the helpers that fill it are static, so it must be emptied after each test or earlier
     * screens would be paused and destroyed again.
     */
    private static final List<ActivityController<?>> built = new ArrayList<>();

    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    @After
    public void destroy() {
        // Pause, stop and destroy take each screen through the end of its lifecycle before the
        // next test runs.
        for (ActivityController<?> controller : built) {
            controller.pause().stop().destroy();
        }
        built.clear();
    }

    private static <T extends Activity> T build(Class<T> type, Intent intent) {
        // setup() runs create, start, resume and makes the window visible, so the returned
        // activity already has its views inflated and its start-up loading begun.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        built.add(controller);
        return controller.get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity returns null when the screen started nothing, in which case the
        // next line fails. The same intent is then passed to build so the new screen receives the
        // extras the source put in it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return build(type, intent);
    }

    private static Intent extra(String key, String value) {
        // Used for list screens that read a single string extra, such as "cid" or "id"; an empty
        // value is passed where the signed-in user's own list is wanted.
        return new Intent().putExtra(key, value);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static List<String> texts(View view, List<String> into) {
        // Depth-first walk that adds the text of every TextView in child order; a view that is
        // neither a TextView nor a ViewGroup adds nothing. The list passed in is filled and
        // returned, so callers hand in a fresh one.
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /** The row of the list that shows the text, once it does. */
    private static View row(RecyclerView list, String text) {
        // The one-element array lets the lambda hand out the matched row, since a lambda can only
        // capture effectively final locals. waitFor repeats the check until it returns true, and a
        // row matches when any TextView under it equals the text exactly.
        View[] found = new View[1];
        TestSupport.waitFor(() -> {
            TestSupport.texts(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i), new ArrayList<>()).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static List<String> rowTexts(RecyclerView list, String text) {
        // Texts of the matched row, used to assert on labels shown beside the title, such as the
        // source or the status.
        return texts(row(list, text), new ArrayList<>());
    }

    private static <T extends Activity> T openRow(Activity screen, RecyclerView list, String text, Class<T> type) {
        // Clicks the matched row and returns the screen it started, after next has checked its
        // class.
        row(list, text).performClick();
        return next(screen, type);
    }

    /** The list of a tab of 家校沟通 (0 家长沟通, 1 教师沟通). */
    private static RecyclerView tab(XzHomeSchoolCommuListActivity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // Looks up rv_list inside the view of the fragment that the pager's adapter returns for
        // the index.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.rv_list);
    }

    private static void click(View root, String text) {
        // Clicks every TextView under root whose text equals the given text, not just the first,
        // and is used to press a dialog button found by its label.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** Confirms option index of the options picker just shown. */
    private static void confirmOption(int index) {
        // The latest dialog must be an AlertDialog with at least one NumberPicker; the first
        // picker found is set to the index before the positive button is pressed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<View> pickers = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), pickers);
        ((NumberPicker) pickers.get(0)).setValue(index);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the click posted, so the screen shows the chosen option
        // before the caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View view, List<View> pickers) {
        // Same walk as texts, but it gathers NumberPicker views and does not descend into a picker
        // once found.
        if (view instanceof NumberPicker) {
            pickers.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), pickers);
            }
        }
    }

    /** Taps the album's "+" cell, chooses 相册 and hands the picked image back to the screen; returns its file. */
    private static File pickImage(Activity screen, RecyclerView album) {
        // TestSupport.pickImage returns an intent whose EXTRA_RESULT_ITEMS holds the picked
        // images; only the first item's path is used.
        List<?> items = (List<?>) TestSupport.pickImage(screen, album).getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        return new File(((ImageItem) items.get(0)).path);
    }

    /** Picks 张校长 once the principals are in (until then the row only toasts 暂无数据). */
    private static void choosePrincipal(JzYjBackActivity form) {
        // A click before the principals arrive only toasts, so each pass resets the toast and
        // clicks again until a click shows none, meaning the options picker opened;
        // confirmOption(0) then takes the first principal.
        TestSupport.waitFor(() -> {
            ShadowToast.reset();
            form.findViewById(R.id.choice_xz_rela).performClick();
            return ShadowToast.getLatestToast() == null;
        });
        confirmOption(0);
        assertEquals("张校长", text(form, R.id.name_tv));
    }

    @SuppressWarnings("unchecked")
    private static List<String> images(Activity screen) {
        // The adapter of rv_list is cast to a CommonAdapter of strings, so getDatas yields the
        // image paths the screen shows; the cast is unchecked, hence the suppressed warning.
        return ((CommonAdapter<String>) ((RecyclerView) screen.findViewById(R.id.rv_list)).getAdapter()).getDatas();
    }

    /** Saves a record through 家校沟通's "+" for the signed-in user; a special event gets a time. */
    private static XzHomeSchoolCommuListActivity send(String title, boolean special) {
        // The empty "cid" extra opens the list for the signed-in user, and its right icon starts
        // the form.
        XzHomeSchoolCommuListActivity tabs = build(XzHomeSchoolCommuListActivity.class, extra("cid", ""));
        tabs.findViewById(R.id.iv_right).performClick();
        HomeSchoolCommunicationActivity form = next(tabs, HomeSchoolCommunicationActivity.class);
        type(form, R.id.et_title, title);
        type(form, R.id.et_content, "最近作业总是写不完");
        if (special) {
            // Opens the type picker and takes option 1, the special event type, then opens the
            // time dialog and accepts its preselected time with its confirm button.
            form.findViewById(R.id.tv_right).performClick();
            confirmOption(1);
            assertEquals("特殊事件", text(form, R.id.tv_right));
            form.findViewById(R.id.rela).performClick();
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        }
        // Resetting first makes the asserted toast the one from saving; the form finishes only
        // after the submit succeeds.
        ShadowToast.reset();
        form.findViewById(R.id.tv_save).performClick();
        TestSupport.waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The list screen stays open and is returned so callers can read its tabs.
        return tabs;
    }

    @Test
    public void parentsRecordIsAcceptedThenHandledWithAnImageAndTheParentSeesTheResult() {
        // The parent's student id is kept to open that student's record list when signed in as
        // parent again.
        String stId = TestSupport.signIn("parent").getSt_id();
        XzHomeSchoolCommuListActivity parentTabs = send("孩子作业问题", true);
        assertTrue(rowTexts(tab(parentTabs, 0), "孩子作业问题").contains("来源：赵家长"));

        TestSupport.signIn("teacher");
        XzHomeSchoolCommuListActivity tabs = build(XzHomeSchoolCommuListActivity.class, extra("cid", ""));
        assertTrue(rowTexts(tab(tabs, 0), "孩子作业问题").contains("沟通对象：赵小明"));
        FacultyDisposeListActivity pending = build(FacultyDisposeListActivity.class, extra("id", ""));
        RecyclerView todo = pending.findViewById(R.id.rv_list);
        // A parent's record has no inline handle button in the pending list, unlike the teacher's
        // own record in the next test.
        assertEquals(View.GONE, row(todo, "孩子作业问题").findViewById(R.id.rl_cl).getVisibility());
        // The first opening of a pending record offers acceptance, and the time row tx_ll is shown
        // because the record is a special event.
        FacultyDetailsActivity accept = openRow(pending, todo, "孩子作业问题", FacultyDetailsActivity.class);
        TestSupport.waitFor(() -> "确认接受".equals(text(accept, R.id.tv_save)));
        assertEquals("特殊事件", text(accept, R.id.tv_gttype));
        assertEquals(View.VISIBLE, accept.findViewById(R.id.tx_ll).getVisibility());
        ShadowToast.reset();
        accept.findViewById(R.id.tv_save).performClick();
        TestSupport.waitFor(accept::isFinishing);
        assertEquals("已确认接受", ShadowToast.getTextOfLatestToast());

        // Reopening the same row after acceptance offers handling instead, with a result text and
        // an image to upload.
        FacultyDetailsActivity handle = openRow(pending, todo, "孩子作业问题", FacultyDetailsActivity.class);
        TestSupport.waitFor(() -> "确认处理".equals(text(handle, R.id.tv_save)));
        type(handle, R.id.resolve_result_et, "已和家长约好每天检查");
        pickImage(handle, handle.findViewById(R.id.blumRecycle));
        ShadowToast.reset();
        handle.findViewById(R.id.tv_save).performClick();
        TestSupport.waitFor(handle::isFinishing);
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());
        // A handled record leaves the pending list once it reloads, so the check polls rather than
        // reading it once.
        TestSupport.waitFor(() -> !TestSupport.texts(todo).contains("孩子作业问题"));

        TestSupport.signIn("parent");
        FacultyListActivity records = build(FacultyListActivity.class, extra("id", stId));
        RecyclerView list = records.findViewById(R.id.recyclerView);
        assertTrue(rowTexts(list, "孩子作业问题").contains("处理人：李老师"));
        FacultyDetailsActivity result = openRow(records, list, "孩子作业问题", FacultyDetailsActivity.class);
        TestSupport.waitFor(() -> "已和家长约好每天检查".equals(text(result, R.id.resolve_result_et)));
        // For the parent the handled record is read-only, and its single image path contains
        // "/uploads/", so it is the uploaded copy rather than the local file.
        assertEquals(View.GONE, result.findViewById(R.id.tv_save).getVisibility());
        assertEquals("李老师", text(result, R.id.tv_clr));
        assertEquals(1, images(result).size());
        assertTrue(images(result).get(0).contains("/uploads/"));
    }

    @Test
    public void teachersOwnRecordIsHandledFromThePendingListsButton() {
        TestSupport.signIn("teacher");
        XzHomeSchoolCommuListActivity tabs = send("家访记录", false);
        // The teacher's own record shows the inline handle button rl_cl both in tab 1 and in the
        // pending list.
        assertEquals(View.VISIBLE, row(tab(tabs, 1), "家访记录").findViewById(R.id.rl_cl).getVisibility());
        FacultyDisposeListActivity pending = build(FacultyDisposeListActivity.class, extra("id", ""));
        RecyclerView todo = pending.findViewById(R.id.rv_list);
        View row = row(todo, "家访记录");
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_cl).getVisibility());
        // tv_qrcl handles the record straight from the row without opening its details; afterwards
        // the tab row shows the handler and status and hides the button.
        row.findViewById(R.id.tv_qrcl).performClick();
        TestSupport.waitFor(() -> !TestSupport.texts(todo).contains("家访记录"));
        TestSupport.waitFor(() -> rowTexts(tab(tabs, 1), "家访记录").contains("处理人：李老师"));
        assertTrue(rowTexts(tab(tabs, 1), "家访记录").contains("已处理"));
        assertEquals(View.GONE, row(tab(tabs, 1), "家访记录").findViewById(R.id.rl_cl).getVisibility());
    }

    @Test
    public void loadingMoreShowsTheNextPageOfRecords() {
        TestSupport.signIn("teacher2");
        // Eleven records against a first page of ten: the first load shows 10 rows and scrolling
        // to the end must fetch a second page holding the eleventh.
        for (int i = 0; i < 11; i++) {
            String n = String.valueOf(i);
            // Records are added through the API directly, with type 1, instead of through the
            // form.
            TestSupport.call(b -> APIManager.getInstance().addFacultyNew(RuntimeEnvironment.getApplication(), "", "教研记录" + n, "听课", 1, "", b));
        }
        RecyclerView list = tab(build(XzHomeSchoolCommuListActivity.class, extra("cid", "")), 1);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        TestSupport.scrollToEnd(list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 10);
        // After the second page arrives, scrolling to the end reaches the last adapter position,
        // so the extra rows belong to the list's adapter.
        assertEquals(list.getAdapter().getItemCount() - 1, TestSupport.scrollToEnd(list));
        // At its end again, the list asks for one more page; its answer comes before the next test.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Deletes the pictures the picker wrote, as if they were removed from the phone. */
    private static void deletePicked(Activity screen) {
        // Deletes every file in the picker's "imagepicker" cache folder; the folder must exist, as
        // listFiles returns null otherwise, and each delete must succeed.
        for (File picture : new File(screen.getCacheDir(), "imagepicker").listFiles()) {
            assertTrue(picture.delete());
        }
    }

    /** Taps 确认处理 and waits for the upload's failure toast; the record stays unhandled. */
    private static void handleFails(FacultyDetailsActivity handle, RecyclerView todo) {
        // With picked files gone the upload fails: the failure toast arrives asynchronously, the
        // screen stays open and the record remains pending.
        ShadowToast.reset();
        handle.findViewById(R.id.tv_save).performClick();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
        assertFalse(handle.isFinishing());
        assertTrue(TestSupport.texts(todo).contains("课堂纪律"));
    }

    @Test
    public void anImageThatFailsToUploadStopsTheHandling() {
        TestSupport.signIn("teacher");
        send("课堂纪律", false);
        FacultyDisposeListActivity pending = build(FacultyDisposeListActivity.class, extra("id", ""));
        RecyclerView todo = pending.findViewById(R.id.rv_list);
        FacultyDetailsActivity handle = openRow(pending, todo, "课堂纪律", FacultyDetailsActivity.class);
        TestSupport.waitFor(() -> "确认处理".equals(text(handle, R.id.tv_save)));
        RecyclerView album = handle.findViewById(R.id.blumRecycle);
        // Pick, delete, then pick again leaves two images with only the second on disk, so the
        // first attempt fails with one file missing and the second, after deleting the rest, with
        // both missing.
        pickImage(handle, album);
        deletePicked(handle);
        pickImage(handle, album);
        handleFails(handle, todo);
        deletePicked(handle);
        handleFails(handle, todo);
    }

    @Test
    public void parentsFeedbackGetsTheHeadmastersReplyWhichTheParentReads() {
        TestSupport.signIn("parent");
        // The feedback list is built with a null intent and shows the signed-in parent's own
        // entries behind an add icon.
        FeedBackListActivity mine = build(FeedBackListActivity.class, null);
        mine.findViewById(R.id.iv_right).performClick();
        JzYjBackActivity form = next(mine, JzYjBackActivity.class);
        choosePrincipal(form);
        type(form, R.id.title_input_et, "食堂饭菜");
        type(form, R.id.content_input_et, "希望多一些蔬菜");
        pickImage(form, form.findViewById(R.id.blumRecycle));
        ShadowToast.reset();
        form.findViewById(R.id.tv_commit).performClick();
        TestSupport.waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A new feedback is listed as not yet handled.
        assertTrue(rowTexts(mine.findViewById(R.id.recyclerView), "食堂饭菜").contains("未处理"));

        TestSupport.signIn("headmaster");
        FeedBackListActivity inbox = build(FeedBackListActivity.class, null);
        // The headmaster's list hides the add icon and shows received feedback instead.
        assertEquals(View.GONE, inbox.findViewById(R.id.iv_right).getVisibility());
        RecyclerView received = inbox.findViewById(R.id.recyclerView);
        XzAnserJzFeedBackActivity answer = openRow(inbox, received, "食堂饭菜", XzAnserJzFeedBackActivity.class);
        // The commit button becomes visible only once the details have loaded for the headmaster.
        TestSupport.waitFor(() -> answer.findViewById(R.id.tv_commit).getVisibility() == View.VISIBLE);
        assertEquals("所在班级: 一年级1班", text(answer, R.id.class_tv));
        ShadowToast.reset();
        answer.findViewById(R.id.tv_commit).performClick();
        // An empty reply is refused before any request, so the toast is already there without
        // waiting.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        type(answer, R.id.xz_anwser_et, "已安排增加蔬菜");
        answer.findViewById(R.id.tv_commit).performClick();
        TestSupport.waitFor(answer::isFinishing);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        // After the reply the received row shows the handled status once the list reloads.
        TestSupport.waitFor(() -> rowTexts(received, "食堂饭菜").contains("已处理"));

        TestSupport.signIn("parent");
        FeedBackListActivity again = build(FeedBackListActivity.class, null);
        XzAnserJzFeedBackActivity read = openRow(again, again.findViewById(R.id.recyclerView), "食堂饭菜",
                XzAnserJzFeedBackActivity.class);
        TestSupport.waitFor(() -> "已安排增加蔬菜".equals(text(read, R.id.xz_anwser_et)));
        // For the parent the commit button is hidden, while result_ll shows the reply and the one
        // image attached with the feedback.
        assertEquals(View.GONE, read.findViewById(R.id.tv_commit).getVisibility());
        assertEquals(View.VISIBLE, read.findViewById(R.id.result_ll).getVisibility());
        assertEquals(1, images(read).size());
    }

    @Test
    public void feedbackWhoseImagesFailToUploadIsNotSent() {
        TestSupport.signIn("parent");
        // Built directly, with no list behind it.
        JzYjBackActivity form = build(JzYjBackActivity.class, null);
        choosePrincipal(form);
        type(form, R.id.title_input_et, "校车时间");
        type(form, R.id.content_input_et, "希望校车早十分钟到");
        // Two images are picked; the loop deletes the second and then the first, so each commit
        // fails with one more file missing.
        File first = pickImage(form, form.findViewById(R.id.blumRecycle));
        File second = pickImage(form, form.findViewById(R.id.blumRecycle));
        // A picked photo deleted before sending cannot be uploaded: first one of the two, then both.
        for (File gone : new File[]{second, first}) {
            assertTrue(gone.delete());
            ShadowToast.reset();
            form.findViewById(R.id.tv_commit).performClick();
            TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
            assertFalse(form.isFinishing());
        }
    }

    @Test
    public void anEmptyTitleIsSentAndTheServersRefusalKeepsTheForm() {
        // Only the missing principal is checked on the device, giving an immediate toast; a
        // missing title is sent, and the refusal toast arrives asynchronously while the form stays
        // open.
        TestSupport.signIn("parent");
        JzYjBackActivity feedback = build(JzYjBackActivity.class, null);
        ShadowToast.reset();
        feedback.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择你要反馈的校长", ShadowToast.getTextOfLatestToast());
        choosePrincipal(feedback);
        type(feedback, R.id.content_input_et, "没有标题的反馈");
        ShadowToast.reset();
        feedback.findViewById(R.id.tv_commit).performClick();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        // The communication form behaves the same way when its title is empty.
        HomeSchoolCommunicationActivity form = build(HomeSchoolCommunicationActivity.class, null);
        type(form, R.id.et_content, "没有标题的沟通");
        ShadowToast.reset();
        form.findViewById(R.id.tv_save).performClick();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
