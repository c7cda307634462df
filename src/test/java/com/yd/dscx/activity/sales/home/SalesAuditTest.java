/*
 * Robolectric tests for signing and visit audits and for the sales figures, switching between a
 * salesperson and a headmaster with TestSupport.signIn against one stub server. Leads are made,
 * signed and visited by calling APIManager directly through TestSupport.call, with arguments as
 * the app's screens send them. The headmaster's lists and detail screens are then driven, and the
 * outcome is read back with getCustomerLeadsDetailInfo. Detail screens are started for a result
 * with code 10, and that result is replayed on the list's shadow so the list reloads. The figures
 * fragment sits in a bare FragmentActivity; date ranges come from a DatePickerDialog or a
 * NumberPicker dialog found by walking its views.
 */
package com.yd.dscx.activity.sales.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.yd.dscx.R;
import com.yd.dscx.TestSupport;
import com.yd.dscx.activity.headmaster.home.SignAuditActivity;
import com.yd.dscx.activity.headmaster.home.SignAuditDetailsActivity;
import com.yd.dscx.activity.headmaster.home.XzSalesDetailActivity;
import com.yd.dscx.activity.headmaster.home.XzSalesResultsActivity;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.fragment.sales.SalesDateCenterFragment;
import com.yd.dscx.model.StudentModel;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;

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
public class SalesAuditTest {

    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    @Test
    public void signingShowsInTheAuditListAndConfirmingItChangesItsStateAndTheFigures() {
        TestSupport.signIn("sales");
        String id = signedLead("陈小可", "13900000061");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SalesDateCenterFragment figures = new SalesDateCenterFragment();
        // commitNow attaches the fragment at once, so its view exists for the lookups below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, figures).commitNow();
        TextView total = figures.getView().findViewById(R.id.tv_zje);
        TextView count = figures.getView().findViewById(R.id.tv_zrs);
        // The totals are read once loaded, so the end of the test can check they grew by this one
        // signing.
        TestSupport.waitFor(() -> !total.getText().toString().isEmpty());
        BigDecimal before = new BigDecimal(total.getText().toString());
        int countBefore = Integer.parseInt(count.getText().toString());

        TestSupport.signIn("headmaster");
        ContractReviewActivity list = Robolectric.buildActivity(ContractReviewActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> TestSupport.texts(rows).contains("陈小可"));
        row(rows, "陈小可").performClick();
        // Tapping a pending row starts the audit details for a result with request code 10.
        ShadowActivity.IntentForResult toDetail = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(10, toDetail.requestCode);
        SignAuditDetailsActivity detail = Robolectric.buildActivity(SignAuditDetailsActivity.class, toDetail.intent).setup().get();
        TestSupport.waitFor(() -> text(detail, R.id.tv_xm).equals("陈小可"));
        assertEquals("全年托管套餐", text(detail, R.id.tv_yxtc));
        // The amount is shown with two decimals.
        assertEquals("9800.00", text(detail, R.id.tv_yjyj));
        // Confirming finishes the details screen with result code 10.
        detail.findViewById(R.id.tv_send).performClick();
        TestSupport.waitFor(detail::isFinishing);
        assertEquals(10, shadowOf(detail).getResultCode());

        // Handing that result back makes the list reload; the lead leaves the pending tab.
        shadowOf(list).receiveResult(toDetail.intent, 10, new Intent());
        TestSupport.waitFor(() -> !TestSupport.texts(rows).contains("陈小可"));
        // Tab 1 holds confirmed signings.
        tab(list, 1);
        TestSupport.waitFor(() -> TestSupport.texts(rows).contains("陈小可"));
        assertEquals("已签约", lead(id).getStatus_text());

        // The online pay of the signing was kept; a second confirmation is refused and the screen stays.
        SignAuditDetailsActivity again = Robolectric.buildActivity(SignAuditDetailsActivity.class, toDetail.intent).setup().get();
        TestSupport.waitFor(() -> text(again, R.id.tv_xm).equals("陈小可"));
        assertTrue(again.findViewById(R.id.tv_xszf).isSelected());
        ShadowToast.reset();
        again.findViewById(R.id.tv_send).performClick();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The second confirmation is refused with 该签约已审核.
        assertEquals("该签约已审核", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());

        TestSupport.signIn("sales");
        // Back as the salesperson, a pull reloads the figures; with 0 before, the total must read
        // 9800 and the count one more.
        TestSupport.pull((SwipeRefreshLayout) figures.getView().findViewById(R.id.refreshLayout));
        TestSupport.waitFor(() -> new BigDecimal(total.getText().toString()).compareTo(before.add(new BigDecimal("9800"))) == 0);
        assertEquals(countBefore + 1, Integer.parseInt(count.getText().toString()));
        // 王销售 is the seeded salesperson and must also appear in the ranking list.
        assertEquals("王销售", ((TextView) figures.getView().findViewById(R.id.tv_xsm)).getText().toString());
        assertTrue(TestSupport.texts((RecyclerView) figures.getView().findViewById(R.id.rv_list)).contains("王销售"));
    }

