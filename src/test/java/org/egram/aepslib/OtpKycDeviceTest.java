/*
 * Drives the BC OTP screen, the agent KYC upload and the device-registration screen the way a user
 * would, in Robolectric, and checks both the screen each step opens and the records the StandIn
 * server ends up holding. The fixture comes from DashboardTest: its setUp runs first and its
 * server is reused, and its helpers build the dashboards the flows start from. The helpers chain:
 * bcOtp reaches the OTP screen, submit enters a code, and next builds whatever screen was started.
 * For KYC, pick and verify then step through the four document slots in order.
 */
package org.egram.aepslib;

import static org.egram.aepslib.DashboardTest.dialogShows;
import static org.egram.aepslib.DashboardTest.located;
import static org.egram.aepslib.DashboardTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.CyviVik.TestServer;

import org.egram.aepslib.aeps.AgentRegisterSecondActivity;
import org.egram.aepslib.aeps.ChangeDeviceRegisterActivity;
import org.egram.aepslib.aeps.OtpTestingActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.AepsMethods;
import standin.StandIn;

/** The BC OTP, the agent's KYC and the device registration. */
@RunWith(RobolectricTestRunner.class)
public class OtpKycDeviceTest {
    StandIn server;
    /**
     * Used only as a fixture holder; its setUp must have run before any helper here reads its
     * server.
     */
    DashboardTest dashboardSetUp = new DashboardTest();

    @Before
    public void setUp() throws Exception {
        dashboardSetUp.setUp();
        // Copied after setUp so these tests talk to the same server the dashboard fixture
        // prepared.
        server = dashboardSetUp.server;
    }

    /** The screen the last one started, built from its intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // Starts can come from background work, so it polls with peek, which leaves the intent
        // queued for the getNextStartedActivity call that follows.
        TestServer.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails the test if a different screen was started, for example the dashboard instead of
        // the OTP screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds a fresh activity from the captured intent and runs setup (create through resume),
        // so the extras reach it as they would on a real start.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * An empty code exercises the screen's empty-field check; any other string is sent to the
     * server as typed.
     */
    static void submit(OtpTestingActivity otp, String code) {
        ((EditText) otp.findViewById(R.id.et_otp)).setText(code);
        otp.findViewById(R.id.btn_otp_submit).performClick();
    }

    /** The BC2003 (KYC pending) BC OTP screen, reached from the dashboard. */
    OtpTestingActivity bcOtp() throws Exception {
        // The OTP for BC2003 goes to 9000000003, which is the number every lastSms call in these
        // tests reads back.
        DashboardActivity a = located("BC2003", "SALT-8E442003", "SECRET-6F1C2003", "9000000003");
        // For this BC, tapping withdraw opens the BC OTP screen instead of a transaction screen.
        a.findViewById(R.id.btn_equitas_withdraw).performClick();
        return next(a, OtpTestingActivity.class);
    }

    /**
     * Takes the first six characters, so it depends on the SMS starting with the code: a message
     * starting 482913 gives 482913.
     */
    static String otpIn(String sms) {
        return sms.substring(0, 6);
    }

    @Test
    public void bcOtpRefusesEmptyAndWrongThenResendsAndGoesOnToKyc() throws Exception {
        OtpTestingActivity otp = bcOtp();
        View root = otp.getWindow().getDecorView();
        Button resend = otp.findViewById(R.id.btn_otp_resend);
        // Resend stays disabled while its countdown runs from the first send.
        assertFalse(resend.isEnabled());
        submit(otp, "");
        assertTrue(shows(root, "Please Fill OTP First!"));
        // Chooses a code that cannot match the one sent: 111111 if the real OTP happens to be
        // 000000, otherwise 000000.
        submit(otp, "000000".equals(otpIn(AepsMethods.lastSms(server, "9000000003"))) ? "111111" : "000000");
        TestServer.waitFor(() -> shows(root, "Invalid OTP. Please try again!"));

        // Moves the main looper clock 31 seconds ahead so the resend countdown can run out and the
        // button's label return to RESEND OTP.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("RESEND OTP", resend.getText().toString());
        // Kept so the wait below can tell when the resend has stored a new message.
        String first = AepsMethods.lastSms(server, "9000000003");
        resend.performClick();
        assertFalse(resend.isEnabled());
        // Idling runs the countdown's first tick, which is what switches the label to RESEND IN.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(resend.getText().toString().startsWith("RESEND IN"));
        // A reference comparison: the wait ends as soon as lastSms returns a different object from
        // first, even if the text were equal.
        TestServer.waitFor(() -> AepsMethods.lastSms(server, "9000000003") != first);
        submit(otp, otpIn(AepsMethods.lastSms(server, "9000000003")));
        // A correct code moves on to the KYC screen, which must carry the BC id in its BcId extra.
        AgentRegisterSecondActivity kyc = next(otp, AgentRegisterSecondActivity.class);
        assertEquals("BC2003", kyc.getIntent().getStringExtra("BcId"));
    }

