/*
 * Click handler for the receipt dialog's done action. It closes the dialog, opens
 * DashboardActivity with the extra "fromReceipt" set to true, then finishes the OTP screen with a
 * slide animation.
 */
package maha;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.egram.aepslib.DashboardActivity;
import org.egram.aepslib.R;
import org.egram.aepslib.aeps.OtpTestingActivity;

public class OtpReceiptDoneListener implements View.OnClickListener {
    public final OtpTestingActivity activity;
    public final Dialog dialog;

    public OtpReceiptDoneListener(OtpTestingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        Intent intent = new Intent(OtpTestingActivity.getActivityContext(activity),
                DashboardActivity.class);
        intent.putExtra("fromReceipt", true);
        // FLAG_ACTIVITY_FORWARD_RESULT hands this screen's result target on to the dashboard, so a
        // caller waiting on a result receives it from there.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        activity.startActivity(intent);
        activity.finish();
        // overridePendingTransition has to follow startActivity and finish for the slide to apply
        // to this switch.
        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
