/*
 * Exercises leave requests across two roles: a teacher submits a leave, either through the form or
 * directly with APIManager.setLeave; the headmaster approves or rejects it on the detail screen;
 * and the teacher can end an approved leave early, cancel that, and ask again. Tests switch roles
 * by calling TestSupport.signIn between steps, and after each switch they build the screen fresh
 * so it loads as that role. Lists are read as flat text through TestSupport.texts and checked with
 * contains. Each test uses its own dates, so its leave can be told apart from any others in the
 * same lists.
 */
package com.yd.dscx.activity.headmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.yd.dscx.R;
import com.yd.dscx.TestSupport;
import com.yd.dscx.activity.headmaster.fragment.JxCommunicationFragment;
import com.yd.dscx.activity.teacher.home.AskForLeaveActivity;
import com.yd.dscx.activity.teacher.home.AskForLeaveDetailsActivity;
import com.yd.dscx.activity.teacher.home.AskForLeaveListActivity;
import com.yd.dscx.activity.teacher.home.LeaveSelApproverActivity;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.AskForLeaveModel;

import java.util.List;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Leave: the teacher applies and ends early, the headmaster approves or rejects. */
@RunWith(RobolectricTestRunner.class)
public class LeaveTest {

    /**
     * Runs once, before the first test of the class.
     */
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Writes the text straight into the view, so the date fields are filled without opening their
     * pickers.
     */
    private static void setText(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** The teacher applies to the headmaster for a leave starting at start (through APIManager); returns its id. */
    private static String apply(String start, String end) {
        // This leaves the session signed in as the teacher, so callers sign in again when they
        // need the headmaster.
        TestSupport.signIn("teacher");
        // A one-element array lets the anonymous callback store the result, because captured
        // locals must be effectively final.
        final String[] id = new String[1];
        // A throwaway Activity supplies the Context. "1" is the same id that principal() gives the
        // approver.
        APIManager.getInstance().setLeave(Robolectric.setupActivity(Activity.class), "看病", start, end, "1",
                new APIManager.APIManagerInterface.common_object() {
                    @Override
                    public void Success(Context context, Object o) {
                        // The new leave's id is the response's "data" field. optString returns ""
                        // rather than null when the field is missing, so the wait below still
                        // ends.
                        id[0] = ((JSONObject) o).optString("data");
                    }

                    @Override
                    public void Failure(Context context, JSONObject jsonObject) {
                    }
                });
        TestSupport.waitFor(() -> id[0] != null);
        return id[0];
    }

    private static AskForLeaveDetailsActivity details(String id) {
        // The detail screen takes the leave id as the "id" extra.
        Intent intent = new Intent().putExtra("id", id);
        AskForLeaveDetailsActivity d = Robolectric.buildActivity(AskForLeaveDetailsActivity.class, intent).setup().get();
        // The wait matches the reason that apply() submits, so details() only suits leaves with
        // that reason.
        TestSupport.waitFor(() -> text(d, R.id.tv_qjsy).equals("看病"));
        return d;
    }

    /** The headmaster agrees on the detail screen. */
    private static void approve(String id) {
        TestSupport.signIn("headmaster");
        AskForLeaveDetailsActivity d = details(id);
        // Agreeing opens a confirm dialog. Its OK button sends the approval, and the screen
        // finishes once the request has answered.
        d.findViewById(R.id.tv_ty).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_ok).performClick();
        TestSupport.waitFor(d::isFinishing);
    }

    private static RecyclerView tab(JxCommunicationFragment f) {
        // Both tabs of the approval screen share this list id, so one lookup serves either
        // fragment.
        return f.getView().findViewById(R.id.rv_list);
    }