    @Test
    public void refusingASigningNeedsAReasonAndSendsTheLeadBackToFollowUp() {
        TestSupport.signIn("sales");
        String id = signedLead("林小溪", "13900000062");
        TestSupport.signIn("headmaster");
        ContractReviewActivity list = Robolectric.buildActivity(ContractReviewActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> TestSupport.texts(rows).contains("林小溪"));

        ShadowToast.reset();
        // The row's refuse entry opens the reason dialog; an empty reason is refused with a toast
        // and the lead stays.
        row(rows, "林小溪").findViewById(R.id.tv_jj).performClick();
        reason("");
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请输入拒绝原因", ShadowToast.getTextOfLatestToast());
        assertTrue(TestSupport.texts(rows).contains("林小溪"));

        row(rows, "林小溪").findViewById(R.id.tv_jj).performClick();
        // With a reason the lead leaves the list, shows in tab 2 and is back to 待跟进.
        reason("价格未谈妥");
        TestSupport.waitFor(() -> !TestSupport.texts(rows).contains("林小溪"));
        tab(list, 2);
        TestSupport.waitFor(() -> TestSupport.texts(rows).contains("林小溪"));
        assertEquals("待跟进", lead(id).getStatus_text());
    }

    @Test
    public void visitRefusedShowsAsRefusedAndAnApprovedOneMarksTheLeadVisited() {
        TestSupport.signIn("sales");
        // Two visited leads: the first is refused below, the second approved.
        visitedLead("黄小河", "13900000063");
        String approved = visitedLead("白小山", "13900000064");
        TestSupport.signIn("headmaster");
        DropAuditActivity list = Robolectric.buildActivity(DropAuditActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> TestSupport.texts(rows).containsAll(List.of("黄小河", "白小山")));

        SignAuditActivity audit = openVisit(list, rows, "黄小河");
        assertEquals("黄小河家长", text(audit, R.id.tv_jzxm));
        assertEquals("已上门，待审核", text(audit, R.id.tv_sfsm));
        // visitedLead added exactly one contact record, shown with its type and text.
        assertEquals("联系记录（1）", text(audit, R.id.tv_lxjl));
        assertTrue(TestSupport.texts((RecyclerView) audit.findViewById(R.id.rv_jilu)).contains("电话：周末来试听"));
        audit.findViewById(R.id.tv_jj).performClick();
        reason("未见到家长");
        TestSupport.waitFor(audit::isFinishing);
        assertEquals(10, shadowOf(audit).getResultCode());
        // A new intent naming the same activity is passed in place of the one openVisit started.
        shadowOf(list).receiveResult(new Intent(list, SignAuditActivity.class), 10, new Intent());
        TestSupport.waitFor(() -> !TestSupport.texts(rows).contains("黄小河"));
        tab(list, 2);
        TestSupport.waitFor(() -> TestSupport.texts(rows).contains("黄小河"));
        assertTrue(TestSupport.texts(rows).contains("已拒绝"));
        SignAuditActivity refused = openVisit(list, rows, "黄小河");
        // Once refused, the audit section is hidden.
        assertEquals(View.GONE, refused.findViewById(R.id.ll_audit).getVisibility());

        // Tab 0 holds the visits still waiting, where the second lead is.
        tab(list, 0);
        TestSupport.waitFor(() -> TestSupport.texts(rows).contains("白小山"));
        SignAuditActivity ok = openVisit(list, rows, "白小山");
        ok.findViewById(R.id.tv_ty).performClick();
        TestSupport.waitFor(ok::isFinishing);
        assertEquals("已上门", lead(approved).getStatus_text());
    }

