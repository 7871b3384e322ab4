/*
 * Base of the customer bodies: the BC id, both keys and the customer mobile. The registration and
 * resend bodies extend it, so renaming a key here changes all three requests.
 */
package org.egram.aepslib.apiService.Body;

import com.google.gson.annotations.SerializedName;

/** Body of CustomersDetailsbyMobile: the BC, its keys and the customer's mobile number. */
public class AepsCustomersDetailsbyMobileBody {
    @SerializedName("BcId")
    public String bcId;
    @SerializedName("saltkey")
    public String saltkey;
    @SerializedName("secretkey")
    public String secretkey;
    @SerializedName("CustMobile")
    public String custMobile;

    /**
     * The keys come before the mobile here, the reverse of the BC OTP bodies, where the phone
     * comes second.
     */
    public AepsCustomersDetailsbyMobileBody(String bcId, String saltkey, String secretkey, String custMobile) {
        this.bcId = bcId;
        this.saltkey = saltkey;
        this.secretkey = secretkey;
        this.custMobile = custMobile;
    }
}
