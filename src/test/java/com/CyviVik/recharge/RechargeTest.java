/*
 * Pays prepaid, DTH and electricity through their screens, then checks the member's record in the
 * server's data. setUp starts a fresh server and stores a session for 9876543210. It then copies
 * the server's operators and circles into AppController's static lists, which the screens read for
 * their spinners. fill picks an operator by name and types the number and amount. Each test then
 * presses a button and waits for the dialog, list, field or snackbar that marks the answer.
 */
package com.CyviVik.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.CyviVik.Activitys.DTHActivity;
import com.CyviVik.Activitys.ElectricityActivity;
import com.CyviVik.Activitys.MobileActivity;
import com.CyviVik.Controller.AppController;
import com.CyviVik.Models.CircleList;
import com.CyviVik.Models.OperatorList;
import com.CyviVik.R;
import com.CyviVik.TestServer;
import com.CyviVik.Utils.PrefManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;

/** Recharges and bill payments through their screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    private StandIn server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Writing the session before the lists are filled is fine; both only need the server to be
        // running.
        logIn("9876543210", "pass123");
        // The operators and circles the home screen loads at start.
        JsonObject core = server.data("core");
        // Cleared first so the lists hold exactly the server's rows, whatever an earlier run left
        // in them.
        AppController.operatorLists.clear();
        for (JsonElement row : core.getAsJsonArray("operators")) {
            OperatorList operator = new OperatorList();
            operator.setOperatorID(row.getAsJsonObject().get("OperatorID").getAsInt());
            operator.setOperatorCode(StandIn.str(row.getAsJsonObject(), "OperatorCode"));
            operator.setOperatorName(StandIn.str(row.getAsJsonObject(), "OperatorName"));
            // The key is spelled SeviceTypeID, as it appears in the server data.
            operator.setServiceID(row.getAsJsonObject().get("SeviceTypeID").getAsInt());
            AppController.operatorLists.add(operator);
        }
        AppController.circleListClass.clear();
        AppController.circleList.clear();
        // The prompt sits at index 0, so circle i in circleListClass is entry i + 1 in circleList.
        AppController.circleList.add("Select State");
        for (JsonElement row : core.getAsJsonArray("circles")) {
            CircleList circle = new CircleList();
            circle.setCircleID(row.getAsJsonObject().get("CircleID").getAsInt());
            AppController.circleListClass.add(circle);
            AppController.circleList.add(StandIn.str(row.getAsJsonObject(), "CircleName"));
        }
    }

    /**
     * Overwrites any stored session, which lets a test switch members before opening a screen.
     */
    private static void logIn(String user, String password) {
        new PrefManager(RuntimeEnvironment.getApplication()).createUserDetails("Ravi", user, "1", "", "", "", "",
                user, password, "", "", "", "5", "");
    }

    private JsonObject member(String mobile) {
        for (JsonElement row : server.data("core").getAsJsonArray("members")) {
            if (StandIn.str(row.getAsJsonObject(), "Mobile").equals(mobile)) {
                return row.getAsJsonObject();
            }
        }
        // A missing mobile fails the test, with that mobile as the message.
        throw new AssertionError(mobile);
    }

    private static <T extends Activity> T open(Class<T> screen, String plan) {
        // A null plan is passed when the screen needs none.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("plan", plan);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void fill(Activity a, String operator, String number, String amount) {
        Spinner spinner = a.findViewById(R.id.spinner_operator);
        // Every position is compared and the loop never breaks, so the last equal name wins. An
        // unknown name leaves the spinner where it was.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(operator)) {
                spinner.setSelection(i);
            }
        }
        ((EditText) a.findViewById(R.id.edt_number)).setText(number);
        ((EditText) a.findViewById(R.id.edt_amount)).setText(amount);
    }

    private static String text(Activity a, int id) {
        TextView view = a.findViewById(id);
        // Returning null when the view is absent lets tests wait for a snackbar to appear or for a
        // list to go away.
        return view == null ? null : view.getText().toString();
    }

    @Test
    public void prepaidRechargeDebitsTheBalance() throws Exception {
        MobileActivity a = open(MobileActivity.class, "pre");
        fill(a, "Airtel", "9876501234", "199");
        a.findViewById(R.id.btn_pay).performClick();

        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        // 5000 less the 199 paid leaves 4801.00. The dialog reports both the amount and the new
        // balance.
        assertEquals("Rs.199.00 paid to Airtel for 9876501234. Balance Rs.4801.00",
                ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        assertEquals(4801.0, member("9876543210").get("Balance").getAsDouble(), 0.001);
        JsonObject recharge = member("9876543210").getAsJsonArray("Recharges").get(0).getAsJsonObject();
        assertEquals("9876501234", StandIn.str(recharge, "Number"));
        // The negative button closes both the dialog and the screen.
        done.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestServer.waitFor(a::isFinishing);
    }

    @Test
    public void dthPlanTapFillsTheAmount() throws Exception {
        DTHActivity a = open(DTHActivity.class, null);
        fill(a, "Tata Play", "", "");
        // Browsing opens a plan list fragment in plan_container, so no amount is needed yet.
        a.findViewById(R.id.btn_browse_plan).performClick();

        TestServer.waitFor(() -> {
            RecyclerView list = a.findViewById(R.id.recharge_history_list);
            return list != null && list.findViewHolderForAdapterPosition(1) != null;
        });
        RecyclerView list = a.findViewById(R.id.recharge_history_list);
        int plans = list.getAdapter().getItemCount();
        // The plan list's view made again (as back from the back stack) lists the plans once.
        Fragment shown = a.getSupportFragmentManager().findFragmentById(R.id.plan_container);
        // Detaching and then attaching rebuilds the fragment's view, as coming back from the back
        // stack does. A second load onto the same adapter would double the count.
        a.getSupportFragmentManager().beginTransaction().detach(shown).commitNow();
        a.getSupportFragmentManager().beginTransaction().attach(shown).commitNow();
        TestServer.waitFor(() -> ((RecyclerView) a.findViewById(R.id.recharge_history_list)).findViewHolderForAdapterPosition(1) != null);
        list = a.findViewById(R.id.recharge_history_list);
        assertEquals(plans, list.getAdapter().getItemCount());
        // Tapping row 1's amount closes the list, so the wait below ends when the list view is
        // gone.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recharge_amount).performClick();
        TestServer.waitFor(() -> a.findViewById(R.id.recharge_history_list) == null);
        // 299 is row 1's amount as sent by the server.
        assertEquals("299", text(a, R.id.edt_amount));
    }

    @Test
    public void billFetchFillsTheDueAmount() throws Exception {
        ElectricityActivity a = open(ElectricityActivity.class, null);
        fill(a, "MSEDCL", "170011223344", "");
        a.findViewById(R.id.btn_fetch_bill).performClick();

        // The fetched bill appears in an alert whose button carries the amount due.
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        Button select = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btm_Bill_fetch);
        assertEquals("Select Rs.1340.00", select.getText().toString());
        select.performClick();
        // The amount field receives the due amount without the "Rs." prefix.
        assertEquals("1340.00", text(a, R.id.edt_amount));
    }

    @Test
    public void emptyNumberSendsNothing() throws Exception {
        MobileActivity a = open(MobileActivity.class, "pre");
        fill(a, "Airtel", "", "199");
        a.findViewById(R.id.btn_pay).performClick();

        // An empty number is refused on the screen: no dialog opens, the field shows an error, and
        // nothing is debited or entered in the ledger.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("Enter the number", ((EditText) a.findViewById(R.id.edt_number)).getError().toString());
        assertEquals(0, member("9876543210").getAsJsonArray("Ledger").size());
        assertEquals(5000.0, member("9876543210").get("Balance").getAsDouble(), 0.001);
    }

    @Test
    public void notEnoughBalanceShowsTheError() throws Exception {
        // Switches the session to 9123456780 before the screen opens.
        logIn("9123456780", "pass456");
        MobileActivity a = open(MobileActivity.class, "pre");
        fill(a, "Jio", "9123456780", "500");
        a.findViewById(R.id.btn_pay).performClick();

        // The snackbar's text view is found by the material library's id.
        TestServer.waitFor(() -> "Insufficient Balance".equals(text(a, com.google.android.material.R.id.snackbar_text)));
        // A balance of 100 cannot cover 500, so it stays at 100 and no recharge is stored.
        assertEquals(100.0, member("9123456780").get("Balance").getAsDouble(), 0.001);
        assertEquals(0, member("9123456780").getAsJsonArray("Recharges").size());
    }
}
