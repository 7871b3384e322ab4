/*
 * Runs the AEPS customer flow end to end against the StandIn server: the mobile check,
 * new-customer registration with an SMS OTP, the bank picker, and withdrawals and balance
 * inquiries on the plain, ICICI and Kotak screens, through to their receipts. Each test starts the
 * server, opens a BC1001 session with limits of 100 to 10000, and clears ReportDataHolder. The
 * transaction tests share one path: open builds a screen from an intent, fill types the Aadhaar
 * and answers the bank picker, and confirm submits, confirms the sheet and answers the RD capture.
 * The result is the screen started next, or null when the server refuses. Outcomes are checked in
 * the intents and in the server's aeps_customers and core data.
 */
package org.egram.aepslib.aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.CyviVik.TestServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.egram.aepslib.R;
import org.egram.aepslib.aeps.iciciAeps.IciciAepsReceiptActivity;
import org.egram.aepslib.aeps.iciciAeps.IciciBalanceInquiryActivity;
import org.egram.aepslib.aeps.iciciAeps.IciciCashWithdrawActivity;
import org.egram.aepslib.aeps.kotakAeps.KotakAepsReceiptActivity;
import org.egram.aepslib.aeps.kotakAeps.KotakBalanceInquiryActivity;
import org.egram.aepslib.aeps.kotakAeps.KotakCashWithdrawActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import maha.BcSessionManager;
import maha.ReportDataHolder;
import standin.AepsMethods;
import standin.StandIn;
import standin.rd.RdServiceActivity;

/** The customer check, registration, bank choice, withdrawals, balance inquiries and receipts. */
@RunWith(RobolectricTestRunner.class)
public class AepsTransactionsTest {
    /**
     * The PID options passed as both pidData and IciciPidData; confirm asserts that the capture
     * request carries exactly this string.
     */
    static final String PID = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"0\" iCount=\"0\" "
            + "pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /> </PidOptions>";
    StandIn server;

    @Before
    public void setUp() throws Exception {
        // The balance checks below assume the server's seeded balances at the start of every test;
        // for example, a 500 withdrawal leaving 2000 means the account began at 2500.
        server = TestServer.start();
        session("BC1001", "SALT-7F3A1001", "SECRET-9C2E1001");
        // Cleared so that checkMobile's wait only ends once the screen has loaded the report items
        // again.
        ReportDataHolder.instance = null;
    }

    /** The BC and limits the dashboard stores after its log-in. */
    static void session(String bcId, String salt, String secret) {
        // Reset before getInstance so the values set below replace whatever session an earlier
        // test left behind.
        BcSessionManager.instance = null;
        BcSessionManager s = BcSessionManager.getInstance();
        s.setBcId(bcId);
        s.setSaltkey(salt);
        s.setSecretkey(secret);
        // These limits are what the session-limit test relies on: an amount of 20000 exceeds the
        // 10000 maximum.
        s.setMinAmount("100");
        s.setMaxAmount("10000");
    }

    static <T extends Activity> T open(Class<T> screen, Intent extras) {
        // Only the extras are copied, not the component, so open can rebuild a started intent as
        // the class it is given.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        return Robolectric.buildActivity(screen, in).setup().get();
    }

    /**
     * Gives the extras a transaction screen expects from the mobile check: the name, the PID
     * options under both keys, and the verified mobile.
     */
    static Intent customer(String name, String mobile) {
        return new Intent().putExtra("customerName", name).putExtra("pidData", PID).putExtra("IciciPidData", PID)
                .putExtra("edit_mobile_verify", mobile);
    }

