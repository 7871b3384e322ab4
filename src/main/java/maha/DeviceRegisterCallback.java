/*
 * Handles the server's reply to a device registration request made from the dashboard. On HTTP 200
 * it opens the OTP screen in "RegisterDeviceOtp" mode, passes the BcId and phone number held by
 * BcSessionManager, and closes the dashboard. Any other code or a failed call shows a snackbar
 * instead. The progress dialog it was given is dismissed on every path.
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

public class DeviceRegisterCallback implements Callback<ArrayList<StatusResponse>> {

    public final DashboardActivity dashboardActivity;
    public final Dialog dialog;

    public DeviceRegisterCallback(DashboardActivity dashboardActivity, Dialog dialog) {
        this.dashboardActivity = dashboardActivity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<ArrayList<StatusResponse>> call, Response<ArrayList<StatusResponse>> response) {
        // Only the status code is checked; the list in the body is never read.
        if (response.code() == 200) {
            try {
                Intent otpIntent = new Intent(DashboardActivity.getActivityContext(dashboardActivity), OtpTestingActivity.class);
                otpIntent.putExtra("Activity", "RegisterDeviceOtp");
                otpIntent.putExtra("BcId", BcSessionManager.getInstance().getBcId());
                otpIntent.putExtra("PhoneNumber", BcSessionManager.getInstance().getPhoneBc());
                // FLAG_ACTIVITY_FORWARD_RESULT hands any result the dashboard owes its caller on
                // to the OTP screen, which matters because the dashboard finishes right after.
                otpIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                dashboardActivity.startActivity(otpIntent);
                dashboardActivity.finish();
                new AlertHelper().applyTransition(dashboardActivity);
            } catch (Exception e) {
                // An exception while building or starting the intent is printed and reported in a
                // snackbar on the dashboard's root layout.
                new AlertHelper().showSnackBar(DashboardActivity.getRootLayout(dashboardActivity), "Something went wrong.Please try again later.", DialogConstants.snackBarColorId);
                e.printStackTrace();
            }
        } else {
            new AlertHelper().showSnackBar(DashboardActivity.getRootLayout(dashboardActivity), "Server Error.Please try again later", DialogConstants.snackBarColorId);
        }
        // Runs after both branches, so the dialog closes whether or not the OTP screen opened.
        dialog.dismiss();
    }

    @Override
    public void onFailure(Call<ArrayList<StatusResponse>> call, Throwable t) {
        dialog.dismiss();
        new AlertHelper().showSnackBar(DashboardActivity.getRootLayout(dashboardActivity), "Connection Problem.Please try again later.", DialogConstants.snackBarColorId);
    }
}
