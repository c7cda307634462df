package com.yd.dscx.activity.headmaster.home;

import static com.yd.dscx.activity.headmaster.home.EnrolTest.choose;
import static com.yd.dscx.activity.headmaster.home.EnrolTest.idle;
import static com.yd.dscx.activity.headmaster.home.EnrolTest.text;
import static com.yd.dscx.activity.headmaster.home.EnrolTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.yd.dscx.R;
import com.yd.dscx.TestSupport;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.ClassModel;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClassesTest {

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

    private <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        built.add(c);
        return c.get();
    }

    @Test
    public void classAddedWithATeacherShowsInTheListAndCanBeRenamedAndDeleted() {
        TestSupport.signIn("headmaster");
        AddClassActivity add = open(AddClassActivity.class, null);
        assertEquals("添加班级", text(add, R.id.tv_title));
        type(add, R.id.et_name, "三年级2班");
        choose(add, R.id.tv_add_teacher, 0);
        assertEquals("[主班老师-李老师]", TestSupport.texts(add.findViewById(R.id.rv_teacher)).toString());
        add.findViewById(R.id.tv_save).performClick();
        TestSupport.waitFor(add::isFinishing);
        assertEquals(10, shadowOf(add).getResultCode());
        ClassModel added = classModel("三年级2班");
        assertEquals("李老师", added.getTeacher().get(0).getUsername());

        AddClassActivity edit = open(AddClassActivity.class, new Intent().putExtra("classModel", added));
        assertEquals("编辑班级", text(edit, R.id.tv_title));
        type(edit, R.id.et_name, "三年级3班");
        edit.findViewById(R.id.tv_save).performClick();
        TestSupport.waitFor(edit::isFinishing);
        ClassModel renamed = classModel("三年级3班");
        assertEquals(added.getId(), renamed.getId());

        AddClassActivity del = open(AddClassActivity.class, new Intent().putExtra("classModel", renamed));
        del.findViewById(R.id.iv_right).performClick();
        TestSupport.waitFor(del::isFinishing);
        assertTrue(classModel("三年级3班") == null);
    }

    @Test
    public void aClassWithStudentsIsNotDeleted() {
        TestSupport.signIn("headmaster");
        AddClassActivity del = open(AddClassActivity.class, new Intent().putExtra("classModel", classModel("二年级1班")));
        ShadowToast.reset();
        del.findViewById(R.id.iv_right).performClick();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("班级内还有学生，不能删除", ShadowToast.getTextOfLatestToast());
        assertFalse(del.isFinishing());
    }

    /** The class of that title as the class list has it, or null. */
    static ClassModel classModel(String title) {
        final List<ClassModel> found = new ArrayList<>();
        final boolean[] done = new boolean[1];
        APIManager.getInstance().classList(RuntimeEnvironment.getApplication(), "1", new APIManager.APIManagerInterface.common_list<ClassModel>() {
            @Override
            public void Success(Context context, List<ClassModel> list) {
                for (ClassModel m : list) {
                    if (m.getTitle().equals(title)) {
                        found.add(m);
                    }
                }
                done[0] = true;
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
            }
        });
        TestSupport.waitFor(() -> done[0]);
        return found.isEmpty() ? null : found.get(0);
    }

    static List<StudentModel> students(String title) {
        final List<StudentModel> out = new ArrayList<>();
        final boolean[] done = new boolean[1];
        APIManager.getInstance().getClassStudents(RuntimeEnvironment.getApplication(), classModel(title).getId(), "", new APIManager.APIManagerInterface.common_list<StudentModel>() {
            @Override
            public void Success(Context context, List<StudentModel> list) {
                out.addAll(list);
                done[0] = true;
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
            }
        });
        TestSupport.waitFor(() -> done[0]);
        return out;
    }

    static StudentModel student(String title, String name) {
        for (StudentModel s : students(title)) {
            if (s.getUsername().equals(name)) {
                return s;
            }
        }
        return null;
    }

    /** The texts of the class's page (its students). */
    static List<String> classPage(String title) {
        List<String> names = new ArrayList<>();
        for (StudentModel s : students(title)) {
            names.add(s.getUsername());
        }
        return names;
    }
}