    /** Fills the form through its views (the bank through the picker's answer) and ticks the terms box. */
    static void fill(AepsTransactionActivity a, String aadhaar, String bank, String iin, String amount) {
        // Typing one digit at a time lets the field's formatter insert spaces as a user would see
        // them.
        for (char c : aadhaar.toCharArray()) {
            a.aadhar.append(String.valueOf(c));
        }
        // The pattern puts a space after each group of four that is followed by another digit, so
        // 234567890124 becomes 2345 6789 0124 with no trailing space.
        assertEquals(aadhaar.replaceAll("(\\d{4})(?=\\d)", "$1 "), a.aadhar.getText().toString());
        a.bankName.performClick();
        ShadowActivity screen = shadowOf(a);
        ShadowActivity.IntentForResult pick = screen.getNextStartedActivityForResult();
        assertEquals(BankSelectionActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Answering the picker's request with a name and IIN is how the bank field gets its value.
        screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("BankName", bank).putExtra("BankIIN", iin));
        // A null amount is used for balance inquiries, which have no amount field to fill.
        if (amount != null) {
            a.amount.setText(amount);
        }
        // Submit stays disabled until the terms box is ticked, even with every other field filled.
        assertFalse(a.submitButton.isEnabled());
        a.terms.setChecked(true);
        assertTrue(a.submitButton.isEnabled());
    }

    /** Submits, confirms on the sheet and answers the RD service's capture; returns the screen opened next. */
    static Intent confirm(AepsTransactionActivity a) throws Exception {
        a.submitButton.performClick();
        // Idling lets the confirmation sheet appear before its confirm button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.at_sheet_confirm).performClick();
        ShadowActivity screen = shadowOf(a);
        ShadowActivity.IntentForResult capture = screen.getNextStartedActivityForResult();
        assertEquals(AepsTransactionActivity.CAPTURE_ACTION, capture.intent.getAction());
        String options = capture.intent.getStringExtra("PID_OPTIONS");
        assertEquals(PID, options);
        // Clearing the queue means the activity read at the end can only be one started after the
        // capture result came back.
        screen.clearNextStartedActivities();
        screen.receiveResult(capture.intent, Activity.RESULT_OK,
                new Intent().putExtra("PID_DATA", RdServiceActivity.capture(options)));
        // The wait ends when the screen is finishing or its latest dialog has closed, which covers
        // both success and refusal.
        TestServer.waitFor(() -> a.isFinishing() || !ShadowDialog.getLatestDialog().isShowing());
        // Returns null when nothing was started, which is what the refused-transaction tests
        // assert.
        return screen.getNextStartedActivity();
    }

    static Intent transact(AepsTransactionActivity a, String aadhaar, String bank, String iin, String amount) throws Exception {
        fill(a, aadhaar, bank, iin, amount);
        return confirm(a);
    }

