/*
 * Robolectric tests of the headmaster's teacher, sales and campus lists and their edit screens.
 * Each list starts its edit screen for a result with request 10; opened records that request in a
 * field and builds the screen, and finish clicks save or delete, waits for the screen to finish,
 * delivers the result through the recorded intent and pauses and resumes the list. Because finish
 * reads the field, every finish must follow the opened call for the same screen. Pickers are
 * driven by setting their values and calling their change listeners by hand. A last test checks
 * that a refused save keeps the form open.
 */
package com.yd.dscx.activity.headmaster.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.yd.dscx.R;
import com.yd.dscx.TestSupport;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.TeacherModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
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

/** Teachers by position, sales staff and campuses, as the headmaster manages them. */
@RunWith(RobolectricTestRunner.class)
public class StaffTest {

    /** The request of the last screen a list started. */
    private ShadowActivity.IntentForResult request;

    /**
     * The test server is started once for the whole class.
     */
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    /**
     * Every test acts as the headmaster.
     */
    @Before
    public void signIn() {
        TestSupport.signIn("headmaster");
    }

    /** The list shown by the activity, or (for the teacher tabs) by the page of the current tab. */
    private static RecyclerView listOf(Activity list) {
        // Each teacher tab is a fragment page, and the fragment is looked up by the pager's
        // current index, which relies on the fragments being held in page order.
        if (list instanceof TeacherListActivity) {
            ViewPager pager = list.findViewById(R.id.viewPager);
            View page = ((TeacherListActivity) list).getSupportFragmentManager().getFragments()
                    .get(pager.getCurrentItem()).getView();
            return page.findViewById(R.id.recyclerView);
        }
        return list.findViewById(R.id.recyclerView);
    }

    private static List<String> rows(Activity list) {
        return TestSupport.texts(listOf(list));
    }

