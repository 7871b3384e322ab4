/*
 * Confirm button of the Kotak withdrawal bottom sheet. It closes the sheet it was built with, then
 * hands the withdrawal to KotakCashWithdrawActivity.submitWithdraw for the stored activity.
 * KotakWithdrawSheetDismissListener is its counterpart on the same sheet and only closes it.
 */
package maha;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.egram.aepslib.aeps.kotakAeps.KotakCashWithdrawActivity;

public class KotakWithdrawSheetConfirmListener implements View.OnClickListener {
    public final KotakCashWithdrawActivity activity;
    public final BottomSheetDialog dialog;

    public KotakWithdrawSheetConfirmListener(KotakCashWithdrawActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The sheet is closed before submitWithdraw runs, so it is not left showing while the
        // withdrawal proceeds.
        this.dialog.dismiss();
        KotakCashWithdrawActivity.submitWithdraw(this.activity);
    }
}
