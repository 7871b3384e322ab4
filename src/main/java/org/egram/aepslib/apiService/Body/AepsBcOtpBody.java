/*
 * Serializes the BC id, its phone and both keys under the JSON keys shown;
 * AepsOtpDeviceRegisterBody reuses exactly this shape.
 */
package org.egram.aepslib.apiService.Body;

import com.google.gson.annotations.SerializedName;

/** Body of BCOTP and BCResendOTP: the BC whose phone gets the OTP. */
public class AepsBcOtpBody {
    @SerializedName("BcId")
    public String bcId;
    @SerializedName("PhoneNumber")
    public String phoneNumber;
    @SerializedName("saltkey")
    public String saltkey;
    @SerializedName("secretkey")
    public String secretkey;

    /**
     * The argument order is id, phone, then keys, whereas AepsCustomersDetailsbyMobileBody puts
     * the keys before the mobile. All are Strings, so a mix-up still compiles.
     */
    public AepsBcOtpBody(String bcId, String phoneNumber, String saltkey, String secretkey) {
        this.bcId = bcId;
        this.phoneNumber = phoneNumber;
        this.saltkey = saltkey;
        this.secretkey = secretkey;
    }
}
