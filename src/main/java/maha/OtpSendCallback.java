/*
 * Retrofit callback for an OTP send request that reports the result in a snackbar and closes the
 * progress dialog it was given. On status "1" it also starts the activity's resend timer. The
 * dialog is dismissed on the failure path and at the end of onResponse, after normal and
 * caught-exception branches alike.
 */
package maha;

import android.app.Dialog;

import java.util.ArrayList;

import org.egram.aepslib.aeps.OtpTestingActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpSendCallback implements Callback<ArrayList<StatusResponse>> {
    public final OtpTestingActivity activity;
    public final  Dialog dialog;

    public OtpSendCallback(OtpTestingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call<ArrayList<StatusResponse>> call, Throwable t) {
        this.dialog.dismiss();
        new AlertHelper().showSnackBar(OtpTestingActivity.getRootLayout(this.activity), "Connection Problem.Please try again later.", DialogConstants.snackBarColorId);
    }

    @Override
    public void onResponse(Call<ArrayList<StatusResponse>> call, Response<ArrayList<StatusResponse>> response) {
        String message;
        try {
            if (response.code() == 200) {
                // A 200 reply with a null or empty body shows nothing and only closes the dialog.
                if (!(response.body() == null || response.body().isEmpty())) {
                    // Only "1" counts as success. Other codes show the server's own message in the
                    // error colour.
                    if (response.body().get(0).getStatusCode().equalsIgnoreCase("1")) {
                        OtpTestingActivity.startResendTimer(this.activity);
                        // Falls back to "Otp Send" when the server gives no message.
                        if (response.body().get(0).getMessage() != null) {
                            message = response.body().get(0).getMessage();
                        } else {
                            message = "Otp Send";
                        }
                        new AlertHelper().showSnackBar(OtpTestingActivity.getRootLayout(this.activity), message, DialogConstants.lightDarkGreenId);
                    } else {
                        new AlertHelper().showSnackBar(OtpTestingActivity.getRootLayout(this.activity), response.body().get(0).getMessage(), DialogConstants.snackBarColorId);
                    }
                }
            } else {
                new AlertHelper().showSnackBar(OtpTestingActivity.getRootLayout(this.activity), "Server Error.Please try again later", DialogConstants.snackBarColorId);
            }
        } catch (Exception e) {
            // Reached on faults such as a null status code, and shows a generic message.
            new AlertHelper().showSnackBar(OtpTestingActivity.getRootLayout(this.activity), "Something went wrong.Please try again later.", DialogConstants.snackBarColorId);
            e.printStackTrace();
        }
        // Placed after the try block so both the normal and the caught-exception paths close the
        // dialog.
        this.dialog.dismiss();
    }
}
