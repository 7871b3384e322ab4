/*
 * Click handler for a dialog that AgentRegisterSecondActivity shows. A click on the view it is
 * attached to closes the dialog passed to the constructor, and nothing else happens.
 */
package maha;

import android.app.Dialog;
import android.view.View;

import org.egram.aepslib.aeps.AgentRegisterSecondActivity;

/**
 * Click handler that only dismisses the dialog it was built with.
 */
public class AgentRegisterDialogDismissListener implements View.OnClickListener {

    private final AgentRegisterSecondActivity activity;
    private final Dialog dialog;

    public AgentRegisterDialogDismissListener(AgentRegisterSecondActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
