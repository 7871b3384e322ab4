/*
 * Confirm button of the ICICI withdrawal bottom sheet. It closes the sheet it was built with, then
 * hands the withdrawal to IciciCashWithdrawActivity.submitWithdraw for the stored activity.
 * IciciWithdrawSheetDismissListener is its counterpart on the same sheet and only closes it.
 */
package maha;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.egram.aepslib.aeps.iciciAeps.IciciCashWithdrawActivity;

public class IciciWithdrawSheetConfirmListener implements View.OnClickListener {
    public final IciciCashWithdrawActivity activity;
    public final BottomSheetDialog dialog;

    public IciciWithdrawSheetConfirmListener(IciciCashWithdrawActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The sheet is closed before submitWithdraw runs, so it is not left showing while the
        // withdrawal proceeds.
        this.dialog.dismiss();
        IciciCashWithdrawActivity.submitWithdraw(this.activity);
    }
}
