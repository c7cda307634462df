/*
 * Calls the login API directly through APIManager with a headmaster's account. A correct password
 * must reach Success with a user of type 1 and a token, and a wrong one must reach Failure with
 * code 400.
 */
package com.yd.dscx.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.yd.dscx.TestSupport;
import com.yd.dscx.model.UserBean;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginApiTest {

    /**
     * One-element arrays let the anonymous callback store its result through a final field. JUnit
     * builds a new instance for each test, so no result carries over between tests.
     */
    private final UserBean[] user = new UserBean[1];
    private final JSONObject[] failure = new JSONObject[1];

    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    private void login(String account, String password) {
        APIManager.getInstance().toLogin(RuntimeEnvironment.getApplication(), account, password,
                new APIManager.APIManagerInterface.common_object<UserBean>() {
                    @Override
                    public void Success(Context context, UserBean jsonObject) {
                        user[0] = jsonObject;
                    }

                    @Override
                    public void Failure(Context context, JSONObject jsonObject) {
                        failure[0] = jsonObject;
                    }
                });
        // Blocks until one of the two callbacks has stored a value, so each test reads the result
        // only after the request has finished.
        TestSupport.waitFor(() -> user[0] != null || failure[0] != null);
    }

    @Test
    public void headmasterSignsIn() {
        login("headmaster", "123456");
        assertNotNull(user[0]);
        assertEquals("1", user[0].getType());
        assertNotNull(user[0].getToken());
    }

    @Test
    public void wrongPasswordReachesFailure() {
        login("headmaster", "wrong");
        assertNotNull(failure[0]);
        assertEquals(400, failure[0].optInt("code"));
    }
}
