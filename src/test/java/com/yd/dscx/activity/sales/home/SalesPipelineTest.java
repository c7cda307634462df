/*
 * Robolectric tests that walk a sales user's lead pipeline against the server TestSupport starts.
 * A lead is added through the form or directly through APIManager, then found in the customer list
 * by search and filter, booked for a visit, moved through contact, visit and loss states, and
 * signed through the three-step signing screen. Each test signs in with a role first, builds the
 * screens it needs, and acts on them by clicks, typed text and picker choices. Screen contents
 * arrive after server calls, so every check is awaited with TestSupport.waitFor instead of being
 * read right after the click. Where a screen alone cannot show a result, server state is read back
 * through APIManager.
 */
package com.yd.dscx.activity.sales.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.yd.dscx.R;
import com.yd.dscx.TestSupport;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.StudentModel;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SalesPipelineTest {

    /**
     * Runs once for the whole class, so every test talks to one server; each test uses its own
     * names and mobile numbers so that list checks and searches match only its own leads.
     */
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    @Test
    public void leadAddedShowsInTheListAndIsFoundBySearchAndFilter() {
        TestSupport.signIn("sales");
        AddPotentialCustomerActivity add = Robolectric.buildActivity(AddPotentialCustomerActivity.class).setup().get();
        // Clearing toasts first means the wait below can only end on a toast raised by this save
        // click, here the missing-name check.
        ShadowToast.reset();
        add.findViewById(R.id.tv_save).performClick();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请输入学生姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        type(add, R.id.et_name, "钱小乐");
        type(add, R.id.et_mobile, "13900000011");
        type(add, R.id.et_parent, "钱爸爸");
        // Picks index 0 of the grade picker; with name, mobile, parent and grade filled, the save
        // goes through and the screen finishes with result code 10.
        choose(add, R.id.tv_grade, 0);
        add.findViewById(R.id.tv_save).performClick();
        TestSupport.waitFor(add::isFinishing);
        assertEquals(10, shadowOf(add).getResultCode());
        // A second lead, added straight through the API, gives the list a row that the search and
        // the filter must leave out.
        newLead("孙小美", "13900000012");

        CustomerManegeActivity list = Robolectric.buildActivity(CustomerManegeActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> TestSupport.texts(rows).contains("钱小乐") && TestSupport.texts(rows).contains("孙小美"));
        type(list, R.id.et_search, "13900000011");
        list.findViewById(R.id.tv_search).performClick();
        // The search by the first lead's mobile is judged by the second lead vanishing from the
        // rows; the first lead is then confirmed still present.
        TestSupport.waitFor(() -> !TestSupport.texts(rows).contains("孙小美"));
        assertTrue(TestSupport.texts(rows).contains("钱小乐"));
        // Picking option 1 of the right-hand filter must still keep only the first lead, and the
        // chosen option's label is written into the search field, checked below as 一年级.
        choose(list, R.id.tv_right, 1);
        TestSupport.waitFor(() -> TestSupport.texts(rows).contains("钱小乐") && !TestSupport.texts(rows).contains("孙小美"));
        assertEquals("一年级", text(list, R.id.et_search));

        // Row 0 is the only row left after filtering; its click starts the detail for a result and
        // passes the lead id as the id extra.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(CustomerLeadsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail's name line joins the name and the mobile with two spaces.
        assertEquals("钱小乐  13900000011", text(openDetail(detail.getStringExtra("id")), R.id.tv_name));
    }

    @Test
    public void appointmentMadeShowsInTodaysAppointments() {
        TestSupport.signIn("sales");
        CustomerLeadsDetailActivity detail = openDetail(newLead("周小舟", "13900000021"));
        detail.findViewById(R.id.tv_make_appointment).performClick();
        // The appointment dialog is confirmed by finding and clicking whichever view in its decor
        // view has the text 确定.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TestSupport.waitFor(() -> text(detail, R.id.tv_status).equals("当前状态：已预约上门"));
        assertEquals(10, shadowOf(detail).getResultCode());

        BookingDoorActivity today = Robolectric.buildActivity(BookingDoorActivity.class).setup().get();
        RecyclerView rows = today.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> TestSupport.texts(rows).contains("周小舟"));
        // Today's date in yyyy-MM-dd, taken in the JVM's default time zone, must prefix some row's
        // appointment time, which shows the appointment made just now is for today.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(TestSupport.texts(rows).stream().anyMatch(t -> t.startsWith("预约时间：" + day)));
    }

    @Test
    public void followUpActionsChangeTheLeadsState() {
        TestSupport.signIn("sales");
        CustomerLeadsDetailActivity detail = openDetail(newLead("郑小雨", "13900000041"));
        ShadowToast.reset();
        choose(detail, R.id.tv_contact, 0);
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请输入联系内容", ShadowToast.getTextOfLatestToast());

        type(detail, R.id.et_content, "电话沟通，周末来试听");
        choose(detail, R.id.tv_contact, 0);
        TestSupport.waitFor(() -> text(detail, R.id.tv_status).equals("当前状态：已联系"));
        // The first visit click moves the status to awaiting review; a second click on the same
        // button only raises a toast that the visit is already confirmed.
        detail.findViewById(R.id.tv_door).performClick();
        TestSupport.waitFor(() -> text(detail, R.id.tv_status).equals("当前状态：已上门，待审核"));
        ShadowToast.reset();
        detail.findViewById(R.id.tv_door).performClick();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("已确认上门，等待审核", ShadowToast.getTextOfLatestToast());

        type(detail, R.id.et_content, "距离太远");
        // The loss reason goes into the same content field used for contact notes, then option 1
        // of the loss picker is confirmed.
        choose(detail, R.id.tv_loss, 1);
        TestSupport.waitFor(() -> text(detail, R.id.tv_status).equals("当前状态：已流失"));
    }

    @Test
    public void signingThroughTheThreeStepsReachesTheServer() {
        TestSupport.signIn("sales");
        String id = newLead("吴小凡", "13900000031");
        CustomerLeadsDetailActivity detail = openDetail(id);
        detail.findViewById(R.id.tv_sign).performClick();
        // Keeping this record of the for-result start lets the signing result be delivered back to
        // the detail later.
        ShadowActivity.IntentForResult toSign = shadowOf(detail).getNextStartedActivityForResult();
        CustomerSigningActivity sign = Robolectric.buildActivity(CustomerSigningActivity.class, toSign.intent).setup().get();

        // Sales without a school: next opens the school choice and the first step stays.
        sign.findViewById(R.id.tv_next).performClick();
        // Running queued main-thread work makes sure the start of the school screen has been
        // recorded before it is read.
        idle();
        Intent toSchool = shadowOf(sign).getNextStartedActivity();
        assertEquals(AttendSchoolActivity.class.getName(), toSchool.getComponent().getClassName());
        assertTrue(text(sign, R.id.tv_step).startsWith("第一步"));
        // Picking row 0 of the school screen finishes it and, as asserted below, leaves schoolId 1
        // on the signing screen without any result being delivered.
        AttendSchoolActivity school = Robolectric.buildActivity(AttendSchoolActivity.class, toSchool).setup().get();
        RecyclerView schools = school.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> TestSupport.texts(schools).contains("示例学校"));
        schools.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(school.isFinishing());
        assertEquals("1", sign.schoolId);

        sign.findViewById(R.id.tv_next).performClick();
        // The package list exists only once step two is shown, so its view is awaited rather than
        // looked up directly.
        RecyclerView meals = waitForView(sign, R.id.rv_taocan);
        TestSupport.waitFor(() -> TestSupport.texts(meals).contains("全年托管套餐"));
        // For example, a title at text index 4 belongs to row 2.
        int pos = TestSupport.texts(meals).indexOf("全年托管套餐") / 2; // title and price per row
        meals.findViewHolderForAdapterPosition(pos).itemView.performClick();
        // Idling lets the package selection take effect before next is pressed.
        idle();
        sign.findViewById(R.id.tv_next).performClick();
        TestSupport.waitFor(() -> text(sign, R.id.tv_step).startsWith("第三步"));
        assertEquals("全年托管套餐", text(sign, R.id.tv_tcmc));
        // In step three, option 0 of the school picker must show the school chosen in step one.
        choose(sign, R.id.rl_xx, 0);
        assertEquals("示例学校", text(sign, R.id.tv_xx));

        type(sign, R.id.et_set_account, "parent");
        // The account row appears only after an account name has been typed; clicking it picks the
        // account before finish.
        TestSupport.waitFor(() -> sign.findViewById(R.id.rl_xzzh).getVisibility() == View.VISIBLE);
        sign.findViewById(R.id.rl_xzzh).performClick();
        idle();
        sign.findViewById(R.id.tv_finish).performClick();
        TestSupport.waitFor(sign::isFinishing);
        assertEquals(10, shadowOf(sign).getResultCode());

        // Robolectric does not return the signing screen's result by itself, so it is delivered to
        // the detail here; the detail must then show 签约待审核 and pass code 10 on to its own caller.
        shadowOf(detail).receiveResult(toSign.intent, 10, new Intent());
        TestSupport.waitFor(() -> text(detail, R.id.tv_status).equals("当前状态：签约待审核"));
        assertEquals(10, shadowOf(detail).getResultCode());
        // Reading the package title back from the server shows the signing reached it, not just
        // the screen.
        assertEquals("全年托管套餐", lead(id).getMeal_title());
    }

    @Test
    public void teacherSkipsTheSchoolAndStepTwoNeedsAPackage() {
        TestSupport.signIn("teacher");
        // Here the signing screen gets the lead model itself under customerDetailModel, fetched by
        // lead(), instead of being started from a detail.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerSigningActivity.class)
                .putExtra("customerDetailModel", lead(newLead("冯小安", "13900000051")));
        CustomerSigningActivity sign = Robolectric.buildActivity(CustomerSigningActivity.class, intent).setup().get();
        sign.findViewById(R.id.tv_next).performClick();
        TestSupport.waitFor(() -> text(sign, R.id.tv_step).startsWith("第二步"));
        // For a teacher, next goes straight to step two and starts no other screen.
        assertNull(shadowOf(sign).getNextStartedActivity());

        ShadowToast.reset();
        sign.findViewById(R.id.tv_next).performClick();
        idle();
        // Next without a chosen package shows 请选择套餐 and keeps step two in place.
        assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast());
        assertTrue(text(sign, R.id.tv_step).startsWith("第二步"));
    }

    /**
     * Runs every task queued on Robolectric's main looper, so posted UI work is done before the
     * next check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Assumes the view is a TextView or a subclass such as EditText; any other type throws
     * ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        // Idling after setText lets work posted by the text change run before the next step.
        idle();
    }

    private static <V extends View> V waitForView(Activity activity, int id) {
        TestSupport.waitFor(() -> activity.findViewById(id) != null);
        return activity.findViewById(id);
    }

    /** Opens the picker behind the view (again, until its options are in) and confirms option index. */
    private static void choose(Activity activity, int viewId, int index) {
        // A dialog without visible or enough options is dismissed before false is returned, so the
        // next try opens a fresh dialog and getLatestDialog never returns the old one; for
        // example, index 1 needs a getMaxValue of at least 1.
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

    /**
     * Depth-first search, the view itself included, that returns the first view of the type in
     * child order, or null when there is none.
     */
    private static <V extends View> V find(View view, Class<V> type) {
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

    /**
     * Depth-first; a matching view is clicked and its performClick result returned, and when that
     * result is false the parent's loop goes on to later siblings.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static CustomerLeadsDetailActivity openDetail(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerLeadsDetailActivity.class).putExtra("id", id);
        CustomerLeadsDetailActivity detail = Robolectric.buildActivity(CustomerLeadsDetailActivity.class, intent).setup().get();
        // The name field fills only after the lead's details have loaded, so an empty name means
        // the detail is not ready yet.
        TestSupport.waitFor(() -> !text(detail, R.id.tv_name).isEmpty());
        return detail;
    }

    /** Adds a lead of the signed-in user through Student/setStudent; returns its id. */
    private static String newLead(String name, String mobile) {
        // A one-element array lets the anonymous callback hand the id back; on Failure it stays
        // null, so the wait below cannot end through that path.
        final String[] id = new String[1];
        // Empty strings fill every optional field, and the parent name is the child's name plus
        // 家长.
        APIManager.getInstance().editStudentInfo(RuntimeEnvironment.getApplication(), "", name, "1", mobile, name + "家长",
                "妈妈", "", "", "", "", "", "", "", "", "", "", "", "", "", new APIManager.APIManagerInterface.common_object() {
                    @Override
                    public void Success(Context context, Object o) {
                        // The new lead's id is read from data.id of the response object.
                        id[0] = ((JSONObject) o).optJSONObject("data").optString("id");
                    }

                    @Override
                    public void Failure(Context context, JSONObject jsonObject) {
                    }
                });
        TestSupport.waitFor(() -> id[0] != null);
        return id[0];
    }

    /**
     * Reads the lead back from the server as a StudentModel, used both for checks and as the
     * signing screen's extra.
     */
    private static StudentModel lead(String id) {
        final StudentModel[] model = new StudentModel[1];
        APIManager.getInstance().getCustomerLeadsDetailInfo(RuntimeEnvironment.getApplication(), id, new APIManager.APIManagerInterface.common_object<StudentModel>() {
            @Override
            public void Success(Context context, StudentModel studentModel) {
                model[0] = studentModel;
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
            }
        });
        TestSupport.waitFor(() -> model[0] != null);
        return model[0];
    }
}
