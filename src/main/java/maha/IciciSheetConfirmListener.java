/*
 * Confirm button handler for the bottom sheet on the ICICI balance inquiry screen.
 */
package maha;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.egram.aepslib.aeps.iciciAeps.IciciBalanceInquiryActivity;

public class IciciSheetConfirmListener implements View.OnClickListener {

    public final IciciBalanceInquiryActivity activity;
    public final BottomSheetDialog dialog;

    public IciciSheetConfirmListener(IciciBalanceInquiryActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The sheet is dismissed before the static proceedWithInquiry is called with the stored
        // activity.
        dialog.dismiss();
        IciciBalanceInquiryActivity.proceedWithInquiry(activity);
    }
}