    /**
     * Writes a 1200×800 PNG of one solid colour into the app's cache directory. Distinct colours
     * give distinct images, so only reusing the same file trips the screen's same-image check.
     */
    static File image(String name, int colour) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static void pick(AgentRegisterSecondActivity kyc, int slot, int id, File file) throws Exception {
        // Slots run from 1 to 4 and select the matching preview view, so slot 1 is iv_doc_1; any
        // other number throws an index error.
        ImageView shown = kyc.findViewById(new int[]{R.id.iv_doc_1, R.id.iv_doc_2, R.id.iv_doc_3, R.id.iv_doc_4}[slot - 1]);
        // Clearing the preview first means the wait below only ends once the newly picked image
        // has been decoded and shown.
        shown.setImageDrawable(null);
        kyc.findViewById(id).performClick();
        Intent picker = shadowOf(kyc).getNextStartedActivity();
        // Answering the picker with RESULT_OK and a file URI stands in for the user choosing that
        // file.
        shadowOf(kyc).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        TestServer.waitFor(() -> shown.getVisibility() == View.VISIBLE && shown.getDrawable() != null);
    }

    /**
     * Taps verify and waits for the step label to read the given text, for example Step 2 of 4
     * once the front image is accepted.
     */
    static void verify(AgentRegisterSecondActivity kyc, String step) throws Exception {
        kyc.findViewById(R.id.btn_kyc_verify).performClick();
        TestServer.waitFor(() -> shows(kyc.findViewById(R.id.tv_kyc_step), step));
    }

    /**
     * Native graphics makes Bitmap.compress write real PNG bytes that the screen can decode and
     * compare.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void agentKycSendsEachDocumentThenSubmits() throws Exception {
        OtpTestingActivity otp = bcOtp();
        submit(otp, otpIn(AepsMethods.lastSms(server, "9000000003")));
        AgentRegisterSecondActivity kyc = next(otp, AgentRegisterSecondActivity.class);
        View root = kyc.getWindow().getDecorView();
        kyc.findViewById(R.id.btn_kyc_verify).performClick();
        // Verifying before any image is picked is refused and keeps the flow at step 1.
        assertTrue(shows(root, "Please select the Aadhaar Front image first!"));

        File front = image("front.png", Color.BLUE);
        pick(kyc, 1, R.id.slot_1, front);
        verify(kyc, "Step 2 of 4");
        // Picking the front's file again for slot 2 sets up the duplicate case: it is rejected,
        // and the step stays at 2 of 4.
        pick(kyc, 2, R.id.slot_2, front);
        kyc.findViewById(R.id.btn_kyc_verify).performClick();
        TestServer.waitFor(() -> shows(root, "Aadhaar Back is the same image as Aadhaar Front"));
        assertTrue(shows(kyc.findViewById(R.id.tv_kyc_step), "Step 2 of 4"));

        pick(kyc, 2, R.id.slot_2, image("back.png", Color.GREEN));
        verify(kyc, "Step 3 of 4");
        pick(kyc, 3, R.id.slot_3, image("pan.png", Color.YELLOW));
        verify(kyc, "Step 4 of 4");
        pick(kyc, 4, R.id.slot_4, image("photo.png", Color.RED));
        verify(kyc, "All documents verified");
        // With all four documents verified, the same button now submits the KYC.
        kyc.findViewById(R.id.btn_kyc_verify).performClick();
        TestServer.waitFor(() -> dialogShows("KYC submitted. BC2003 can transact now."));
        // The third row of the server's BCs array is taken to be BC2003, and its Status becomes A
        // after submission.
        assertEquals("A", server.data("aeps").getAsJsonArray("BCs").get(2).getAsJsonObject().get("Status").getAsString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_message_ok).performClick();
        Intent back = shadowOf(kyc).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), back.getComponent().getClassName());
        // The return to the dashboard carries fromReceipt set to true.
        assertTrue(back.getBooleanExtra("fromReceipt", false));
    }

    @Test
    public void deviceRegistrationStoresThisDeviceAfterTheOtp() throws Exception {
        // Sets this device's id to ffff000011112222, and the assertion below expects the server to
        // store that same id.
        DashboardTest.device("ffff000011112222");
        DashboardActivity a = located("BC1001", "SALT-7F3A1001", "SECRET-9C2E1001", "9876543210");
        // For BC1001 on this device the dashboard shows a dialog offering registration, which
        // leads to the OTP screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_device_register).performClick();
        OtpTestingActivity otp = next(a, OtpTestingActivity.class);
        submit(otp, otpIn(AepsMethods.lastSms(server, "9876543210")));
        ChangeDeviceRegisterActivity change = next(otp, ChangeDeviceRegisterActivity.class);
        change.findViewById(R.id.btn_register_device).performClick();
        // Idling lets the confirmation AlertDialog appear before its positive button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> dialogShows("This device is registered for BC1001"));
        // The first row of BCs is BC1001's, and its DeviceId must now hold this device's id.
        assertEquals("ffff000011112222", server.data("aeps").getAsJsonArray("BCs").get(0).getAsJsonObject().get("DeviceId").getAsString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_message_ok).performClick();
        assertEquals(DashboardActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());

        // Back on the dashboard the transaction proceeds.
        DashboardActivity again = located("BC1001", "SALT-7F3A1001", "SECRET-9C2E1001", "9876543210");
        // A new dashboard for the same BC no longer shows the not-registered dialog, and withdraw
        // starts CashWithdrawActivity directly.
        assertFalse(dialogShows("not registered"));
        again.findViewById(R.id.btn_equitas_withdraw).performClick();
        TestServer.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals("CashWithdrawActivity", shadowOf(again).getNextStartedActivity().getStringExtra("TransactionType"));

        // Without a verified OTP the registration is refused.
        change.findViewById(R.id.btn_register_device).performClick();
        // The earlier registration screen is reused here, so the OTP verified before does not
        // carry over to a second registration.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> dialogShows("Verify the OTP sent to the BC's mobile first"));
    }
}
