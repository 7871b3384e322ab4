/*
 * Click handler for the confirm button on the withdrawal bottom sheet. It closes the sheet, then
 * calls CashWithdrawActivity.onConfirmWithdraw.
 */
package maha;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.egram.aepslib.aeps.CashWithdrawActivity;

public class ConfirmClickListener implements View.OnClickListener {

    private final CashWithdrawActivity activity;
    private final BottomSheetDialog dialog;

    public ConfirmClickListener(CashWithdrawActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        // The sheet is closed first, so it is no longer showing when the activity proceeds.
        dialog.dismiss();
        CashWithdrawActivity.onConfirmWithdraw(activity);
    }
}
