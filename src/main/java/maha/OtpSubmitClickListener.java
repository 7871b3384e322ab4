/*
 * Submits the entered OTP. When OtpTestingActivity reports an OTP is present, it picks BC or
 * customer verification from the "Activity" extra; otherwise it shows a snackbar asking for the
 * OTP.
 */
package maha;

import android.view.View;

import org.egram.aepslib.aeps.OtpTestingActivity;

public class OtpSubmitClickListener implements View.OnClickListener {

    private final OtpTestingActivity activity;

    public OtpSubmitClickListener(OtpTestingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (OtpTestingActivity.isOtpEntered(activity)) {

            // The empty default stops the string switch from throwing a NullPointerException when
            // the extra is absent.
            String screenType = "";

            if (activity.getIntent().getStringExtra("Activity") != null) {
                screenType = activity.getIntent().getStringExtra("Activity");
            }

            // There is no default case, so an unknown screen type leaves the tap without any
            // effect or message.
            switch (screenType) {
                case "RegisterDeviceOtp":
                case "BcOtp":
                    OtpTestingActivity.verifyBcOtp(activity);
                    break;
                case "CustOtp":
                    OtpTestingActivity.verifyCustomerOtp(activity);
                    break;
            }

        } else {
            new AlertHelper().showSnackBar(OtpTestingActivity.getRootLayout(activity),"Please Fill OTP First!", DialogConstants.snackBarColorId);
        }
    }
}
