/*
 * Google Play services location callback that feeds the dashboard's location handler. Availability
 * events set a static flag on DashboardActivity, and a location result is forwarded only while
 * that flag is true, so the order of availability and result events decides whether a fix is used.
 * The isUpdate value chosen at construction travels with every forwarded fix.
 */
package maha;

import android.location.Location;
import android.util.Log;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import org.egram.aepslib.DashboardActivity;

public class DashboardLocationCallback extends LocationCallback {
    public final DashboardActivity activity;
    public final boolean isUpdate;

    public DashboardLocationCallback(DashboardActivity activity, boolean isUpdate) {
        this.activity = activity;
        this.isUpdate = isUpdate;
    }

    @Override
    public void onLocationAvailability(LocationAvailability locationAvailability) {
        super.onLocationAvailability(locationAvailability);

        Log.d("check--Location", "IsLocation: " + locationAvailability.isLocationAvailable());
        DashboardActivity.setLocationAvailable(locationAvailability.isLocationAvailable());
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);
        Location location = locationResult.getLastLocation();
        Log.d("check--Location", "Inside Play Location");
        if (location == null) {
            return;
        } else if (DashboardActivity.isLocationAvailable()) {
            Log.d("check--Location", "sdLat: " + location.getLatitude() + " Lon: " + location.getLongitude());
            // Coordinates become strings by concatenation, so a latitude of 19.07 is passed as
            // "19.07". The fix is tagged with the source label "play service".
            DashboardActivity.getLocationHandler(activity).updateLocation("" + location.getLatitude(), ""
                    + location.getLongitude(), "play service", isUpdate);
        }
    }
}
