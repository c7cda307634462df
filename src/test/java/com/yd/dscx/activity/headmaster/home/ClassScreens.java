package com.yd.dscx.activity.headmaster.home;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.yd.common.PrefsUtil;
import com.yd.dscx.R;
import com.yd.dscx.TestSupport;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.ClassModel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What the class and student tests share: screens built (and destroyed after each test, as they
 * register with EventBus), the way from the class list to a class page and a student page, pickers,
 * and classes and students of their own, so the seeded classes keep their students.
 */
public abstract class ClassScreens {

    private final List<ActivityController<?>> built = new ArrayList<>();

    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    @After
    public void destroy() {
        // Runs what clicks left queued (ButterKnife re-enables clicks from the main looper).
        idle();
        for (ActivityController<?> c : built) {
            c.pause().stop().destroy();
        }
    }

    <A extends Activity> ActivityController<A> build(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        built.add(c);
        return c;
    }

    <A extends Activity> A open(Class<A> type, Intent intent) {
        return build(type, intent).get();
    }

    /** The class list as the signed-in user's home opens it (headmaster "2", teacher "3"). */
    ClassListActivity classList() {
        String type = PrefsUtil.getString(RuntimeEnvironment.getApplication(), "type").equals("2") ? "3" : "2";
        ClassListActivity list = open(ClassListActivity.class, new Intent().putExtra("type", type));
        TestSupport.waitFor(() -> !list.mList.isEmpty());
        return list;
    }

    /** The row of the first item that matches, laid out. */
    static <T> View row(RecyclerView rows, List<T> items, Predicate<T> which) {
        TestSupport.texts(rows);
        int pos = 0;
        while (!which.test(items.get(pos))) {
            pos++;
        }
        return rows.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Taps the class in the list and opens the class page it starts, its students loaded. */
    ClassManageActivity classPage(ClassListActivity list, String title) {
        row(list.findViewById(R.id.recyclerView), list.mList, c -> c.getTitle().equals(title)).performClick();
        idle();
        ClassManageActivity page = open(ClassManageActivity.class, started(list));
        int count = Integer.parseInt(classModel(title).getCount());
        TestSupport.waitFor(() -> page.mList.size() == count);
        return page;
    }

    ClassManageActivity classPage(String title) {
        return classPage(classList(), title);
    }

    /** The student page of that student, opened from its class page. */
    ActivityController<StudentDetailActivity> detail(ClassManageActivity page, String name) {
        row(page.findViewById(R.id.rv_students), page.mList, st -> st.getUsername().equals(name)).performClick();
        idle();
        ActivityController<StudentDetailActivity> c = build(StudentDetailActivity.class, started(page));
        TestSupport.waitFor(() -> text(c.get(), R.id.tv_jzxm).startsWith("家长姓名："));
        return c;
    }

    ActivityController<StudentDetailActivity> detail(String classTitle, String name) {
        return detail(classPage(classTitle), name);
    }

    /** Clicks the view and starts the screen it opened; returns that screen's class. */
    Class<?> opens(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        idle();
        Intent next = started(from);
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            assertFalse(open(type, next).isFinishing());
            return type;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen the activity started last (taken off both of Robolectric's started lists). */
    static Intent started(Activity from) {
        shadowOf(from).getNextStartedActivityForResult();
        return shadowOf(from).getNextStartedActivity();
    }

    static List<String> texts(Activity activity, int listId) {
        return TestSupport.texts((RecyclerView) activity.findViewById(listId));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    /** Opens the picker behind the view (again, until its options are in) and confirms option index. */
    static void choose(Activity activity, int viewId, int index) {
        TestSupport.waitFor(() -> {
            activity.findViewById(viewId).performClick();
            AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            NumberPicker picker = find(dialog.getWindow().getDecorView(), NumberPicker.class);
            if (picker.getVisibility() != View.VISIBLE || picker.getMaxValue() < index) {
                dialog.dismiss();
                return false;
            }
            picker.setValue(index);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            return true;
        });
    }

    static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for one request's answer. */
    static class Answer<T> implements APIManager.APIManagerInterface.common_list<T>,
            APIManager.APIManagerInterface.common_object<T> {
        final List<T> list = new ArrayList<>();
        boolean done;

        @Override
        public void Success(Context context, List<T> dataList) {
            list.addAll(dataList);
            done = true;
        }

        @Override
        public void Success(Context context, T o) {
            done = true;
        }

        @Override
        public void Failure(Context context, JSONObject jsonObject) {
        }

        Answer<T> await() {
            TestSupport.waitFor(() -> done);
            return this;
        }
    }

    /** The school's classes as the class list request gives them. */
    static List<ClassModel> classes() {
        Answer<ClassModel> answer = new Answer<>();
        APIManager.getInstance().classList(RuntimeEnvironment.getApplication(), "1", answer);
        return answer.await().list;
    }

    static ClassModel classModel(String title) {
        for (ClassModel m : classes()) {
            if (m.getTitle().equals(title)) {
                return m;
            }
        }
        return null;
    }

    /** A class of the school taught by the teacher (李老师), added when it is not there yet. */
    static ClassModel ensureClass(String title) {
        if (classModel(title) == null) {
            Answer<Object> added = new Answer<>();
            APIManager.getInstance().addClass(RuntimeEnvironment.getApplication(), "", title, "2", added);
            added.await();
        }
        return classModel(title);
    }

    /** Signs a new student into the class as the enrolment screens do. */
    static void enrol(String name, String classTitle) {
        String cid = ensureClass(classTitle).getId();
        Answer<String> signed = new Answer<>();
        APIManager.getInstance().XzSign(RuntimeEnvironment.getApplication(), false, name, "13900000500", "1", name + "家长",
                "妈妈", "", "", "", "", cid, "", "1", "1", "", "", "", "p" + System.nanoTime(), signed);
        signed.await();
    }
}
