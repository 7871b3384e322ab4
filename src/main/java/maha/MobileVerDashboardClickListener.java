/*
 * Click handler on a MobileVerifyActivity dialog. It closes the dialog and goes back to
 * DashboardActivity with fromReceipt set to true, then finishes the verify screen.
 */
package maha;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.egram.aepslib.DashboardActivity;
import org.egram.aepslib.R;
import org.egram.aepslib.aeps.MobileVerifyActivity;

public class MobileVerDashboardClickListener implements View.OnClickListener {
    public final MobileVerifyActivity activity;
    public final Dialog dialog;

    public MobileVerDashboardClickListener(MobileVerifyActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        Intent intent = new Intent(MobileVerifyActivity.getActivityContext(this.activity), DashboardActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a dashboard already in the task and removes the screens
        // above it, instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("fromReceipt", true);
        // FORWARD_RESULT passes the verify screen's result target on to the dashboard, since the
        // verify screen finishes next.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        this.activity.startActivity(intent);
        this.activity.finish();
        // Called right after startActivity and finish so the slide animation applies to this
        // switch.
        this.activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