    private static List<String> history() {
        AskForLeaveListActivity list = Robolectric.buildActivity(AskForLeaveListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // The wait ends once at least one row is present; the texts of the rows are then read.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        return TestSupport.texts(rv);
    }

    @Test
    public void appliedLeaveShowsInHistoryAndPendingTab() {
        TestSupport.signIn("teacher");
        AskForLeaveActivity form = Robolectric.buildActivity(AskForLeaveActivity.class).setup().get();
        setText(form, R.id.et_qjsy, "家中有事");
        setText(form, R.id.tv_kssj, "2030-01-05 08:00");
        setText(form, R.id.tv_jssj, "2030-01-05 18:00");

        // The approver row starts LeaveSelApproverActivity for a result. That request is replayed
        // by building the chooser from its intent and handing its result back.
        form.findViewById(R.id.tv_spr).performClick();
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(LeaveSelApproverActivity.class.getName(), started.intent.getComponent().getClassName());
        LeaveSelApproverActivity pick = Robolectric.buildActivity(LeaveSelApproverActivity.class, started.intent).setup().get();
        RecyclerView approvers = pick.findViewById(R.id.recyclerView);
        // For the teacher, the approver list must hold exactly one entry.
        TestSupport.waitFor(() -> TestSupport.texts(approvers).equals(List.of("张校长")));
        approvers.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(pick.isFinishing());
        // receiveResult passes the chooser's result code and intent to the form, as the system
        // would after the chooser finishes.
        shadowOf(form).receiveResult(started.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("张校长", text(form, R.id.tv_spr));

        ShadowToast.reset();
        form.findViewById(R.id.tv_save).performClick();
        // On success the form finishes and opens the history list.
        TestSupport.waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(AskForLeaveListActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        List<String> rows = history();
        // Passing rows as the message prints the whole list if the check fails.
        assertTrue(rows.toString(), rows.containsAll(List.of("李老师的请假", "2030-01-05 08:00", "未审核")));

        TestSupport.signIn("headmaster");
        AskForLeaveApprovalActivity approval = Robolectric.buildActivity(AskForLeaveApprovalActivity.class).setup().get();
        // The pending tab is reached through the activity's pendingFragment field, and its texts
        // must include this leave's start time.
        TestSupport.waitFor(() -> TestSupport.texts(tab(approval.pendingFragment)).contains("2030-01-05 08:00"));
    }

    @Test
    public void approvingMovesTheLeaveToTheApprovedTab() {
        apply("2030-02-01 08:00", "2030-02-03 18:00");
        TestSupport.signIn("headmaster");
        AskForLeaveApprovalActivity approval = Robolectric.buildActivity(AskForLeaveApprovalActivity.class).setup().get();
        RecyclerView pending = tab(approval.pendingFragment);
        TestSupport.waitFor(() -> TestSupport.texts(pending).contains("2030-02-01 08:00"));
        // The adapter's data is in row order, so the row of this leave can be found among any
        // other pending leaves.
        List<AskForLeaveModel> data = ((CommonAdapter<AskForLeaveModel>) pending.getAdapter()).getDatas();
        int position = 0;
        // The search cannot run off the end, because the wait above already saw this start time in
        // the list.
        while (!data.get(position).getStart_time().equals("2030-02-01 08:00")) {
            position++;
        }
        pending.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The row starts the detail screen for a result; building the screen from that intent
        // gives it the row's leave.
        Intent intent = shadowOf(approval).getNextStartedActivityForResult().intent;
        AskForLeaveDetailsActivity d = Robolectric.buildActivity(AskForLeaveDetailsActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> text(d, R.id.tv_status).equals("待审批"));
        // For a pending leave opened by the headmaster, the review section ll_sh is visible; it is
        // hidden for the teacher later.
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_sh).getVisibility());

        d.findViewById(R.id.tv_ty).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_ok).performClick();
        TestSupport.waitFor(d::isFinishing);
        // The tabs are not reopened. The wait ends only when the leave has left pending and
        // appears in approved.
        TestSupport.waitFor(() -> TestSupport.texts(tab(approval.approvedFragment)).contains("2030-02-01 08:00")
                && !TestSupport.texts(pending).contains("2030-02-01 08:00"));
        assertTrue(TestSupport.texts(tab(approval.approvedFragment)).contains("通过"));
    }

