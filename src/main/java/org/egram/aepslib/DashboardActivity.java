/*
 * Entry screen of the AEPS library. onCreate builds AepsAuthorizedClientBody from the caller's
 * extras, or keeps the static one from an earlier launch. It then starts GPS, network and fused
 * location updates and sends the authorize request through DashboardLoginCallback, which is given
 * this activity and the loader. Each transaction button first checks that this device's ANDROID_ID
 * matches the session's device token and that a latitude is stored. It then posts the location
 * with sendLatLong to a TransactionStatusCallback. The static getters give the maha callbacks
 * access to this activity's private views and helpers.
 */
package org.egram.aepslib;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import org.egram.aepslib.apiService.Body.AepsAuthorizedClientBody;
import org.egram.aepslib.apiService.Body.AepsBcOtpBody;
import org.egram.aepslib.apiService.Body.AepsLatLongBody;
import org.egram.aepslib.apiService.Body.AepsOtpDeviceRegisterBody;
import org.egram.aepslib.apiService.RetrofitClient;

import maha.AlertHelper;
import maha.BcSessionManager;
import maha.CancelClickListener;
import maha.DashboardDialogCloseListener;
import maha.DashboardDialogDismissListener;
import maha.DashboardLocationCallback;
import maha.DashboardLoginCallback;
import maha.DeviceRegisterCallback;
import maha.DialogConstants;
import maha.DialogDismissListener;
import maha.LocationUpdateListener;
import maha.OtpRequestCallback;
import maha.TransactionStatusCallback;

/**
 * The AEPS library's dashboard: authorizes the BC with the caller's extras, shows the banks whose
 * live flags are on and starts their transactions. Its result (StatusCode, Message) goes back to
 * the caller.
 */
public class DashboardActivity extends AppCompatActivity {

    /** The last fused-provider availability report. */
    private static boolean locationAvailable;
    /** The caller's extras; kept so a return from the OTP, KYC or device screens authorizes again. */
    private static AepsAuthorizedClientBody clientBody;

    /**
     * Anchors every snackbar on this screen and carries the device check that onAuthorized posts.
     */
    private RelativeLayout rootLayout;
    private LinearLayout contentLayout, equitasLayout, iciciLayout, kotakLayout;
    private ImageView logoView;
    private TextView equitasName, iciciName, kotakName;
    /**
     * Holds only the dialog from the latest authorize() call. Transaction and device-registration
     * loaders are never stored here.
     */
    private Dialog loader;
    /**
     * These four stay null when permission was missing or Play services was unavailable. The null
     * checks in stopLocationUpdates rely on that.
     */
    private LocationManager locationManager;
    private LocationUpdateListener locationListener;
    private FusedLocationProviderClient fusedClient;
    private DashboardLocationCallback fusedCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        rootLayout = findViewById(R.id.dashboard_root);
        contentLayout = findViewById(R.id.dashboard_content);
        logoView = findViewById(R.id.dashboard_logo);
        equitasLayout = findViewById(R.id.layout_equitas);
        iciciLayout = findViewById(R.id.layout_icici);
        kotakLayout = findViewById(R.id.layout_kotak);
        equitasName = findViewById(R.id.tv_equitas_service);
        iciciName = findViewById(R.id.tv_icici_service);
        kotakName = findViewById(R.id.tv_kotak_service);
        // Each button passes the name of the screen to open and a service TextView. The view's
        // text is read when the button is tapped, not now.
        findViewById(R.id.btn_equitas_withdraw).setOnClickListener(v -> startTransaction("CashWithdrawActivity", equitasName));
        findViewById(R.id.btn_equitas_balance).setOnClickListener(v -> startTransaction("BalanceInquiryActivity", equitasName));
        findViewById(R.id.btn_icici_withdraw).setOnClickListener(v -> startTransaction("IciciCashWithdrawActivity", iciciName));
        findViewById(R.id.btn_icici_balance).setOnClickListener(v -> startTransaction("IciciBalanceInquiryActivity", iciciName));
        findViewById(R.id.btn_kotak_withdraw).setOnClickListener(v -> startTransaction("KotakCashWithdrawActivity", kotakName));
        findViewById(R.id.btn_kotak_balance).setOnClickListener(v -> startTransaction("KotakBalanceInquiryActivity", kotakName));

