/*
 * Receives location updates for the dashboard. It forwards each fix to the dashboard's location
 * handler as latitude and longitude strings tagged "android", together with the isUpdate flag
 * fixed at construction. The provider enabled, disabled and status callbacks only write debug log
 * lines.
 */
package maha;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

import org.egram.aepslib.DashboardActivity;

public class LocationUpdateListener implements LocationListener {

    private final DashboardActivity activity;
    private final boolean isUpdate;

    public LocationUpdateListener(DashboardActivity activity, boolean isUpdate) {
        this.activity = activity;
        this.isUpdate = isUpdate;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Accuracy, coordinates and provider are logged under the ztest tag before the fix is
        // forwarded.
        Log.d("ztest", "Accuracy: " + location.getAccuracy() + "\n" +
                "Lat:" + location.getLatitude() + "\nLong:" + location.getLongitude() + "\nProvider:" + location.getProvider());
        // String.valueOf on a double uses the shortest exact form, so a latitude of 19.0760
        // becomes "19.076".
        String lat = String.valueOf(location
                .getLatitude());
        String lng = String.valueOf(location
                .getLongitude());
        // isUpdate never changes for this listener and is sent unchanged with every fix.
        DashboardActivity.getLocationHandler(activity).updateLocation(lat, lng, "android", isUpdate);
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.d("check--6", "disabled");

    }

    @Override
    public void onProviderEnabled(String provider) {

        Log.d("check--5", "enabled");

    }

    @Override
    public void onStatusChanged(String provider, int status,
                                Bundle extras) {

        Log.d("check--4", "" + provider);

    }
}
