/*
 * Click handler pairing a DashboardActivity with a Dialog. A click on the view only dismisses that
 * dialog, with no other effect on the activity or its state.
 */
package maha;

import android.app.Dialog;
import android.view.View;

import org.egram.aepslib.DashboardActivity;

public class DashboardDialogDismissListener implements View.OnClickListener {
    public final DashboardActivity activity;
    public final Dialog dialog;

    public DashboardDialogDismissListener(DashboardActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
