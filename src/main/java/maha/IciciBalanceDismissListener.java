package maha;

import android.content.DialogInterface;

import org.egram.aepslib.aeps.iciciAeps.IciciBalanceInquiryActivity;

/**
 * Closes the dialog for any button index i. The balance inquiry activity is left as it is.
 */
public class IciciBalanceDismissListener implements DialogInterface.OnClickListener{

    public final IciciBalanceInquiryActivity activity;

    public IciciBalanceDismissListener(IciciBalanceInquiryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
