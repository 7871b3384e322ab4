/*
 * Countdown that shows the seconds left on the activity's resend button. When it ends, it restores
 * the button's label, enables the button and resets its background. The start time and tick
 * interval come from the caller.
 */
package maha;

import android.os.CountDownTimer;

import org.egram.aepslib.R;
import org.egram.aepslib.aeps.OtpTestingActivity;

public class ResendOtpTimer extends CountDownTimer {
    public final OtpTestingActivity activity;

    public ResendOtpTimer(OtpTestingActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        OtpTestingActivity.getResendButton(this.activity).setText("RESEND OTP");
        OtpTestingActivity.getResendButton(this.activity).setEnabled(true);
        OtpTestingActivity.getResendButton(this.activity).setBackground(this.activity.getResources().getDrawable(R.drawable.round_corner));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors the time, so 29999 ms shows "RESEND IN 29".
        OtpTestingActivity.getResendButton(this.activity).setText("RESEND IN " + (millisUntilFinished / 1000));
    }
}
