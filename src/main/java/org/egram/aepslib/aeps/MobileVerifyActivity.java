/*
 * Checks a customer's mobile before a transaction. A watcher reformats the field as the user
 * types. Submit strips spaces, validates the number and queries the server with the session's BC
 * id and keys. The callback gets the progress dialog and the plain number and decides the next
 * screen. The bank list is requested separately when the screen starts.
 */
package org.egram.aepslib.aeps;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.egram.aepslib.R;
import org.egram.aepslib.apiService.Body.AepsCustomersDetailsbyMobileBody;
import org.egram.aepslib.apiService.RetrofitClient;

import maha.AlertHelper;
import maha.BcSessionManager;
import maha.DialogConstants;
import maha.DismissDialogListener;
import maha.MobileNumberFormatWatcher;
import maha.MobileVerifyBankCallback;
import maha.MobileVerifyCallback;
import maha.ReturnToDashboardListener;

/**
 * The customer check before a transaction: the customer's mobile (typed as 3-3-4) is looked up;
 * a known customer goes on to the transaction named by the TransactionType extra, a new one to
 * registration. The bank list is loaded meanwhile.
 */
public class MobileVerifyActivity extends AppCompatActivity {

    private RelativeLayout root;
    private EditText mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_verify);
        root = findViewById(R.id.at_mobile_root);
        mobile = findViewById(R.id.at_mobile);
        mobile.addTextChangedListener(new MobileNumberFormatWatcher(this));
        findViewById(R.id.at_mobile_submit).setOnClickListener(v -> verify());
        // This request is sent in onCreate, apart from verification, and its callback receives
        // only the activity.
        RetrofitClient.getApi().fetchBankList().enqueue(new MobileVerifyBankCallback(this));
    }

    private void verify() {
        // Removes the spaces of the 3-3-4 display format, so "987 654 3210" becomes "9876543210".
        String number = mobile.getText().toString().replace(" ", "");
        // The number must be ten digits starting with 6 to 9, as Indian mobile numbers do.
        // "9876543210" passes, while "5876543210" and nine digits fail.
        if (!number.matches("[6-9][0-9]{9}")) {
            new AlertHelper().showSnackBar(root, getString(R.string.at_invalid_mobile), DialogConstants.snackBarColorId);
            return;
        }
        // The dialog is not cancelable, and the verify callback receives it together with the
        // cleaned number.
        Dialog dialog = ProgressDialog.show(this, null, getString(R.string.at_wait), true, false);
        BcSessionManager session = BcSessionManager.getInstance();
        RetrofitClient.getApi().fetchCustomersByMobile(new AepsCustomersDetailsbyMobileBody(session.getBcId(),
                session.getSaltkey(), session.getSecretkey(), number)).enqueue(new MobileVerifyCallback(this, dialog, number));
    }

    /** Back asks before leaving for the dashboard. */
    @Override
    public void onBackPressed() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_aeps_message);
        ((TextView) dialog.findViewById(R.id.at_dialog_title)).setText(R.string.at_leave_title);
        ((TextView) dialog.findViewById(R.id.at_dialog_message)).setText(R.string.at_leave_message);
        Button leave = dialog.findViewById(R.id.at_dialog_ok);
        leave.setText(R.string.at_dashboard);
        // super.onBackPressed is not called, so back alone never closes the screen; leaving goes
        // through this dashboard button.
        leave.setOnClickListener(new ReturnToDashboardListener(this, dialog));
        dialog.findViewById(R.id.at_dialog_cancel).setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.show();
    }

    /**
     * Accessors for helper classes: the root layout, the activity as a Context, and the mobile
     * field.
     */
    public static RelativeLayout getRootLayout(MobileVerifyActivity a) {
        return a.root;
    }

    public static Context getActivityContext(MobileVerifyActivity a) {
        return a;
    }

    public static EditText getMobileEditText(MobileVerifyActivity a) {
        return a.mobile;
    }
}
