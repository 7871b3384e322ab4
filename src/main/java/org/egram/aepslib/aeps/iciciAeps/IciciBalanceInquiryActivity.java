/*
 * Runs a balance inquiry against the ICICI endpoint on the shared transaction activity. This class
 * supplies its own terms toggle, submit and sheet listeners, the request and two alert buttons.
 * Helper listeners re-enter through handleButtonClick and proceedWithInquiry, which run the base
 * submit and capture steps. send queues the inquiry body built from the mobile, bank IIN,
 * transaction info and PID data.
 */
package org.egram.aepslib.aeps.iciciAeps;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.egram.aepslib.R;
import org.egram.aepslib.aeps.AepsTransactionActivity;
import org.egram.aepslib.apiService.Body.AepsBalInquiryScanBody;
import org.egram.aepslib.apiService.RetrofitClient;

import maha.IciciBalanceAlertCancelListener;
import maha.IciciBalanceClickListener;
import maha.IciciBalanceDismissListener;
import maha.IciciBalanceInquiryCallback;
import maha.IciciCheckToggleListener;
import maha.IciciSheetConfirmListener;
import maha.IciciSheetDismissListener;
import maha.TransactionInfo;

/** ICICI balance inquiry (gateway2). */
public class IciciBalanceInquiryActivity extends AepsTransactionActivity {

    public IciciBalanceInquiryActivity() {
        // The key string passed to the base is "IciciPidData" instead of the SDK screens'
        // "pidData". The flag is false, as in the SDK balance inquiry.
        super(R.string.at_icici_balance_inquiry, false, "IciciPidData");
    }

    public static void handleButtonClick(IciciBalanceInquiryActivity a) {
        a.submit();
    }

    public static void proceedWithInquiry(IciciBalanceInquiryActivity a) {
        a.capture();
    }

    @Override
    protected void send(TransactionInfo info, String pidData, Dialog dialog) {
        // This uses the same body type as the SDK balance inquiry; only the API method and the
        // callback differ.
        RetrofitClient.getApi().balanceInquiry(new AepsBalInquiryScanBody(mobile(), bankIin, info, pidData))
                .enqueue(new IciciBalanceInquiryCallback(this, dialog));
    }

    @Override
    protected CompoundButton.OnCheckedChangeListener termsToggle() {
        return new IciciCheckToggleListener(this, submitButton);
    }

    @Override
    protected View.OnClickListener submitClick() {
        return new IciciBalanceClickListener(this);
    }

    @Override
    protected View.OnClickListener sheetConfirm(BottomSheetDialog sheet) {
        return new IciciSheetConfirmListener(this, sheet);
    }

    @Override
    protected View.OnClickListener sheetDismiss(BottomSheetDialog sheet) {
        return new IciciSheetDismissListener(this, sheet);
    }

    @Override
    protected DialogInterface.OnClickListener[] alertButtons() {
        // Unlike the SDK inquiry, the two alert buttons get different listeners.
        return new DialogInterface.OnClickListener[]{new IciciBalanceDismissListener(this), new IciciBalanceAlertCancelListener(this)};
    }
}
