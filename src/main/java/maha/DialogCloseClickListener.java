/*
 * Click handler that only dismisses the dialog it was given, leaving the cash withdrawal screen
 * showing with nothing else triggered.
 */
package maha;

import android.app.Dialog;
import android.view.View;

import org.egram.aepslib.aeps.CashWithdrawActivity;

public class DialogCloseClickListener implements View.OnClickListener {
    private final CashWithdrawActivity activity;
    private final Dialog dialog;

    public DialogCloseClickListener(CashWithdrawActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
