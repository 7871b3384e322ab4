/*
 * Bottom sheet button handler that only closes the sheet. Unlike the confirm handler, it never
 * calls proceedWithInquiry, so the ICICI inquiry does not continue.
 */
package maha;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.egram.aepslib.aeps.iciciAeps.IciciBalanceInquiryActivity;

public class IciciSheetDismissListener implements View.OnClickListener {

    public final IciciBalanceInquiryActivity activity;
    public final BottomSheetDialog dialog;

    public IciciSheetDismissListener(IciciBalanceInquiryActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
