/*
 * Runs an ICICI cash withdrawal screen on top of AepsTransactionActivity, which owns the form and
 * its flow, and supplies only the parts that differ for this gateway. Each protected hook returns
 * a listener bound to this activity. send turns the collected TransactionInfo and PID block into a
 * withdrawal request. The public entry points let those listeners move the flow forward: two of
 * them reach the inherited submit() and one reaches capture(), so the order between those steps is
 * set by the listeners and the superclass rather than here.
 */
package org.egram.aepslib.aeps.iciciAeps;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.egram.aepslib.R;
import org.egram.aepslib.aeps.AepsTransactionActivity;
import org.egram.aepslib.apiService.Body.AepsCashWithdrawScanBody;
import org.egram.aepslib.apiService.RetrofitClient;

import maha.CardNumberFormatWatcher;
import maha.IciciBankPickerListener;
import maha.IciciDialogDismissListener;
import maha.IciciTermsCheckListener;
import maha.IciciWithdrawAlertCancelListener;
import maha.IciciWithdrawCheckListener;
import maha.IciciWithdrawDialogListener;
import maha.IciciWithdrawResponseCallback;
import maha.IciciWithdrawSheetConfirmListener;
import maha.IciciWithdrawSheetDismissListener;
import maha.TransactionInfo;

/** ICICI cash withdrawal (gateway2). */
public class IciciCashWithdrawActivity extends AepsTransactionActivity {

    public IciciCashWithdrawActivity() {
        // The arguments are the title string, a flag and the PID string. The flag is true in both
        // withdrawal screens and false in the balance inquiry, and the Kotak screens pass the same
        // "IciciPidData" string.
        super(R.string.at_icici_cash_withdraw, true, "IciciPidData");
    }

    /**
     * Static form of proceedWithdraw for callers that hold only the instance; both end in the same
     * submit() call.
     */
    public static void startWithdraw(IciciCashWithdrawActivity a) {
        a.submit();
    }

    /** Called by IciciWithdrawCheckListener once the amount and Aadhaar passed. */
    public void proceedWithdraw() {
        submit();
    }

    /**
     * Despite its name, this reaches capture(), not submit(), so keep the two apart when wiring
     * listeners to these entry points.
     */
    public static void submitWithdraw(IciciCashWithdrawActivity a) {
        a.capture();
    }

    @Override
    protected void send(TransactionInfo info, String pidData, Dialog dialog) {
        // The call is queued asynchronously, so send returns at once. The outcome, and anything
        // done with the passed dialog, is left to IciciWithdrawResponseCallback, which receives
        // both this activity and that dialog.
        RetrofitClient.getApi().cashWithdraw(new AepsCashWithdrawScanBody(mobile(), bankIin, info, pidData))
                .enqueue(new IciciWithdrawResponseCallback(this, dialog));
    }

    @Override
    protected TextWatcher aadharWatcher() {
        return new CardNumberFormatWatcher(this);
    }

    @Override
    protected View.OnClickListener bankPicker() {
        return new IciciBankPickerListener(this);
    }

    @Override
    protected CompoundButton.OnCheckedChangeListener termsToggle() {
        // submitButton is the inherited field, passed so the terms listener can act on the button
        // it governs.
        return new IciciTermsCheckListener(this, submitButton);
    }

    @Override
    protected View.OnClickListener submitClick() {
        return new IciciWithdrawCheckListener(this);
    }

    @Override
    protected View.OnClickListener sheetConfirm(BottomSheetDialog sheet) {
        return new IciciWithdrawSheetConfirmListener(this, sheet);
    }

    @Override
    protected View.OnClickListener sheetDismiss(BottomSheetDialog sheet) {
        return new IciciWithdrawSheetDismissListener(this, sheet);
    }

    @Override
    protected View.OnClickListener dialogClose(Dialog dialog) {
        return new IciciDialogDismissListener(this, dialog);
    }

    @Override
    protected DialogInterface.OnClickListener[] alertButtons() {
        // Has the same shape as the Kotak balance screen's array, with the gateway's dialog
        // listener first and its cancel listener second; a new pair is built on every call.
        return new DialogInterface.OnClickListener[]{new IciciWithdrawDialogListener(this), new IciciWithdrawAlertCancelListener(this)};
    }
}
