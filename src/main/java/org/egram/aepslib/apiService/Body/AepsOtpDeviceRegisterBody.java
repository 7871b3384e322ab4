package org.egram.aepslib.apiService.Body;

import com.google.gson.annotations.SerializedName;

/** Body of DeviceOTP: the BC whose phone gets the device registration OTP. */
public class AepsOtpDeviceRegisterBody {
    @SerializedName("BcId")
    public String bcId;
    @SerializedName("PhoneNumber")
    public String phoneNumber;
    @SerializedName("saltkey")
    public String saltkey;
    @SerializedName("secretkey")
    public String secretkey;

    public AepsOtpDeviceRegisterBody(String bcId, String phoneNumber, String saltkey, String secretkey) {
        this.bcId = bcId;
        this.phoneNumber = phoneNumber;
        this.saltkey = saltkey;
        this.secretkey = secretkey;
    }
}
