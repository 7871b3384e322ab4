/*
 * Resends an OTP from the OTP screen. The request is chosen by the "Activity" extra of the intent
 * that launched that screen.
 */
package maha;

import android.view.View;

import org.egram.aepslib.aeps.OtpTestingActivity;

public class OtpResendClickListener implements View.OnClickListener {

    private final OtpTestingActivity activity;

    public OtpResendClickListener(OtpTestingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // The empty default keeps the string switch from throwing on a missing extra and sends
        // that case to default.
        String screenType = "";

        if (activity.getIntent().getStringExtra("Activity") != null) {
            screenType = activity.getIntent().getStringExtra("Activity");
        }

        // RegisterDeviceOtp and BcOtp share the BC resend. An unknown or absent type returns
        // before onOtpResent, so the tap does nothing.
        switch (screenType) {
            case "RegisterDeviceOtp":
            case "BcOtp":
                OtpTestingActivity.resendBcOtp(activity);
                break;
            case "CustOtp":
                OtpTestingActivity.resendCustomerOtp(activity);
                break;
            default:
                return;
        }
        OtpTestingActivity.onOtpResent(activity);
    }
}
