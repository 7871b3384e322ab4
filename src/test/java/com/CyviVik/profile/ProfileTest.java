/*
 * Runs the profile tiles against a fresh server, with member 9876543210 logged in through
 * WalletTest.logIn. The tiles covered are dispute, profile details, password and pin change, and
 * the FAQ and contact pages. Most tests press submit, read the toast or dialog text through
 * WalletTest's helpers, and then check the member's record in the server's data. The password test
 * also keeps a paused MainActivity to show that its session keeps working after the change.
 */
package com.CyviVik.profile;

import static com.CyviVik.wallet.WalletTest.dialogMessage;
import static com.CyviVik.wallet.WalletTest.member;
import static com.CyviVik.wallet.WalletTest.rows;
import static com.CyviVik.wallet.WalletTest.toastAfter;
import static com.CyviVik.wallet.WalletTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.CyviVik.Activitys.ChangePassword;
import com.CyviVik.Activitys.ChangePin;
import com.CyviVik.Activitys.ContactUs;
import com.CyviVik.Activitys.FaqActivity;
import com.CyviVik.Activitys.FundTransferActivity;
import com.CyviVik.Activitys.MainActivity;
import com.CyviVik.Activitys.ProfileSetting;
import com.CyviVik.Activitys.RaiseDisputeActivity;
import com.CyviVik.Activitys.RaiseDisputeSummary;
import com.CyviVik.R;
import com.CyviVik.TestServer;
import com.CyviVik.Utils.PrefManager;
import com.CyviVik.wallet.WalletTest;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;

/** The profile tiles against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private StandIn server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // The session is set up after the server starts, so the stored login refers to a member on
        // that server.
        WalletTest.logIn("9876543210", "9876543210", "pass123");
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // setup runs create, start and resume, so each screen has already sent its first request
        // by the time it is returned.
        return Robolectric.buildActivity(screen).setup().get();
    }

    @Test
    public void disputeOnARechargeIsOpenAndListed() throws Exception {
        // A failed recharge, RC7 for 239, is added straight to the member's data so the dispute
        // screen has a transaction to offer.
        member(server, "9876543210").getAsJsonArray("Recharges").add(JsonParser.parseString(
                "{RechargeID:'RC7',OperatorName:'Jio',Number:'9876511111',Amount:'239',Status:'Failed',Date:'04-12-2026'}"));
        RaiseDisputeActivity a = open(RaiseDisputeActivity.class);
        Spinner spinner = a.findViewById(R.id.spin_transaction);
        // The transaction list loads from the server. A count of two means the answer has arrived.
        TestServer.waitFor(() -> spinner.getCount() == 2);
        assertEquals("Enter Reason", toastAfter(() -> {
            spinner.setSelection(1);
            // A transaction is chosen but the reason is left empty, so the screen refuses it
            // before any request.
            a.findViewById(R.id.btn_submit).performClick();
        }));
        type(a, R.id.edt_reason, "Amount debited, recharge failed");
        a.findViewById(R.id.btn_submit).performClick();
        // The server's dispute number is not known beforehand, so only the end of the message is
        // checked.
        assertTrue(dialogMessage().endsWith("raised for transaction RC7"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestServer.waitFor(a::isFinishing);
        // The screen finishes with RESULT_OK after the dialog's negative button is pressed.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        String rows = rows(open(RaiseDisputeSummary.class));
        // The pattern expects the summary's texts joined by "|": a server-made id of DSP plus
        // digits, the amount 239, (Open), and the reason prefixed with the transaction.
        assertTrue(rows, rows.matches(".*DSP\\d+\\|239\\|\\(Open\\)\\|Txn RC7: Amount debited, recharge failed\\|.*"));
    }

    @Test
    public void profileShowsTheServersDetails() throws Exception {
        ProfileSetting a = open(ProfileSetting.class);
        TextView name = a.findViewById(R.id.txt_name);
        // The details arrive asynchronously. A non-empty name means the answer has been shown.
        TestServer.waitFor(() -> name.length() > 0);
        assertEquals("Name: Ravi Kumar", name.getText().toString());
        assertEquals("Address: 12 Market Road, Pune", ((TextView) a.findViewById(R.id.txt_address)).getText().toString());
        assertEquals("Member Type: Retailer", ((TextView) a.findViewById(R.id.txt_member_type)).getText().toString());
    }

    @Test
    public void changePasswordChecksTheCurrentOneAndTheSessionFollows() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        TextView balance = home.get().findViewById(R.id.txt_balance);
        TestServer.waitFor(() -> balance.length() > 0);
        // The home screen is paused here so that resume later makes it load again with whatever
        // password is stored by then.
        home.pause();
        ChangePassword a = open(ChangePassword.class);
        type(a, R.id.edt_current, "pass123");
        type(a, R.id.edt_new, "secret99");
        type(a, R.id.edt_confirm, "secret98");
        // The correct current password is given, so only the confirm mismatch can fail.
        assertEquals("New Password and Confirm Password do not match", toastAfter(() -> a.findViewById(R.id.btn_submit).performClick()));
        type(a, R.id.edt_confirm, "secret99");
        type(a, R.id.edt_current, "wrong12");
        // Now the new fields agree, and only the current password is wrong.
        assertEquals("Current password is wrong", toastAfter(() -> a.findViewById(R.id.btn_submit).performClick()));
        type(a, R.id.edt_current, "pass123");
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("Password changed successfully", dialogMessage());
        assertEquals("secret99", member(server, "9876543210").get("Password").getAsString());
        // The stored session is updated as well as the server.
        assertEquals("secret99", new PrefManager(RuntimeEnvironment.getApplication()).getUserDetails().get("password"));
        // Changing the balance on the server shows whether the resumed home screen fetched it
        // again.
        member(server, "9876543210").addProperty("Balance", 4321.0);
        home.resume();
        TestServer.waitFor(() -> balance.getText().toString().contains("4321.00"));
        // The home screen is still open and userId is unchanged, which shows the session survived
        // the password change.
        assertFalse(home.get().isFinishing());
        assertEquals("9876543210", new PrefManager(RuntimeEnvironment.getApplication()).getUserDetails().get("userId"));
    }

    @Test
    public void changePinChecksTheCurrentOneAndTransfersTakeTheNewOne() throws Exception {
        ChangePin a = open(ChangePin.class);
        type(a, R.id.edt_current, "1234");
        type(a, R.id.edt_new, "4321");
        // 1234 is not the member's current pin; the next step gives the correct one, 9876.
        assertEquals("Current pin is wrong", toastAfter(() -> a.findViewById(R.id.btn_submit).performClick()));
        type(a, R.id.edt_current, "9876");
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("Transaction pin changed successfully", dialogMessage());
        FundTransferActivity t = Robolectric.buildActivity(FundTransferActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), FundTransferActivity.class).putExtra("content", "9123456780")).setup().get();
        type(t, R.id.edt_amount, "10");
        type(t, R.id.edt_trans_password, "4321");
        t.findViewById(R.id.btn_submit).performClick();
        // The transfer accepts 4321, which shows the new pin now applies to transfers.
        assertTrue(dialogMessage().startsWith("Rs 10.00 transferred"));
    }

    @Test
    public void faqAndContactUsShowTheirText() {
        // Both pages must show the app's string resources unchanged.
        assertEquals(a(R.string.pf_faq_text), ((TextView) open(FaqActivity.class).findViewById(R.id.txt_page)).getText().toString());
        assertEquals(a(R.string.pf_contact_text), ((TextView) open(ContactUs.class).findViewById(R.id.txt_page)).getText().toString());
    }

    private static String a(int id) {
        // Reads a string resource from the test application.
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
