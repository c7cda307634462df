/*
 * Robolectric tests cover roll call screens as a teacher: choosing a class and ticking arrived
 * students, outside sign-in, sign-out, select-all and search, calling a parent and enrolling a
 * face. open() builds a screen and waits out its loading dialog; the student lists share the ids
 * rv_student, tv_all_count, tv_all and tv_qr, so rows, firstName, text and confirm work on any of
 * them. Several tests read a screen's mList field directly to check what the list holds. Tests
 * build on one another's server data only within a test, comparing lists before and after each
 * confirm.
 */
package com.yd.dscx.activity.teacher.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yd.dscx.R;
import com.yd.dscx.TestSupport;
import com.yd.dscx.activity.headmaster.home.NoFaceListActivity;
import com.yd.dscx.model.SelStudentModel;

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

@RunWith(RobolectricTestRunner.class)
public class RollCallTest {

    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    @Before
    public void signIn() {
        TestSupport.signIn("teacher");
    }

    /** Starts the screen and waits until its list request has answered (the loading dialog is gone). */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // buildActivity accepts a null intent, which the tests use for screens that need no
        // extras.
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        TestSupport.waitFor(() -> {
            // No dialog ever shown counts as answered, as does one already dismissed.
            Dialog d = ShadowDialog.getLatestDialog();
            return d == null || !d.isShowing();
        });
        return a;
    }

    static List<String> rows(Activity a) {
        return TestSupport.texts((RecyclerView) a.findViewById(R.id.rv_student));
    }

    /** Clicks the row whose tv_name (or tv_class_name) shows the text, or the given view in it. */
    static void clickRow(RecyclerView list, String text, int viewId) {
        // Called so the rows are present before they are searched.
        TestSupport.texts(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.tv_name);
            TextView cls = row.findViewById(R.id.tv_class_name);
            // A row matches on tv_name or tv_class_name, so the same helper serves student lists
            // and the class list.
            if ((name != null && text.equals(name.getText().toString()))
                    || (cls != null && text.equals(cls.getText().toString()))) {
                (viewId == 0 ? row : row.findViewById(viewId)).performClick();
                TestSupport.waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    static String firstName(Activity a) {
        RecyclerView list = a.findViewById(R.id.rv_student);
        TestSupport.texts(list);
        // The name of the first row on screen, so the list must hold at least one student.
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the view and waits until the screen closes or a toast shows. */
    static void confirm(Activity a, int id) {
        // Cleared so the wait below sees only a toast raised by this click.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        TestSupport.waitFor(() -> a.isFinishing() || ShadowToast.getLatestToast() != null);
    }

    @Test
    public void studentsTickedAsArrivedAreCountedAndNoLongerOffered() {
        CallSelClassListActivity classes = open(CallSelClassListActivity.class, null);
        clickRow((RecyclerView) classes.findViewById(R.id.recyclerView), "一年级1班", 0);
        ShadowActivity.IntentForResult started = shadowOf(classes).getNextStartedActivityForResult();
        // The class list starts the student screen for a result with request code 10.
        assertEquals(10, started.requestCode);

        SelCallStudentActivity sel = open(SelCallStudentActivity.class, started.intent);
        String name = firstName(sel);
        clickRow((RecyclerView) sel.findViewById(R.id.rv_student), name, 0);
        // Ticking one student sets the count to 1人.
        assertEquals("1人", text(sel, R.id.tv_all_count));
        confirm(sel, R.id.tv_qr);
        assertTrue(sel.isFinishing());
        // The student screen answers with result code 10, carrying the class id it was given and
        // the ticked students in mList.
        assertEquals(10, shadowOf(sel).getResultCode());
        Intent result = shadowOf(sel).getResultIntent();
        assertEquals(started.intent.getStringExtra("id"), result.getStringExtra("id"));
        List<SelStudentModel> picked = result.getParcelableArrayListExtra("mList");
        assertTrue(picked.get(0).isSel());
        assertEquals(name, picked.get(0).getUsername());

        shadowOf(classes).receiveResult(started.intent, 10, result);
        // Handing that result back makes the class list finish with the same intent as its own
        // result.
        assertTrue(classes.isFinishing());
        assertEquals(result, shadowOf(classes).getResultIntent());

        // The arrived student is offered neither for arrival again nor for outside sign-in, but is
        // offered for sign-out.
        assertFalse(rows(open(SelCallStudentActivity.class, started.intent)).contains(name));
        assertFalse(rows(open(OutsideRollCallActivity.class, null)).contains(name));
        assertTrue(rows(open(SignOutActivity.class, null)).contains(name));
    }

    @Test
    public void outsideSignInAndSignOutChangeWhatTheListsOffer() {
        OutsideRollCallActivity call = open(OutsideRollCallActivity.class, null);
        String name = firstName(call);
        clickRow((RecyclerView) call.findViewById(R.id.rv_student), name, 0);
        confirm(call, R.id.tv_qr);
        assertTrue(call.isFinishing());
        assertEquals("点名成功", ShadowToast.getTextOfLatestToast());
        // An outside sign-in moves the student out of the outside list.
        assertFalse(rows(open(OutsideRollCallActivity.class, null)).contains(name));

        SignOutActivity out = open(SignOutActivity.class, null);
        assertTrue(rows(out).contains(name));
        clickRow((RecyclerView) out.findViewById(R.id.rv_student), name, 0);
        // a search brings the rows back unselected, and the count follows
        EditText search = out.findViewById(R.id.et_search);
        search.setText(name);
        // Only the ENTER key-down is dispatched; that alone starts the search.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The search leaves one row, unticked, so the count drops back to 0人.
        TestSupport.waitFor(() -> out.mList.size() == 1 && !out.mList.get(0).isSel());
        assertEquals("0人", text(out, R.id.tv_all_count));
        clickRow((RecyclerView) out.findViewById(R.id.rv_student), name, 0);
        confirm(out, R.id.tv_qr);
        assertTrue(out.isFinishing());
        assertFalse(rows(open(SignOutActivity.class, null)).contains(name));
        // After sign-out the student is offered in neither list.
        assertFalse(rows(open(OutsideRollCallActivity.class, null)).contains(name));
    }

    @Test
    public void selectAllCountsAndSearchFilters() {
        OutsideRollCallActivity call = open(OutsideRollCallActivity.class, null);
        int size = call.mList.size();
        // tv_all ticks every row: the count becomes the list size, e.g. 12人 for 12 students, and a
        // second tap gives 0人.
        call.findViewById(R.id.tv_all).performClick();
        TestSupport.waitFor(() -> call.findViewById(R.id.tv_all).isSelected());
        assertEquals(size + "人", text(call, R.id.tv_all_count));
        call.findViewById(R.id.tv_all).performClick();
        TestSupport.waitFor(() -> !call.findViewById(R.id.tv_all).isSelected());
        assertEquals("0人", text(call, R.id.tv_all_count));

        String name = firstName(call);
        EditText search = call.findViewById(R.id.et_search);
        search.setText(name);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Searching for a full name narrows the list to that one student.
        TestSupport.waitFor(() -> call.mList.size() == 1);
        assertEquals(name, firstName(call));
    }

    @Test
    public void aSearchDropsTheSelectionAndItsCount() {
        OutsideRollCallActivity call = open(OutsideRollCallActivity.class, null);
        String name = firstName(call);
        clickRow((RecyclerView) call.findViewById(R.id.rv_student), name, 0);
        assertEquals("1人", text(call, R.id.tv_all_count));
        EditText search = call.findViewById(R.id.et_search);
        search.setText(name);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestSupport.waitFor(() -> call.mList.size() == 1);
        // The search result comes back unticked and select-all is cleared with it.
        assertFalse(call.mList.get(0).isSel());
        assertEquals("0人", text(call, R.id.tv_all_count));
        assertFalse(call.findViewById(R.id.tv_all).isSelected());
    }

    @Test
    public void confirmingWithNobodySelectedKeepsTheScreen() {
        OutsideRollCallActivity call = open(OutsideRollCallActivity.class, null);
        confirm(call, R.id.tv_qr);
        // Each screen refuses an empty confirm with its own message and stays open.
        assertFalse(call.isFinishing());
        assertEquals("请选择学生", ShadowToast.getTextOfLatestToast());

        // The arrival screen is opened directly with class id "1" and no class list in front.
        Intent intent = new Intent().putExtra("id", "1");
        SelCallStudentActivity sel = open(SelCallStudentActivity.class, intent);
        confirm(sel, R.id.tv_qr);
        assertFalse(sel.isFinishing());
        assertEquals("请选择到校学生", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callingAParentDialsTheirNumber() {
        OutsideRollCallActivity call = open(OutsideRollCallActivity.class, null);
        // Permission is granted before the tap, so the call starts without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        String name = firstName(call);
        clickRow((RecyclerView) call.findViewById(R.id.rv_student), name, R.id.tv_call);
        Intent dial = shadowOf(call).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // The first row on screen is mList item 0, so its mobile is the number dialled.
        assertEquals("tel:" + call.mList.get(0).getMobile(), dial.getDataString());
    }

    @Test
    public void aCancelledCallPermissionRequestDialsNothing() {
        OutsideRollCallActivity call = open(OutsideRollCallActivity.class, null);
        clickRow((RecyclerView) call.findViewById(R.id.rv_student), firstName(call), R.id.tv_call);
        // Without the permission, tapping tv_call requests CALL_PHONE instead of dialling.
        ShadowActivity.PermissionsRequest asked = shadowOf(call).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // Cleared so any activity started by the answer below would be seen.
        shadowOf(call).clearNextStartedActivities();
        // a cancelled request comes back with no results
        call.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]);
        // The empty answer starts no call and asks for the permission with a toast.
        assertNull(shadowOf(call).getNextStartedActivity());
        assertEquals("请同意获取通话权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFaceSetForAStudentRemovesItFromTheNoFaceList() {
        ActivityController<NoFaceListActivity> controller = Robolectric.buildActivity(NoFaceListActivity.class).setup();
        NoFaceListActivity list = controller.get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> !TestSupport.texts(rv).isEmpty());
        String name = ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString();
        clickRow(rv, name, 0);
        Intent started = shadowOf(list).getNextStartedActivity();
        // A row tap opens the face screen with "type" set to "1".
        assertEquals("1", started.getStringExtra("type"));

        FaceDetectExpActivity face = Robolectric.buildActivity(FaceDetectExpActivity.class, started).setup().get();
        confirm(face, R.id.tv_take);
        assertEquals("录入成功", ShadowToast.getTextOfLatestToast());
        assertTrue(face.isFinishing());

        // Walks the list back to the foreground; the wait then shows the enrolled student gone
        // from it.
        controller.pause().stop().restart().start().resume();
        TestSupport.waitFor(() -> !TestSupport.texts(rv).contains(name));
    }

    @Test
    public void aFaceForAStudentNotThereIsRefused() {
        // Student 999 is one the server does not have.
        Intent intent = new Intent().putExtra("id", "999").putExtra("type", "1");
        FaceDetectExpActivity face = Robolectric.buildActivity(FaceDetectExpActivity.class, intent).setup().get();
        confirm(face, R.id.tv_take);
        assertEquals("学生不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(face.isFinishing());
    }
}
