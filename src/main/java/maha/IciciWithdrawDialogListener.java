/*
 * Dialog button handler tied to IciciCashWithdrawActivity: any button press dismisses the dialog,
 * and nothing else happens.
 */
package maha;

import android.content.DialogInterface;

import org.egram.aepslib.aeps.iciciAeps.IciciCashWithdrawActivity;

public class IciciWithdrawDialogListener implements DialogInterface.OnClickListener {
    public final IciciCashWithdrawActivity activity;

    public IciciWithdrawDialogListener(IciciCashWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
