/*
 * Ties a button's enabled state to a checkbox or switch. When checked, the button is enabled and
 * drawn in blue1; when unchecked, it is disabled and drawn in bitGreen.
 */
package maha;

import android.widget.Button;
import android.widget.CompoundButton;

import org.egram.aepslib.R;
import org.egram.aepslib.aeps.CashWithdrawActivity;

public class ButtonToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final CashWithdrawActivity activity;
    private final Button button;

    public ButtonToggleListener(CashWithdrawActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            button.setEnabled(true);
            // The colour is looked up through the activity's resources on every change, so the
            // button's colour always matches its enabled state.
            button.setBackgroundColor(activity
                    .getResources().getColor(R.color.blue1));
        } else {
            button.setEnabled(false);
            button.setBackgroundColor(activity
                    .getResources().getColor(R.color.bitGreen));
        }
    }
}
