package maha;

import android.content.DialogInterface;

import org.egram.aepslib.aeps.iciciAeps.IciciBalanceInquiryActivity;

/**
 * Closes the dialog whichever button was pressed. The balance inquiry activity is left as it is.
 */
public class IciciBalanceDismissListener implements DialogInterface.OnClickListener{

    public final IciciBalanceInquiryActivity activity;

    public IciciBalanceDismissListener(IciciBalanceInquiryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
