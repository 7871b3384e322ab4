/*
 * Drives the AEPS library's DashboardActivity under Robolectric against the server from
 * TestServer.start. It checks how the dashboard authorizes a BC with its keys, which bank panels
 * it shows, how it stores a location fix and where each transaction button sends the user. The
 * dashboard is opened either directly with key extras (dashboard) or through the main app's AEPS
 * tile (fromTile), and located feeds it a GPS fix. Results are read from started and result
 * intents, from dialogs and views via shows and dialogShows, from the BcSessionManager singleton,
 * and from the server's "aeps" data.
 */
package org.egram.aepslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.CyviVik.Activitys.MainActivity;
import com.CyviVik.OnboardingTest;
import com.CyviVik.TestServer;

import org.egram.aepslib.aeps.MobileVerifyActivity;
import org.egram.aepslib.aeps.OtpTestingActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import maha.BcSessionManager;
import standin.AepsMethods;
import standin.StandIn;

/** The AEPS library's dashboard, its location and its routing of a transaction. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * The default ANDROID_ID; the registration test swaps in a different id to make the device
     * count as unregistered.
     */
    static final String DEVICE = "a1b2c3d4e5f60001";
    StandIn server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Clears the shared session instance, so values a previous test stored there cannot
        // satisfy this test's assertions.
        BcSessionManager.instance = null;
        // Granted up front so that no permission prompt blocks the dashboard's location request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        device(DEVICE);
    }

    static void device(String id) {
        // Writes the device identity; an id other than the one a BC registered makes the dashboard
        // offer device registration.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    /** Opens the dashboard as the app does, with the BC's keys from aeps.json, and waits for its answer. */
    static DashboardActivity dashboard(String bcId, String salt, String secret, String mobile) throws Exception {
        // The BC id is also passed as the user id; the email and cpid extras are fixed.
        return dashboard(new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class).putExtra("saltKey", salt)
                .putExtra("secretKey", secret).putExtra("BcId", bcId).putExtra("UserId", bcId)
                .putExtra("bcEmailId", "bc@example.com").putExtra("Phone1", mobile).putExtra("cpid", "CP100"));
    }

    static DashboardActivity dashboard(Intent in) throws Exception {
        DashboardActivity a = Robolectric.buildActivity(DashboardActivity.class, in).setup().get();
        // Either outcome ends the wait: refused keys finish the activity, and accepted keys show
        // dashboard_content.
        TestServer.waitFor(() -> a.isFinishing() || a.findViewById(R.id.dashboard_content).getVisibility() == View.VISIBLE);
        return a;
    }

    static DashboardActivity located(String bcId, String salt, String secret, String mobile) throws Exception {
        return located(dashboard(bcId, salt, secret, mobile));
    }

    /** The dashboard that a demo member's AEPS tile opens (no activation charge: their BCs are active). */
    static DashboardActivity fromTile(String user, String password) throws Exception {
        // Logs in through the main app; the home screen starts the dashboard by itself, so the
        // test waits for that intent and replays it.
        MainActivity main = OnboardingTest.homeOf(user, password);
        TestServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return located(dashboard(shadowOf(main).getNextStartedActivity()));
    }

    static DashboardActivity located(DashboardActivity a) {
        // A GPS fix with a current timestamp; these coordinates are the ones later read back from
        // the session and the server.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.5204);
        fix.setLongitude(73.8567);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) a.getSystemService(Activity.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Enabling the provider first lets the simulated fix reach listeners; idling the main
        // looper runs their callbacks before returning.
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Whether a view under root (a screen, a dialog or a snackbar) shows text. */
    static boolean shows(View root, String text) {
        // Idles first so pending posts such as a snackbar or dialog are in the view tree before
        // the walk.
        shadowOf(Looper.getMainLooper()).idle();
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, and only while it is showing; its decor view covers
        // the title, message and custom layout.
        return d != null && d.isShowing() && shows(d.getWindow().getDecorView(), text);
    }

    @Test
    public void authorizesAndShowsOnlyTheLiveBanks() throws Exception {
        // These keys enable the equitas and kotak panels but not icici; the session keeps the BcId
        // and the minimum amount as strings.
        DashboardActivity a = dashboard("BC2004", "SALT-23AB2004", "SECRET-77DE2004", "9000000004");
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_equitas).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.layout_icici).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_kotak).getVisibility());
        assertEquals("BC2004", BcSessionManager.getInstance().getBcId());
        assertEquals("100", BcSessionManager.getInstance().getMinAmount());
    }

    @Test
    public void refusedKeysAndBackFinishWithTheirCodes() throws Exception {
        DashboardActivity a = dashboard("BC1001", "SALT-7F3A1001", "wrong", "9876543210");
        assertTrue(a.isFinishing());
        // A wrong secret finishes the dashboard with StatusCode "106" and the server's message.
        assertEquals("106", shadowOf(a).getResultIntent().getStringExtra("StatusCode"));
        assertEquals("Invalid client credentials", shadowOf(a).getResultIntent().getStringExtra("Message"));

        DashboardActivity b = dashboard("BC1001", "SALT-7F3A1001", "SECRET-9C2E1001", "9876543210");
        // Back on an authorized dashboard finishes it with StatusCode "105".
        b.onBackPressed();
        assertTrue(b.isFinishing());
        assertEquals("105", shadowOf(b).getResultIntent().getStringExtra("StatusCode"));
    }

    @Test
    public void theDevicesLocationGoesIntoTheSink() throws Exception {
        DashboardActivity a = dashboard("BC1001", "SALT-7F3A1001", "SECRET-9C2E1001", "9876543210");
        a.findViewById(R.id.btn_equitas_withdraw).performClick();
        // Before any fix, a transaction button only reports that no location was found.
        assertTrue(shows(a.getWindow().getDecorView(), "Location not found"));
        // A second dashboard receives a fix, and the session then holds its coordinates as
        // strings.
        located("BC1001", "SALT-7F3A1001", "SECRET-9C2E1001", "9876543210");
        assertEquals("18.5204", BcSessionManager.getInstance().getLatitude());
        assertEquals("73.8567", BcSessionManager.getInstance().getLongitude());
    }

    @Test
    public void anActiveBcGoesOnToMobileVerification() throws Exception {
        DashboardActivity a = located("BC1001", "SALT-7F3A1001", "SECRET-9C2E1001", "9876543210");
        a.findViewById(R.id.btn_icici_balance).performClick();
        TestServer.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MobileVerifyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("IciciBalanceInquiryActivity", next.getStringExtra("TransactionType"));
        // The first BC record in the server's "aeps" data receives the latitude sent during the
        // check.
        assertEquals("18.5204", server.data("aeps").getAsJsonArray("BCs").get(0).getAsJsonObject().get("Latitude").getAsString());
    }

    @Test
    public void pendingAndSwitchedOffShowTheirDialogs() throws Exception {
        // A BC whose status is pending gets a dialog naming its id instead of moving on.
        DashboardActivity a = fromTile("9000000002", "meena02");
        a.findViewById(R.id.btn_equitas_withdraw).performClick();
        TestServer.waitFor(() -> dialogShows("Pending!"));
        assertTrue(dialogShows("BC2002, Your AePS Status Is Pending For Final Approval!"));

        DashboardActivity b = fromTile("9000000004", "joseph04");
        b.findViewById(R.id.btn_equitas_withdraw).performClick();
        TestServer.waitFor(() -> dialogShows("Sorry!"));
        assertTrue(dialogShows("Cash Withdraw is currently unavailable!"));
    }

    @Test
    public void aBcWithKycPendingGetsTheBcOtp() throws Exception {
        // A BC with KYC pending is sent to the OTP screen in BcOtp mode, naming the activity that
        // follows, and an SMS reaches its mobile.
        DashboardActivity a = fromTile("9000000003", "kiran03");
        a.findViewById(R.id.btn_equitas_balance).performClick();
        TestServer.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OtpTestingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("BcOtp", next.getStringExtra("Activity"));
        assertEquals("BalanceInquiryActivity", next.getStringExtra("ActivityName"));
        assertNotNull(AepsMethods.lastSms(server, "9000000003"));
    }

    @Test
    public void anotherDeviceIsOfferedRegistration() throws Exception {
        device("ffff000011112222");
        DashboardActivity a = located("BC1001", "SALT-7F3A1001", "SECRET-9C2E1001", "9876543210");
        assertTrue(dialogShows("This device is not registered for BC1001"));
        // The dialog's button starts the OTP screen in RegisterDeviceOtp mode for the BC's phone
        // and sends an SMS mentioning device registration.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_device_register).performClick();
        TestServer.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("RegisterDeviceOtp", next.getStringExtra("Activity"));
        assertEquals("9876543210", next.getStringExtra("PhoneNumber"));
        assertTrue(AepsMethods.lastSms(server, "9876543210").contains("device registration"));
    }
}
