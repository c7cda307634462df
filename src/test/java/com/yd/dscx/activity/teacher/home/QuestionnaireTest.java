/*
 * Robolectric tests cover sending a questionnaire to a class and who sees it, a failed send, and
 * the headmaster's class picker, each signing in with its own role against the server started once
 * for the class. send() drives the add flow: the list's iv_right starts AddQuestionnaireActivity
 * for a result, tapping a title opens an AlertDialog whose positive button sends, and on success
 * the result is passed back to the list. clickRow and shows find a row by the exact text of any
 * TextView inside it, searching each row's view tree depth first.
 */
package com.yd.dscx.activity.teacher.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yd.dscx.R;
import com.yd.dscx.TestSupport;
import com.yd.dscx.activity.headmaster.XzClassChoiceActivity;
import com.yd.dscx.activity.headmaster.home.XzHomeSchoolCommuListActivity;
import com.yd.dscx.activity.web.BannerWebViewActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
public class QuestionnaireTest {
    /** Class 一年级1班 (the parent's child is in it), the first class the stand-in seeds. */
    static final String CLASS_ID = "1";

    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    /**
     * The "cid" extra is added only for a non-null id; the parent's list is opened with null.
     */
    static QuestionnaireListActivity classList(String cid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionnaireListActivity.class);
        if (cid != null) {
            intent.putExtra("cid", cid);
        }
        return Robolectric.buildActivity(QuestionnaireListActivity.class, intent).setup().get();
    }

    /** Clicks the row of the list that shows this text. */
    public static void clickRow(RecyclerView list, String text) {
        // Waits until the text appears, then looks only at rows the list currently has as
        // children, throwing AssertionError when none shows it.
        TestSupport.waitFor(() -> TestSupport.texts(list).contains(text));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            // The whole text must match, so a row label such as "一年级1班(3)" is matched only in
            // full.
            return text.equals(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the add screen from the list, sends the questionnaire with that title and returns the screen. */
    static AddQuestionnaireActivity send(QuestionnaireListActivity list, String title) {
        list.findViewById(R.id.iv_right).performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(AddQuestionnaireActivity.class.getName(), started.intent.getComponent().getClassName());
        AddQuestionnaireActivity add = Robolectric.buildActivity(AddQuestionnaireActivity.class, started.intent).setup().get();
        clickRow(add.findViewById(R.id.recyclerView), title);
        // Cleared so a toast seen after the click below comes from this send.
        ShadowToast.reset();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A send ends either with the screen finishing (success) or with a toast (failure).
        TestSupport.waitFor(() -> add.isFinishing() || ShadowToast.getLatestToast() != null);
        if (add.isFinishing()) {
            // Only a successful send hands its result to the list, matched through the intent that
            // was started for it; after a failure add is returned still open.
            shadowOf(list).receiveResult(started.intent, shadowOf(add).getResultCode(), null);
        }
        return add;
    }

    @Test
    public void sentToAClassItShowsInItsListAndTheParentsForm() throws Exception {
        TestSupport.signIn("teacher");
        QuestionnaireListActivity list = classList(CLASS_ID);
        // Only the teacher gets the add icon; the headmaster's list hides it below.
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_right).getVisibility());
        send(list, "课后托管需求调查");
        TestSupport.waitFor(() -> TestSupport.texts(list.findViewById(R.id.recyclerView)).contains("课后托管需求调查"));

        TestSupport.signIn("headmaster");
        QuestionnaireListActivity seen = classList(CLASS_ID);
        assertEquals(View.GONE, seen.findViewById(R.id.iv_right).getVisibility());
        clickRow(seen.findViewById(R.id.recyclerView), "课后托管需求调查");
        // The headmaster's tap opens an info page link for the questionnaire.
        assertTrue(shadowOf(seen).getNextStartedActivity().getStringExtra("url").contains("/home/Questionnaire/info?id="));

        TestSupport.signIn("parent");
        QuestionnaireListActivity mine = classList(null);
        clickRow(mine.findViewById(R.id.recyclerView), "课后托管需求调查");
        Intent web = shadowOf(mine).getNextStartedActivity();
        assertEquals(BannerWebViewActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("url");
        // The parent's link is the answer page, ending with the child's st_id of 1.
        assertTrue(url, url.contains("/home/Questionnaire/index?id=") && url.endsWith("&st_id=1"));
        // Fetches the page over HTTP to check it really carries a question of the sent
        // questionnaire.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("孩子每天需要托管到几点？"));
        }
    }

    @Test
    public void aFailedSendLeavesTheScreenOpenWithTheMessage() {
        TestSupport.signIn("teacher");
        // Class 999 is one the server does not have.
        AddQuestionnaireActivity add = send(classList("999"), "家长满意度调查");
        assertFalse(add.isFinishing());
        assertEquals("班级不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHeadmasterPicksAClassForItsQuestionnairesOrItsCommunication() {
        TestSupport.signIn("headmaster");
        // Runs the picker twice: with "state" set to "1" and with no state extra.
        for (String state : new String[]{"1", null}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), XzClassChoiceActivity.class);
            if (state != null) {
                intent.putExtra("state", state);
            }
            XzClassChoiceActivity choice = Robolectric.buildActivity(XzClassChoiceActivity.class, intent).setup().get();
            clickRow(choice.findViewById(R.id.rv_list), "一年级1班(3)");
            Intent next = shadowOf(choice).getNextStartedActivity();
            // The state extra alone decides the next screen: questionnaires with it, home-school
            // communication without it, both given the same "cid".
            assertEquals((state != null ? QuestionnaireListActivity.class : XzHomeSchoolCommuListActivity.class).getName(),
                    next.getComponent().getClassName());
            assertEquals(CLASS_ID, next.getStringExtra("cid"));
        }
    }
}
