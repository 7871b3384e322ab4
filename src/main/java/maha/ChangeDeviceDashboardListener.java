/*
 * View click handler that closes the given dialog and returns from the device change screen to the
 * dashboard. It passes fromReceipt=true and finishes the current activity.
 */
package maha;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.egram.aepslib.DashboardActivity;
import org.egram.aepslib.R;
import org.egram.aepslib.aeps.ChangeDeviceRegisterActivity;

public class ChangeDeviceDashboardListener implements View.OnClickListener {

    public final ChangeDeviceRegisterActivity activity;
    public final Dialog dialog;

    public ChangeDeviceDashboardListener(ChangeDeviceRegisterActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(ChangeDeviceRegisterActivity.getActivityContext(activity), DashboardActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing dashboard in the task and drops
        // the activities above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("fromReceipt", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        activity.startActivity(intent);
        activity.finish();
        // Called after startActivity and finish so the slide animation replaces the default
        // transition.
        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
