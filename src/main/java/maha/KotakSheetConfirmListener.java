/*
 * Confirm button handler for the bottom sheet on the Kotak balance inquiry screen.
 */
package maha;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.egram.aepslib.aeps.kotakAeps.KotakBalanceInquiryActivity;

public class KotakSheetConfirmListener implements View.OnClickListener {

    public final KotakBalanceInquiryActivity activity;
    public final BottomSheetDialog dialog;

    public KotakSheetConfirmListener(KotakBalanceInquiryActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The sheet is dismissed before the static proceedWithInquiry is called with the stored
        // activity.
        dialog.dismiss();
        KotakBalanceInquiryActivity.proceedWithInquiry(activity);
    }
}
