/*
 * Click handler that dismisses the dialog it was given over the OTP screen and does nothing else,
 * so the OTP screen stays open.
 */
package maha;

import android.app.Dialog;
import android.view.View;

import org.egram.aepslib.aeps.OtpTestingActivity;

public class DismissDialogClickListener implements View.OnClickListener {

    private final OtpTestingActivity activity;
    private final Dialog dialog;

    public DismissDialogClickListener(OtpTestingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