        Intent in = getIntent();
        // New credentials replace the static body only when saltKey is present. A relaunch without
        // extras in the same process reuses the previous body.
        if (in.getStringExtra("saltKey") != null) {
            clientBody = new AepsAuthorizedClientBody(in.getStringExtra("saltKey"), in.getStringExtra("secretKey"),
                    in.getStringExtra("BcId"), in.getStringExtra("UserId"), in.getStringExtra("bcEmailId"),
                    in.getStringExtra("Phone1"), in.getStringExtra("cpid"));
        }
        // With no extras on the first launch in a process, the caller gets RESULT_CANCELED with
        // errorCode101 and the invalid-parameter message. The return keeps location and
        // authorization from starting.
        if (clientBody == null) {
            Intent result = new Intent();
            result.putExtra("StatusCode", DialogConstants.errorCode101);
            result.putExtra("Message", DialogConstants.invalidParameterMessage);
            setResult(RESULT_CANCELED, result);
            finish();
            return;
        }
        // Updates begin before the authorize request. startTransaction refuses to proceed until
        // updateLocation has stored a latitude.
        startLocationUpdates();
        authorize();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras. clientBody is not rebuilt, so
        // the repeated authorization uses the saved body.
        setIntent(intent);
        authorize();
    }

    private void authorize() {
        // Each call replaces loader with a fresh dialog, and the login callback is handed that
        // same dialog.
        loader = showLoader();
        RetrofitClient.getApi().authorizeClient(clientBody).enqueue(new DashboardLoginCallback(this, loader));
    }

    /** The progress dialog of every dashboard request; its Cancel ends the dashboard (105). */
    private Dialog showLoader() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_dashboard_loader);
        // Not cancelable, so the back key and outside touches cannot close it. Only its Cancel
        // button or the owning code closes it.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.btn_loader_cancel).setOnClickListener(new CancelClickListener(this, dialog));
        dialog.show();
        return dialog;
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same CancelClickListener as the loader's Cancel button, with the
        // current loader. super is not called, so the default back handling never runs.
        new CancelClickListener(this, loader).onClick(rootLayout);
    }

    /** This device's id, as the AEPS service registers it. */
    public static String getDeviceSerial(Context context) {
        // A null id becomes "", so callers always get a string and isDeviceRegistered can call
        // equals on it.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    private boolean isDeviceRegistered() {
        // When the session's token is still null the result is false, because equals(null) returns
        // false.
        return getDeviceSerial(this).equals(BcSessionManager.getInstance().getDeviceToken());
    }

    private void startTransaction(String activityName, TextView service) {
        BcSessionManager session = BcSessionManager.getInstance();
        // Device registration is checked before location, and a request is sent only when both
        // pass. Which screen opens next is left to TransactionStatusCallback.
        if (!isDeviceRegistered()) {
            offerDeviceRegistration();
        } else if (session.getLatitude() == null) {
            new AlertHelper().showSnackBar(rootLayout, "Location not found. Please turn on location and try again!", DialogConstants.snackBarColorId);
        } else {
            Dialog dialog = showLoader();
            RetrofitClient.getApi().sendLatLong(new AepsLatLongBody(session.getBcId(), session.getSaltkey(), session.getSecretkey(),
                    session.getLatitude(), session.getLongitude(), getDeviceSerial(this)))
                    .enqueue(new TransactionStatusCallback(this, activityName, dialog, service.getText().toString(),
                            session.getBcId(), session.getPhoneBc()));
        }
    }

    /** Offers to register this device when it is not the BC's registered one. */
    private void offerDeviceRegistration() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_dashboard_device);
        ((TextView) dialog.findViewById(R.id.tv_device_message)).setText("This device is not registered for "
                + BcSessionManager.getInstance().getBcId() + ". Register this device to continue?");
        dialog.findViewById(R.id.btn_device_later).setOnClickListener(new DialogDismissListener(this, dialog));
        // Register closes this prompt first. It then sends the device OTP request with a new
        // loader that is handed to DeviceRegisterCallback and never stored in loader.
        dialog.findViewById(R.id.btn_device_register).setOnClickListener(v -> {
            dialog.dismiss();
            BcSessionManager session = BcSessionManager.getInstance();
            RetrofitClient.getApi().sendDeviceOtp(new AepsOtpDeviceRegisterBody(session.getBcId(), session.getPhoneBc(),
                    session.getSaltkey(), session.getSecretkey())).enqueue(new DeviceRegisterCallback(this, showLoader()));
        });
        dialog.show();
    }

    public void showMessageDialog(String title, String message, String url) {
        // A new dialog is built on every call, so two calls show two stacked dialogs.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_dashboard_message);
        ((TextView) dialog.findViewById(R.id.tv_message_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_message_text)).setText(message);
        dialog.findViewById(R.id.iv_message_close).setOnClickListener(new DashboardDialogCloseListener(this, dialog));
        dialog.findViewById(R.id.btn_message_ok).setOnClickListener(new DashboardDialogDismissListener(this, dialog));
        dialog.show();
    }

    /** The location sink of both providers; a one-off fix (isUpdate false) stops the updates. */
    public void updateLocation(String lat, String lng, String source, boolean isUpdate) {
        // Every fix from any provider overwrites both coordinates as text, and the last report
        // wins whatever its accuracy or source.
        Log.d("check--Location", source + ": " + lat + "," + lng);
        BcSessionManager.getInstance().setLatitude(lat);
        BcSessionManager.getInstance().setLongitude(lng);
        if (!isUpdate) {
            stopLocationUpdates();
        }
    }

    private void startLocationUpdates() {
        // Without fine-location permission the request is made and the method returns.
        // onRequestPermissionsResult calls it again once permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            return;
        }
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        locationListener = new LocationUpdateListener(this, true);
        // Both platform providers report into the same listener every 5000 ms, with no minimum
        // distance.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 0, locationListener);
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 0, locationListener);
        // The fused provider is added only when Play services reports SUCCESS. If the check
        // throws, the catch logs it and the platform updates keep running.
        try {
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
                fusedClient = LocationServices.getFusedLocationProviderClient(this);
                fusedCallback = new DashboardLocationCallback(this, true);
                // Callbacks arrive on the main looper, so updateLocation runs on the UI thread
                // alongside the button handlers.
                fusedClient.requestLocationUpdates(LocationRequest.create().setInterval(5000)
                        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY), fusedCallback, Looper.getMainLooper());
            }
        } catch (IllegalStateException e) {
            Log.d("check--Location", "no play services: " + e.getMessage());
        }
    }

    private void stopLocationUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        if (fusedClient != null) {
            fusedClient.removeLocationUpdates(fusedCallback);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which belongs to fine location, the first permission
        // requested. The request code is not checked.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing both registrations here stops either provider from reporting into this activity
        // after it is destroyed.
        stopLocationUpdates();
        super.onDestroy();
    }

    public static void requestBcOtp(DashboardActivity a, String activityName, String bcId, String phoneNumber, Dialog dialog, boolean onlyKyc) {
        BcSessionManager session = BcSessionManager.getInstance();
        // Takes the credentials from the session and the BC id and phone from the arguments. Every
        // argument is passed on to OtpRequestCallback.
        RetrofitClient.getApi().sendBcOtp(new AepsBcOtpBody(bcId, phoneNumber, session.getSaltkey(), session.getSecretkey()))
                .enqueue(new OtpRequestCallback(a, activityName, bcId, phoneNumber, onlyKyc, dialog));
    }

    /** Called once the client is authorized; the session is filled after it, so the device check is posted. */
    public static void onAuthorized(DashboardActivity a) {
        // Posting defers the check to a later pass of the main loop. The isFinishing test skips
        // the prompt if the dashboard is closing by then.
        a.rootLayout.post(() -> {
            if (!a.isFinishing() && !a.isDeviceRegistered()) {
                a.offerDeviceRegistration();
            }
        });
    }

    public static DashboardActivity getLocationHandler(DashboardActivity a) {
        return a;
    }

    public static void setLocationAvailable(boolean available) {
        // Static, so the value outlives any one dashboard instance. Within this class only
        // isLocationAvailable reads it.
        locationAvailable = available;
    }

    public static boolean isLocationAvailable() {
        return locationAvailable;
    }

    public static Context getActivityContext(DashboardActivity a) {
        return a;
    }

    public static RelativeLayout getRootLayout(DashboardActivity a) {
        return a.rootLayout;
    }

    public static LinearLayout getContentLayout(DashboardActivity a) {
        return a.contentLayout;
    }

    public static ImageView getLogoView(DashboardActivity a) {
        return a.logoView;
    }

    public static LinearLayout getEquitasLayout(DashboardActivity a) {
        return a.equitasLayout;
    }

    public static LinearLayout getIciciLayout(DashboardActivity a) {
        return a.iciciLayout;
    }

    public static LinearLayout getKotakLayout(DashboardActivity a) {
        return a.kotakLayout;
    }

    public static String getAepsServiceName(DashboardActivity a) {
        // Reads the view's text at call time, so the result reflects whatever the service label
        // holds then.
        return a.equitasName.getText().toString();
    }

    public static String getIciciServiceName(DashboardActivity a) {
        return a.iciciName.getText().toString();
    }

    public static String getKotakServiceName(DashboardActivity a) {
        return a.kotakName.getText().toString();
    }
}
