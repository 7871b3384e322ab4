/*
 * Other button of the ICICI withdrawal bottom sheet. It closes the sheet passed to the
 * constructor, while IciciWithdrawSheetConfirmListener is the one that closes the sheet and also
 * submits.
 */
package maha;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.egram.aepslib.aeps.iciciAeps.IciciCashWithdrawActivity;

public class IciciWithdrawSheetDismissListener implements View.OnClickListener {
    public final IciciCashWithdrawActivity activity;
    public final BottomSheetDialog dialog;

    public IciciWithdrawSheetDismissListener(IciciCashWithdrawActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only closes the sheet; no withdrawal is submitted and the form stays as it was.
        this.dialog.dismiss();
    }
}
