/*
 * Drives the app's wallet screens under Robolectric against the server returned by
 * TestServer.start, then checks both what the screens show and the member records that server
 * holds. Each test starts logged in as the same member through PrefManager, so every screen reads
 * that member's details. member() finds records in the server's "core" data, and several tests add
 * ledger, recharge or PAN rows there before opening the screen that lists them. Answers arrive
 * asynchronously, so dialogMessage, toastAfter and rows block in TestServer.waitFor until a
 * dialog, toast or filled list appears. walletTab waits the same way for the home screen before
 * switching tabs.
 */
package com.CyviVik.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.CyviVik.Activitys.AddFundRequest;
import com.CyviVik.Activitys.AddFundRequestHistory;
import com.CyviVik.Activitys.FundTransferActivity;
import com.CyviVik.Activitys.MainActivity;
import com.CyviVik.Activitys.MemberDownlineActivity;
import com.CyviVik.Activitys.MyCommissonActivity;
import com.CyviVik.Activitys.QRCodeActivity;
import com.CyviVik.Activitys.RechargeHistory;
import com.CyviVik.Activitys.TransactionHistory;
import com.CyviVik.R;
import com.CyviVik.TestServer;
import com.CyviVik.Utils.PrefManager;
import com.CyviVik.aeps_pan_history.HistoryActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import standin.StandIn;

