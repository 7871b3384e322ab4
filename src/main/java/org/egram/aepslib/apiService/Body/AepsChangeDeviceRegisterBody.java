/*
 * Serializes the BC, its phone, this device's id and serial, and both keys. Every value comes from
 * the caller, and nothing is read from the session, unlike in the transaction bodies.
 */
package org.egram.aepslib.apiService.Body;

import com.google.gson.annotations.SerializedName;

/** Body of NewDeviceReg: this device, to be stored as the BC's registered device. */
public class AepsChangeDeviceRegisterBody {
    @SerializedName("BcId")
    public String bcId;
    @SerializedName("PhoneNumber")
    public String phoneNumber;
    /**
     * "deviceid" and "device_sno" use lower case and an underscore, unlike most keys in these
     * bodies, and the request carries exactly these spellings.
     */
    @SerializedName("deviceid")
    public String deviceId;
    @SerializedName("device_sno")
    public String deviceSno;
    @SerializedName("saltkey")
    public String saltkey;
    @SerializedName("secretkey")
    public String secretkey;

    public AepsChangeDeviceRegisterBody(String bcId, String phoneNumber, String deviceId, String deviceSno, String saltkey, String secretkey) {
        this.bcId = bcId;
        this.phoneNumber = phoneNumber;
        this.deviceId = deviceId;
        this.deviceSno = deviceSno;
        this.saltkey = saltkey;
        this.secretkey = secretkey;
    }
}
