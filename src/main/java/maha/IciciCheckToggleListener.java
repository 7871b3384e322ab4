/*
 * Checked-change handler that lets a checkbox or switch gate a button. Checking enables the button
 * with the blue1 colour, and unchecking disables it with bitGreen.
 */
package maha;

import android.widget.Button;
import android.widget.CompoundButton;

import org.egram.aepslib.R;
import org.egram.aepslib.aeps.iciciAeps.IciciBalanceInquiryActivity;

public class IciciCheckToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final IciciBalanceInquiryActivity activity;
    public final Button toggleButton;

    public IciciCheckToggleListener(IciciBalanceInquiryActivity activity, Button toggleButton) {
        this.activity = activity;
        this.toggleButton = toggleButton;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            toggleButton.setEnabled(true);
            toggleButton.setBackgroundColor(activity.getResources().getColor(R.color.blue1));
        } else {
            // Disabling is what stops clicks, while the colour only marks the state. Both are set
            // on every change so they stay in step.
            toggleButton.setEnabled(false);
            toggleButton.setBackgroundColor(activity.getResources().getColor(R.color.bitGreen));
        }
    }
}
