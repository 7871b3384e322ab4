/*
 * Serializes the BC id, its phone, the typed OTP and both keys under the JSON keys shown.
 */
package org.egram.aepslib.apiService.Body;

import com.google.gson.annotations.SerializedName;

/** Body of BCVerifyOTP: the BC and the OTP typed in. */
public class AepsBcVerifyOtp {
    @SerializedName("BcId")
    public String bcId;
    @SerializedName("PhoneNumber")
    public String phoneNumber;
    /**
     * The key here is "Otp", while the customer registration body sends "OTP". JSON keys are
     * case-sensitive, so the two are not interchangeable.
     */
    @SerializedName("Otp")
    public String otp;
    @SerializedName("saltkey")
    public String saltkey;
    @SerializedName("secretkey")
    public String secretkey;

    public AepsBcVerifyOtp(String bcId, String phoneNumber, String otp, String saltkey, String secretkey) {
        this.bcId = bcId;
        this.phoneNumber = phoneNumber;
        this.otp = otp;
        this.saltkey = saltkey;
        this.secretkey = secretkey;
    }
}
