/*
 * Drives LoginActivity under Robolectric against TestServer. Each test fills the user and password
 * fields, clicks login and then checks the started activity, the stored PrefManager session or a
 * field error. Server answers arrive asynchronously, so those tests wait, while the validation and
 * sign-up checks run synchronously.
 */
package com.CyviVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.CyviVik.Activitys.LoginActivity;
import com.CyviVik.Activitys.MainActivity;
import com.CyviVik.Activitys.SignupActivity;
import com.CyviVik.Utils.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher logs a member in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // A fresh activity for every test, so no text or field error carries over from one test to
        // the next.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void logIn(String user, String password) {
        ((EditText) login.findViewById(R.id.input_user_id)).setText(user);
        ((EditText) login.findViewById(R.id.input_pass)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void rightPasswordStoresTheSessionAndOpensHome() throws Exception {
        logIn("9876543210", "pass123");
        // The activity finishing is the sign that the server accepted the login, so the stored
        // session is checked only afterwards.
        TestServer.waitFor(() -> login.isFinishing());
        Intent next = shadowOf(login.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        PrefManager prefs = new PrefManager(login);
        assertEquals("9876543210", prefs.getUserDetails().get("userId"));
        assertEquals("MEM1001", prefs.getUserDetails().get("memberId"));
        // The token value comes from the server, so only its presence is checked.
        assertNotNull(prefs.getUserDetails().get("accessToken"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        logIn("9876543210", "nope123");
        TestServer.waitFor(() -> TestServer.shows(login, "Invalid UserID or Password"));
        // A rejected login must leave the session empty.
        assertNull(new PrefManager(login).getUserDetails().get("userId"));
    }

    @Test
    public void emptyPasswordSendsNothing() {
        // An empty password is rejected before any request is sent, so the field error can be read
        // without waiting.
        logIn("9876543210", "");
        assertEquals("Password can't be blank",
                ((EditText) login.findViewById(R.id.input_pass)).getError().toString());
    }

    @Test
    public void signUpOpensTheSelfRegistration() {
        login.findViewById(R.id.txt_sign_up).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SignupActivity.class.getName(), next.getComponent().getClassName());
        // The sign-up link marks the registration as self-made through the "regBy" extra.
        assertEquals("Self", next.getStringExtra("regBy"));
    }
}
