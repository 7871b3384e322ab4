/*
 * Dialog button handler for the balance inquiry screen. Any button click dismisses the dialog that
 * raised it, whichever button was pressed.
 */
package maha;

import android.content.DialogInterface;

import org.egram.aepslib.aeps.BalanceInquiryActivity;

public class BalanceDialogDismissListener implements DialogInterface.OnClickListener {

    public final BalanceInquiryActivity activity;

    public BalanceDialogDismissListener(BalanceInquiryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
