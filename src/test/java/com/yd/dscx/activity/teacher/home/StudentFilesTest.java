/*
 * Covers the student archive flow under Robolectric. A teacher fills in the entry or stage archive
 * form, saves it, finds it in the student's archive list, opens its web page and edits it again
 * through the page's right-hand button. Forms are built from the Intents their launchers send, and
 * each started Intent is checked for its target before it becomes the next screen. That way one
 * test walks the same route a user taps through. List screens are kept in lists and destroyed
 * after each test. A stage archive can also be saved straight through APIManager, to test which
 * archives a parent may see.
 */
package com.yd.dscx.activity.teacher.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.yd.dscx.R;
import com.yd.dscx.TestSupport;
import com.yd.dscx.activity.web.ArchivesWebViewActivity;
import com.yd.dscx.api.APIManager;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StudentFilesTest {

    /** Texts per archive row of item_file. */
    private static final int ROW = 5;

    /**
     * Holds every archive list opened by fileList, in opening order; closeLists takes each one
     * through pause, stop and destroy.
     */
    private final List<ActivityController<StudentFileListActivity>> lists = new ArrayList<>();

    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    @After
    public void closeLists() {
        // the list screen listens on EventBus until it is destroyed
        for (ActivityController<StudentFileListActivity> c : lists) {
            c.pause().stop().destroy();
        }
    }

    /** Student 1's archive list, as the student page opens it, once it shows this text. */
    private StudentFileListActivity fileList(String shown) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentFileListActivity.class).putExtra("id", "1");
        ActivityController<StudentFileListActivity> c = Robolectric.buildActivity(StudentFileListActivity.class, intent).setup();
        lists.add(c);
        // Blocks until the given text appears, so callers pass something their own test just saved
        // and never read a list that is still loading.
        TestSupport.waitFor(() -> rows(c.get(), R.id.rv_list).contains(shown));
        return c.get();
    }

    private static List<String> rows(Activity screen, int list) {
        return TestSupport.texts((RecyclerView) screen.findViewById(list));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens a form as its launcher builds it and waits for its subjects. */
    private static <T extends Activity> T form(Class<T> screen, Intent intent) {
        T form = Robolectric.buildActivity(screen, intent).setup().get();
        // The form counts as ready once the subject list holds 数学; before that, subject() could
        // not find a row.
        TestSupport.waitFor(() -> rows(form, R.id.rv_kemu).contains("数学"));
        return form;
    }

    private static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails the test if the tap started any other screen; the returned Intent keeps the extras
        // the caller chose.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The note field of a subject's row. */
    private static EditText subject(Activity screen, String name) {
        RecyclerView list = screen.findViewById(R.id.rv_kemu);
        // Each subject row gives two texts, so the index divided by 2 is its adapter position: a
        // subject at index 2 lies in row 1.
        return list.findViewHolderForAdapterPosition(rows(screen, R.id.rv_kemu).indexOf(name) / 2)
                .itemView.findViewById(R.id.et_content);
    }

    private static void set(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    private static void save(Activity form) {
        ShadowToast.reset();
        form.findViewById(R.id.tv_bc).performClick();
        // The form finishes only after a successful save, and the toast then confirms that it was
        // the archive save that succeeded.
        TestSupport.waitFor(form::isFinishing);
        assertEquals("建档成功", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the archive row with this title: its page opens. */
    private static ArchivesWebViewActivity open(StudentFileListActivity list, String title) {
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // Divides by ROW because each archive row gives five texts: a title at index 10 belongs to
        // row 2.
        rv.findViewHolderForAdapterPosition(rows(list, R.id.rv_list).indexOf(title) / ROW).itemView.performClick();
        return Robolectric.buildActivity(ArchivesWebViewActivity.class, started(list, ArchivesWebViewActivity.class)).setup().get();
    }

    @Test
    public void firstArchiveShowsInTheListAndReadsBackForEdit() {
        TestSupport.signIn("teacher");
        FirstStudentFilesActivity first = form(FirstStudentFilesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FirstStudentFilesActivity.class)
                        .putExtra("id", "1").putExtra("title", "入学建档"));
        assertEquals("入学建档", text(first, R.id.tv_title));
        set(first, R.id.et_jtbj, "三口之家");
        set(first, R.id.et_zs, "20");
        set(first, R.id.et_zqs, "18");
        set(first, R.id.et_youdian, "专注");
        subject(first, "数学").setText("计算较快");
        // Picks the male option, which the edit form later reads back from rb_group.
        first.findViewById(R.id.rb_nan).performClick();
        save(first);

        StudentFileListActivity list = fileList("入学建档");
        // The list row names the signed-in teacher as the analyst.
        assertTrue(rows(list, R.id.rv_list).contains("分析人: 李老师"));
        ArchivesWebViewActivity page = open(list, "入学建档");
        assertEquals("入学建档", text(page, R.id.tv_title));
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // The web page is the server's archive page, addressed through a did query parameter.
        assertTrue(url, url.contains("/home/student_files/index?did="));
        // A teacher gets an 编辑 button on the page;
        // parentSeesOnlyArchivesShownToParentsAndCannotEdit checks that a parent does not.
        assertEquals("编辑", text(page, R.id.tv_right));
        page.findViewById(R.id.tv_right).performClick();

        FirstStudentFilesActivity edit = form(FirstStudentFilesActivity.class, started(page, FirstStudentFilesActivity.class));
        assertEquals("三口之家", text(edit, R.id.et_jtbj));
        // The rate is derived from the two counts typed earlier: 18 out of 20 gives 90%.
        assertEquals("90%", text(edit, R.id.et_zql));
        assertEquals("专注", text(edit, R.id.et_youdian));
        assertEquals("计算较快", subject(edit, "数学").getText().toString());
        assertEquals(R.id.rb_nan, ((RadioGroup) edit.findViewById(R.id.rb_group)).getCheckedRadioButtonId());

        set(edit, R.id.et_jtbj, "四口之家");
        save(edit);
        // The list opened before the edit is still alive and refreshes itself; its row now names
        // the teacher as the modifier.
        TestSupport.waitFor(() -> rows(list, R.id.rv_list).contains("修改人: 李老师"));
    }

    @Test
    public void stageArchiveShowsInTheListAndReadsBack() {
        TestSupport.signIn("teacher");
        AgainStudentFilesActivity again = form(AgainStudentFilesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AgainStudentFilesActivity.class)
                        .putExtra("id", "1").putExtra("title", "阶段建档"));
        set(again, R.id.et_jtbj, "情绪稳定");
        set(again, R.id.et_cqah, "积极发言");
        subject(again, "英语").setText("单词进步");
        save(again);

        StudentFileListActivity list = fileList("分析人: 李老师");
        // Newest archives come first, so the first text of the list is the title of this stage
        // archive.
        String newest = rows(list, R.id.rv_list).get(0);
        // Stage archive titles carry a running number, as in 第3次阶段建档, so the title is matched by
        // pattern rather than by fixed text.
        assertTrue(newest, newest.matches("第\\d+次阶段建档"));
        ArchivesWebViewActivity page = open(list, newest);
        page.findViewById(R.id.tv_right).performClick();

        AgainStudentFilesActivity edit = form(AgainStudentFilesActivity.class, started(page, AgainStudentFilesActivity.class));
        assertEquals(newest, text(edit, R.id.tv_title));
        assertEquals("情绪稳定", text(edit, R.id.et_jtbj));
        assertEquals("积极发言", text(edit, R.id.et_cqah));
        assertEquals("单词进步", subject(edit, "英语").getText().toString());
        // No gender was tapped on this form, yet it reads back as rb_nv.
        assertEquals(R.id.rb_nv, ((RadioGroup) edit.findViewById(R.id.rb_group)).getCheckedRadioButtonId());
    }

    /** Saves a stage archive of student 1 through APIManager, as the stage form does. */
    private static void saveStage(boolean shownToParents) {
        // TestSupport.call hands the callback b to the request. Apart from the two text fields and
        // the final flag, the arguments are blank strings, an empty list and false.
        TestSupport.call(b -> APIManager.getInstance().setStudentAgainFiles(RuntimeEnvironment.getApplication(), "1", "平稳", "认真",
                "", "", "", "", "", "", "", "", "", "", "", "", "", new ArrayList<>(), false, shownToParents, b));
    }

    @Test
    public void parentSeesOnlyArchivesShownToParentsAndCannotEdit() {
        TestSupport.signIn("teacher");
        saveStage(false);
        // Saved second, the shown archive becomes the newest one in row 0. The hidden one moves to
        // row 1, whose first text sits at index ROW.
        saveStage(true);
        List<String> teacherRows = rows(fileList("分析人: 李老师"), R.id.rv_list);
        String shown = teacherRows.get(0);
        String hidden = teacherRows.get(ROW);

        TestSupport.signIn("parent");
        // Waits for the shown archive, so the absence check below runs on a loaded list.
        StudentFileListActivity list = fileList(shown);
        assertFalse(rows(list, R.id.rv_list).contains(hidden));
        ArchivesWebViewActivity page = open(list, shown);
        // A parent can read the page but gets no edit button.
        assertEquals(View.GONE, page.findViewById(R.id.tv_right).getVisibility());
    }

    @Test
    public void anArchiveThatIsGoneSaysSoAndLeavesTheFormBlank() {
        TestSupport.signIn("teacher");
        ShadowToast.reset();
        // Unlike the forms above, this Intent carries a type extra and an id of 999, and the form
        // tries to load an archive for it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FirstStudentFilesActivity.class)
                .putExtra("id", "999").putExtra("type", "1").putExtra("title", "入学建档");
        FirstStudentFilesActivity edit = Robolectric.buildActivity(FirstStudentFilesActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("档案不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(edit, R.id.et_jtbj));
        // The failed load leaves the form open with its fields empty.
        assertFalse(edit.isFinishing());
    }
}
