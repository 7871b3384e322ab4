/*
 * Click handler that closes its dialog and returns from the mobile verification screen to the
 * dashboard. It finishes the verification screen and applies the slide_from_right and
 * slide_to_left animations.
 */
package maha;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.egram.aepslib.DashboardActivity;
import org.egram.aepslib.R;
import org.egram.aepslib.aeps.MobileVerifyActivity;

public class ReturnToDashboardListener implements View.OnClickListener {

    public final MobileVerifyActivity mobileVerifyActivity;
    public final Dialog dialog;

    public ReturnToDashboardListener(MobileVerifyActivity mobileVerifyActivity, Dialog dialog) {
        this.mobileVerifyActivity = mobileVerifyActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(MobileVerifyActivity.getActivityContext(mobileVerifyActivity), DashboardActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a dashboard already in the task and removes the screens
        // above it, instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Extra the dashboard receives as "fromReceipt"; it is set to true on this path.
        intent.putExtra("fromReceipt", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        mobileVerifyActivity.startActivity(intent);
        mobileVerifyActivity.finish();
        // Called after finish so the given animations replace the default exit transition.
        mobileVerifyActivity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