    @Test
    public void rankingForARangeHoldsTheSeededSalespersonWithTheTotals() {
        TestSupport.signIn("sales");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SalesDateCenterFragment figures = new SalesDateCenterFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, figures).commitNow();
        View page = figures.getView();
        // The range entry opens two date dialogs in turn, start then end.
        page.findViewById(R.id.tv_hsqj).performClick();
        pickDay(2024, 2, 1);
        pickDay(2024, 2, 28);
        // 2024-02-01 to 2024-02-28 holds only the seeded signing, so the total is 9800.00 and this
        // salesperson ranks first.
        TestSupport.waitFor(() -> ((TextView) page.findViewById(R.id.tv_zje)).getText().toString().equals("9800.00"));
        assertEquals("核算区间：2024-02-01-2024-02-28", ((TextView) page.findViewById(R.id.tv_hsqj)).getText().toString());
        assertEquals("第1名", ((TextView) page.findViewById(R.id.tv_mc)).getText().toString());

        TestSupport.signIn("headmaster");
        XzSalesResultsActivity results = Robolectric.buildActivity(XzSalesResultsActivity.class).setup().get();
        RecyclerView rows = results.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> TestSupport.texts(rows).contains("王销售"));
        // The headmaster's results use the NumberPicker dialog; the main looper's clock is moved
        // 400 ms between the start and end picks.
        results.findViewById(R.id.area_time_tv).performClick();
        pickDate(2024, 2, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        pickDate(2024, 2, 28);
        TestSupport.waitFor(() -> text(results, R.id.area_time_tv).equals("核算区间：2024/02/01-2024/02/28"));
        TestSupport.waitFor(() -> text(results, R.id.sum_money_tv).equals("9800.00"));
        assertEquals("1", text(results, R.id.sum_dan_tv));
        assertEquals("9800.00", text(results, R.id.sign_money_tv));
        // The first row's first four texts: an empty one, the name, the count and the amount.
        assertEquals(List.of("", "王销售", "1单", "9800.00"), TestSupport.texts(rows).subList(0, 4));

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(results).getNextStartedActivity();
        // The seeded salesperson's id is 3.
        assertEquals("3", started.getStringExtra("id"));
        XzSalesDetailActivity detail = Robolectric.buildActivity(XzSalesDetailActivity.class, started).setup().get();
        TestSupport.waitFor(() -> text(detail, R.id.user_name_tv).equals("王销售"));
        assertEquals("9800.00", text(detail, R.id.sum_money_tv));
        assertEquals(List.of("新签9800.00元", "2024-02-15 14:05"), TestSupport.texts((RecyclerView) detail.findViewById(R.id.rv_list)));
    }

    @Test
    public void anAccountTypedOverTheSignedParentIsTheOneTheStudentGoesTo() {
        TestSupport.signIn("headmaster");
        // nanoTime makes an account name no earlier run has used.
        String account = "p" + System.nanoTime();
        TestSupport.call(b -> APIManager.getInstance().XzSign(RuntimeEnvironment.getApplication(), false, "孙小云", "13900000067", "1",
                "孙家长", "妈妈", "", "", "", "", "", "", "1", "1", "", "", "", account, b));
        TestSupport.signIn("sales");
        String id = newLead("孙小雨", "13900000066");
        TestSupport.call(b -> APIManager.getInstance().sendSign(RuntimeEnvironment.getApplication(), true, "4", id, "2", "1",
                "", "", "", "1", b));

        TestSupport.signIn("headmaster");
        ContractReviewActivity list = Robolectric.buildActivity(ContractReviewActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> TestSupport.texts(rows).contains("孙小雨"));
        row(rows, "孙小雨").performClick();
        Intent toDetail = shadowOf(list).getNextStartedActivityForResult().intent;
        SignAuditDetailsActivity detail = Robolectric.buildActivity(SignAuditDetailsActivity.class, toDetail).setup().get();
        // The parent account field first shows parent and is typed over; tv_xzzh must follow what
        // is typed.
        TestSupport.waitFor(() -> text(detail, R.id.tv_jzzh).equals("parent"));
        ((EditText) detail.findViewById(R.id.tv_jzzh)).setText(account);
        TestSupport.waitFor(() -> text(detail, R.id.tv_xzzh).equals(account));
        detail.findViewById(R.id.tv_send).performClick();
        TestSupport.waitFor(detail::isFinishing);

        SignAuditDetailsActivity again = Robolectric.buildActivity(SignAuditDetailsActivity.class, toDetail).setup().get();
        TestSupport.waitFor(() -> text(again, R.id.tv_xm).equals("孙小雨"));
        // Opening the details again must show the typed account, so it was stored with the
        // signing.
        assertEquals(account, text(again, R.id.tv_jzzh));
    }

    @Test
    public void aStartPickedWithoutAnEndKeepsTheRangeTheListShows() {
        TestSupport.signIn("headmaster");
        XzSalesResultsActivity results = Robolectric.buildActivity(XzSalesResultsActivity.class).setup().get();
        RecyclerView rows = results.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> TestSupport.texts(rows).contains("王销售"));
        // The label is kept, then only a start is picked before cancelling, so the range must stay
        // as shown.
        String shown = text(results, R.id.area_time_tv);
        results.findViewById(R.id.area_time_tv).performClick();
        pickDate(2024, 2, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        press("取消");

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(results).getNextStartedActivity();
        // The row passes the range as start_time and end_time; joined with a dash behind 核算区间：,
        // they must rebuild the kept label.
        assertEquals(shown, "核算区间：" + started.getStringExtra("start_time") + "-" + started.getStringExtra("end_time"));
    }

    @Test
    public void aRefreshThatFailsStopsItsSpinner() {
        TestSupport.signIn("sales");
        View page = figures().getView();
        page.findViewById(R.id.tv_hsqj).performClick();
        pickDay(2024, 3, 1);
        ShadowToast.reset();
        // A start of 2024-03-01 after an end of 2024-02-01 makes the fragment answer with a toast.
        pickDay(2024, 2, 1);
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        SwipeRefreshLayout layout = page.findViewById(R.id.refreshLayout);
        ShadowToast.reset();
        // The spinner is turned on by hand so the test can see it turned off after the failed
        // refresh.
        layout.setRefreshing(true);
        TestSupport.pull(layout);
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("开始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void figuresThatComeAfterThePageIsGoneAreKeptWithoutShowingThem() {
        TestSupport.signIn("sales");
        SalesDateCenterFragment figures = figures();
        RecyclerView rows = figures.getView().findViewById(R.id.rv_list);
        // The fragment is removed before its data arrives; the adapter must still fill.
        figures.getFragmentManager().beginTransaction().remove(figures).commitNow();
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() > 0);
    }

    /** The sales figures page, shown in a screen of its own. */
    private static SalesDateCenterFragment figures() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SalesDateCenterFragment figures = new SalesDateCenterFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, figures).commitNow();
        return figures;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tab(Activity activity, int index) {
        ((TabLayout) activity.findViewById(R.id.tabLayou)).getTabAt(index).select();
    }

    /**
     * Matches tv_name exactly, checking every adapter position, and fails with an AssertionError
     * holding the name when no row matches.
     */
    private static View row(RecyclerView rows, String name) {
        TestSupport.texts(rows);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View item = rows.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((TextView) item.findViewById(R.id.tv_name)).getText().toString())) {
                return item;
            }
        }
        // No row carries the name.
        throw new AssertionError(name);
    }

    /**
     * Opens a visit from the list and checks the request code is 10 and the screen shows the
     * lead's name.
     */
    private static SignAuditActivity openVisit(DropAuditActivity list, RecyclerView rows, String name) {
        row(rows, name).performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(10, started.requestCode);
        SignAuditActivity audit = Robolectric.buildActivity(SignAuditActivity.class, started.intent).setup().get();
        assertEquals(name, text(audit, R.id.tv_name));
        return audit;
    }

    /** Types the reason into the refusal dialog and confirms it. */
    private static void reason(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_ly)).setText(text);
        dialog.findViewById(R.id.tv_qr).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the shown date picker dialog to the day (month 1-12) and confirms it. */
    private static void pickDay(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months here are 1-12 and the dialog's are zero-based, so February (2) is set as 1.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the shown time picker to the date and confirms it. */
    private static void pickDate(int year, int month, int day) {
        // The pickers are gathered in view-tree order and the first three are taken as year, month
        // and day; the month is set 1-12 as given.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> pickers = new java.util.ArrayList<>();
        collect(root, NumberPicker.class, pickers);
        ((NumberPicker) pickers.get(0)).setValue(year);
        ((NumberPicker) pickers.get(1)).setValue(month);
        ((NumberPicker) pickers.get(2)).setValue(day);
        press("确定");
    }

    /** Taps the button of the shown time picker that reads label. */
    private static void press(String label) {
        List<View> texts = new java.util.ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, texts);
        // The first TextView whose text equals label; Optional.get throws when none matches.
        texts.stream().filter(v -> label.contentEquals(((TextView) v).getText())).findFirst().get().performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth first; a view that matches is added and its children are not searched.
     */
    private static void collect(View view, Class<?> type, List<View> into) {
        if (type.isInstance(view)) {
            into.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
    }

    /** A lead added by the signed-in user, as the new-lead screen sends it; returns its id. */
    private static String newLead(String name, String mobile) {
        Context app = RuntimeEnvironment.getApplication();
        JSONObject added = (JSONObject) TestSupport.call(b -> APIManager.getInstance().editStudentInfo(app, "", name, "1", mobile,
                name + "家长", "妈妈", "", "", "", "", "", "", "", "", "", "", "", "", "", b));
        // The new lead's id is read from the data object of the reply.
        return added.optJSONObject("data").optString("id");
    }

    /** A lead signed for 全年托管套餐 (online pay), as the signing's last step sends it. */
    private static String signedLead(String name, String mobile) {
        String id = newLead(name, mobile);
        // sendSign for the new lead, with the arguments the signing's last step sends.
        TestSupport.call(b -> APIManager.getInstance().sendSign(RuntimeEnvironment.getApplication(), false, "", id, "2", "1",
                "试听后签约", "", "", "2", b));
        return id;
    }

    /** A lead with a contact record whose visit sales confirmed. */
    private static String visitedLead(String name, String mobile) {
        Context app = RuntimeEnvironment.getApplication();
        String id = newLead(name, mobile);
        // One contact record (周末来试听 by 电话) comes first, then the salesperson confirms the visit.
        TestSupport.call(b -> APIManager.getInstance().addContactRecord(app, id, "", "周末来试听", "电话", b));
        TestSupport.call(b -> APIManager.getInstance().confirmTheDoor(app, id, "", b));
        return id;
    }

    private static StudentModel lead(String id) {
        // The lead's detail as the server holds it now; the tests read its status text.
        return (StudentModel) TestSupport.call(b -> APIManager.getInstance().getCustomerLeadsDetailInfo(RuntimeEnvironment.getApplication(), id, b));
    }
}
