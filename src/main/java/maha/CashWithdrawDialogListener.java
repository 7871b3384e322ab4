/*
 * Dialog button handler tied to CashWithdrawActivity: whichever button is pressed, it only
 * dismisses the dialog and leaves the held activity untouched.
 */
package maha;

import android.content.DialogInterface;

import org.egram.aepslib.aeps.CashWithdrawActivity;

public class CashWithdrawDialogListener implements DialogInterface.OnClickListener {
    public final CashWithdrawActivity activity;

    public CashWithdrawDialogListener(CashWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
