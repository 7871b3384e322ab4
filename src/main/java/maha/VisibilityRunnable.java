/*
 * Runnable that shows or hides one view when run, so the change can be posted, for example through
 * runOnUiThread or View.post.
 */
package maha;

import android.view.View;

import org.egram.aepslib.aeps.AgentRegisterSecondActivity;

public class VisibilityRunnable implements Runnable {
    private final AgentRegisterSecondActivity activity;
    private final boolean visible;
    private final View view;

    public VisibilityRunnable(AgentRegisterSecondActivity activity, boolean visible, View view) {
        this.activity = activity;
        this.visible = visible;
        this.view = view;
    }

    @Override
    public void run() {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            // GONE is used rather than INVISIBLE, so the hidden view takes up no layout space.
            view.setVisibility(View.GONE);
        }
    }
}
