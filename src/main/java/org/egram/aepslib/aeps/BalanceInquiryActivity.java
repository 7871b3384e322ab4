/*
 * Runs a balance inquiry over the SDK endpoint on top of the shared transaction activity, which
 * owns the form and the capture. This class adds only the request and the alert buttons. send
 * builds the inquiry body from the mobile, bank IIN, transaction info and PID data, then queues
 * it.
 */
package org.egram.aepslib.aeps;

import android.app.Dialog;
import android.content.DialogInterface;

import org.egram.aepslib.R;
import org.egram.aepslib.apiService.Body.AepsBalInquiryScanBody;
import org.egram.aepslib.apiService.RetrofitClient;

import maha.BalanceDialogDismissListener;
import maha.BalanceInquiryCallback;
import maha.TransactionInfo;

/** AEPS balance inquiry (the SDK path). */
public class BalanceInquiryActivity extends AepsTransactionActivity {

    public BalanceInquiryActivity() {
        super(R.string.at_balance_inquiry, false, "pidData");
    }

    @Override
    protected void send(TransactionInfo info, String pidData, Dialog dialog) {
        RetrofitClient.getApi().balanceEnquirySdk(new AepsBalInquiryScanBody(mobile(), bankIin, info, pidData))
                .enqueue(new BalanceInquiryCallback(this, dialog));
    }

    @Override
    protected DialogInterface.OnClickListener[] alertButtons() {
        BalanceDialogDismissListener close = new BalanceDialogDismissListener(this);
        // One listener serves both alert buttons, so either choice closes the balance dialog the
        // same way.
        return new DialogInterface.OnClickListener[]{close, close};
    }
}
