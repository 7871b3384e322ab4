/*
 * Runs a cash withdrawal over the SDK endpoint on the shared transaction activity. This class
 * supplies the listeners for the card number field, the bank picker, the terms toggle, submit, the
 * confirmation sheet and the dialogs, plus the request itself. Helper listeners re-enter through
 * onSubmitClick and onConfirmWithdraw, which run the base class's submit and capture steps. send
 * queues the withdrawal body built from the mobile, bank IIN, transaction info and PID data.
 */
package org.egram.aepslib.aeps;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.egram.aepslib.R;
import org.egram.aepslib.apiService.Body.AepsCashWithdrawScanBody;
import org.egram.aepslib.apiService.RetrofitClient;

import maha.BankSelectClickListener;
import maha.BottomSheetDismissListener;
import maha.ButtonToggleListener;
import maha.CardNumberWatcher;
import maha.CashWithdrawClickListener;
import maha.CashWithdrawDialogListener;
import maha.CashWithdrawDismissListener;
import maha.CashWithdrawResponseCallback;
import maha.ConfirmClickListener;
import maha.DialogCloseClickListener;
import maha.TransactionInfo;

/** AEPS cash withdrawal (the SDK path). */
public class CashWithdrawActivity extends AepsTransactionActivity {

    public CashWithdrawActivity() {
        // The balance inquiry passes false as the second argument; here it is true. The title and
        // the "pidData" key are passed the same way.
        super(R.string.at_cash_withdraw, true, "pidData");
    }

    /**
     * These static entry points let listener classes outside this class trigger the base class's
     * submit and capture steps.
     */
    public static void onSubmitClick(CashWithdrawActivity a) {
        a.submit();
    }

    public static void onConfirmWithdraw(CashWithdrawActivity a) {
        a.capture();
    }

    @Override
    protected void send(TransactionInfo info, String pidData, Dialog dialog) {
        RetrofitClient.getApi().cashWithdrawSdk(new AepsCashWithdrawScanBody(mobile(), bankIin, info, pidData))
                .enqueue(new CashWithdrawResponseCallback(this, dialog));
    }

    @Override
    protected TextWatcher aadharWatcher() {
        return new CardNumberWatcher(this);
    }

    @Override
    protected View.OnClickListener bankPicker() {
        return new BankSelectClickListener(this);
    }

    @Override
    protected CompoundButton.OnCheckedChangeListener termsToggle() {
        // The toggle listener is handed the base class's submitButton along with the activity.
        return new ButtonToggleListener(this, submitButton);
    }

    @Override
    protected View.OnClickListener submitClick() {
        return new CashWithdrawClickListener(this);
    }

    @Override
    protected View.OnClickListener sheetConfirm(BottomSheetDialog sheet) {
        return new ConfirmClickListener(this, sheet);
    }

    @Override
    protected View.OnClickListener sheetDismiss(BottomSheetDialog sheet) {
        return new BottomSheetDismissListener(this, sheet);
    }

    @Override
    protected View.OnClickListener dialogClose(Dialog dialog) {
        return new DialogCloseClickListener(this, dialog);
    }

    @Override
    protected DialogInterface.OnClickListener[] alertButtons() {
        // Each alert button gets its own listener, so here the two buttons can act differently. In
        // the balance inquiry they share one.
        return new DialogInterface.OnClickListener[]{new CashWithdrawDialogListener(this), new CashWithdrawDismissListener(this)};
    }
}
