/*
 * Runs a Kotak cash withdrawal on the shared AepsTransactionActivity flow, overriding only the
 * terms toggle, the two bottom-sheet buttons and the request sender. The Aadhaar watcher, bank
 * picker, submit click, dialog close and alert buttons all stay as the superclass defines them.
 * submitWithdraw is the one outside route, and it leads to the inherited capture().
 */
package org.egram.aepslib.aeps.kotakAeps;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.egram.aepslib.R;
import org.egram.aepslib.aeps.AepsTransactionActivity;
import org.egram.aepslib.apiService.Body.KotakAepsCashWithdrawScanBody;
import org.egram.aepslib.apiService.RetrofitClient;

import maha.KotakTermsCheckListener;
import maha.KotakWithdrawResponseCallback;
import maha.KotakWithdrawSheetConfirmListener;
import maha.KotakWithdrawSheetDismissListener;
import maha.TransactionInfo;

/** Kotak cash withdrawal (gateway3). */
public class KotakCashWithdrawActivity extends AepsTransactionActivity {

    public KotakCashWithdrawActivity() {
        super(R.string.at_kotak_cash_withdraw, true, "IciciPidData");
    }

    public static void submitWithdraw(KotakCashWithdrawActivity a) {
        a.capture();
    }

    @Override
    protected void send(TransactionInfo info, String pidData, Dialog dialog) {
        // The body adds the amount taken from info to the balance-inquiry fields. The call is
        // queued asynchronously, so the result reaches KotakWithdrawResponseCallback together with
        // this activity and the dialog.
        RetrofitClient.getApi().kotakCashWithdraw(new KotakAepsCashWithdrawScanBody(mobile(), bankIin, info, pidData))
                .enqueue(new KotakWithdrawResponseCallback(this, dialog));
    }

    @Override
    protected CompoundButton.OnCheckedChangeListener termsToggle() {
        return new KotakTermsCheckListener(this, submitButton);
    }

    @Override
    protected View.OnClickListener sheetConfirm(BottomSheetDialog sheet) {
        return new KotakWithdrawSheetConfirmListener(this, sheet);
    }

    @Override
    protected View.OnClickListener sheetDismiss(BottomSheetDialog sheet) {
        return new KotakWithdrawSheetDismissListener(this, sheet);
    }
}
