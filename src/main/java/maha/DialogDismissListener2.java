package maha;

import android.app.Dialog;
import android.view.View;

import org.egram.aepslib.aeps.AgentRegisterSecondActivity;

/**
 * Click handler that only dismisses the dialog it was built with.
 */
public class DialogDismissListener2 implements View.OnClickListener {

    private final AgentRegisterSecondActivity activity;
    private final Dialog dialog;

    public DialogDismissListener2(AgentRegisterSecondActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
