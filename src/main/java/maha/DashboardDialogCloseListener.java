/*
 * View click handler that closes the Dialog given at construction; the DashboardActivity reference
 * is stored alongside it but the click does nothing with it.
 */
package maha;

import android.app.Dialog;
import android.view.View;

import org.egram.aepslib.DashboardActivity;

public class DashboardDialogCloseListener implements View.OnClickListener {
    public final DashboardActivity activity;
    public final Dialog dialog;

    public DashboardDialogCloseListener(DashboardActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
