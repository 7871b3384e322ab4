/*
 * View click handler that closes the dialog it was built with; the activity it also stores plays
 * no part in the click.
 */
package maha;

import android.app.Dialog;
import android.view.View;

import org.egram.aepslib.aeps.MobileVerifyActivity;

public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;
    public final MobileVerifyActivity activity;

    public DismissDialogListener(MobileVerifyActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
