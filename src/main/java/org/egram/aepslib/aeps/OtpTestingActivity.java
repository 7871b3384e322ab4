/*
 * Runs the OTP step for either the BC or a customer. The static methods are the entry points that
 * helper classes call to resend or verify. Each request shows its own non-cancelable loader and
 * hands it to the callback. BC requests read the BcId and PhoneNumber extras. Customer requests
 * use the session's BC id plus the edit_mobile_verify and customerName extras. A countdown
 * disables resend after every send, and at most one timer runs at a time.
 */
package org.egram.aepslib.aeps;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.egram.aepslib.R;
import org.egram.aepslib.apiService.Body.AepsBcOtpBody;
import org.egram.aepslib.apiService.Body.AepsBcVerifyOtp;
import org.egram.aepslib.apiService.Body.AepsCustRegistrationBody;
import org.egram.aepslib.apiService.Body.AepsCustResendOtpBody;
import org.egram.aepslib.apiService.RetrofitClient;

import maha.BcOtpVerifyCallback;
import maha.BcSessionManager;
import maha.DismissDialogClickListener;
import maha.OtpReceiptDoneListener;
import maha.OtpResendClickListener;
import maha.OtpSendCallback;
import maha.OtpSubmitClickListener;
import maha.OtpTransactionCallback;
import maha.OtpVerifyCallback;
import maha.ResendOtpTimer;

/**
 * Takes the OTP the service sent: the BC's ("BcOtp", "RegisterDeviceOtp") or the customer's
 * ("CustOtp"), as the "Activity" extra says.
 */
public class OtpTestingActivity extends AppCompatActivity {

    private RelativeLayout rootLayout;
    private EditText otpView;
    private Button resendButton;
    private ResendOtpTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_testing);
        rootLayout = findViewById(R.id.otp_root);
        otpView = findViewById(R.id.et_otp);
        resendButton = findViewById(R.id.btn_otp_resend);
        // PhoneNumber is present in the BC flows. When it is null, the customer's mobile from
        // edit_mobile_verify is shown instead.
        String phone = getIntent().getStringExtra("PhoneNumber");
        ((TextView) findViewById(R.id.tv_otp_info)).setText("Enter the OTP sent to "
                + (phone != null ? phone : getIntent().getStringExtra("edit_mobile_verify")));
        findViewById(R.id.btn_otp_submit).setOnClickListener(new OtpSubmitClickListener(this));
        resendButton.setOnClickListener(new OtpResendClickListener(this));
        // An OTP was sent just before this screen opened.
        startResendTimer(this);
    }

    /** Back asks first: leaving returns to the dashboard. */
    @Override
    public void onBackPressed() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_otp_leave);
        dialog.findViewById(R.id.btn_leave_yes).setOnClickListener(new OtpReceiptDoneListener(this, dialog));
        dialog.findViewById(R.id.btn_leave_no).setOnClickListener(new DismissDialogClickListener(this, dialog));
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its ticks stop acting on the button after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Each request gets a fresh loader, shown before the call is queued and passed to that call's
     * callback.
     */
    private Dialog showLoader() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_otp_loader);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static void startResendTimer(OtpTestingActivity a) {
        // Cancelling any running timer first keeps two countdowns from running at once on the same
        // button.
        if (a.timer != null) {
            a.timer.cancel();
        }
        a.resendButton.setEnabled(false);
        a.resendButton.setBackground(a.getResources().getDrawable(R.drawable.round_corner_disabled));
        // A 30-second countdown that ticks once per second, with the resend button left disabled
        // as it starts.
        a.timer = new ResendOtpTimer(a, 30000, 1000);
        a.timer.start();
    }

    /** A new OTP is on its way: the old one is cleared and the countdown starts again. */
    public static void onOtpResent(OtpTestingActivity a) {
        a.otpView.setText("");
        startResendTimer(a);
    }

    public static boolean isOtpEntered(OtpTestingActivity a) {
        // Only checks that something other than whitespace was typed; OTP length and digits are
        // not checked.
        return !a.otpView.getText().toString().trim().isEmpty();
    }

    public static void resendBcOtp(OtpTestingActivity a) {
        BcSessionManager session = BcSessionManager.getInstance();
        // Resend and verify both read BcId and PhoneNumber from the intent, so the BC flows need
        // both extras.
        RetrofitClient.getApi().resendBcOtp(new AepsBcOtpBody(a.getIntent().getStringExtra("BcId"),
                a.getIntent().getStringExtra("PhoneNumber"), session.getSaltkey(), session.getSecretkey()))
                .enqueue(new OtpSendCallback(a, a.showLoader()));
    }

    public static void verifyBcOtp(OtpTestingActivity a) {
        BcSessionManager session = BcSessionManager.getInstance();
        // The typed OTP is trimmed, the same way isOtpEntered trims it.
        RetrofitClient.getApi().verifyBcOtp(new AepsBcVerifyOtp(a.getIntent().getStringExtra("BcId"),
                a.getIntent().getStringExtra("PhoneNumber"), a.otpView.getText().toString().trim(),
                session.getSaltkey(), session.getSecretkey()))
                .enqueue(new BcOtpVerifyCallback(a, a.showLoader()));
    }

    /** The customer's resend: CustResendOTP for the mobile being registered. */
    public static void resendCustomerOtp(OtpTestingActivity a) {
        BcSessionManager session = BcSessionManager.getInstance();
        // This uses the session's BC id, not an intent extra as the BC resend does.
        RetrofitClient.getApi().resendCustomerOtp(new AepsCustResendOtpBody(session.getBcId(), session.getSaltkey(),
                session.getSecretkey(), a.getIntent().getStringExtra("edit_mobile_verify")))
                .enqueue(new OtpVerifyCallback(a, a.showLoader()));
    }

    /** The customer's OTP registers the customer (CustRegistration); the transaction opens next. */
    public static void verifyCustomerOtp(OtpTestingActivity a) {
        BcSessionManager session = BcSessionManager.getInstance();
        // A single call both checks the OTP and registers the customer. So the name from the
        // registration screen is sent only now, along with the mobile and the trimmed OTP.
        RetrofitClient.getApi().registerCustomer(new AepsCustRegistrationBody(session.getBcId(), session.getSaltkey(),
                session.getSecretkey(), a.getIntent().getStringExtra("edit_mobile_verify"),
                a.getIntent().getStringExtra("customerName"), a.otpView.getText().toString().trim()))
                .enqueue(new OtpTransactionCallback(a, a.showLoader()));
    }

    /**
     * Accessors for helper classes: the root layout, the activity as a Context, and the resend
     * button.
     */
    public static RelativeLayout getRootLayout(OtpTestingActivity a) {
        return a.rootLayout;
    }

    public static Context getActivityContext(OtpTestingActivity a) {
        return a;
    }

    public static Button getResendButton(OtpTestingActivity a) {
        return a.resendButton;
    }
}