/** The wallet tiles against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Set by setUp before every test; tests read and change its member data through member().
     */
    private StandIn server;

    @Before
    public void setUp() throws Exception {
        // The balance checks below assume the logged-in member starts at 5000, as the
        // unchanged-balance check in the transfer-error test confirms.
        server = TestServer.start();
        // The mobile and the user id are the same value. The stored password is not the
        // transaction PIN that the transfer tests type.
        logIn("9876543210", "9876543210", "pass123");
    }

    /**
     * Writes the profile straight into PrefManager without going through a login screen; only
     * mobile, user and password vary, and tests call it again mid-test to act as a different
     * member.
     */
    public static void logIn(String mobile, String user, String password) {
        new PrefManager(RuntimeEnvironment.getApplication()).createUserDetails("Ravi", mobile, "1", "MEM1001",
                "ravi@example.com", "Kumar", "Pune", user, password, "1990-04-12", "", "", "5", "token");
    }

    /**
     * Linear scan of the server's "core" members array, matching on Mobile; returns null when no
     * member has that mobile, so a mistyped number fails later as a NullPointerException in the
     * caller's get("Balance").
     */
    public static JsonObject member(StandIn server, String mobile) {
        for (JsonElement m : server.data("core").getAsJsonArray("members")) {
            if (m.getAsJsonObject().get("Mobile").getAsString().equals(mobile)) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Sets the text directly, with no focus or key events; the view found by id must be a TextView
     * or the cast throws.
     */
    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The message of the dialog shown last, once it is showing an answer (not the progress HUD). */
    public static String dialogMessage() throws InterruptedException {
        // The progress HUD shown while a request runs is also a dialog, so without the AlertDialog
        // check the message would be read from the HUD instead of the answer.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The wait above already guarantees an AlertDialog, whose message sits in
        // android.R.id.message.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    public static String toastAfter(Runnable action) throws InterruptedException {
        // Clearing first matters: a toast left from an earlier step would satisfy the wait at once
        // and return old text, e.g. the second submit in the transfer-error test would report
        // "Insufficient Balance" again.
        ShadowToast.reset();
        action.run();
        // Any toast ends the wait; if the action shows none, the wait runs until
        // TestServer.waitFor gives up.
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the list's rows once its answer has come. */
    public static String rows(Activity a) throws InterruptedException {
        // Every list screen tested here uses the same ids (history_list, progressBar1,
        // txt_no_record), so one helper serves transaction, recharge, fund-request, PAN,
        // commission and downline lists.
        RecyclerView list = a.findViewById(R.id.history_list);
        // && binds tighter than ||, so this waits until either rows are laid out and no row holds
        // the progressBar1 loading footer, or the no-record text is visible.
        TestServer.waitFor(() -> list.getChildCount() > 0 && list.findViewById(R.id.progressBar1) == null
                || a.findViewById(R.id.txt_no_record).getVisibility() == View.VISIBLE);
        // The result always starts with the no-record view's text, so an empty answer yields
        // exactly "No Record Found", and a filled list must leave that text empty for the ledger
        // test's startsWith check to hold.
        StringBuilder text = new StringBuilder(((TextView) a.findViewById(R.id.txt_no_record)).getText());
        collect(list, text);
        return text.toString();
    }

    /**
     * Depth-first walk that appends each TextView's text and a '|', in child order, giving e.g.
     * "TXN12|12.00|(Cr)|...|"; Buttons extend TextView, so their labels are collected too.
     */
    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * Builds one server-side row from an id and name/value pairs; fields must come in pairs,
     * because an odd count throws ArrayIndexOutOfBoundsException at fields[i + 1].
     */
    private static JsonObject entry(String id, String... fields) {
        JsonObject row = new JsonObject();
        // Stripping digits picks the key: "TXN7" becomes "TXN" and goes under TransactionID, while
        // "RC1" becomes "RC" and goes under RechargeID. Any other prefix also lands under
        // RechargeID.
        row.addProperty(id.replaceAll("\\d", "").equals("TXN") ? "TransactionID" : "RechargeID", id);
        for (int i = 0; i < fields.length; i += 2) {
            row.addProperty(fields[i], fields[i + 1]);
        }
        return row;
    }

    /**
     * Opens the transfer screen with the recipient's mobile in the "content" extra, as a scanned
     * code does. It checks that the screen copied the mobile into its field, then fills amount and
     * PIN without submitting.
     */
    private FundTransferActivity transfer(String amount, String pin) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FundTransferActivity.class)
                .putExtra("content", "9123456780");
        FundTransferActivity a = Robolectric.buildActivity(FundTransferActivity.class, intent).setup().get();
        assertEquals("9123456780", ((TextView) a.findViewById(R.id.edt_mobile)).getText().toString());
        type(a, R.id.edt_amount, amount);
        type(a, R.id.edt_trans_password, pin);
        return a;
    }

    @Test
    public void transferMovesTheAmountBetweenWallets() throws Exception {
        // 9876 is the PIN this member's record accepts; the error test shows that 1111 is refused.
        FundTransferActivity a = transfer("150", "9876");
        a.findViewById(R.id.btn_submit).performClick();
        assertTrue(dialogMessage().startsWith("Rs 150.00 transferred to Asha Patil (9123456780)"));
        // Sender 5000 − 150 = 4850 and recipient 100 + 150 = 250, so the same amount is debited
        // and credited with nothing deducted.
        assertEquals(4850, member(server, "9876543210").get("Balance").getAsDouble(), 0.001);
        assertEquals(250, member(server, "9123456780").get("Balance").getAsDouble(), 0.001);
    }

    @Test
    public void transferBeyondBalanceWrongPinOrEmptyShowsTheError() throws Exception {
        // 5000.01 is one hundredth above the 5000 balance, so any amount over the balance is
        // refused.
        FundTransferActivity a = transfer("5000.01", "9876");
        assertEquals("Insufficient Balance", toastAfter(() -> a.findViewById(R.id.btn_submit).performClick()));
        // Each step repairs the previous fault and adds one new one, so each toast pins one check:
        // wrong PIN, then an unknown mobile, then a blank amount.
        type(a, R.id.edt_amount, "10");
        type(a, R.id.edt_trans_password, "1111");
        assertEquals("Invalid Transaction Password", toastAfter(() -> a.findViewById(R.id.btn_submit).performClick()));
        type(a, R.id.edt_mobile, "9999999999");
        assertEquals("No member found with mobile 9999999999", toastAfter(() -> a.findViewById(R.id.btn_submit).performClick()));
        type(a, R.id.edt_amount, "");
        assertEquals("Enter Amount", toastAfter(() -> a.findViewById(R.id.btn_submit).performClick()));
        // None of the four refused submits touched the balance.
        assertEquals(5000, member(server, "9876543210").get("Balance").getAsDouble(), 0.001);
    }

    @Test
    public void aTransferFromItsTileReportsNoFailureWhenItSucceeds() throws Exception {
        // Tile 0 is the transfer tile; it is started for a result so the main screen can react to
        // how the transfer ended.
        MainActivity main = walletTab();
        TestServer.tap(main.findViewById(R.id.wallet_list_item), 0);
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        FundTransferActivity a = Robolectric.buildActivity(FundTransferActivity.class, started).setup().get();
        type(a, R.id.edt_mobile, "9123456780");
        type(a, R.id.edt_amount, "10");
        type(a, R.id.edt_trans_password, "9876");
        a.findViewById(R.id.btn_submit).performClick();
        // Only waits for the success dialog; its text was already checked in the first transfer
        // test.
        dialogMessage();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        // The negative button closes the screen. Waiting until it is finishing ensures its result
        // code and intent are set before they are read.
        TestServer.waitFor(a::isFinishing);
        ShadowToast.reset();
        // Hands the transfer's result back to the main screen. A toast there would mean a
        // successful transfer was reported as a failure, so none may appear.
        shadowOf(main).receiveResult(started, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myQrCodeCarriesTheAppNameAndMobile() throws Exception {
        QRCodeActivity a = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        // Reads the drawn QR image's pixels and decodes them with ZXing, so the test checks the
        // encoded payload rather than the bitmap itself.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.img_qr)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The QR text is Base64 of a JSON object. "ComapyName" is the key exactly as the app
        // writes and reads it.
        JsonObject json = JsonParser.parseString(new String(Base64.decode(content, Base64.DEFAULT),
                StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals("CyviVik", json.get("ComapyName").getAsString());
        assertEquals("9876543210", json.get("Mobile").getAsString());
    }

    @Test
    public void scanQrTileOpensTransferForTheScannedMemberAndRefusesForeignCodes() throws Exception {
        MainActivity main = walletTab();
        RecyclerView tiles = main.findViewById(R.id.wallet_list_item);
        // Tile 1 is the scan tile; it launches the ZXing scanner through its SCAN intent action,
        // for a result.
        TestServer.tap(tiles, 1);
        Intent scanner = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scanner.getAction());
        // Cleared so the next getNextStartedActivity returns whatever the scan result starts, not
        // the scanner intent.
        shadowOf(main).clearNextStartedActivities();

        // Builds a code the way the own-QR screen does: Base64 of JSON carrying the company name
        // and the recipient's mobile.
        String code = Base64.encodeToString("{\"ComapyName\":\"CyviVik\",\"Mobile\":\"9123456780\"}"
                .getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // receiveResult pairs the result with the scanner's request code, so the main screen's
        // result handler runs as after a real scan.
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FundTransferActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9123456780", next.getStringExtra("content"));

        // Same shape but with another company name; the main screen must reject it on that field
        // alone.
        String foreign = Base64.encodeToString("{\"ComapyName\":\"Other\",\"Mobile\":\"1\"}".getBytes(), Base64.NO_WRAP);
        // callOnActivityResult takes the request code directly, here the one IntentIntegrator uses
        // for scans.
        assertEquals("Invalid QR Code", toastAfter(() -> shadowOf(main).callOnActivityResult(
                IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", foreign))));
        // A refused code starts nothing, so no transfer screen opens.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Opens the main screen and waits for the home tab's balance text and recharge tiles. It then
     * selects the wallet tab in the bottom navigation and waits for that tab's tile list.
     */
    private static MainActivity walletTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> ((TextView) main.findViewById(R.id.txt_balance)).length() > 0
                && main.findViewById(R.id.recharge_list_item) != null);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.action_wallet);
        TestServer.waitFor(() -> main.findViewById(R.id.wallet_list_item) != null);
        return main;
    }

    /** The screen the wallet tile at position opens. */
    private static Intent tapTile(MainActivity main, int position) {
        // TestServer.tap clicks the item at that adapter position; the result is whatever the tile
        // started, or null if it started nothing.
        TestServer.tap(main.findViewById(R.id.wallet_list_item), position);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void panHistoryTileFollowsTheServiceAndADistributorGetsCommissionAndDownline() throws Exception {
        MainActivity main = walletTab();
        // The tile count for this member is used below as an offset: the PAN history tile is the
        // last one, and a second member's two extra tiles follow at these positions.
        int retailerTiles = ((RecyclerView) main.findViewById(R.id.wallet_list_item)).getAdapter().getItemCount();
        // The tab's view made again (the fragment lives on) shows each tile once.
        Fragment wallet = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Detach and attach rebuild the fragment's view while the fragment object stays; an equal
        // count afterwards shows that the tiles are not appended again on rebuild.
        main.getSupportFragmentManager().beginTransaction().detach(wallet).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(wallet).commitNow();
        assertEquals(retailerTiles, ((RecyclerView) main.findViewById(R.id.wallet_list_item)).getAdapter().getItemCount());
        Intent pan = tapTile(main, retailerTiles - 1);
        assertTrue(TestServer.shows(main, "PAN History"));
        assertEquals(HistoryActivity.class.getName(), pan.getComponent().getClassName());
        // FragmentType 1 opens the PAN list in HistoryActivity, the same value the report test
        // passes.
        assertEquals(1, pan.getIntExtra("FragmentType", 0));

        // Replaces the stored profile with a second member whose role field differs. walletTab
        // then builds a fresh main screen that reads it.
        new PrefManager(RuntimeEnvironment.getApplication()).createUserDetails("Sunil", "9000000001", "1", "MEM1000",
                "", "", "", "9000000001", "dist789", "", "", "", "3", "token");
        main = walletTab();
        // That member sees two more tiles, commission and downline, after the first member's
        // tiles.
        assertEquals(retailerTiles + 2, ((RecyclerView) main.findViewById(R.id.wallet_list_item)).getAdapter().getItemCount());
        assertEquals(MyCommissonActivity.class.getName(), tapTile(main, retailerTiles).getComponent().getClassName());
        assertTrue(TestServer.shows(main, "My Commission"));
        assertEquals(MemberDownlineActivity.class.getName(), tapTile(main, retailerTiles + 1).getComponent().getClassName());
        assertTrue(TestServer.shows(main, "Member Downline"));
    }

    @Test
    public void fundRequestIsRecordedAsPendingAndListed() throws Exception {
        AddFundRequest a = Robolectric.buildActivity(AddFundRequest.class).setup().get();
        type(a, R.id.edt_amount, "2000");
        ((Spinner) a.findViewById(R.id.spin_payment_mode)).setSelection(2);
        type(a, R.id.edt_bank_reference, "UTR778899");
        type(a, R.id.edt_remark, "Top up");
        a.findViewById(R.id.btn_submit).performClick();
        // The amount is shown with two decimals: "2000" is reported as "2000.00".
        assertTrue(dialogMessage().endsWith("of Rs 2000.00 submitted and pending approval"));
        // A new history screen reads the request back from the server, proving it was stored and
        // not just acknowledged.
        String rows = rows(Robolectric.buildActivity(AddFundRequestHistory.class).setup().get());
        // Spinner position 2 appears as "NEFT" ahead of the bank reference, followed by the
        // remark.
        assertTrue(rows, rows.contains("2000.00|(Pending)|NEFT Ref UTR778899 Top up|"));
    }

    @Test
    public void transactionSummaryListsTheLedgerPageByPage() throws Exception {
        // Appends straight to the server-held ledger; the transaction screen fetches it when
        // opened.
        JsonArray ledger = member(server, "9876543210").getAsJsonArray("Ledger");
        // Twelve entries: even i are credits and odd i debits, amount i.00, balance 5000+i, and
        // the seconds digit is i % 10, so i = 12 gives "10:00:02".
        for (int i = 1; i <= 12; i++) {
            ledger.add(entry("TXN" + i, "Date", "01-12-2026 10:00:0" + i % 10, "Narration", "Entry " + i,
                    "Type", i % 2 == 0 ? "Cr" : "Dr", "Amount", i + ".00", "Balance", (5000 + i) + ".00"));
        }
        TransactionHistory a = Robolectric.buildActivity(TransactionHistory.class).setup().get();
        String rows = rows(a);
        // The newest entry, TXN12, heads the list.
        assertTrue(rows, rows.startsWith("TXN12|12.00|(Cr)|Entry 12|01-12-2026 10:00:02|5012.00|"));
        RecyclerView list = a.findViewById(R.id.history_list);
        // Scrolling near the end makes the list fetch its next page; waiting for 12 items confirms
        // every entry arrived after the first page.
        list.scrollToPosition(9);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Brings the last row on screen, because rows() reads only laid-out children.
        list.scrollToPosition(11);
        rows = rows(a);
        // The oldest entry, TXN1, ends the list.
        assertTrue(rows, rows.endsWith("TXN1|1.00|(Dr)|Entry 1|01-12-2026 10:00:01|5001.00|"));
    }

    @Test
    public void rechargeHistoryAndReportsListTheirRows() throws Exception {
        member(server, "9876543210").getAsJsonArray("Recharges").add(entry("RC1", "OperatorName", "Airtel",
                "Number", "9876500000", "Amount", "199", "Status", "Success", "Date", "02-12-2026 09:00:00"));
        String rows = rows(Robolectric.buildActivity(RechargeHistory.class).setup().get());
        // A recharge row shows the id, the amount as given, the status in brackets, then operator
        // and number.
        assertTrue(rows, rows.contains("RC1|199|(Success)|Airtel 9876500000|"));

        // JsonParser accepts this lenient form with unquoted keys and single-quoted values.
        JsonArray pan = new JsonArray();
        pan.add(JsonParser.parseString("{RequestID:'PAN5',ApplicantName:'Meena',Mobile:'9000000009',Quantity:'2',"
                + "Amount:'214.00',Status:'Pending',Date:'03-12-2026'}"));
        member(server, "9876543210").add("PanRequests", pan);
        Intent report = new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class).putExtra("FragmentType", 1);
        rows = rows(Robolectric.buildActivity(HistoryActivity.class, report).setup().get());
        // The narration combines applicant name, mobile and quantity as "N coupon(s)".
        assertTrue(rows, rows.contains("PAN5|214.00|(Pending)|Meena (9000000009), 2 coupon(s)|"));
        report.putExtra("FragmentType", 7);
        // With FragmentType 7 the list stays empty, so rows() returns only the no-record text.
        assertEquals("No Record Found", rows(Robolectric.buildActivity(HistoryActivity.class, report).setup().get()));
    }

    @Test
    public void aepsSettlementMovesTheAepsBalanceAndRefusesAnEmptyAmount() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class).putExtra("FragmentType", 2);
        // Points the app at an address where the request fails, to see the failure path first.
        TestServer.pointAppAt("http://127.0.0.1:1");
        assertEquals("Server not responding, please try again",
                toastAfter(() -> Robolectric.buildActivity(HistoryActivity.class, intent).setup()));
        // The failure must also dismiss the progress dialog, not just show the toast.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Restores the server address for the rest of the test; the next screen is built afresh.
        TestServer.pointAppAt(server.baseUrl());
        HistoryActivity a = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        // The AEPS balance loads as 2500.00, separate from the 5000 main balance.
        TestServer.waitFor(() -> ((TextView) a.findViewById(R.id.txtWalletBal)).getText().toString().equals("2500.00"));
        // Validation order: wallet type first, then a blank amount, then 3000 against the 2500
        // AEPS balance.
        assertEquals("Select Wallet Type", toastAfter(() -> a.findViewById(R.id.mobilerecharge).performClick()));
        a.findViewById(R.id.rb_eWallet).performClick();
        assertEquals("Enter valid Amount", toastAfter(() -> a.findViewById(R.id.mobilerecharge).performClick()));
        type(a, R.id.input_amount, "3000");
        assertEquals("Insufficient AEPS wallet balance", toastAfter(() -> a.findViewById(R.id.mobilerecharge).performClick()));
        type(a, R.id.input_amount, "500");
        a.findViewById(R.id.mobilerecharge).performClick();
        assertTrue(dialogMessage().startsWith("Rs 500.00 moved to your main wallet. Settlement ID AST"));
        // 500 settled moves the main balance from 5000 to 5500.
        assertEquals(5500, member(server, "9876543210").get("Balance").getAsDouble(), 0.001);
        // FragmentType 4 on the same intent lists the settlement just made.
        intent.putExtra("FragmentType", 4);
        String rows = rows(Robolectric.buildActivity(HistoryActivity.class, intent).setup().get());
        assertTrue(rows, rows.contains("|500.00|(Success)|Settled to main wallet|"));
    }

    @Test
    public void commissionAndDownlineListTheMembersRows() throws Exception {
        String rows = rows(Robolectric.buildActivity(MyCommissonActivity.class).setup().get());
        assertTrue(rows, rows.contains("Airtel|2.50 %|(Commission)|Airtel Prepaid|"));
        // Switches to the second member, whose downline holds the first member and the transfer
        // recipient.
        logIn("9000000001", "9000000001", "dist789");
        rows = rows(Robolectric.buildActivity(MemberDownlineActivity.class).setup().get());
        // A downline row shows member id, balance, role in brackets, then name and mobile.
        assertTrue(rows, rows.contains("MEM1001|5000.00|(Retailer)|Ravi Kumar (9876543210)|"));
        assertTrue(rows, rows.contains("MEM1002|100.00|(Retailer)|Asha Patil (9123456780)|"));
    }
}
