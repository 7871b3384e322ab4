/*
 * View click handler that dismisses the dialog given at construction. The activity reference is
 * kept, but a click does nothing else.
 */
package maha;

import android.app.Dialog;
import android.view.View;

import org.egram.aepslib.aeps.kotakAeps.KotakBalanceInquiryActivity;

public class KotakDialogClickListener implements View.OnClickListener {

    public final KotakBalanceInquiryActivity activity;
    public final Dialog dialog;

    public KotakDialogClickListener(KotakBalanceInquiryActivity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
