/*
 * Covers the two money transfer screens, DMRLogin and Dmt2Login, and the PAN coupon screen. Each
 * test gets a fresh server and a member session in PrefManager. lookUp opens a screen and searches
 * for a remitter by mobile. send then picks the first beneficiary, enters the amount and
 * transaction password, and confirms the surcharge dialog. Balances are read straight from the
 * server's first member, so the asserts check what the server debited, not what the screen shows.
 */
package com.CyviVik.dmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.CyviVik.Activitys.DMRLogin;
import com.CyviVik.Controller.AppController;
import com.CyviVik.R;
import com.CyviVik.TestServer;
import com.CyviVik.Utils.PrefManager;
import com.CyviVik.dmt_2.Activity.Dmt2Login;
import com.CyviVik.pan.PANActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class DmtTest {
    private StandIn server;

    @Before
    public void logIn() throws Exception {
        // The server starts before the session is written, so the URLs already point at it when
        // screens are built.
        server = TestServer.start();
        new PrefManager(RuntimeEnvironment.getApplication()).createUserDetails("Ravi", "9876543210", "1", "MEM1001",
                "", "Kumar", "", "9876543210", "pass123", "", "", "", "5", "");
    }

    private JsonObject member() {
        // Reads live server data on each call, so waits can poll it.
        return server.data("core").getAsJsonArray("members").get(0).getAsJsonObject();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static TextView details(Activity screen) {
        return screen.findViewById(R.id.remitterDetails);
    }

    /** Opens screen and looks the remitter up; waits for the details when known is true. */
    private static Activity lookUp(Class<? extends Activity> screen, String mobile, boolean known) throws Exception {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        type(activity, R.id.edt_remitter_mobile, mobile);
        activity.findViewById(R.id.btn_search).performClick();
        // For an unknown remitter no details are filled in, so waiting for the mobile there would
        // time out.
        if (known) {
            TestServer.waitFor(() -> details(activity) != null && details(activity).getText().toString().contains(mobile));
        }
        return activity;
    }

    /** Sends amount to the first beneficiary with transaction password 9876, confirming the surcharge. */
    private static void send(Activity activity, String amount) throws Exception {
        // Selects beneficiary 0 through the list's click listener, as a tap would.
        shadowOf((ListView) activity.findViewById(R.id.beneficiary_list)).performItemClick(0);
        type(activity, R.id.edt_amount, amount);
        type(activity, R.id.edt_transaction_password, "9876");
        activity.findViewById(R.id.btn_send).performClick();
        // Pressing send shows a confirmation with the surcharge. The transfer only goes out after
        // its positive button is pressed.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void waitForToast(String text) throws Exception {
        // String.valueOf turns a missing toast into "null", so the check does not throw while no
        // toast is shown.
        TestServer.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(text));
    }

    @Test
    public void dmtLooksUpRemitterAndSends() throws Exception {
        Activity activity = lookUp(DMRLogin.class, "9988776655", true);
        assertTrue(details(activity).getText().toString().contains("Remaining Limit : 25000"));
        // The looked-up remitter has two beneficiaries.
        assertEquals(2, ((ListView) activity.findViewById(R.id.beneficiary_list)).getCount());
        send(activity, "1000");
        // 25000 less the 1000 sent leaves 24000.00.
        TestServer.waitFor(() -> details(activity).getText().toString().contains("Remaining Limit : 24000.00"));
        assertEquals("10.00", AppController.surchargeAmt);
        // 5000, less the 1000 sent, less the 10.00 surcharge, gives 3990.
        assertEquals(3990, member().get("Balance").getAsDouble(), 0.001);
    }

    @Test
    public void dmt2Sends() throws Exception {
        Activity activity = lookUp(Dmt2Login.class, "9988776655", true);
        send(activity, "2000");
        // Waits on AppController.dmt2RemitterData, whose remaining limit must become 23000.00
        // after the send.
        TestServer.waitFor(() -> "23000.00".equals(AppController.dmt2RemitterData.getRemitter().getRemaininglimit()));
        // A further 20 is debited on top of the 2000 sent.
        assertEquals(5000 - 2000 - 20, member().get("Balance").getAsDouble(), 0.001);
    }

    @Test
    public void panApplyChargesPerCoupon() throws Exception {
        Activity activity = Robolectric.buildActivity(PANActivity.class).setup().get();
        type(activity, R.id.edt_applicant_name, "Asha Rao");
        type(activity, R.id.edt_pan_mobile, "9811122233");
        type(activity, R.id.edt_quantity, "2");
        activity.findViewById(R.id.btn_apply).performClick();
        // PanRequests appears on the member only once the server has stored a request.
        TestServer.waitFor(() -> member().has("PanRequests"));
        JsonObject request = member().getAsJsonArray("PanRequests").get(0).getAsJsonObject();
        assertEquals("Asha Rao", request.get("ApplicantName").getAsString());
        // Two coupons cost 214 in all, which is 107 each.
        assertEquals(5000 - 214, member().get("Balance").getAsDouble(), 0.001);
        // The screen's answer dialog comes after the server write, so it is waited for last.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
    }

    @Test
    public void unknownRemitterIsRefused() throws Exception {
        // 9000000001 has no remitter record, so the lookup is refused.
        lookUp(DMRLogin.class, "9000000001", false);
        waitForToast("Remitter not found");
    }

    @Test
    public void amountOverTheLimitIsRefused() throws Exception {
        Activity activity = lookUp(Dmt2Login.class, "9090909090", true);
        send(activity, "5000");
        // 5000 is more than 9090909090 may still receive, so nothing is debited.
        waitForToast("over the remitter's remaining limit");
        assertEquals(5000, member().get("Balance").getAsDouble(), 0.001);
    }
}
