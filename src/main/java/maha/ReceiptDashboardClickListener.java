/*
 * Closes a dialog on the agent registration screen and goes back to DashboardActivity with
 * fromReceipt=true. An existing dashboard is reused and the screens above it are cleared. The
 * slide animation is applied right after finish(), so it covers this exit.
 */
package maha;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.egram.aepslib.DashboardActivity;
import org.egram.aepslib.R;
import org.egram.aepslib.aeps.AgentRegisterSecondActivity;

public class ReceiptDashboardClickListener implements View.OnClickListener {

    private final AgentRegisterSecondActivity activity;
    private final Dialog dialog;

    public ReceiptDashboardClickListener(AgentRegisterSecondActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(AgentRegisterSecondActivity.getActivityContext(activity), DashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("fromReceipt", true);
        // This is added after setFlags, which replaces every flag, so CLEAR_TOP and SINGLE_TOP
        // survive. FORWARD_RESULT passes this activity's result target to the dashboard.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
