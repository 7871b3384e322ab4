/*
 * Dialog button listener for KotakBalanceInquiryActivity's alerts. dismiss() runs a dismiss
 * listener on the dialog but never an OnCancelListener.
 */
package maha;

import android.content.DialogInterface;

import org.egram.aepslib.aeps.kotakAeps.KotakBalanceInquiryActivity;

/**
 * Closes the dialog whichever button was pressed. No activity state is changed.
 */
public class KotakBalanceDialogDismissListener implements DialogInterface.OnClickListener {
    public final KotakBalanceInquiryActivity activity;

    public KotakBalanceDialogDismissListener(KotakBalanceInquiryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
