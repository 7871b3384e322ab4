/*
 * Drives MainActivity under Robolectric against TestServer, which is started before each test.
 * Most tests seed a stored session through logIn, build the screen with home() and then act on the
 * views. Tab switches, dialog clicks and broadcasts are each followed by idling the main looper,
 * since their effects are posted rather than run at once. AppController's static lists are read
 * after loading so that grid positions can be tied to service type ids.
 */
package com.CyviVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.CyviVik.Activitys.DTHActivity;
import com.CyviVik.Activitys.LoginActivity;
import com.CyviVik.Activitys.MainActivity;
import com.CyviVik.Controller.AppController;
import com.CyviVik.Fragments.Payment_recharge_Fragment;
import com.CyviVik.Fragments.ProfileFragment;
import com.CyviVik.Fragments.WalletFragment;
import com.CyviVik.Utils.PrefManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The home screen: its tiles, balance and tabs, the tiles' routing, logout and the connection snackbar. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Writes the session straight into PrefManager instead of going through the login screen. Only
     * the user and password vary between tests, and a password the test server rejects is how the
     * balance-error case is produced.
     */
    static void logIn(String user, String password) {
        new PrefManager(RuntimeEnvironment.getApplication()).createUserDetails("Ravi", "9876543210", "1", "MEM1001",
                "ravi@example.com", "Kumar", "12 Market Road, Pune", user, password, "1990-04-12", "", "", "5", "token");
    }

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    private MainActivity home() throws Exception {
        // setup() takes the activity through create, start, resume and visible. The balance and
        // the tiles arrive asynchronously, so the helper waits until the balance text is non-empty
        // and the grid has at least one child.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> ((TextView) main.findViewById(R.id.txt_balance)).length() > 0
                && main.findViewById(R.id.recharge_list_item) != null
                && ((RecyclerView) main.findViewById(R.id.recharge_list_item)).getChildCount() > 0);
        return main;
    }

    private Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void homeLoadsTheActiveTilesTheBalanceAndSwapsTabs() throws Exception {
        logIn("9876543210", "pass123");
        MainActivity main = home();
        // The balance as displayed: the currency sign, a space and two decimals.
        assertEquals("\u20b9 5000.00", ((TextView) main.findViewById(R.id.txt_balance)).getText().toString());
        assertTrue(AppController.serviceTypeId.contains("5"));
        assertTrue(AppController.serviceTypeId.contains("19"));
        // serviceTypeId must hold only active services, so an inactive id has to be absent.
        assertFalse("inactive service", AppController.serviceTypeId.contains("30"));
        assertEquals(3, AppController.circleListClass.size());
        // This is the default fragment, shown before any tab is picked.
        assertTrue(shown(main) instanceof Payment_recharge_Fragment);

        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.action_wallet);
        // The fragment swap is posted, so the looper must run before the container is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof WalletFragment);
        navigation.setSelectedItemId(R.id.action_profile);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof ProfileFragment);
    }

    @Test
    public void aTileOpensTheScreenOfItsServiceType() throws Exception {
        logIn("9876543210", "pass123");
        MainActivity main = home();
        RecyclerView grid = main.findViewById(R.id.recharge_list_item);
        // The tile's position is taken as the id's index in serviceTypeId, so the test relies on
        // the grid keeping that list's order; an absent id would give -1.
        TestServer.tap(grid, AppController.serviceTypeId.indexOf("5"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DTHActivity.class.getName(), next.getComponent().getClassName());

        TestServer.tap(grid, AppController.serviceTypeId.indexOf("10"));
        // Service id "10" opens no screen and only shows this message.
        assertTrue(TestServer.shows(main, "Coming Soon!"));
    }

    @Test
    public void aBalanceErrorClearsTheSessionAndReturnsToLogin() throws Exception {
        logIn("9876543210", "changed-elsewhere");
        // Built directly instead of through home(), because home() waits for a balance that never
        // arrives in this case.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The balance error finishes the activity, and waiting for that is what makes the next two
        // checks meaningful.
        TestServer.waitFor(main::isFinishing);
        assertNull(new PrefManager(main).getUserDetails().get("userId"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutAsksThenClearsTheSession() throws Exception {
        logIn("9876543210", "pass123");
        MainActivity main = home();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.action_profile);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView tiles = main.findViewById(R.id.wallet_list_Profile);
        // Tile 7 of the profile grid opens the logout dialog. The negative button must leave both
        // the activity and the stored session unchanged.
        TestServer.tap(tiles, 7);
        logoutDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        assertEquals("9876543210", new PrefManager(main).getUserDetails().get("userId"));
        // A second tap opens a new dialog, this time answered with the positive button, which must
        // clear userId and finish the activity.
        TestServer.tap(tiles, 7);
        logoutDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(new PrefManager(main).getUserDetails().get("userId"));
        assertTrue(main.isFinishing());
    }

    /**
     * Returns the most recently shown AlertDialog, because the loop keeps overwriting; after two
     * taps that is the second dialog, not the one already answered. It returns null when none was
     * shown, and the caller then fails at getButton.
     */
    private static androidx.appcompat.app.AlertDialog logoutDialog() {
        androidx.appcompat.app.AlertDialog dialog = null;
        for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (shown instanceof androidx.appcompat.app.AlertDialog) {
                dialog = (androidx.appcompat.app.AlertDialog) shown;
            }
        }
        return dialog;
    }

    @Test
    public void losingTheConnectionShowsTheSnackbar() throws Exception {
        logIn("9876543210", "pass123");
        MainActivity main = home();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Marks Wi-Fi as the active network but disconnected; MainActivity learns of the change
        // only through the broadcast sent next.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.DISCONNECTED));
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the posted broadcast delivery and the snackbar it triggers, so the message can be
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(TestServer.shows(main, "Device Not ! Connected to Internet"));
    }
}
