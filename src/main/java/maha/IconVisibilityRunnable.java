/*
 * Runnable that sets one ImageView to VISIBLE or GONE according to a flag fixed at construction.
 * It can be built ahead of time and posted, so the change is applied later when it runs. Each
 * instance always applies the same state.
 */
package maha;

import android.view.View;
import android.widget.ImageView;

import org.egram.aepslib.aeps.AgentRegisterSecondActivity;

/**
 * Shows or hides the target view. Run it on the main thread.
 */
public class IconVisibilityRunnable implements Runnable {
    public final AgentRegisterSecondActivity activity;
    public final boolean visible;

    public final ImageView target;

    public IconVisibilityRunnable(AgentRegisterSecondActivity activity, boolean visible, ImageView target) {
        this.activity = activity;
        this.visible = visible;
        this.target = target;
    }

    @Override
    public void run() {
        if (this.visible) {
            this.target.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden icon also gives up its layout space.
            this.target.setVisibility(View.GONE);
        }
    }
}
