/*
 * Robolectric tests of enrolling a student: the student form leads to a contract screen whose
 * pager first lists packages and then shows a summary to sign. The first test completes the
 * signing and finds the student, with the package, on the class page. The second checks that the
 * form asks for a name and that the contract screen asks for a package before moving on.
 */
package com.yd.dscx.activity.headmaster.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.yd.dscx.R;
import com.yd.dscx.TestSupport;
import com.yd.dscx.model.ClassModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EnrolTest extends ClassScreens {

    @Test
    public void studentEnrolledWithAPackageShowsInItsClass() {
        TestSupport.signIn("headmaster");
        // The class must exist before the form loads its class picker.
        ensureClass("三年级1班");
        AddStudentActivity form = open(AddStudentActivity.class, null);
        type(form, R.id.et_name, "吴小天");
        type(form, R.id.et_sjh, "13900000301");
        type(form, R.id.et_jzxm, "吴妈妈");
        choose(form, R.id.tv_xingbie, 0);
        // The picker's options are taken to follow the order of the class list request, so the
        // option index is the title's position in that list.
        List<String> titles = new ArrayList<>();
        for (ClassModel c : classes()) {
            titles.add(c.getTitle());
        }
        choose(form, R.id.et_szbj, titles.indexOf("三年级1班"));
        assertEquals("三年级1班", text(form, R.id.et_szbj));
        form.findViewById(R.id.tv_save).performClick();
        idle();
        // Saving does not finish the form; it starts the contract screen with the form's data.
        Intent next = started(form);
        assertEquals(XzContractActivity.class.getName(), next.getComponent().getClassName());

        XzContractActivity contract = open(XzContractActivity.class, next);
        RecyclerView meals = contract.findViewById(R.id.rv_taocan);
        TestSupport.waitFor(() -> TestSupport.texts(meals).contains("春季托管套餐"));
        // Position 0 is expected to be 春季托管套餐, as the summary below confirms.
        meals.findViewHolderForAdapterPosition(0).itemView.performClick();
        contract.findViewById(R.id.tv_next).performClick();
        idle();
        // A chosen package moves the pager to page 1, the summary with the student and package.
        assertEquals(1, ((ViewPager) contract.findViewById(R.id.vp_signing)).getCurrentItem());
        assertEquals("吴小天  13900000301", text(contract, R.id.tv_khmc));
        assertEquals("春季托管套餐", text(contract, R.id.tv_tcmc));
        type(contract, R.id.et_set_account, "wumama");
        contract.findViewById(R.id.tv_finish).performClick();
        TestSupport.waitFor(contract::isFinishing);
        // Signing closes the student form together with the contract screen.
        assertTrue(form.isFinishing());
        assertEquals("签约成功", ShadowToast.getTextOfLatestToast());

        ClassManageActivity page = classPage("三年级1班");
        assertTrue(texts(page, R.id.rv_students).contains("吴小天"));
        assertTrue(texts(page, R.id.rv_students).contains("春季托管套餐"));
    }

    @Test
    public void enrollingNeedsANameAndAPackage() {
        TestSupport.signIn("teacher");
        AddStudentActivity form = open(AddStudentActivity.class, null);
        ShadowToast.reset();
        form.findViewById(R.id.tv_save).performClick();
        idle();
        assertEquals("请输入学生姓名", ShadowToast.getTextOfLatestToast());
        // No screen was started, so started returns null: the missing name stops the form at its
        // first check.
        assertNull(started(form));

        type(form, R.id.et_name, "冯小雪");
        type(form, R.id.et_sjh, "13900000302");
        type(form, R.id.et_jzxm, "冯爸爸");
        // No gender or class was picked, yet the form still goes on to the contract screen.
        form.findViewById(R.id.tv_save).performClick();
        idle();
        XzContractActivity contract = open(XzContractActivity.class, started(form));
        RecyclerView meals = contract.findViewById(R.id.rv_taocan);
        TestSupport.waitFor(() -> TestSupport.texts(meals).contains("全年托管套餐"));
        ShadowToast.reset();
        // Nothing was tapped in the package list, so the pager must stay on page 0 with a toast.
        contract.findViewById(R.id.tv_next).performClick();
        idle();
        assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewPager) contract.findViewById(R.id.vp_signing)).getCurrentItem());
        assertFalse(contract.isFinishing());
    }
}
