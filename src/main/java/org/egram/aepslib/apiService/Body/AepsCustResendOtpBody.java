/*
 * Adds nothing to AepsCustomersDetailsbyMobileBody, so its JSON is the same four keys and only the
 * Java type distinguishes it.
 */
package org.egram.aepslib.apiService.Body;

/** Body of CustResendOTP: a new OTP for the customer's mobile (same fields as the mobile lookup). */
public class AepsCustResendOtpBody extends AepsCustomersDetailsbyMobileBody {

    public AepsCustResendOtpBody(String bcId, String saltkey, String secretkey, String custMobile) {
        super(bcId, saltkey, secretkey, custMobile);
    }
}
