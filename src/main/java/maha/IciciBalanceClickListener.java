/*
 * Forwards each click to the static IciciBalanceInquiryActivity.handleButtonClick with the stored
 * activity. Which view was clicked does not matter.
 */
package maha;

import android.view.View;

import org.egram.aepslib.aeps.iciciAeps.IciciBalanceInquiryActivity;

public class IciciBalanceClickListener implements View.OnClickListener {

    public final IciciBalanceInquiryActivity activity;

    public IciciBalanceClickListener(IciciBalanceInquiryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IciciBalanceInquiryActivity.handleButtonClick(activity);
    }
}
