/*
 * Retrofit callback for an OTP resend request made from OtpTestingActivity. A network failure, a
 * non-200 code, an empty or null body, a status other than "001" and any thrown exception each end
 * in a snackbar on the activity's root layout. Only a "001" status in the first list entry tells
 * the activity the OTP was resent. The progress dialog passed in is dismissed on both the failure
 * path and the response path.
 */
package maha;

import android.app.Dialog;

import java.util.ArrayList;

import org.egram.aepslib.aeps.OtpTestingActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpVerifyCallback implements Callback<ArrayList<CustomerResendOtpResponse>> {
    public final OtpTestingActivity activity;
    public final Dialog mDialog;

    public OtpVerifyCallback(OtpTestingActivity activity, Dialog mDialog) {
        this.activity = activity;
        this.mDialog = mDialog;
    }

    @Override
    public void onFailure(Call<ArrayList<CustomerResendOtpResponse>> call, Throwable t) {
        mDialog.dismiss();
        new AlertHelper().showSnackBar(OtpTestingActivity.getRootLayout(activity), "Connection Problem.Please try again later.",
                DialogConstants.snackBarColorId);
    }

    @Override
    public void onResponse(Call<ArrayList<CustomerResendOtpResponse>> call, Response<ArrayList<CustomerResendOtpResponse>> response) {
        try {
            if (response.code() != 200) {

                new AlertHelper().showSnackBar(OtpTestingActivity.getRootLayout(activity), "Server Error.Please try again later",
                        DialogConstants.snackBarColorId);

            } else {
                if (response.body() == null || response.body().isEmpty()) {
                    new AlertHelper().showSnackBar(OtpTestingActivity.getRootLayout(activity), "Server Error.Please try again later",
                            DialogConstants.snackBarColorId);

                } else {
                    // Only the first element is read. A null status code makes equalsIgnoreCase
                    // throw, which lands in the catch below.
                    if (response.body().get(0).getStatusCode().equalsIgnoreCase("001")) {

                        // The activity is notified first, then the server message is shown in
                        // green. Appending "" turns a null message into the text "null".
                        OtpTestingActivity.onOtpResent(activity);
                        new AlertHelper().showSnackBar(OtpTestingActivity.getRootLayout(activity), response.body().get(0).getMessage() + "",
                                DialogConstants.lightDarkGreenId);

                    }
                    else {
                        new AlertHelper().showSnackBar(OtpTestingActivity.getRootLayout(activity), "" + response.body().get(0).getMessage(),
                                DialogConstants.snackBarColorId);
                    }

                }
            }

        } catch (Exception t) {
            new AlertHelper().showSnackBar(OtpTestingActivity.getRootLayout(activity), "Something went wrong.Please try again later."
                    , DialogConstants.snackBarColorId);
            t.printStackTrace();
        }
        // Placed outside the try so the dialog closes whichever branch ran, including after an
        // exception.
        mDialog.dismiss();
    }
}