    /**
     * Does a linear search of the Accounts array by Aadhaar and returns null if no row matches.
     */
    JsonObject account(String aadhaar) {
        for (JsonElement row : server.data("aeps_customers").getAsJsonArray("Accounts")) {
            if (row.getAsJsonObject().get("Aadhaar").getAsString().equals(aadhaar)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Reads the first member's AepsBalance; the plain AEPS withdrawal test expects it to be 3000
     * afterwards.
     */
    double wallet() {
        return server.data("core").getAsJsonArray("members").get(0).getAsJsonObject().get("AepsBalance").getAsDouble();
    }

    MobileVerifyActivity checkMobile(String type, String digits) throws Exception {
        MobileVerifyActivity a = open(MobileVerifyActivity.class, new Intent().putExtra("TransactionType", type));
        EditText mobile = a.findViewById(R.id.at_mobile);
        for (char c : digits.toCharArray()) {
            mobile.append(String.valueOf(c));
        }
        // The field groups digits as 3, 3 and 4, so 9812345678 reads 981 234 5678.
        assertEquals(digits.substring(0, 3) + " " + digits.substring(3, 6) + " " + digits.substring(6), mobile.getText().toString());
        // Waits for the report items before submitting, since the check relies on them being
        // loaded.
        TestServer.waitFor(() -> ReportDataHolder.getInstance().getItems() != null);
        a.findViewById(R.id.at_mobile_submit).performClick();
        // Ends either when the screen finishes, for a known or new customer, or when it shows an
        // Invalid message.
        TestServer.waitFor(() -> a.isFinishing() || TestServer.shows(a, "Invalid"));
        return a;
    }

    @Test
    public void knownCustomerGoesToTheTransaction() throws Exception {
        MobileVerifyActivity a = checkMobile("KotakBalanceInquiryActivity", "9812345678");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(KotakBalanceInquiryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Ramesh Yadav", next.getStringExtra("customerName"));
        assertEquals("9812345678", next.getStringExtra("edit_mobile_verify"));
        assertNotNull(next.getStringExtra("pidData"));
        // The report list loaded during the check holds six items.
        assertEquals(6, ReportDataHolder.getInstance().getItems().size());
    }

    @Test
    public void newCustomerRegistersWithTheOtpSentToTheirMobile() throws Exception {
        String mobile = "9700011122";
        MobileVerifyActivity check = checkMobile("CashWithdrawActivity", mobile);
        Intent next = shadowOf(check).getNextStartedActivity();
        assertEquals(CustomerRegisterActivity.class.getName(), next.getComponent().getClassName());
        // The mobile check itself has already sent an SMS to the new number, before registration
        // begins.
        String firstSms = AepsMethods.lastSms(server, mobile);
        assertNotNull(firstSms);

        CustomerRegisterActivity register = open(CustomerRegisterActivity.class, next);
        ((EditText) register.findViewById(R.id.at_register_name)).setText("Geeta Sharma");
        register.findViewById(R.id.at_register_submit).performClick();
        Intent otp = shadowOf(register).getNextStartedActivity();
        assertEquals(OtpTestingActivity.class.getName(), otp.getComponent().getClassName());
        // The CustOtp value tells the OTP screen that it is verifying a customer registration
        // rather than a BC.
        assertEquals("CustOtp", otp.getStringExtra("Activity"));

        OtpTestingActivity screen = open(OtpTestingActivity.class, otp);
        EditText code = screen.findViewById(R.id.et_otp);
        code.setText("000000");
        screen.findViewById(R.id.btn_otp_submit).performClick();
        TestServer.waitFor(() -> TestServer.shows(screen, "Invalid OTP"));

        // Moves 31 seconds ahead so that resend is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        screen.findViewById(R.id.btn_otp_resend).performClick();
        TestServer.waitFor(() -> !firstSms.equals(AepsMethods.lastSms(server, mobile)));
        code.setText(AepsMethods.lastSms(server, mobile).substring(0, 6));
        screen.findViewById(R.id.btn_otp_submit).performClick();
        TestServer.waitFor(screen::isFinishing);
        Intent withdraw = shadowOf(screen).getNextStartedActivity();
        assertEquals(CashWithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals("Geeta Sharma", withdraw.getStringExtra("customerName"));
        // Checking the same number again now goes straight to the balance screen, which shows the
        // new customer was stored.
        MobileVerifyActivity again = checkMobile("BalanceInquiryActivity", mobile);
        assertEquals(BalanceInquiryActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newCustomerOfAKotakTileGoesOnToTheKotakScreen() throws Exception {
        String mobile = "9700033344";
        CustomerRegisterActivity register = open(CustomerRegisterActivity.class,
                shadowOf(checkMobile("KotakCashWithdrawActivity", mobile)).getNextStartedActivity());
        ((EditText) register.findViewById(R.id.at_register_name)).setText("Anil Verma");
        register.findViewById(R.id.at_register_submit).performClick();
        OtpTestingActivity screen = open(OtpTestingActivity.class, shadowOf(register).getNextStartedActivity());
        TestServer.waitFor(() -> AepsMethods.lastSms(server, mobile) != null);
        ((EditText) screen.findViewById(R.id.et_otp)).setText(AepsMethods.lastSms(server, mobile).substring(0, 6));
        screen.findViewById(R.id.btn_otp_submit).performClick();
        TestServer.waitFor(screen::isFinishing);
        Intent withdraw = shadowOf(screen).getNextStartedActivity();
        assertEquals(KotakCashWithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals("Anil Verma", withdraw.getStringExtra("customerName"));
        // The mobile number is carried through registration and the OTP to the Kotak withdrawal
        // screen.
        assertEquals(mobile, withdraw.getStringExtra("edit_mobile_verify"));
    }

    @Test
    public void bankSearchAndTapReturnsNameAndIin() throws Exception {
        BankSelectionActivity a = open(BankSelectionActivity.class, new Intent());
        ListView list = a.findViewById(R.id.at_banks);
        TestServer.waitFor(() -> list.getAdapter() != null);
        // The list starts with all six banks; typing the lowercase filter kotak leaves one, which
        // is tapped at position 0.
        assertEquals(6, list.getAdapter().getCount());
        ((EditText) a.findViewById(R.id.at_bank_search)).setText("kotak");
        TestServer.waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("Kotak Mahindra Bank", shadowOf(a).getResultIntent().getStringExtra("BankName"));
        assertEquals("990320", shadowOf(a).getResultIntent().getStringExtra("BankIIN"));
    }

    @Test
    public void aepsWithdrawalDebitsTheAccountAndTheReceiptReturnsOk() throws Exception {
        CashWithdrawActivity a = open(CashWithdrawActivity.class, customer("Ramesh Yadav", "9812345678"));
        Intent receipt = transact(a, "234567890124", "State Bank of India", "607094", "500");
        assertEquals(AepsReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        // Withdrawing 500 leaves a balance of 2000, and both the receipt extra and the server's
        // account row agree.
        assertEquals("500.00", receipt.getStringExtra("TxnAmount"));
        assertEquals("2000.00", receipt.getStringExtra("BalanceDetails"));
        assertEquals(2000.0, account("234567890124").get("Balance").getAsDouble(), 0.001);
        assertEquals(3000.0, wallet(), 0.001);

        AepsReceiptActivity shown = open(AepsReceiptActivity.class, receipt);
        assertTrue(TestServer.shows(shown, "Cash Withdrawal Receipt"));
        assertTrue(TestServer.shows(shown, "State Bank of India"));
        shown.findViewById(R.id.at_receipt_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(shown).getResultCode());
        // Done returns RESULT_OK with status 00 and the success message to whoever started the
        // receipt.
        assertEquals("00", shadowOf(shown).getResultIntent().getStringExtra("StatusCode"));
        assertEquals("Cash Withdrawal Successful", shadowOf(shown).getResultIntent().getStringExtra("Message"));
    }

    @Test
    public void aepsBalanceInquiryShowsTheBalance() throws Exception {
        BalanceInquiryActivity a = open(BalanceInquiryActivity.class, customer("Sita Devi", "9822334455"));
        Intent receipt = transact(a, "567890123458", "Punjab National Bank", "607027", null);
        assertEquals(AepsReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals("1200.00", receipt.getStringExtra("Balance"));
        assertTrue(TestServer.shows(open(AepsReceiptActivity.class, receipt), "Balance: 1200.00"));
    }

    @Test
    public void iciciWithdrawalAndBalanceInquiry() throws Exception {
        IciciCashWithdrawActivity w = open(IciciCashWithdrawActivity.class, customer("Ramesh Yadav", "9812345678"));
        Intent receipt = transact(w, "345678901238", "ICICI Bank", "508534", "1500");
        assertEquals(IciciAepsReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals("1500.00", receipt.getStringExtra("TxnAmount"));
        // 1500 taken from this account leaves 6500, and the inquiry below must then report the
        // same 6500.
        assertEquals("6500.00", receipt.getStringExtra("BalanceDetails"));

        IciciBalanceInquiryActivity b = open(IciciBalanceInquiryActivity.class, customer("Ramesh Yadav", "9812345678"));
        receipt = transact(b, "345678901238", "ICICI Bank", "508534", null);
        assertEquals("6500.00", receipt.getStringExtra("Balance"));
        assertEquals("508534", receipt.getStringExtra("IIN"));
    }

    @Test
    public void kotakWithdrawalAndBalanceInquiry() throws Exception {
        KotakCashWithdrawActivity w = open(KotakCashWithdrawActivity.class, customer("Sita Devi", "9822334455"));
        Intent receipt = transact(w, "456789012341", "Kotak Mahindra Bank", "990320", "200");
        assertEquals(KotakAepsReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals("200.00", receipt.getStringExtra("TxnAmount"));
        // All but the last four Aadhaar digits are masked: 456789012341 becomes XXXXXXXX2341.
        assertEquals("XXXXXXXX2341", receipt.getStringExtra("customerAadharNo"));

        KotakBalanceInquiryActivity b = open(KotakBalanceInquiryActivity.class, customer("Sita Devi", "9822334455"));
        receipt = transact(b, "456789012341", "Kotak Mahindra Bank", "990320", null);
        // The 200 withdrawal leaves 100, which implies a starting balance of 300, the same figure
        // the low-balance test checks.
        assertEquals("100.00", receipt.getStringExtra("Balance"));
    }

    @Test
    public void unknownAadhaarShowsTheBanksMessage() throws Exception {
        BalanceInquiryActivity a = open(BalanceInquiryActivity.class, customer("Ramesh Yadav", "9812345678"));
        // A refused request starts no screen, and the bank's message is shown on the same screen
        // instead.
        assertEquals(null, transact(a, "678901234560", "State Bank of India", "607094", null));
        assertTrue(TestServer.shows(a, "Aadhaar number is not linked with the selected bank"));
    }

    @Test
    public void balanceTooLowLeavesTheAccountAsItWas() throws Exception {
        KotakCashWithdrawActivity a = open(KotakCashWithdrawActivity.class, customer("Sita Devi", "9822334455"));
        // 500 is more than this account's 300, so the request is refused and the balance stays
        // unchanged.
        assertEquals(null, transact(a, "456789012341", "Kotak Mahindra Bank", "990320", "500"));
        assertTrue(TestServer.shows(a, "Insufficient balance in customer account"));
        assertEquals(300.0, account("456789012341").get("Balance").getAsDouble(), 0.001);
    }

    @Test
    public void status013KeepsTheAepsWithdrawalOpen() throws Exception {
        CashWithdrawActivity a = open(CashWithdrawActivity.class, customer("Sita Devi", "9822334455"));
        // 5000 exceeds this Punjab National Bank account's balance, which the inquiry test shows
        // as 1200; the screen must stay open instead of finishing.
        assertEquals(null, transact(a, "567890123458", "Punjab National Bank", "607027", "5000"));
        assertTrue(TestServer.shows(a, "Insufficient balance in customer account"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void status10006AsksToReinitiateThenTheRetryGoesThrough() throws Exception {
        // BC2002's first request is answered with the re-initiate status.
        session("BC2002", "SALT-51D02002", "SECRET-0A7B2002");
        IciciBalanceInquiryActivity a = open(IciciBalanceInquiryActivity.class, customer("Ramesh Yadav", "9812345678"));
        assertEquals(null, transact(a, "345678901238", "ICICI Bank", "508534", null));
        assertTrue(TestServer.shows(a, "Re-initiate the transaction BC is now active at bank end!"));
        // Only confirm is needed for the retry because the form keeps its values; 8000 is the 6500
        // seen after the ICICI withdrawal plus its 1500.
        assertEquals("8000.00", confirm(a).getStringExtra("Balance"));
    }

    @Test
    public void amountAboveTheSessionLimitIsRefused() {
        IciciCashWithdrawActivity a = open(IciciCashWithdrawActivity.class, customer("Ramesh Yadav", "9812345678"));
        // 20000 is above the session's maximum of 10000, so the request is refused on the device
        // itself and no waitFor is needed.
        fill(a, "345678901238", "ICICI Bank", "508534", "20000");
        a.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestServer.shows(a, "Amount should be less than \u20B910000!"));
    }
}
