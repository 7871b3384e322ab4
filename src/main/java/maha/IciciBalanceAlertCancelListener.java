package maha;

import android.content.DialogInterface;

import org.egram.aepslib.aeps.iciciAeps.IciciBalanceInquiryActivity;

/**
 * Button handler that only dismisses the dialog, whichever button was pressed.
 */
public class IciciBalanceAlertCancelListener implements DialogInterface.OnClickListener {

    public final IciciBalanceInquiryActivity activity;

    public IciciBalanceAlertCancelListener(IciciBalanceInquiryActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
