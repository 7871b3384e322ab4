/*
 * Dialog button handler for the cash withdraw screen that dismisses the dialog whichever button
 * was pressed and leaves the activity as it is.
 */
package maha;

import android.content.DialogInterface;

import org.egram.aepslib.aeps.CashWithdrawActivity;

public class CashWithdrawDismissListener implements DialogInterface.OnClickListener{
    public final CashWithdrawActivity activity;

    public CashWithdrawDismissListener(CashWithdrawActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