    /**
     * Only rows currently laid out as children are searched, and a row matches only on an exact
     * text; when none matches the test fails.
     */
    private static void tapRow(Activity list, String text) {
        RecyclerView view = listOf(list);
        for (int i = 0; i < view.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(view.getChildAt(i), texts);
            if (texts.contains(text)) {
                view.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * TextView is checked before ViewGroup, so each text view adds its own text and the search
     * goes on into the children of every other group, depth first.
     */
    private static void collect(View v, List<String> texts) {
        if (v instanceof TextView) {
            texts.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }

    /** Starts the screen the list asked for (request 10) and returns it. */
    private <T extends Activity> T opened(Activity list, Class<T> type) {
        // Taking the request also removes it from Robolectric's list, so each started screen is
        // read once; finish later reuses it.
        request = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        assertEquals(10, request.requestCode);
        // The edit screen is built here without its controller, so only the list's controller is
        // paused and resumed.
        return Robolectric.buildActivity(type, request.intent).setup().get();
    }

    /** Clicks, waits for the answer, and hands the result back to the list as Android does. */
    private void finish(ActivityController<? extends Activity> list, Activity edit, int clickId) {
        // Clearing the toast lets the callers assert on the toast from this very click.
        ShadowToast.reset();
        edit.findViewById(clickId).performClick();
        TestSupport.waitFor(edit::isFinishing);
        // Passing the request's own intent lets Robolectric match it to request code 10, so the
        // list's onActivityResult runs as after a real return.
        shadowOf(list.get()).receiveResult(request.intent, shadowOf(edit).getResultCode(), new Intent());
        // Pausing and resuming the list also runs its resume logic, as coming back from the edit
        // screen would; the paging test relies on this to reload a tab.
        list.pause().resume();
    }

    /** Opens a picker with a click (repeated until it opens) and confirms these indexes, one per level. */
    private static void pick(Activity screen, int clickId, int... indexes) {
        // The click is repeated until a showing AlertDialog appears, since the picker may only
        // open once its options have loaded.
        TestSupport.waitFor(() -> {
            screen.findViewById(clickId).performClick();
            return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<View> pickers = new ArrayList<>();
        find(dialog.getWindow().getDecorView(), pickers);
        // Indexes go to the pickers in view-tree order, one per level; for the region picker 1, 1,
        // 1 gives province, city and district.
        for (int i = 0; i < indexes.length; i++) {
            NumberPicker p = (NumberPicker) pickers.get(i);
            int old = p.getValue();
            p.setValue(indexes[i]);
            // NumberPicker.setValue does not call the change listener, so it is called by hand to
            // let dependent levels, such as the cities of a province, update.
            NumberPicker.OnValueChangeListener l = shadowOf(p).getOnValueChangeListener();
            if (l != null) {
                l.onValueChange(p, old, indexes[i]);
            }
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The wait ensures the dialog has closed before the next step reads the chosen text.
        TestSupport.waitFor(() -> !dialog.isShowing());
    }

    private static void find(View v, List<View> pickers) {
        if (v instanceof NumberPicker) {
            pickers.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), pickers);
            }
        }
    }

    /**
     * Unlike the ClassScreens helper, this sets the text without idling the main looper.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void teacherAddedUnderAPositionShowsInItsTabAndIsEditedAndDeletedThere() {
        ActivityController<TeacherListActivity> list = Robolectric.buildActivity(TeacherListActivity.class).setup();
        TabLayout tabs = list.get().findViewById(R.id.tabLayou);
        // Both conditions are needed: the tabs come from one request and 李老师 on the first tab from
        // another.
        TestSupport.waitFor(() -> tabs.getTabCount() == 3 && rows(list.get()).contains("李老师"));
        assertEquals("配班老师", tabs.getTabAt(1).getText().toString());
        // Tab 1 is 配班老师, and 李老师 is not in it, which shows the list changed with the tab.
        tabs.getTabAt(1).select();
        TestSupport.waitFor(() -> !rows(list.get()).contains("李老师"));

        list.get().findViewById(R.id.iv_right).performClick();
        AddTeacherActivity add = opened(list.get(), AddTeacherActivity.class);
        assertEquals("添加教师", text(add, R.id.tv_title));
        type(add, R.id.et_name, "陈老师");
        // Position index 1 is 配班老师 and gender index 1 is 女, as the edit screen shows below.
        pick(add, R.id.tv_zhiwu, 1);
        pick(add, R.id.tv_xingbie, 1);
        type(add, R.id.et_sjh, "13900000001");
        type(add, R.id.et_zh, "chen");
        finish(list, add, R.id.tv_save);
        assertEquals("添加教师成功", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> rows(list.get()).contains("陈老师"));
        assertTrue(rows(list.get()).contains("陈"));

        tapRow(list.get(), "陈老师");
        AddTeacherActivity edit = opened(list.get(), AddTeacherActivity.class);
        assertEquals("编辑教师", text(edit, R.id.tv_title));
        assertEquals("配班老师", text(edit, R.id.tv_zhiwu));
        assertEquals("女", text(edit, R.id.tv_xingbie));
        assertEquals("13900000001", text(edit, R.id.et_sjh));
        assertEquals("chen", text(edit, R.id.et_zh));
        // When editing, the account field cannot take focus, so the account stays as added.
        assertFalse(edit.findViewById(R.id.et_zh).isFocusable());
        type(edit, R.id.et_name, "陈明");
        finish(list, edit, R.id.tv_save);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> rows(list.get()).contains("陈明") && !rows(list.get()).contains("陈老师"));

        tapRow(list.get(), "陈明");
        // iv_right on the edit screen deletes the teacher.
        finish(list, opened(list.get(), AddTeacherActivity.class), R.id.iv_right);
        assertEquals("删除教师成功", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> !rows(list.get()).contains("陈明"));
    }

    @Test
    public void aTabShownAgainAfterLoadingMoreShowsEachTeacherOnce() {
        // Eleven teachers go into position "3", the third tab, so it holds more than the first
        // page of 10; n = 0 gives the phone 13900000110 and the account baoyu0.
        for (int i = 0; i < 11; i++) {
            int n = i;
            TestSupport.call(b -> APIManager.getInstance().addTeacher(RuntimeEnvironment.getApplication(), null, "保育员" + n, "3", "0",
                    "139000001" + (10 + n), "baoyu" + n, b));
        }
        ActivityController<TeacherListActivity> list = Robolectric.buildActivity(TeacherListActivity.class).setup();
        TabLayout tabs = list.get().findViewById(R.id.tabLayou);
        TestSupport.waitFor(() -> tabs.getTabCount() == 3);
        tabs.getTabAt(2).select();
        RecyclerView rows = listOf(list.get());
        // The first page holds 10 rows; scrolling to the end loads the next page.
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 10);
        TestSupport.scrollToEnd(rows);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() > 10);
        int loaded = rows.getAdapter().getItemCount();
        // Resuming reloads the tab, so the wait is for the count to change from its value after
        // paging, then every shown teacher id must be distinct.
        list.pause().resume();
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() != loaded);
        @SuppressWarnings("unchecked")
        List<TeacherModel> shown = ((CommonAdapter<TeacherModel>) rows.getAdapter()).getDatas();
        assertEquals(shown.size(), shown.stream().map(TeacherModel::getId).distinct().count());
    }

    @Test
    public void salespersonAddedShowsInTheListSignsInAndIsEditedAndDeleted() {
        ActivityController<SalesListActivity> list = Robolectric.buildActivity(SalesListActivity.class).setup();
        TestSupport.waitFor(() -> rows(list.get()).contains("王销售"));

        list.get().findViewById(R.id.iv_right).performClick();
        AddSalesActivity add = opened(list.get(), AddSalesActivity.class);
        type(add, R.id.et_name, "周销售");
        pick(add, R.id.tv_xingbie, 0);
        type(add, R.id.et_sjh, "13900000002");
        type(add, R.id.et_zh, "zhou");
        finish(list, add, R.id.tv_save);
        // The row shows both the name and the phone, which is checked again after the phone is
        // edited.
        TestSupport.waitFor(() -> rows(list.get()).contains("周销售") && rows(list.get()).contains("13900000002"));
        // The new account can sign in and gets type "3"; signing back in as headmaster restores
        // the session the list's requests use.
        assertEquals("3", TestSupport.signIn("zhou").getType());
        TestSupport.signIn("headmaster");

        tapRow(list.get(), "周销售");
        AddSalesActivity edit = opened(list.get(), AddSalesActivity.class);
        assertEquals("编辑销售", text(edit, R.id.tv_title));
        assertEquals("周销售", text(edit, R.id.et_name));
        // Gender index 0 was picked when adding, and it reads back as 男.
        assertEquals("男", text(edit, R.id.tv_xingbie));
        assertEquals("zhou", text(edit, R.id.et_zh));
        type(edit, R.id.et_sjh, "13900000003");
        finish(list, edit, R.id.tv_save);
        TestSupport.waitFor(() -> rows(list.get()).contains("13900000003"));

        tapRow(list.get(), "周销售");
        finish(list, opened(list.get(), AddSalesActivity.class), R.id.iv_right);
        TestSupport.waitFor(() -> !rows(list.get()).contains("周销售"));
    }

    @Test
    public void campusAddedWithAPickedRegionShowsInTheListAndIsEdited() {
        ActivityController<SchoolListActivity> list = Robolectric.buildActivity(SchoolListActivity.class).setup();
        TestSupport.waitFor(() -> rows(list.get()).contains("示例学校"));

        list.get().findViewById(R.id.iv_right).performClick();
        AddSchoolActivity add = opened(list.get(), AddSchoolActivity.class);
        assertEquals("添加校区", text(add, R.id.tv_title));
        type(add, R.id.et_name, "南山校区");
        // Indexes 1, 1, 1 resolve to 广东省深圳市南山区, asserted right below.
        pick(add, R.id.tv_szdq, 1, 1, 1);
        assertEquals("广东省深圳市南山区", text(add, R.id.tv_szdq));
        type(add, R.id.et_xxdz, "科技路1号");
        finish(list, add, R.id.tv_save);
        // The row shows the region joined to the street address with no separator.
        TestSupport.waitFor(() -> rows(list.get()).contains("南山校区")
                && rows(list.get()).contains("广东省深圳市南山区科技路1号"));

        tapRow(list.get(), "南山校区");
        AddSchoolActivity edit = opened(list.get(), AddSchoolActivity.class);
        // The campus form titles its edit mode 校区详情 rather than an edit title.
        assertEquals("校区详情", text(edit, R.id.tv_title));
        assertEquals("广东省深圳市南山区", text(edit, R.id.tv_szdq));
        assertEquals("科技路1号", text(edit, R.id.et_xxdz));
        type(edit, R.id.et_name, "深圳南山校区");
        finish(list, edit, R.id.tv_save);
        TestSupport.waitFor(() -> rows(list.get()).contains("深圳南山校区")
                && rows(list.get()).contains("广东省深圳市南山区科技路1号"));
    }

    @Test
    public void refusedSaveKeepsTheFormOpenWithTheServersMessage() {
        // The form is built on its own with an account the server already has, so the save is
        // refused with a toast and the form stays open.
        AddSalesActivity add = Robolectric.buildActivity(AddSalesActivity.class).setup().get();
        type(add, R.id.et_name, "吴销售");
        type(add, R.id.et_sjh, "13900000004");
        type(add, R.id.et_zh, "teacher");
        ShadowToast.reset();
        add.findViewById(R.id.tv_save).performClick();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("账号已存在", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }
}
