/*
 * Links the button to a terms checkbox on the Kotak cash withdraw screen. Checking the box enables
 * the button and colors it blue1; unchecking disables it and colors it bitGreen.
 */
package maha;

import android.widget.Button;
import android.widget.CompoundButton;

import org.egram.aepslib.R;
import org.egram.aepslib.aeps.kotakAeps.KotakCashWithdrawActivity;

public class KotakTermsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final KotakCashWithdrawActivity activity;
    public final Button button;

    public KotakTermsCheckListener(KotakCashWithdrawActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The button can only be pressed while the box is checked, and its color tells the user
        // which state it is in.
        if (isChecked) {
            this.button.setEnabled(true);
            this.button.setBackgroundColor(this.activity.getResources().getColor(R.color.blue1));
        } else {
            this.button.setEnabled(false);
            this.button.setBackgroundColor(this.activity.getResources().getColor(R.color.bitGreen));
        }
    }
}
