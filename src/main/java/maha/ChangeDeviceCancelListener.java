/*
 * Dialog button handler for the device change screen. Any click cancels the dialog, which runs its
 * cancel listener, if one is set, before dismissing it.
 */
package maha;

import android.content.DialogInterface;

import org.egram.aepslib.aeps.ChangeDeviceRegisterActivity;

public class ChangeDeviceCancelListener implements DialogInterface.OnClickListener {

    public final ChangeDeviceRegisterActivity activity;

    public ChangeDeviceCancelListener(ChangeDeviceRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
