package com.yd.dscx.activity.headmaster.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.yd.dscx.R;
import com.yd.dscx.TestSupport;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EnrolTest {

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

    private <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        built.add(c);
        return c.get();
    }

    @Test
    public void studentEnrolledWithAPackageShowsInItsClass() {
        TestSupport.signIn("headmaster");
        AddStudentActivity form = open(AddStudentActivity.class, null);
        type(form, R.id.et_name, "吴小天");
        type(form, R.id.et_sjh, "13900000301");
        type(form, R.id.et_jzxm, "吴妈妈");
        choose(form, R.id.tv_xingbie, 0);
        choose(form, R.id.et_szbj, 0);
        assertEquals("一年级1班", ((EditText) form.findViewById(R.id.et_szbj)).getText().toString());
        form.findViewById(R.id.tv_save).performClick();
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(XzContractActivity.class.getName(), next.getComponent().getClassName());

        XzContractActivity contract = open(XzContractActivity.class, next);
        RecyclerView meals = contract.findViewById(R.id.rv_taocan);
        TestSupport.waitFor(() -> TestSupport.texts(meals).contains("春季托管套餐"));
        meals.findViewHolderForAdapterPosition(0).itemView.performClick();
        contract.findViewById(R.id.tv_next).performClick();
        idle();
        assertEquals(1, ((ViewPager) contract.findViewById(R.id.vp_signing)).getCurrentItem());
        assertEquals("吴小天  13900000301", text(contract, R.id.tv_khmc));
        assertEquals("春季托管套餐", text(contract, R.id.tv_tcmc));
        type(contract, R.id.et_set_account, "wumama");
        contract.findViewById(R.id.tv_finish).performClick();
        TestSupport.waitFor(contract::isFinishing);
        assertTrue(form.isFinishing());
        assertEquals("签约成功", ShadowToast.getTextOfLatestToast());

        assertTrue(ClassesTest.classPage("一年级1班").contains("吴小天"));
    }

    @Test
    public void enrollingNeedsANameAndAPackage() {
        TestSupport.signIn("teacher");
        AddStudentActivity form = open(AddStudentActivity.class, null);
        ShadowToast.reset();
        form.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入学生姓名", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());

        type(form, R.id.et_name, "冯小雪");
        type(form, R.id.et_sjh, "13900000302");
        type(form, R.id.et_jzxm, "冯爸爸");
        form.findViewById(R.id.tv_save).performClick();
        XzContractActivity contract = open(XzContractActivity.class, shadowOf(form).getNextStartedActivity());
        RecyclerView meals = contract.findViewById(R.id.rv_taocan);
        TestSupport.waitFor(() -> TestSupport.texts(meals).contains("全年托管套餐"));
        ShadowToast.reset();
        contract.findViewById(R.id.tv_next).performClick();
        idle();
        assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewPager) contract.findViewById(R.id.vp_signing)).getCurrentItem());
        assertFalse(contract.isFinishing());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    /** Opens the picker behind the view (again, until its options are in) and confirms option index. */
    static void choose(Activity activity, int viewId, int index) {
        TestSupport.waitFor(() -> {
            activity.findViewById(viewId).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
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
}
