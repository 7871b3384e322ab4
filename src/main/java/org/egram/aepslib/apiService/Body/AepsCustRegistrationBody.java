/*
 * Adds the name and OTP to the mobile lookup body, so the JSON carries BcId, saltkey, secretkey,
 * CustMobile, CustName and OTP.
 */
package org.egram.aepslib.apiService.Body;

import com.google.gson.annotations.SerializedName;

/** Body of CustRegistration: the new customer's mobile and name, with the OTP sent to that mobile. */
public class AepsCustRegistrationBody extends AepsCustomersDetailsbyMobileBody {
    @SerializedName("CustName")
    public String custName;
    @SerializedName("OTP")
    public String otp;

    /**
     * The first four arguments go to the parent in its order, followed by the name and the OTP,
     * all as Strings.
     */
    public AepsCustRegistrationBody(String bcId, String saltkey, String secretkey, String custMobile, String custName, String otp) {
        super(bcId, saltkey, secretkey, custMobile);
        this.custName = custName;
        this.otp = otp;
    }
}
