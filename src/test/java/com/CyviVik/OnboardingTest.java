/*
 * Drives the home screen's AEPS tile end to end against the fresh server that TestServer.start
 * gives each test. home stores a session in PrefManager, builds MainActivity and waits until its
 * service list has rows. tapAeps then clears earlier toasts and taps the tile. The tests follow
 * three outcomes: a confirmed activation that debits the member and opens DashboardActivity for a
 * result, a server that cannot be reached, and a member with no BC id.
 */
package com.CyviVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.CyviVik.Activitys.MainActivity;
import com.CyviVik.Controller.AppController;
import com.CyviVik.Utils.PrefManager;

import org.egram.aepslib.DashboardActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/** The AEPS tile onboards the member's BC and opens the library's dashboard. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    private StandIn server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    /** The member's home screen, after a tap on its AEPS tile. */
    public static MainActivity homeOf(String user, String password) throws Exception {
        // Public and static so other tests can reach the same state. The server must already be
        // started, because home waits on its answers.
        return tapAeps(home(user, password));
    }

    private static MainActivity home(String user, String password) throws Exception {
        // The user id also serves as the login name, and the password is what later requests send
        // for this member.
        new PrefManager(RuntimeEnvironment.getApplication()).createUserDetails("M", user, "1", "", "", "", "",
                user, password, "", "", "", "5", "token");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list fills from a server answer that arrives off the main thread, so the check runs
        // inside waitFor, which keeps idling the looper until rows exist.
        TestServer.waitFor(() -> main.findViewById(R.id.recharge_list_item) != null
                && ((RecyclerView) main.findViewById(R.id.recharge_list_item)).getChildCount() > 0);
        return main;
    }

    private static MainActivity tapAeps(MainActivity main) {
        // Without the reset, a wait on getTextOfLatestToast could be satisfied by a toast left
        // over from loading the home screen.
        ShadowToast.reset();
        // The row is found by the position of "19" in serviceTypeId, so the tap follows the list's
        // own order. If that id were missing, indexOf would give -1 and the tap would fail.
        TestServer.tap(main.findViewById(R.id.recharge_list_item), AppController.serviceTypeId.indexOf("19"));
        return main;
    }

    @Test
    public void activationChargesOnceThenTheDashboardOpensAndItsResultIsShown() throws Exception {
        MainActivity main = homeOf("9876543210", "pass123");
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Robolectric records a startActivityForResult call rather than launching the screen, so
        // the test reads the recorded intent.
        TestServer.waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent dashboard = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(DashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        assertEquals("BC1001", dashboard.getStringExtra("BcId"));
        // The balance on the server is 4901 after the one confirmed activation; a second debit
        // would leave it lower.
        assertEquals(4901.0, server.data("core").getAsJsonArray("members").get(0).getAsJsonObject()
                .get("Balance").getAsDouble(), 0.001);

        // Hands a cancelled result back as the library's screen would. The expected toast joins
        // StatusCode and Message with nothing between them: "105" + "Back Pressed".
        shadowOf(main).receiveResult(dashboard, Activity.RESULT_CANCELED,
                new Intent().putExtra("StatusCode", "105").putExtra("Message", "Back Pressed"));
        assertEquals("105Back Pressed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnreachableServerClosesTheWaitAndSaysSo() throws Exception {
        MainActivity main = home("9876543210", "pass123");
        // The app is repointed only after the home list has loaded, so only the AEPS request meets
        // the address that cannot be reached.
        TestServer.pointAppAt("http://127.0.0.1:1");
        tapAeps(main);
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Server not responding, please try again", ShadowToast.getTextOfLatestToast());
        // The wait dialog opened for the request must be dismissed once the failure is reported,
        // not left on screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aMemberWithoutBcGetsTheErrorToast() throws Exception {
        homeOf("9123456780", "pass456");
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("You are not registered as an AEPS BC. Please contact your distributor.", ShadowToast.getTextOfLatestToast());
    }
}
