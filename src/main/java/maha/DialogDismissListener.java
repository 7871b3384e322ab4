/*
 * Click listener that only dismisses the dialog it was built with; the activity passed in is kept
 * in a public field beside it.
 */
package maha;

import android.app.Dialog;
import android.view.View;

import org.egram.aepslib.DashboardActivity;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final DashboardActivity activity;

    public DialogDismissListener(DashboardActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
