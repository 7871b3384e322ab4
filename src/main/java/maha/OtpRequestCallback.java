/*
 * Handles the reply to an OTP request made from the dashboard. On HTTP 200 it opens the OTP screen
 * in "BcOtp" mode and forwards the activity name, BcId, phone number and onlyKyc flag given to its
 * constructor, then finishes the dashboard. Other codes and failed calls end in a snackbar. The
 * progress dialog is dismissed on every path, so a caller may hand it over while it is still
 * showing.
 */
package maha;

import android.app.Dialog;
import android.content.Intent;

import java.util.ArrayList;

import org.egram.aepslib.DashboardActivity;
import org.egram.aepslib.aeps.OtpTestingActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpRequestCallback implements Callback<ArrayList<StatusResponse>> {

    public final DashboardActivity dashboardActivity;
    /**
     * Name of the requested transaction screen, passed to the OTP screen unchanged as the
     * "ActivityName" extra.
     */
    public final String activityName;
    public final String bcId;
    public final String phoneNumber;
    /**
     * Sent as the "onlyKyc" extra; this class does not check the value.
     */
    public final boolean onlyKyc;
    public final Dialog dialog;

    public OtpRequestCallback(DashboardActivity dashboardActivity, String activityName, String bcId, String phoneNumber, boolean onlyKyc, Dialog dialog) {
        this.dashboardActivity = dashboardActivity;
        this.activityName = activityName;
        this.bcId = bcId;
        this.phoneNumber = phoneNumber;
        this.onlyKyc = onlyKyc;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<ArrayList<StatusResponse>> call, Response<ArrayList<StatusResponse>> response) {
        if (response.code() == 200) {
            try {
                Intent otpIntent = new Intent(DashboardActivity.getActivityContext(dashboardActivity), OtpTestingActivity.class);
                // Unlike DeviceRegisterCallback, which reads BcId and phone number from
                // BcSessionManager, this uses the values given to the constructor.
                otpIntent.putExtra("Activity", "BcOtp");
                otpIntent.putExtra("ActivityName", activityName);
                otpIntent.putExtra("BcId", bcId);
                otpIntent.putExtra("PhoneNumber", phoneNumber);
                otpIntent.putExtra("onlyKyc", onlyKyc);
                otpIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                dashboardActivity.startActivity(otpIntent);
                dashboardActivity.finish();
            } catch (Exception e) {
                // Unlike DeviceRegisterCallback, this applies no transition animation and does not
                // print the exception; the user only sees the snackbar.
                new AlertHelper().showSnackBar(DashboardActivity.getRootLayout(dashboardActivity), "Something went wrong.Please try again later.", DialogConstants.snackBarColorId);
            }
        } else {
            new AlertHelper().showSnackBar(DashboardActivity.getRootLayout(dashboardActivity), "Server Error.Please try again later", DialogConstants.snackBarColorId);
        }
        dialog.dismiss();
    }

    @Override
    public void onFailure(Call<ArrayList<StatusResponse>> call, Throwable t) {
        // A network or conversion failure dismisses the dialog before the snackbar appears.
        dialog.dismiss();
        new AlertHelper().showSnackBar(DashboardActivity.getRootLayout(dashboardActivity), "Connection Problem.Please try again later.", DialogConstants.snackBarColorId);
    }
}
