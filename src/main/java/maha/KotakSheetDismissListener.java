/*
 * Bottom sheet button handler that only closes the sheet. Unlike the confirm handler, it never
 * calls proceedWithInquiry, so the Kotak inquiry does not continue.
 */
package maha;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.egram.aepslib.aeps.kotakAeps.KotakBalanceInquiryActivity;

public class KotakSheetDismissListener implements View.OnClickListener {

    public final KotakBalanceInquiryActivity activity;
    public final BottomSheetDialog dialog;

    public KotakSheetDismissListener(KotakBalanceInquiryActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
