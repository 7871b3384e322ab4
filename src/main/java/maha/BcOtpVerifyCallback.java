/*
 * Retrofit callback for the BC OTP check started from OtpTestingActivity. A 200 reply whose first
 * entry has status code "1" moves on to one of two screens. It opens the device-change screen when
 * the screen was opened for "RegisterDeviceOtp". Otherwise, when the status is "K", it opens the
 * second agent-registration screen in KYC-only mode. Every other outcome keeps the user on the OTP
 * screen with a snackbar. Each screen change finishes the OTP screen.
 */
package maha;

import android.app.Dialog;
import android.content.Intent;

import java.util.ArrayList;

import org.egram.aepslib.aeps.AgentRegisterSecondActivity;
import org.egram.aepslib.aeps.ChangeDeviceRegisterActivity;
import org.egram.aepslib.aeps.OtpTestingActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the OTP verification reply. Only the first element of the returned list is read.
 */
public class BcOtpVerifyCallback implements Callback<ArrayList<StatusResponse>> {
    public final OtpTestingActivity activity;

    public final  Dialog dialog;

    public BcOtpVerifyCallback(OtpTestingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call<ArrayList<StatusResponse>> call, Throwable t) {
        // On a network failure the dialog closes before the snackbar, and the OTP screen stays
        // open for another try.
        this.dialog.dismiss();
        new AlertHelper().showSnackBar(OtpTestingActivity.getRootLayout(this.activity), "Connection Problem.Please try again later.", DialogConstants.snackBarColorId);
    }

    @Override
    public void onResponse(Call<ArrayList<StatusResponse>> call, Response<ArrayList<StatusResponse>> response) {
        if (response.code() == 200) {
            try {
                // A null or empty body shows no message. The dialog is still dismissed at the end.
                if (!(response.body() == null || response.body().isEmpty())) {
                    // A null status code throws here. The catch below then shows the generic
                    // error.
                    if (response.body().get(0).getStatusCode().equalsIgnoreCase("1")) {
                        Intent intent;
                        // If the "Activity" extra is absent, getStringExtra returns null and this
                        // throws. That case ends in the generic error message.
                        if (this.activity.getIntent().getStringExtra("Activity").equalsIgnoreCase("RegisterDeviceOtp")) {
                            intent = new Intent(OtpTestingActivity.getActivityContext(this.activity), ChangeDeviceRegisterActivity.class);
                            // These extras are copied from the OTP screen's own intent, so the
                            // next screen gets the same BC id and phone number the OTP was sent
                            // for.
                            intent.putExtra("Activity", this.activity.getIntent().getStringExtra("Activity"));
                            intent.putExtra("BcId", this.activity.getIntent().getStringExtra("BcId"));
                            intent.putExtra("PhoneNumber", this.activity.getIntent().getStringExtra("PhoneNumber"));
                            // With FLAG_ACTIVITY_FORWARD_RESULT the new screen takes over the OTP
                            // screen's pending result. That is why the OTP screen can finish right
                            // after starting it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            this.activity.startActivity(intent);
                            this.activity.finish();
                        } else if (response.body().get(0).getStatus().equalsIgnoreCase("K")) {
                            intent = new Intent(OtpTestingActivity.getActivityContext(this.activity), AgentRegisterSecondActivity.class);
                            intent.putExtra("BcId", this.activity.getIntent().getStringExtra("BcId"));
                            intent.putExtra("PhoneNumber", this.activity.getIntent().getStringExtra("PhoneNumber"));
                            intent.putExtra("ActivityName", this.activity.getIntent().getStringExtra("ActivityName"));
                            intent.putExtra("onlyKyc", true);
                            // Appending "" turns a null message into the text "null" instead of
                            // passing null.
                            intent.putExtra("Msg", response.body().get(0).getMessage() + "");
                            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            this.activity.startActivity(intent);
                            this.activity.finish();
                        } else {
                            // Status code "1" with any other status keeps the user here with a
                            // fixed message instead of the server's text.
                            new AlertHelper().showSnackBar(OtpTestingActivity.getRootLayout(this.activity), "KYC not uploaded!", DialogConstants.snackBarColorId);
                        }
                    } else {
                        // A status code other than "1" shows the server's own message. A null
                        // message appears as the text "null".
                        new AlertHelper().showSnackBar(OtpTestingActivity.getRootLayout(this.activity), response.body().get(0).getMessage() + "", DialogConstants.snackBarColorId);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                new AlertHelper().showSnackBar(OtpTestingActivity.getRootLayout(this.activity), "Something went wrong.Please try again later.", DialogConstants.snackBarColorId);
            }
        } else {
            // A non-200 reply is not read at all, so any error body from the server never reaches
            // the user.
            new AlertHelper().showSnackBar(OtpTestingActivity.getRootLayout(this.activity), "Server Error.Please try again later", DialogConstants.snackBarColorId);
        }
        // Runs after every branch, including the caught exception, so the progress dialog never
        // stays open.
        this.dialog.dismiss();
    }
}
