/*
 * Dialog button handler for the change device register screen. Any button cancels the dialog, so a
 * cancel listener set on that dialog also runs, unlike a plain dismiss.
 */
package maha;

import android.content.DialogInterface;

import org.egram.aepslib.aeps.ChangeDeviceRegisterActivity;

public class ChangeDeviceNotRegisteredListener implements DialogInterface.OnClickListener {
    public final ChangeDeviceRegisterActivity activity;

    public ChangeDeviceNotRegisteredListener(ChangeDeviceRegisterActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
