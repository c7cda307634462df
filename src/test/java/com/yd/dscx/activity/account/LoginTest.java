/*
 * Signs in through LoginActivity as each role and checks which home it lands on, what it stores in
 * preferences and what that home shows, then covers refused sign-ins and the launch screen's
 * choice between login and a stored session. The login helper types the account and password,
 * clicks, and waits until the screen either finishes or toasts, so each test can read the outcome
 * synchronously afterwards. Home activities opened during a test are kept in a list and taken
 * through pause, stop and destroy after the test.
 */
package com.yd.dscx.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yd.common.PrefsUtil;
import com.yd.dscx.R;
import com.yd.dscx.TestSupport;
import com.yd.dscx.activity.HeadmasterMainActivity;
import com.yd.dscx.activity.ParentsMainActivity;
import com.yd.dscx.activity.SalesMainActivity;
import com.yd.dscx.activity.TeacherMainActivity;
import com.yd.dscx.activity.launch.LaunchActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * These are the homes opened in the current test, in the order they were opened; close() ends
     * each one's lifecycle after the test.
     */
    private final List<ActivityController<?>> built = new ArrayList<>();

    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    @After
    public void close() {
        for (ActivityController<?> c : built) {
            c.pause().stop().destroy();
        }
    }

    private LoginActivity login(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // Clearing the toast first stops a toast left from an earlier step from ending the wait
        // below early.
        ShadowToast.reset();
        login.findViewById(R.id.tv_login).performClick();
        // A successful sign-in finishes the login screen and a refused one toasts, so waiting on
        // either covers both outcomes.
        TestSupport.waitFor(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        return login;
    }

    @Test
    public void eachRoleSignsInAndLandsOnItsHome() {
        // Each row holds an account, the home activity it must open, and a view on that home whose
        // "--" is replaced once its data loads.
        Object[][] roles = {{"headmaster", HeadmasterMainActivity.class, R.id.tv_dzfdd},
                {"teacher", TeacherMainActivity.class, R.id.tv_dlrrl},
                {"sales", SalesMainActivity.class, R.id.tv_lsgl},
                {"parent", ParentsMainActivity.class, R.id.tv_jxgt_num}};
        for (Object[] role : roles) {
            LoginActivity login = login((String) role[0], "123456");
            assertTrue(login.isFinishing());
            Intent next = shadowOf(login).getNextStartedActivity();
            assertEquals(((Class<?>) role[1]).getName(), next.getComponent().getClassName());
            // asSubclass is needed because the class is read out of an Object array; the home is
            // built from the intent the login recorded.
            ActivityController<? extends Activity> main = Robolectric.buildActivity(((Class<?>) role[1]).asSubclass(Activity.class), next).setup();
            built.add(main);
            TextView counter = main.get().findViewById((int) role[2]);
            View unread = main.get().findViewById(R.id.red_point_view);
            // Waiting for both the counter and the unread dot means the home's requests have
            // answered before anything is asserted.
            TestSupport.waitFor(() -> !"--".equals(counter.getText().toString()) && unread.getVisibility() == View.VISIBLE);
            // The stored account follows the most recent sign-in, so after each row it must equal
            // that row's account.
            assertEquals(role[0], PrefsUtil.getUserAccount(login));
        }
        // built holds the homes in row order, so index 2 is the sales home and index 3 the parent
        // home.
        assertEquals("示例学校", ((TextView) built.get(2).get().findViewById(R.id.tv_sel_school)).getText().toString());
        Context app = built.get(3).get();
        // The parent sign-in is expected to store the student's id, name and school name in
        // preferences.
        assertEquals("1", PrefsUtil.getString(app, "st_id"));
        assertEquals("赵小明", PrefsUtil.getString(app, "student_name"));
        assertEquals("示例学校", PrefsUtil.getString(app, "school_name"));
        assertEquals("机构名称：示例学校", ((TextView) built.get(3).get().findViewById(R.id.tv_jzxm)).getText().toString());
    }

    @Test
    public void aRefusedSignInStaysWithTheServersMessage() {
        LoginActivity wrong = login("teacher", "654321");
        assertFalse(wrong.isFinishing());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wrong).getNextStartedActivity());
        // A refused sign-in must leave the stored token empty.
        assertEquals("", PrefsUtil.getToken(wrong));

        // With empty fields the screen stays open and asks for the account.
        LoginActivity empty = login("", "");
        assertFalse(empty.isFinishing());
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
    }

    private String launched() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Idling the main looper for one second runs the launch screen's delayed step, after which
        // it must have finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(launch.isFinishing());
        return shadowOf(launch).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aStoredTokenSkipsTheLogin() {
        // At the start of the test no token is stored, so the launch screen goes to login. After
        // each signIn it goes to that role's home.
        assertEquals(LoginActivity.class.getName(), launched());
        TestSupport.signIn("sales");
        assertEquals(SalesMainActivity.class.getName(), launched());
        TestSupport.signIn("parent");
        assertEquals(ParentsMainActivity.class.getName(), launched());
    }
}
