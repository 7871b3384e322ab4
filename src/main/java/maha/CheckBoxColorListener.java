/*
 * Ties a button to a checkbox on the Kotak balance inquiry screen. Checking the box enables the
 * button and colours it blue1, and unchecking disables it and colours it bitGreen. The activity is
 * held only to look up those colour resources.
 */
package maha;

import android.widget.Button;
import android.widget.CompoundButton;

import org.egram.aepslib.R;
import org.egram.aepslib.aeps.kotakAeps.KotakBalanceInquiryActivity;

public class CheckBoxColorListener implements CompoundButton.OnCheckedChangeListener {

    public final KotakBalanceInquiryActivity activity;
    public final Button button;

    public CheckBoxColorListener(KotakBalanceInquiryActivity activity, Button button){
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            button.setEnabled(true);
            button.setBackgroundColor(activity.getResources().getColor(R.color.blue1));
        } else {
            button.setEnabled(false);
            button.setBackgroundColor(activity.getResources().getColor(R.color.bitGreen));
        }
    }
}
