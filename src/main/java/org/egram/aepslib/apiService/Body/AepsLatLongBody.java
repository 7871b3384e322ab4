/*
 * Serializes the BC credentials together with the location and the device id, all supplied by the
 * caller.
 */
package org.egram.aepslib.apiService.Body;

import com.google.gson.annotations.SerializedName;

/** Body of LatLong: the BC, its keys and the device's location before a transaction. */
public class AepsLatLongBody {
    @SerializedName("BcId")
    public String bcId;
    @SerializedName("saltkey")
    public String saltkey;
    @SerializedName("secretkey")
    public String secretkey;
    /**
     * Latitude and longitude are Strings, so Gson writes them as JSON strings rather than numbers,
     * and the caller decides their format, such as the number of decimals.
     */
    @SerializedName("Latitude")
    public String latitude;
    @SerializedName("Longitude")
    public String longitude;
    @SerializedName("deviceid")
    public String deviceId;

    public AepsLatLongBody(String bcId, String saltkey, String secretkey, String latitude, String longitude, String deviceId) {
        this.bcId = bcId;
        this.saltkey = saltkey;
        this.secretkey = secretkey;
        this.latitude = latitude;
        this.longitude = longitude;
        this.deviceId = deviceId;
    }
}
