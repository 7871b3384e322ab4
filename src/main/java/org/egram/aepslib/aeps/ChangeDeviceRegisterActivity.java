/*
 * Moves the BC's registration to this device. The screen shows the BC id and this device's serial,
 * asks for confirmation, then posts the change with the session's salt and secret keys. The BcId
 * and PhoneNumber extras must come from the caller and are read again at each use. The server's
 * answer picks one of three dialogs: an error, a not-registered notice with the server's text, or
 * a success dialog whose buttons close it or lead back to the dashboard.
 */
package org.egram.aepslib.aeps;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.egram.aepslib.DashboardActivity;
import org.egram.aepslib.R;
import org.egram.aepslib.apiService.Body.AepsChangeDeviceRegisterBody;
import org.egram.aepslib.apiService.RetrofitClient;

import java.util.ArrayList;

import maha.ApiStatus;
import maha.BcSessionManager;
import maha.ChangeDeviceCancelListener;
import maha.ChangeDeviceDashboardListener;
import maha.ChangeDeviceDialogCancelListener;
import maha.ChangeDeviceDismissListener;
import maha.ChangeDeviceNotRegisteredListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * After a verified "RegisterDeviceOtp": registers this device as the BC's (NewDeviceReg).
 */
public class ChangeDeviceRegisterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_device_register);
        ((TextView) findViewById(R.id.tv_device_info)).setText("BC: " + getIntent().getStringExtra("BcId")
                + "\nThis device: " + DashboardActivity.getDeviceSerial(this));
        // register runs only from the positive button, because the warning says the previously
        // registered device stops working. Cancel has its own listener.
        findViewById(R.id.btn_register_device).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle("Register Device")
                .setMessage("Register this device for " + getIntent().getStringExtra("BcId")
                        + "? The device registered before stops working.")
                .setPositiveButton("Register", (dialog, which) -> register())
                .setNegativeButton("Cancel", new ChangeDeviceCancelListener(this))
                .show());
    }

    private void register() {
        // A non-cancelable loader blocks the screen. The response path and the failure path both
        // dismiss it first.
        Dialog loader = new Dialog(this);
        loader.setContentView(R.layout.dialog_otp_loader);
        loader.setCancelable(false);
        loader.show();
        BcSessionManager session = BcSessionManager.getInstance();
        // The body carries the BC id, the phone, the same device serial shown on screen, and a
        // label of manufacturer and model joined by a space.
        RetrofitClient.getApi().changeDeviceRegister(new AepsChangeDeviceRegisterBody(getIntent().getStringExtra("BcId"),
                getIntent().getStringExtra("PhoneNumber"), DashboardActivity.getDeviceSerial(this),
                Build.MANUFACTURER + " " + Build.MODEL, session.getSaltkey(), session.getSecretkey()))
                .enqueue(new Callback<ArrayList<ApiStatus>>() {
                    @Override
                    public void onResponse(Call<ArrayList<ApiStatus>> call, Response<ArrayList<ApiStatus>> response) {
                        loader.dismiss();
                        // A non-200 code, a missing body or an empty list all count as a server
                        // error. Checking this first also keeps get(0) below from failing on an
                        // empty list.
                        if (response.code() != 200 || response.body() == null || response.body().isEmpty()) {
                            showError("Server Error.Please try again later");
                        } else if ("001".equals(response.body().get(0).getStatusCode())) {
                            showRegistered(response.body().get(0).getMessage());
                        } else {
                            new AlertDialog.Builder(ChangeDeviceRegisterActivity.this).setTitle("Not Registered")
                                    .setMessage(response.body().get(0).getMessage())
                                    .setPositiveButton("OK", new ChangeDeviceNotRegisteredListener(ChangeDeviceRegisterActivity.this))
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<ApiStatus>> call, Throwable t) {
                        loader.dismiss();
                        // A network or conversion failure shows a different message from a server
                        // error, but both use the same error dialog.
                        showError("Connection Problem.Please try again later.");
                    }
                });
    }

    private void showError(String message) {
        new AlertDialog.Builder(this).setTitle("Error").setMessage(message)
                .setPositiveButton("OK", new ChangeDeviceDialogCancelListener(this)).show();
    }

    /** The device is the BC's now: the dialog returns to the dashboard. */
    private void showRegistered(String message) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_dashboard_message);
        // The dialog is not cancelable, so the user must use the close icon or the OK button, and
        // each has its own listener.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.tv_message_title)).setText("Device Registered");
        ((TextView) dialog.findViewById(R.id.tv_message_text)).setText(message);
        dialog.findViewById(R.id.iv_message_close).setOnClickListener(new ChangeDeviceDismissListener(this, dialog));
        dialog.findViewById(R.id.btn_message_ok).setOnClickListener(new ChangeDeviceDashboardListener(this, dialog));
        dialog.show();
    }

    /**
     * Gives listener classes this activity as a Context.
     */
    public static Context getActivityContext(ChangeDeviceRegisterActivity a) {
        return a;
    }
}
