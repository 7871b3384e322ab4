/*
 * Dialog button listener for IciciCashWithdrawActivity's alerts. It uses dismiss() rather than
 * cancel(), so a dismiss listener on the dialog runs but an OnCancelListener never does.
 */
package maha;

import android.content.DialogInterface;

import org.egram.aepslib.aeps.iciciAeps.IciciCashWithdrawActivity;

/**
 * Dismisses the dialog whichever button was pressed, since "which" is not checked.
 */
public class IciciWithdrawAlertCancelListener implements DialogInterface.OnClickListener {
    private final IciciCashWithdrawActivity activity;

    public IciciWithdrawAlertCancelListener(IciciCashWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
