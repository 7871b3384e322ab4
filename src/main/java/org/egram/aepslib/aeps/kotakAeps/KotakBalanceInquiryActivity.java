/*
 * Runs a Kotak balance inquiry on the shared AepsTransactionActivity flow by supplying the
 * gateway's listeners and its request sender. The listeners are given this activity.
 * AadharSubmitListener calls onAadharVerified to reach the inherited submit(), while
 * proceedWithInquiry reaches capture(). send then wraps the customer mobile, the selected bank
 * IIN, the TransactionInfo and the PID block in a KotakAepsBalInquiryScanBody. No bank picker is
 * overridden, so that hook stays as the superclass defines it.
 */
package org.egram.aepslib.aeps.kotakAeps;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.egram.aepslib.R;
import org.egram.aepslib.aeps.AepsTransactionActivity;
import org.egram.aepslib.apiService.Body.KotakAepsBalInquiryScanBody;
import org.egram.aepslib.apiService.RetrofitClient;

import maha.AadharSubmitListener;
import maha.BalanceDialogCancelListener;
import maha.CardNumberTextWatcher;
import maha.CheckBoxColorListener;
import maha.KotakBalanceDialogDismissListener;
import maha.KotakBalanceInquiryCallback;
import maha.KotakDialogClickListener;
import maha.KotakSheetConfirmListener;
import maha.KotakSheetDismissListener;
import maha.TransactionInfo;

/** Kotak balance inquiry (gateway3). */
public class KotakBalanceInquiryActivity extends AepsTransactionActivity {

    public KotakBalanceInquiryActivity() {
        // The flag is false here, unlike in the two withdrawal screens; only the title string
        // differs from theirs, and the PID string is shared.
        super(R.string.at_kotak_balance_inquiry, false, "IciciPidData");
    }

    /** Called by AadharSubmitListener once the Aadhaar number passed. */
    public void onAadharVerified() {
        submit();
    }

    /**
     * Static route to capture(); onAadharVerified is the route to submit(), so the two steps are
     * reached through different entry points.
     */
    public static void proceedWithInquiry(KotakBalanceInquiryActivity a) {
        a.capture();
    }

    @Override
    protected void send(TransactionInfo info, String pidData, Dialog dialog) {
        // Goes to kotakBalanceInquiry with a body that has no amount field. The call is
        // asynchronous, and KotakBalanceInquiryCallback receives this activity and the passed
        // dialog.
        RetrofitClient.getApi().kotakBalanceInquiry(new KotakAepsBalInquiryScanBody(mobile(), bankIin, info, pidData))
                .enqueue(new KotakBalanceInquiryCallback(this, dialog));
    }

    @Override
    protected TextWatcher aadharWatcher() {
        return new CardNumberTextWatcher(this);
    }

    @Override
    protected CompoundButton.OnCheckedChangeListener termsToggle() {
        return new CheckBoxColorListener(this, submitButton);
    }

    @Override
    protected View.OnClickListener submitClick() {
        return new AadharSubmitListener(this);
    }

    @Override
    protected View.OnClickListener sheetConfirm(BottomSheetDialog sheet) {
        return new KotakSheetConfirmListener(this, sheet);
    }

    @Override
    protected View.OnClickListener sheetDismiss(BottomSheetDialog sheet) {
        return new KotakSheetDismissListener(this, sheet);
    }

    @Override
    protected View.OnClickListener dialogClose(Dialog dialog) {
        return new KotakDialogClickListener(this, dialog);
    }

    @Override
    protected DialogInterface.OnClickListener[] alertButtons() {
        // The dismiss listener comes first and the cancel listener second, in the same order as
        // the ICICI withdrawal screen.
        return new DialogInterface.OnClickListener[]{new KotakBalanceDialogDismissListener(this), new BalanceDialogCancelListener(this)};
    }
}