    @Test
    public void rejectingNeedsAReasonThatTheTeacherThenSees() {
        String id = apply("2030-03-01 08:00", "2030-03-01 12:00");
        TestSupport.signIn("headmaster");
        AskForLeaveDetailsActivity d = details(id);
        d.findViewById(R.id.tv_jj).performClick();
        Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowToast.reset();
        // Confirming without a reason only toasts, and both the dialog and the detail screen stay
        // open.
        dialog.findViewById(R.id.tv_qr).performClick();
        assertEquals("请填写拒绝理由", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(d.isFinishing());

        ((EditText) dialog.findViewById(R.id.et_ly)).setText("人手不足");
        dialog.findViewById(R.id.tv_qr).performClick();
        // With a reason filled in, the rejection is sent and the detail screen finishes.
        TestSupport.waitFor(d::isFinishing);

        TestSupport.signIn("teacher");
        // The teacher sees the rejection and its reason both in the history rows and on the detail
        // screen.
        assertTrue(history().containsAll(List.of("拒绝", "拒绝原因：人手不足")));
        AskForLeaveDetailsActivity mine = details(id);
        assertEquals("已拒绝", text(mine, R.id.tv_status));
        assertTrue(TestSupport.texts(mine.findViewById(R.id.rv_list)).contains("拒绝理由: 人手不足"));
    }

    /** 销假 on an approved leave, 取消销假, 销假 again, and the headmaster approves it. */
    @Test
    public void endingALeaveEarly() {
        String id = apply("2030-04-01 08:00", "2030-04-05 18:00");
        approve(id);

        TestSupport.signIn("teacher");
        AskForLeaveDetailsActivity d = details(id);
        // For the teacher, an approved leave offers 销假 once its details load.
        TestSupport.waitFor(() -> text(d, R.id.tv_right).equals("销假"));
        assertEquals(View.GONE, d.findViewById(R.id.ll_sh).getVisibility());
        // Round 0 cancels the request and checks that the leave is back at 已通过, so round 1 can
        // make the same request again and leave it pending.
        for (int round = 0; round < 2; round++) {
            d.findViewById(R.id.tv_right).performClick();
            // The end-early dialog is read through ShadowDialog, since it is found as a plain
            // Dialog rather than an alert dialog.
            Dialog pin = ShadowDialog.getLatestDialog();
            ((TextView) pin.findViewById(R.id.tv_time)).setText("2030-04-03 12:00");
            ((EditText) pin.findViewById(R.id.et_reason)).setText("提前返岗");
            pin.findViewById(R.id.tv_qr).performClick();
            TestSupport.waitFor(() -> text(d, R.id.tv_right).equals("取消销假"));
            // Once the request is accepted, the dialog has closed and the right-hand action has
            // turned into 取消销假.
            assertFalse(pin.isShowing());
            assertEquals("销假待审批", text(d, R.id.tv_status));
            assertTrue(TestSupport.texts(d.findViewById(R.id.rv_list)).contains("销假原因: 提前返岗"));
            if (round == 0) {
                d.findViewById(R.id.tv_right).performClick();
                TestSupport.waitFor(() -> text(d, R.id.tv_right).equals("销假"));
                assertEquals("已通过", text(d, R.id.tv_status));
            }
        }

        // approve() signs in as the headmaster and uses the same agree buttons, which here act on
        // the pending early end.
        approve(id);
        TestSupport.signIn("teacher");
        AskForLeaveDetailsActivity ended = details(id);
        assertEquals("已销假", text(ended, R.id.tv_status));
        // The approved early end replaces the leave's end time with the time entered in the
        // dialog.
        assertEquals("2030-04-03 12:00", text(ended, R.id.tv_jssj));
    }

    @Test
    public void loadingMoreShowsTheNextPageOfPendingLeaves() {
        // Eleven leaves, days 10 to 20, are one more than the ten rows the first page is expected
        // to show.
        for (int day = 10; day <= 20; day++) {
            apply("2031-01-" + day + " 08:00", "2031-01-" + day + " 18:00");
        }
        TestSupport.signIn("headmaster");
        AskForLeaveApprovalActivity approval = Robolectric.buildActivity(AskForLeaveApprovalActivity.class).setup().get();
        RecyclerView pending = tab(approval.pendingFragment);
        // Exactly ten rows before scrolling shows that the first page holds ten.
        TestSupport.waitFor(() -> pending.getAdapter().getItemCount() == 10);
        // Scrolling to the end makes the list load the next page.
        TestSupport.scrollToEnd(pending);
        TestSupport.waitFor(() -> pending.getAdapter().getItemCount() > 10);
        // scrollToEnd's return value must be the last index, count - 1, of the longer list.
        assertEquals(pending.getAdapter().getItemCount() - 1, TestSupport.scrollToEnd(pending));
        // At its end again, the list asks for one more page; its answer comes before the next test.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theFormChecksItsFieldsAndShowsTheServersRefusal() {
        TestSupport.signIn("teacher");
        AskForLeaveActivity form = Robolectric.buildActivity(AskForLeaveActivity.class).setup().get();
        ShadowToast.reset();
        // An empty form is refused first for its reason, and then, once the reason is set, for its
        // start time.
        form.findViewById(R.id.tv_save).performClick();
        assertEquals("请填写请假事由", ShadowToast.getTextOfLatestToast());
        setText(form, R.id.et_qjsy, "家中有事");
        form.findViewById(R.id.tv_save).performClick();
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());

        setText(form, R.id.tv_kssj, "2030-05-02 08:00");
        // The end is set a day before the start, so the form holds an invalid range.
        setText(form, R.id.tv_jssj, "2030-05-01 08:00");
        Intent picked = new Intent();
        picked.putExtra("model", principal());
        form.findViewById(R.id.tv_spr).performClick();
        // The approver request is answered directly with result code 10 and the principal() model
        // under "model", without opening the approver list.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, 10, picked);
        ShadowToast.reset();
        form.findViewById(R.id.tv_save).performClick();
        // This refusal arrives after the click returns, unlike the two field checks above, so it
        // is waited for.
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("结束时间不能早于开始时间", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    /**
     * Builds the approver model with id "1", the same id that apply() sends.
     */
    private static com.yd.dscx.model.PrincipalListModel principal() {
        com.yd.dscx.model.PrincipalListModel m = new com.yd.dscx.model.PrincipalListModel();
        m.setId("1");
        m.setUsername("张校长");
        return m;
    }
}
