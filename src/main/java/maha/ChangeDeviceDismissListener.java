/*
 * View click handler that dismisses the dialog given at construction. Because it dismisses rather
 * than cancels, no cancel listener on that dialog is triggered.
 */
package maha;

import android.app.Dialog;
import android.view.View;

import org.egram.aepslib.aeps.ChangeDeviceRegisterActivity;

public class ChangeDeviceDismissListener implements View.OnClickListener {

    public final ChangeDeviceRegisterActivity activity;
    public final Dialog dialog;

    public ChangeDeviceDismissListener(ChangeDeviceRegisterActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
