/*
 * Dialog button handler whose click only closes the dialog that was clicked; it stores the
 * activity it was built with, but the click does not use it.
 */
package maha;

import android.content.DialogInterface;

import org.egram.aepslib.aeps.CashWithdrawActivity;

public class DismissClickListener implements android.content.DialogInterface.OnClickListener {

    public final CashWithdrawActivity activity;

    public DismissClickListener(CashWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
