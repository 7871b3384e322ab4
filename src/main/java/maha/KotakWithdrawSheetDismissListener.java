/*
 * Other button of the Kotak withdrawal bottom sheet. It closes the sheet passed to the
 * constructor, while KotakWithdrawSheetConfirmListener is the one that closes the sheet and also
 * submits.
 */
package maha;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.egram.aepslib.aeps.kotakAeps.KotakCashWithdrawActivity;

public class KotakWithdrawSheetDismissListener implements View.OnClickListener {
    public final KotakCashWithdrawActivity activity;
    public final BottomSheetDialog dialog;

    public KotakWithdrawSheetDismissListener(KotakCashWithdrawActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only closes the sheet; no withdrawal is submitted and the form stays as it was.
        this.dialog.dismiss();
    }
}
