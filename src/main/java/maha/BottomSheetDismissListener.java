/*
 * Click handler that closes the bottom sheet dialog it was constructed with, for use on a view
 * inside that sheet.
 */
package maha;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.egram.aepslib.aeps.CashWithdrawActivity;

public class BottomSheetDismissListener implements View.OnClickListener {

    private final CashWithdrawActivity activity;
    private final BottomSheetDialog dialog;

    public BottomSheetDismissListener(CashWithdrawActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Closing the sheet leaves the withdrawal screen as it is, and no submit or confirm step
        // runs from here.
        dialog.dismiss();
    }
}
