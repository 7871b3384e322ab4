/*
 * Handles a cancel button on a dialog shown over the dashboard. It closes the dialog, returns a
 * canceled result carrying errorCode105 and the back-pressed message to the activity that started
 * the dashboard, shows that message as a toast, and finishes with a slide animation.
 */
package maha;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import org.egram.aepslib.DashboardActivity;
import org.egram.aepslib.R;

public class CancelClickListener implements View.OnClickListener {
    private final DashboardActivity activity;
    private final Dialog dialog;

    public CancelClickListener(DashboardActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("StatusCode", DialogConstants.errorCode105);
        intent.putExtra("Message", DialogConstants.backPressedMessage);
        // The result has to be set before finish() for the caller to receive StatusCode and
        // Message.
        activity.setResult(Activity.RESULT_CANCELED, intent);
        Toast.makeText(DashboardActivity.getActivityContext(activity), DialogConstants.backPressedMessage, Toast.LENGTH_SHORT)
                .show();
        activity.finish();
        // This only takes effect because it is called right after finish().
        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
