/*
 * Dismisses the held dialog on click; the cash-withdraw activity it is built with is kept in a
 * public field but onClick does not read it.
 */
package maha;

import android.app.Dialog;
import android.view.View;

import org.egram.aepslib.aeps.iciciAeps.IciciCashWithdrawActivity;

public class IciciDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final IciciCashWithdrawActivity activity;

    public IciciDialogDismissListener(IciciCashWithdrawActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
