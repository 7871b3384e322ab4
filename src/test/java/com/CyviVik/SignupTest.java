/*
 * Fills SignupActivity's form, presses Sign Up, then checks what reached the server and what the
 * phone stored. setUp opens the form as a self registration. fill types every field and clicks, so
 * each test chooses only the mobile, email and confirm values. Successful paths end when the
 * activity finishes, after which the created member is read back from the server's "core" data.
 * The downline test instead reaches the form through MemberDownlineActivity's toolbar, so the new
 * member gets the distributor as parent.
 */
package com.CyviVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.CyviVik.Activitys.MainActivity;
import com.CyviVik.Activitys.MemberDownlineActivity;
import com.CyviVik.Activitys.SignupActivity;
import com.CyviVik.Utils.PrefManager;
import com.CyviVik.wallet.WalletTest;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/** A new member signs up and is logged in. */
@RunWith(RobolectricTestRunner.class)
public class SignupTest {
    private SignupActivity signup;
    private StandIn server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // "regBy" set to "Self" opens the form for a member signing up alone, as opposed to one
        // added from the downline screen.
        Intent intent = new Intent().putExtra("regBy", "Self");
        signup = Robolectric.buildActivity(SignupActivity.class, intent).setup().get();
    }

    private void fill(String mobile, String email, String confirm) {
        ((EditText) signup.findViewById(R.id.input_full_name)).setText("Meera");
        ((EditText) signup.findViewById(R.id.input_last_name)).setText("Joshi");
        ((EditText) signup.findViewById(R.id.input_mobile_number)).setText(mobile);
        ((EditText) signup.findViewById(R.id.input_emailId)).setText(email);
        ((EditText) signup.findViewById(R.id.input_pass)).setText("secret12");
        ((EditText) signup.findViewById(R.id.input_confirm_pass)).setText(confirm);
        // The click checks the fields first. Only a form that passes makes a request.
        signup.findViewById(R.id.signup).performClick();
    }

    @Test
    public void signUpRegistersThenLogsTheNewMemberIn() throws Exception {
        // Phone access granted, but the phone (Android 10 and later) refuses the device id.
        shadowOf(signup.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) signup.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        // The activity is rebuilt after the permission settings so the new instance sees them from
        // its first start.
        signup = Robolectric.buildActivity(SignupActivity.class, new Intent().putExtra("regBy", "Self")).setup().get();
        fill("9988776655", "meera@example.com", "secret12");
        // The wait ends when the activity finishes, which comes after both registration and login
        // have answered.
        TestServer.waitFor(signup::isFinishing);
        JsonObject member = WalletTest.member(server, "9988776655");
        String pin = StandIn.str(member, "TransactionPassword");
        // The pin is made by the server, so it is read back from the member record instead of
        // being known in advance. The assert message shows it on failure.
        assertTrue(pin, pin.matches("\\d{4}"));
        assertTrue(ShadowToast.showedToast("Registration successful. Member ID " + StandIn.str(member, "MemberID")
                + ". Transaction password: " + pin));
        assertEquals(MainActivity.class.getName(),
                shadowOf(signup.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // userId in PrefManager now holds the new mobile, which shows that the login saved a
        // session.
        assertEquals("9988776655", new PrefManager(signup).getUserDetails().get("userId"));
    }

    @Test
    public void aDistributorRegistersADownlineMemberFromTheDownlineScreen() throws Exception {
        // A distributor session with member id MEM1000, which the new member must receive as its
        // ParentID.
        new PrefManager(signup).createUserDetails("Sunil", "9000000001", "1", "MEM1000", "", "", "", "9000000001",
                "dist789", "", "", "", "3", "token");
        MemberDownlineActivity downline = Robolectric.buildActivity(MemberDownlineActivity.class).setup().get();
        Menu actions = ((Toolbar) downline.findViewById(R.id.toolbar)).getMenu();
        assertEquals("Add Member", actions.getItem(0).getTitle().toString());
        // Runs the Add Member action, which starts SignupActivity. Robolectric only records that
        // intent, so the next line builds the form from it.
        actions.performIdentifierAction(actions.getItem(0).getItemId(), 0);
        signup = Robolectric.buildActivity(SignupActivity.class, shadowOf(downline).getNextStartedActivity()).setup().get();
        MaterialSpinner type = signup.findViewById(R.id.spin_type);
        // The member types load from the server, and a selection made before both arrive could be
        // out of range.
        TestServer.waitFor(() -> type.getItems() != null && type.getItems().size() == 2);
        type.setSelectedIndex(1);
        fill("9011223344", "new@example.com", "secret12");
        TestServer.waitFor(signup::isFinishing);
        String added = server.data("core").getAsJsonArray("members").toString();
        // These contains checks rely on the key order the server writes, so Mobile must come
        // directly before Password.
        assertTrue(added, added.contains("\"Mobile\":\"9011223344\",\"Password\":\"secret12\""));
        // The downline member starts with a zero balance and the distributor's id as parent.
        assertTrue(added, added.contains("\"MemberTypeName\":\"Retailer\",\"Balance\":0.0,\"ParentID\":\"MEM1000\""));
    }

    @Test
    public void invalidFieldsShowTheirErrorsAndCancelCloses() {
        // Five digits fail the mobile check. No wait is needed, because the error is set during
        // the click, before any request.
        fill("12345", "not-an-email", "other123");
        assertEquals("Enter Valid Mobile Number",
                ((EditText) signup.findViewById(R.id.input_mobile_number)).getError().toString());
        // When validation fails, no session is stored.
        assertNull(new PrefManager(signup).getUserDetails().get("userId"));
        signup.findViewById(R.id.btn_cancel).performClick();
        assertTrue(signup.isFinishing());
    }

    @Test
    public void aRegisteredMobileGetsTheServersError() throws Exception {
        fill("9876543210", "ravi2@example.com", "secret12");
        // The server's message may appear in a snackbar rather than a toast, so the whole screen's
        // text is searched for it.
        TestServer.waitFor(() -> TestServer.shows(signup, "Mobile number already registered"));
    }
}
