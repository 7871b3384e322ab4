/*
 * Click handler for a MobileVerifyActivity dialog button. It closes the dialog and does nothing
 * else, so the user stays on the verify screen.
 */
package maha;

import android.app.Dialog;
import android.view.View;

import org.egram.aepslib.aeps.MobileVerifyActivity;

public class MobileVerDismissListener implements View.OnClickListener {
    public final MobileVerifyActivity activity;
    public final Dialog dialog;

    public MobileVerDismissListener(MobileVerifyActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
