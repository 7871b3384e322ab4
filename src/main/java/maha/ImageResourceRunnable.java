/*
 * Runnable that sets an image view to a success or a failure drawable, chosen by the flag given at
 * construction.
 */
package maha;

import android.widget.ImageView;

import org.egram.aepslib.R;
import org.egram.aepslib.aeps.AgentRegisterSecondActivity;

public class ImageResourceRunnable implements Runnable {
    public final AgentRegisterSecondActivity activity;
    /**
     * Fixed at construction, so every run of one instance shows the same outcome.
     */
    public final boolean success;
    public final ImageView icon;

    public ImageResourceRunnable(AgentRegisterSecondActivity activity, boolean success, ImageView icon) {
        this.activity = activity;
        this.success = success;
        this.icon = icon;
    }

    @Override
    public void run() {
        if (success) {
            this.icon.setImageResource(R.drawable.hotel_booked_success);
        } else {
            this.icon.setImageResource(R.drawable.icon_wrong);
        }
    }
}
