package maha;

import android.content.DialogInterface;

import org.egram.aepslib.aeps.iciciAeps.IciciCashWithdrawActivity;

/**
 * Dismisses the dialog whichever button was pressed, since "which" is not checked.
 */
public class IciciDialogDismissListener2 implements DialogInterface.OnClickListener {
    private final IciciCashWithdrawActivity activity;

    public IciciDialogDismissListener2(IciciCashWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
